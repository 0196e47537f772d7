package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 6: the spider titan shoots webs. The titan itself fires a web shot every 5 ticks
 * from tick 30 to 100; this task holds it still and keeps it facing the target.
 */
public class AnimationSpiderTitanShootWeb extends AIAnimation
{
    private final EntitySpiderTitan entity;

    public AnimationSpiderTitanShootWeb(EntitySpiderTitan entity_)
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
        return 110;
    }

    /**
     * A stun ends the shooting at once. The titan's web shots, every 5 ticks from tick 30 to 100,
     * fit inside the 110 ticks.
     */
    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && !entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;

        // Turns toward the target by at most 10 degrees of yaw and 40 of pitch per tick; the titan
        // keeps its heading when it has no target.
        if (entity.func_70638_az() != null)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);
    }
}
