// Stand-in for Minecraft 1.12.2 (host): a lightning bolt. On its first tick (unless it is only an effect) it hurts the
// living things within 3 blocks for 5 and sets them on fire; it is gone after a few ticks.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    private final boolean effectOnly;
    private int lightningState = 2;

    public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly) {
        super(world);
        this.func_70012_b(x, y, z, 0.0F, 0.0F);
        this.effectOnly = effectOnly;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (lightningState == 2 && !effectOnly && !field_70170_p.field_72995_K) {
            for (EntityLivingBase e : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_72314_b(3.0D, 3.0D, 3.0D))) {
                // Minecraft instead calls each entity's lightning hook, which can also transform
                // some mobs.
                if (e.func_70097_a(DamageSource.field_180137_b, 5.0F)) {
                    e.func_70015_d(8);
                }
            }
        }
        if (--lightningState < 0) {
            func_70106_y();
        }
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
    }
}
