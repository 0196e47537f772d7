/*
 * A small gravity-free projectile that can be aimed straight at a target, trails particles as it
 * flies, and on impact summons a lightning bolt and hurts living entities around it. The
 * shooter-and-target constructor computes the heading and velocity. The tick method adds particles
 * when field_72995_K is true and removes the ball once it is older than 200 ticks. The impact
 * method damages the direct hit, then each living non-thrower in a box around the ball, and then
 * removes it.
 */
package net.renvizo.thetitans.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityLightningBall extends EntityThrowable
{
    public EntityLightningBall(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityLightningBall(World worldIn, EntityLivingBase throwerIn)
    {
        super(worldIn, throwerIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityLightningBall(World worldIn, EntityLivingBase shooter, EntityLivingBase target)
    {
        super(worldIn, shooter);
        this.func_70105_a(0.5F, 0.5F);

        // Horizontal offsets use the shooter's position, while dy is measured from this ball's own
        // field_70163_u to the bottom of the target's box plus a third of field_70131_O.
        double dx = target.field_70165_t - shooter.field_70165_t;
        double dy = (target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F) - this.field_70163_u;
        double dz = target.field_70161_v - shooter.field_70161_v;
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // When the target is almost straight above or below, the direction cannot be normalised,
        // so the position and motion set by super are kept.
        if (horizontalDist >= 1.0E-7D)
        {
            // For dx = 3 and dz = 4, atan2 gives about 53.13 degrees, so yaw is about -36.87.
            float yaw = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            float pitch = (float)-(Math.atan2(dy, horizontalDist) * 180.0D / Math.PI);

            double dirX = dx / horizontalDist;
            double dirZ = dz / horizontalDist;
            // The ball starts one block from the shooter toward the target; with dx = 3 and dz = 4
            // the horizontal distance is 5 and the offsets are 0.6 and 0.8.
            double spawnX = shooter.field_70165_t + dirX;
            double spawnY = this.field_70163_u; // Keep projectile at the same Y as the throwable
            double spawnZ = shooter.field_70161_v + dirZ;

            this.func_70012_b(spawnX, spawnY, spawnZ, yaw, pitch);

            // Speed is 0.5 per tick along the unit horizontal direction, so the example gets
            // motion 0.3 and 0.4.
            double speed = 0.5D;
            this.field_70159_w = dirX * speed;
            // Vertical speed is the height gap scaled by the same horizontal distance, so the ball
            // travels in a straight line toward the target.
            this.field_70181_x = dy / horizontalDist * speed;
            this.field_70179_y = dirZ * speed;
        }
    }

    /**
     * Called every tick
     */
    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K)
        {
            // Four particles per tick, each offset by up to 0.25 on every axis from the ball's
            // position.
            for (int i = 0; i < 4; i++)
            {
                this.field_70170_p.func_175688_a(EnumParticleTypes.CRIT_MAGIC, this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 0.5D, this.field_70163_u + (this.field_70146_Z.nextDouble() - 0.5D) * 0.5D, this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 0.5D, 0.0D, 0.0D, 0.0D);
            }
        }

        // Removal is checked after super has run, on the first tick where field_70173_aa exceeds
        // 200.
        if (this.field_70173_aa > 200)
        {
            this.func_70106_y();
        }
    }

    /**
     * Called when this EntityThrowable hits a block or entity.
     */
    protected void func_70184_a(RayTraceResult result)
    {
        if (!this.field_70170_p.field_72995_K)
        {
        	// The bolt is created with false and added through func_72942_c at the impact point,
        	// whether or not an entity was struck.
        	EntityLightningBolt lightning = new EntityLightningBolt(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, false);
        	this.field_70170_p.func_72942_c(lightning);

            // The direct hit skips the thrower and takes 25F plus func_70015_d(8).
            if (result.field_72308_g != null && result.field_72308_g != this.func_85052_h())
            {
                result.field_72308_g.func_70097_a(DamageSource.field_180137_b, 25F);
                result.field_72308_g.func_70015_d(8);
            }

            // The search box is the ball's box grown by 3 on every axis. If the directly hit
            // entity is living and inside it, it also receives the 15F and func_70015_d(5) calls.
            List<Entity> nearby = this.field_70170_p.func_72839_b(this, this.func_174813_aQ().func_72314_b(3.0D, 3.0D, 3.0D));
            for (Entity entity : nearby)
            {
                if (entity instanceof EntityLivingBase && entity != this.func_85052_h())
                {
                    entity.func_70097_a(DamageSource.field_180137_b, 15F);
                    entity.func_70015_d(5);
                }
            }

            this.func_70106_y();
        }
    }

    /**
     * Gets the amount of gravity to apply to the thrown entity with each tick.
     */
    protected float func_70185_h()
    {
        return 0.0F;
    }
}
