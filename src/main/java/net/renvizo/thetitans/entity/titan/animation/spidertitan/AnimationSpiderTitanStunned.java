package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 8: the stunned spider titan drops to the ground (the titan plays the fall sounds at
 * ticks 58 and 60) and lies there. It lasts as long as the titan's recovery, 660 ticks, and ends
 * as soon as the stun is cleared.
 */
public class AnimationSpiderTitanStunned extends AIAnimation
{
    private final EntitySpiderTitan entity;

    public AnimationSpiderTitanStunned(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 8;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 660;
    }

    /**
     * Unlike the attacks, this needs the stun to stay set: clearing it ends the animation before
     * its 660 ticks.
     */
    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;
        // Only upward motion is stopped, so the titan can still drop to the ground for its fall at
        // ticks 58 and 60.
        if (entity.field_70181_x > 0.0D)
            entity.field_70181_x = 0.0D;
    }
}
