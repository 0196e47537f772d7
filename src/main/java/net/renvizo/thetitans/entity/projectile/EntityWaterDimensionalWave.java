/*
 * A wave projectile, sized 4 by 4 through func_70105_a, with field_70158_ak set and a func_70185_h
 * of zero, that lasts a bounded number of ticks. Each tick runs the parent's update first. When
 * field_72995_K is false the wave is removed once field_70173_aa passes 120, and when it is true a
 * burst of water particles is spawned around it. Impact handling runs only when field_72995_K is
 * false, damages a living target by a rule chosen from the thrower, then removes the wave whatever
 * was hit.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;

public class EntityWaterDimensionalWave extends EntityThrowable {
    public EntityWaterDimensionalWave(World worldIn) {
        super(worldIn);
        this.init();
    }

    public EntityWaterDimensionalWave(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
        this.init();
    }

    public EntityWaterDimensionalWave(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
        this.init();
    }

    /**
     * All three constructors share this, so every wave gets the same size and flag.
     */
    private void init() {
        this.func_70105_a(4.0F, 4.0F);
        this.field_70158_ak = true;
    }

    @Override
    protected float func_70185_h() {
        return 0.0F;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The check follows super.func_70071_h_, so removal happens on the first tick where
        // field_70173_aa has reached 121.
        if (!field_70170_p.field_72995_K && this.field_70173_aa > 120) {
            this.func_70106_y();
            return;
        }

        if (field_70170_p.field_72995_K) {
            spawnWaterParticles();
        }
    }

    private void spawnWaterParticles() {
        // Each call spawns 120 WATER_SPLASH, 60 WATER_WAKE, 40 WATER_BUBBLE, 30 DRIP_WATER and 20
        // CLOUD particles, 270 in all, on every tick.
        int count = 120;
        for (int i = 0; i < count; i++) {
            // Offsets span 1.6 times field_70130_N across and 1.2 times field_70131_O up, so at
            // size 4 they fall within ±3.2 horizontally and ±2.4 vertically.
            double ox = (field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N * 1.6D;
            double oy = (field_70146_Z.nextDouble() - 0.5D) * this.field_70131_O * 1.2D;
            double oz = (field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N * 1.6D;
            double px = this.field_70165_t + ox;
            double py = this.field_70163_u + oy;
            double pz = this.field_70161_v + oz;
            // Each particle gets a random drift of up to ±0.08 per axis plus 35% of the wave's own
            // motion.
            double vx = (field_70146_Z.nextDouble() - 0.5D) * 0.16D + this.field_70159_w * 0.35D;
            double vy = (field_70146_Z.nextDouble() - 0.5D) * 0.16D + this.field_70181_x * 0.35D;
            double vz = (field_70146_Z.nextDouble() - 0.5D) * 0.16D + this.field_70179_y * 0.35D;
            field_70170_p.func_175688_a(EnumParticleTypes.WATER_SPLASH, px, py, pz, vx, vy, vz);
            if (i % 2 == 0) {
                field_70170_p.func_175688_a(EnumParticleTypes.WATER_WAKE, px, py, pz, vx * 0.4D, 0.0D, vz * 0.4D);
            }
            if (i % 3 == 0) {
                // Math.abs keeps bubbles from ever moving downward.
                field_70170_p.func_175688_a(EnumParticleTypes.WATER_BUBBLE, px, py, pz, vx * 0.3D, Math.abs(vy) * 0.2D, vz * 0.3D);
            }
            if (i % 4 == 0) {
                field_70170_p.func_175688_a(EnumParticleTypes.DRIP_WATER, px, py, pz, 0.0D, 0.0D, 0.0D);
            }
            if (i % 6 == 0) {
                field_70170_p.func_175688_a(EnumParticleTypes.CLOUD, px, py, pz, vx * 0.15D, vy * 0.15D, vz * 0.15D);
            }
        }
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        // When the world is null or field_72995_K is set, the method returns here without damaging
        // or removing anything.
        if (field_70170_p == null || field_70170_p.field_72995_K) return;

        Entity hit = result != null ? result.field_72308_g : null;
        EntityLivingBase thrower = this.func_85052_h();

        if (hit instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) hit;

            // An EntityTitan thrower scales damage through getAttackValue(3500.0D) and adds
            // field_76421_d for 120 ticks at amplifier 4. Any other thrower deals a flat 2000, and
            // with no thrower the hit deals 1500 of DamageSource.field_76377_j. Every branch
            // zeroes field_70172_ad first.
            if (thrower instanceof EntityTitan) {
                EntityTitan titan = (EntityTitan) thrower;
                float dmg = (float) titan.getAttackValue(3500.0D);
                target.field_70172_ad = 0;
                target.func_70097_a(DamageSource.func_76356_a(this, thrower), dmg);
                target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 120, 4, true, true));
            } else {
                if (thrower != null) {
                    target.field_70172_ad = 0;
                    target.func_70097_a(DamageSource.func_76356_a(this, thrower), 2000.0F);
                } else {
                    target.field_70172_ad = 0;
                    target.func_70097_a(DamageSource.field_76377_j, 1500.0F);
                }
            }
        }

        // Non-living hits and hits with no entity take no damage, but they still end the wave
        // here.
        this.func_70106_y();
    }
}
