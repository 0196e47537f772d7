package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 13: the spider titan rises out of the ground. The titan plays the sounds of this
 * timeline itself (up to its last footfall at tick 155); while it is waiting for a player the
 * titan queues it again each time it ends, so it loops. A stun does not cut it short.
 */
public class AnimationSpiderTitanCreation extends AIAnimation
{
    private final EntitySpiderTitan entity;

    public AnimationSpiderTitanCreation(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 13;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    /**
     * 160 ticks leaves 5 quiet ticks after the titan's last footfall at tick 155 before the loop
     * starts again.
     */
    @Override
    public int getDuration()
    {
        return 160;
    }

    /**
     * Clears horizontal motion on every tick, so the titan stays on the spot it rises from for the
     * whole loop.
     */
    @Override
    public void func_75246_d()
    {
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;
        // Only upward motion is stopped, so the titan still settles onto the ground.
        if (entity.field_70181_x > 0.0D)
            entity.field_70181_x = 0.0D;
    }
}
