// Stand-in for Minecraft 1.12.2 (host): an experience orb holding some experience points.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
    private static final int[] SPLITS = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
    public int field_70530_e;

    public EntityXPOrb(World world, double x, double y, double z, int value) {
        super(world);
        this.func_70105_a(0.5F, 0.5F);
        this.func_70107_b(x, y, z);
        this.field_70530_e = value;
    }

    /** The biggest orb size that fits in the given amount. */
    public static int func_70527_a(int value) {
        for (int split : SPLITS) {
            if (value >= split) {
                return split;
            }
        }
        return 1;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        // The game also saves and loads the orb's health and age; only the value is kept here.
        field_70530_e = compound.func_74765_d("Value");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74777_a("Value", (short) field_70530_e);
    }
}
