// Stand-in for Minecraft 1.12.2: the six directions, their unit offsets and the horizontal ring.
package net.minecraft.util;

import java.util.Arrays;
import java.util.Iterator;

import com.google.common.base.Predicate;

import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3i;

public enum EnumFacing {
    DOWN(1, -1, new Vec3i(0, -1, 0)),
    UP(0, -1, new Vec3i(0, 1, 0)),
    NORTH(3, 2, new Vec3i(0, 0, -1)),
    SOUTH(2, 0, new Vec3i(0, 0, 1)),
    WEST(5, 1, new Vec3i(-1, 0, 0)),
    EAST(4, 3, new Vec3i(1, 0, 0));

    /** All six, in index order. */
    public static final EnumFacing[] field_82609_l = values();
    /** By horizontal index: south, west, north, east, turning clockwise from yaw 0. */
    private static final EnumFacing[] HORIZONTALS = {SOUTH, WEST, NORTH, EAST};

    private final int opposite;
    private final int horizontalIndex;
    private final Vec3i directionVec;

    EnumFacing(int opposite, int horizontalIndex, Vec3i directionVec) {
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.directionVec = directionVec;
    }

    public int func_176745_a() {
        return ordinal();
    }

    /** 0 to 3 for the horizontal directions, -1 for up and down. */
    public int func_176736_b() {
        return this.horizontalIndex;
    }

    public EnumFacing func_176734_d() {
        return field_82609_l[this.opposite];
    }

    public int func_82601_c() {
        return this.directionVec.func_177958_n();
    }

    public int func_96559_d() {
        return this.directionVec.func_177956_o();
    }

    public int func_82599_e() {
        return this.directionVec.func_177952_p();
    }

    public Vec3i func_176730_m() {
        return this.directionVec;
    }

    /** The horizontal direction with this index, wrapped into 0 to 3. */
    public static EnumFacing func_176731_b(int index) {
        return HORIZONTALS[Math.abs(index % HORIZONTALS.length)];
    }

    /** The horizontal direction a yaw in degrees faces. */
    public static EnumFacing func_176733_a(double angle) {
        return func_176731_b(MathHelper.func_76128_c(angle / 90.0D + 0.5D) & 3);
    }

    public static enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing> {
        HORIZONTAL;

        @Override
        public boolean apply(EnumFacing facing) {
            return facing != null && facing.func_176736_b() >= 0;
        }

        @Override
        public Iterator<EnumFacing> iterator() {
            return Arrays.asList(NORTH, EAST, SOUTH, WEST).iterator();
        }
    }
}
