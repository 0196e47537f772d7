// Stand-in for Minecraft 1.12.2: an immutable integer vector, the base of BlockPos.
package net.minecraft.util.math;

public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() {
        return this.x;
    }

    public int func_177956_o() {
        return this.y;
    }

    public int func_177952_p() {
        return this.z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vec3i)) return false;
        Vec3i v = (Vec3i) o;
        return func_177958_n() == v.func_177958_n() && func_177956_o() == v.func_177956_o() && func_177952_p() == v.func_177952_p();
    }

    @Override
    public int hashCode() {
        return (func_177956_o() + func_177952_p() * 31) * 31 + func_177958_n();
    }

    /**
     * Prints "(x, y, z)", while Minecraft prints the class name with named fields, such as
     * BlockPos{x=1, y=2, z=3}.
     */
    @Override
    public String toString() {
        return "(" + func_177958_n() + ", " + func_177956_o() + ", " + func_177952_p() + ")";
    }
}
