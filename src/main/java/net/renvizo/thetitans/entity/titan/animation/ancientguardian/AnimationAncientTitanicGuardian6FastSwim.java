/*
 * Drives a 60-tick fast swim with animation ID 6, which ends early on an ID change or a stun. Each
 * tick turns the head toward the attack target, if there is one, and overwrites horizontal
 * velocity along the flat look direction. It keeps no per-run state and deals no damage.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian6FastSwim extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;

    public AnimationAncientTitanicGuardian6FastSwim(EntityAncientTitanicGuardian entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 6;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 60;
    }

    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && !entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        EntityLivingBase target = entity.func_70638_az();
        if (target != null)
            entity.func_70671_ap().func_75651_a(target, 15.0F, 40.0F);

        // Propel forward quickly
        net.minecraft.util.math.Vec3d look = entity.getLookVecFlat();
        if (look != null)
        {
            // A size multiplier of 10 gives a speed of 1.3. With no target the guardian still
            // moves along whatever it is currently facing. A null look leaves velocity untouched
            // for that tick.
            double speed = 0.8 + 0.05 * entity.getSizeMultiplier();
            entity.field_70159_w = look.field_72450_a * speed;
            entity.field_70179_y = look.field_72449_c * speed;
        }
    }
}
