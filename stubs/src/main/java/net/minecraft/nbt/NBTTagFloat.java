// Stand-in for Minecraft 1.12.2: a float as a list element (type id 5).
package net.minecraft.nbt;

public class NBTTagFloat extends NBTBase {
    private final float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    public float func_150288_h() {
        return this.data;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTTagFloat func_74737_b() {
        return new NBTTagFloat(this.data);
    }

    @Override
    public boolean equals(Object o) {
        // Unlike the host, NaN equals NaN here.
        return o instanceof NBTTagFloat && Float.compare(this.data, ((NBTTagFloat) o).data) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.data);
    }

    @Override
    public String toString() {
        return this.data + "f";
    }
}
