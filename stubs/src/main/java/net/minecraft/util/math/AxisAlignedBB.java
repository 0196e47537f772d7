// Stand-in for Minecraft 1.12.2: an immutable axis-aligned box with its growing, offsetting and hit tests.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    /** The corners may come in any order; each axis keeps its smaller value as the minimum. */
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    /** Grows every side: x on both x faces, and so on. */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(this.field_72340_a - x, this.field_72338_b - y, this.field_72339_c - z,
                this.field_72336_d + x, this.field_72337_e + y, this.field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double value) {
        return func_72314_b(value, value, value);
    }

    /** Stretches the box in the direction of each value: a negative one moves the minimum, a positive one the maximum. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(
                x < 0.0D ? this.field_72340_a + x : this.field_72340_a,
                y < 0.0D ? this.field_72338_b + y : this.field_72338_b,
                z < 0.0D ? this.field_72339_c + z : this.field_72339_c,
                x > 0.0D ? this.field_72336_d + x : this.field_72336_d,
                y > 0.0D ? this.field_72337_e + y : this.field_72337_e,
                z > 0.0D ? this.field_72334_f + z : this.field_72334_f);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(this.field_72340_a + x, this.field_72338_b + y, this.field_72339_c + z,
                this.field_72336_d + x, this.field_72337_e + y, this.field_72334_f + z);
    }

    /** Overlap with another box; boxes that only touch do not intersect. */
    public boolean func_72326_a(AxisAlignedBB other) {
        return this.field_72340_a < other.field_72336_d && this.field_72336_d > other.field_72340_a
                && this.field_72338_b < other.field_72337_e && this.field_72337_e > other.field_72338_b
                && this.field_72339_c < other.field_72334_f && this.field_72334_f > other.field_72339_c;
    }

    /** Whether the point lies strictly inside the box. */
    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > this.field_72340_a && v.field_72450_a < this.field_72336_d
                && v.field_72448_b > this.field_72338_b && v.field_72448_b < this.field_72337_e
                && v.field_72449_c > this.field_72339_c && v.field_72449_c < this.field_72334_f;
    }

    /**
     * Where the segment from start to end first crosses a face of the box, as a BLOCK result at
     * BlockPos.field_177992_a with the face crossed; null when it crosses none.
     */
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        double[] lo = {this.field_72340_a, this.field_72338_b, this.field_72339_c};
        double[] hi = {this.field_72336_d, this.field_72337_e, this.field_72334_f};
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        EnumFacing[][] faces = {{EnumFacing.WEST, EnumFacing.EAST}, {EnumFacing.DOWN, EnumFacing.UP}, {EnumFacing.NORTH, EnumFacing.SOUTH}};
        double best = Double.MAX_VALUE;
        EnumFacing side = null;
        for (int a = 0; a < 3; a++) {
            if (d[a] * d[a] < 1.0E-7D) continue;
            for (int k = 0; k < 2; k++) {
                double t = ((k == 0 ? lo[a] : hi[a]) - s[a]) / d[a];
                if (t < 0.0D || t > 1.0D || t >= best) continue;
                boolean onFace = true;
                for (int b = 0; b < 3; b++) {
                    double p = s[b] + d[b] * t;
                    if (b != a && (p < lo[b] || p > hi[b])) onFace = false;
                }
                if (onFace) {
                    best = t;
                    side = faces[a][k];
                }
            }
        }
        if (side == null) return null;
        return new RayTraceResult(new Vec3d(s[0] + d[0] * best, s[1] + d[1] * best, s[2] + d[2] * best), side, BlockPos.field_177992_a);
    }

    @Override
    public String toString() {
        return "box[" + this.field_72340_a + ", " + this.field_72338_b + ", " + this.field_72339_c + " -> "
                + this.field_72336_d + ", " + this.field_72337_e + ", " + this.field_72334_f + "]";
    }
}
