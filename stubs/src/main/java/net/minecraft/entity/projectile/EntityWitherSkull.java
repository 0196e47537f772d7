// Stand-in for Minecraft 1.12.2 (host): the wither's skull. It hurts what it hits, withers it, and explodes.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityWitherSkull extends EntityFireball {
    public EntityWitherSkull(World world) {
        super(world);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityWitherSkull(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntityWitherSkull(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) {
            return;
        }
        if (result.field_72308_g != null) {
            boolean hurt = field_70235_a != null
                    ? result.field_72308_g.func_70097_a(DamageSource.func_76358_a(field_70235_a), 8.0F)
                    : result.field_72308_g.func_70097_a(DamageSource.field_76376_m, 5.0F);
            // Wither here needs damage dealt and always lasts 200 ticks; Minecraft gives it to any
            // living target hit, 200 ticks on normal, 800 on hard, none on easy.
            if (hurt && result.field_72308_g instanceof EntityLivingBase) {
                ((EntityLivingBase) result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 200, 1));
            }
        }
        field_70170_p.func_72885_a(this, field_70165_t, field_70163_u, field_70161_v, 1.0F, false, true);
        func_70106_y();
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean func_70027_ad() {
        return false;
    }
}
