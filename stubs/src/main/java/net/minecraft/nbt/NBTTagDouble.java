// Stand-in for Minecraft 1.12.2: a double as a list element (type id 6).
package net.minecraft.nbt;

public class NBTTagDouble extends NBTBase {
    private final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    public double func_150286_g() {
        return this.data;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public NBTTagDouble func_74737_b() {
        return new NBTTagDouble(this.data);
    }

    @Override
    public boolean equals(Object o) {
        // Unlike the host, NaN equals NaN here.
        return o instanceof NBTTagDouble && Double.compare(this.data, ((NBTTagDouble) o).data) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.data);
    }

    @Override
    public String toString() {
        return this.data + "d";
    }
}
