/*
 * Holds the guardian still during a stun animation with ID 19. The animation runs at most 400
 * ticks and continues only while the entity's animation ID is 19, its tick is below 400 and
 * isStunned reports true. Each tick multiplies field_70159_w and field_70179_y by zero and caps
 * field_70181_x at zero.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian19Stun extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;

    public AnimationAncientTitanicGuardian19Stun(EntityAncientTitanicGuardian entity)
    {
        super(entity);
        this.entity = entity;
    }

    @Override
    public int getAnimID()
    {
        return 19;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 400;
    }

    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        entity.field_70159_w *= 0;
        entity.field_70179_y *= 0;
        // Only positive values of field_70181_x are cleared, so zero or negative values pass
        // through unchanged.
        if (entity.field_70181_x > 0)
            entity.field_70181_x = 0;
    }
}
