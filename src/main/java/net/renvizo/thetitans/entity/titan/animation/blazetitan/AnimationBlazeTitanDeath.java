package net.renvizo.thetitans.entity.titan.animation.blazetitan;

import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 8: the blaze titan dies. The titan itself plays the crash at tick 190 and removes
 * the body at tick 1999, so the animation runs 2000 ticks and only keeps the body from drifting.
 */
public class AnimationBlazeTitanDeath extends AIAnimation
{
    private final EntityBlazeTitan entity;

    public AnimationBlazeTitanDeath(EntityBlazeTitan entity_)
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
        // The titan removes the body at tick 1999, so this must stay above that.
        return 2000;
    }

    @Override
    public void func_75246_d()
    {
        // Horizontal motion is zeroed every tick so the body stays put.
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;
    }
}
