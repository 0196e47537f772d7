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

/**
 * Large gravity-free wave that expires after 120 ticks and hits hard on impact.
 */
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

    private void init() {
        this.setSize(4.0F, 4.0F);
        // The 4x4 wave is still drawn when its centre is off screen.
        this.ignoreFrustumCheck = true;
    }

    @Override
    protected float getGravityVelocity() {
        return 0.0F;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Only the server removes the wave at tick 121; clients follow the removal.
        if (!world.isRemote && this.ticksExisted > 120) {
            this.setDead();
            return;
        }

        if (world.isRemote) {
            // Particles are made only on the client, where they are seen.
            spawnWaterParticles();
        }
    }

    private void spawnWaterParticles() {
        // Per tick this makes 120 splashes, 60 wakes, 40 bubbles, 30 drips and 20 clouds.
        int count = 120;
        for (int i = 0; i < count; i++) {
            // Particles spread across 1.6 times the width and 1.2 times the height, centred on the
            // wave.
            double ox = (rand.nextDouble() - 0.5D) * this.width * 1.6D;
            double oy = (rand.nextDouble() - 0.5D) * this.height * 1.2D;
            double oz = (rand.nextDouble() - 0.5D) * this.width * 1.6D;
            double px = this.posX + ox;
            double py = this.posY + oy;
            double pz = this.posZ + oz;
            // Each particle gets a random drift plus 35% of the wave's motion, so the spray trails
            // along with it.
            double vx = (rand.nextDouble() - 0.5D) * 0.16D + this.motionX * 0.35D;
            double vy = (rand.nextDouble() - 0.5D) * 0.16D + this.motionY * 0.35D;
            double vz = (rand.nextDouble() - 0.5D) * 0.16D + this.motionZ * 0.35D;
            world.spawnParticle(EnumParticleTypes.WATER_SPLASH, px, py, pz, vx, vy, vz);
            if (i % 2 == 0) {
                world.spawnParticle(EnumParticleTypes.WATER_WAKE, px, py, pz, vx * 0.4D, 0.0D, vz * 0.4D);
            }
            if (i % 3 == 0) {
                world.spawnParticle(EnumParticleTypes.WATER_BUBBLE, px, py, pz, vx * 0.3D, Math.abs(vy) * 0.2D, vz * 0.3D);
            }
            if (i % 4 == 0) {
                world.spawnParticle(EnumParticleTypes.DRIP_WATER, px, py, pz, 0.0D, 0.0D, 0.0D);
            }
            if (i % 6 == 0) {
                world.spawnParticle(EnumParticleTypes.CLOUD, px, py, pz, vx * 0.15D, vy * 0.15D, vz * 0.15D);
            }
        }
    }

    @Override
    protected void onImpact(RayTraceResult result) {
        if (world == null || world.isRemote) return;

        Entity hit = result != null ? result.entityHit : null;
        EntityLivingBase thrower = this.getThrower();

        if (hit instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) hit;

            if (thrower instanceof EntityTitan) {
                EntityTitan titan = (EntityTitan) thrower;
                // Titan damage comes from its attack value scaled by 3500.
                float dmg = (float) titan.getAttackValue(3500.0D);
                // Cooldown is cleared on every branch so the wave always lands.
                target.hurtResistantTime = 0;
                target.attackEntityFrom(DamageSource.causeThrownDamage(this, thrower), dmg);
                // Slowness level V for 6 seconds.
                target.addPotionEffect(new PotionEffect(MobEffects.SLOWNESS, 120, 4, true, true));
            } else {
                if (thrower != null) {
                    target.hurtResistantTime = 0;
                    target.attackEntityFrom(DamageSource.causeThrownDamage(this, thrower), 2000.0F);
                } else {
                    target.hurtResistantTime = 0;
                    // With no thrower the wave uses magic damage, because no thrown source can be
                    // built.
                    target.attackEntityFrom(DamageSource.MAGIC, 1500.0F);
                }
            }
        }

        // The wave is removed on any impact, including blocks and non-living entities.
        this.setDead();
    }
}
