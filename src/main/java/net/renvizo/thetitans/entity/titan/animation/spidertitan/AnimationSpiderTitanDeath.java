package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 10: the spider titan collapses. The titan itself shakes the ground at ticks 80, 210,
 * 250 and 260 and removes the body after 2000 death ticks, so the animation lasts as long and
 * only keeps the body in place.
 */
public class AnimationSpiderTitanDeath extends AIAnimation
{
    private final EntitySpiderTitan entity;

    public AnimationSpiderTitanDeath(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 10;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    /**
     * Matches the 2000 death ticks after which the titan removes the body, so the body is held in
     * place until then.
     */
    @Override
    public int getDuration()
    {
        return 2000;
    }

    @Override
    public void func_75246_d()
    {
        // Only horizontal motion is cleared, so the body can still fall.
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;
    }
}
