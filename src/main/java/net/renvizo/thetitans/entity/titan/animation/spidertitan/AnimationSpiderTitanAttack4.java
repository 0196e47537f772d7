/*
 * Splits the pounce into three phases with two flags, both cleared at start. Before the jump, the
 * titan is held still and turned toward its target. At tick 10 it gets its launch velocity once,
 * and after that it flies freely until it lands. Landing is detected on the ground after tick 12,
 * or forced at tick 35. After landing the titan is pinned in place for the rest of the 50 ticks,
 * and only the server deals the landing damage, though both sides update the flags.
 */
package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 9, the pounce: at tick 10 the spider titan jumps at its target and on landing (or at
 * tick 35 at the latest) crushes everything around its body.
 */
public class AnimationSpiderTitanAttack4 extends AIAnimation
{
    private final EntitySpiderTitan entity;
    private boolean hasJumped = false;
    private boolean hasLanded = false;

    public AnimationSpiderTitanAttack4(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 9;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 50;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        hasJumped = false;
        hasLanded = false;
    }

    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && !entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        int tick = entity.getAnimTick();
        EntityLivingBase target = entity.func_70638_az();

        if (!hasJumped)
        {
            entity.field_70159_w = 0.0D;
            entity.field_70179_y = 0.0D;
            if (target != null)
                entity.func_70671_ap().func_75651_a(target, 10.0F, 40.0F);
            if (tick >= 10)
            {
                hasJumped = true;
                if (target != null)
                {
                    // Airborne motion keeps about 0.91 a tick, so a jump of speed v carries about
                    // 11 v blocks; the speed is set to land at the target, at most 3.
                    double dx = target.field_70165_t - entity.field_70165_t;
                    double dz = target.field_70161_v - entity.field_70161_v;
                    double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
                    // An edge gap of 22 gives a speed of 2, while a gap of 40 gives 3.6, which is
                    // capped at 3, so pounces reach about 33 blocks at most.
                    double speed = Math.min(3.0D, entity.getEdgeDistance(target) / 11.0D);
                    entity.field_70159_w = dx / d * speed;
                    entity.field_70179_y = dz / d * speed;
                }
                // The upward push and the airborne flag are set even with no target, so the titan
                // then jumps straight up in place.
                entity.field_70181_x = 1.2D;
                entity.field_70160_al = true;
            }
            // Returning here keeps the landing check from running on the jump tick itself.
            return;
        }

        // The tick > 12 check skips the first ticks after the jump, when the titan may still read
        // as on the ground.
        if (!hasLanded && ((tick > 12 && entity.field_70122_E) || tick >= 35))
        {
            hasLanded = true;
            if (!entity.field_70170_p.field_72995_K)
                land();
        }
        if (hasLanded)
        {
            entity.field_70159_w = 0.0D;
            entity.field_70179_y = 0.0D;
        }
    }

    private void land()
    {
        // The crush radius is at least 6 and grows at half the size multiplier, while the vertical
        // reach stays 2 blocks above and below the body.
        double r = Math.max(6.0D, entity.getTitanSizeMultiplier() * 0.5D);
        AxisAlignedBB area = entity.func_174813_aQ().func_72314_b(r, 2.0D, r);
        float damage = (float)(entity.getAttackDamage() * 2.0D);
        int knockback = entity.getKnockbackAmount() * 2;

        for (Entity e : entity.field_70170_p.func_72839_b(entity, area))
        {
            if (e instanceof EntityLivingBase && entity.isValidEntity(e))
                entity.attackChoosenEntity(e, damage, knockback);
        }
        entity.func_184185_a(TitanSounds.TITAN_FALL, 10.0F, 1.0F);
        entity.shakeNearbyPlayerCameras(10.0D);
    }
}
