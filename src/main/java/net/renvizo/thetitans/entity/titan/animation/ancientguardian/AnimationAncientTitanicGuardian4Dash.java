/*
 * Runs a 40-tick dash with animation ID 4 in three phases keyed on the animation tick. During
 * ticks 0 to 17 the guardian halts and turns toward the target. During ticks 18 to 23 its
 * horizontal velocity is set along its flat look. From tick 24 that velocity is quartered each
 * tick. impact fires once at tick 22, mid-dash, guarded by hasHit, which is reset in func_75249_e.
 * The run ends early on an ID change or a stun.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian4Dash extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;
    private boolean hasHit = false;

    public AnimationAncientTitanicGuardian4Dash(EntityAncientTitanicGuardian entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 4;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 40;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        hasHit = false;
    }

    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && !entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        int t = entity.getAnimTick();

        EntityLivingBase target = entity.func_70638_az();

        // Wind-up
        if (t < 18)
        {
            entity.field_70159_w *= 0;
            entity.field_70179_y *= 0;

            if (target != null)
                entity.func_70671_ap().func_75651_a(target, 15.0F, 40.0F);
        }
        // Dash
        else if (t < 24)
        {
            net.minecraft.util.math.Vec3d look = entity.getLookVecFlat();
            if (look != null)
            {
                // A size multiplier of 10 gives a dashStrength of 1.6, written straight into the
                // two velocity fields each dash tick. If the look is null, no velocity is written
                // that tick.
                double dashStrength = 1.0 + 0.06 * entity.getSizeMultiplier();
                entity.field_70159_w = look.field_72450_a * dashStrength;
                entity.field_70179_y = look.field_72449_c * dashStrength;
            }
        }
        // Recovery
        else
        {
            // Quartering each tick makes the stop gradual: a speed of 1.6 becomes 0.4, 0.1 and
            // then 0.025 over three recovery ticks.
            entity.field_70159_w *= 0.25;
            entity.field_70179_y *= 0.25;
        }

        // Tick 22 falls inside the dash window (18 to 23), so the hit lands while the guardian is
        // still moving forward.
        if (!hasHit && t >= 22)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
                impact();
        }
    }

    private void impact()
    {
        net.minecraft.util.math.Vec3d look = entity.getLookVecFlat();
        if (look == null)
            look = new net.minecraft.util.math.Vec3d(0, 0, 1);

        // A size multiplier of 10 gives r = 8.5, and the box then reaches 6.8 ahead along the
        // look. The 7.0 floor applies for multipliers below about 8.24.
        double r = Math.max(7.0, 0.85 * entity.getSizeMultiplier());
        net.minecraft.util.math.AxisAlignedBB area = entity.func_174813_aQ()
                .func_72314_b(r, 6.0, r)
                .func_72317_d(look.field_72450_a * r * 0.8, -2.0, look.field_72449_c * r * 0.8);

        float dmg = (float) entity.getAttackValue(2.2);
        // Knockback is at least 2, regardless of getKnockbackAmount.
        int kb = Math.max(2, entity.getKnockbackAmount());

        List<net.minecraft.entity.Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (net.minecraft.entity.Entity e : entities)
        {
            if (!(e instanceof EntityLivingBase))
                continue;
            // Only class acceptance by func_70686_a is checked here. Unlike the swipe loops, there
            // is no separate comparison against the guardian itself.
            EntityLivingBase living = (EntityLivingBase) e;
            if (!entity.func_70686_a(living.getClass()))
                continue;
            entity.attackChoosenEntity(e, dmg, kb);
        }

        entity.shakeNearbyPlayerCameras(10.0);
    }
}
