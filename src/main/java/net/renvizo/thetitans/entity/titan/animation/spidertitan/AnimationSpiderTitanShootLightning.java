package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 7: the spider titan charges and strikes with lightning. The titan itself strikes at
 * tick 68; this task holds it still, keeps it facing the target and plays the charge.
 */
public class AnimationSpiderTitanShootLightning extends AIAnimation
{
    private final EntitySpiderTitan entity;

    public AnimationSpiderTitanShootLightning(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 7;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 90;
    }

    /**
     * Continues only while this is the titan's current animation, within its 90 ticks, and the
     * titan is not stunned; a stun ends the charge, even before the strike at tick 68.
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

        // Turns the head toward the target by at most 10 degrees of yaw and 40 of pitch per tick;
        // nothing turns when there is no target.
        if (entity.func_70638_az() != null)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);
        // Server only, so the sound plays once, 48 ticks before the strike.
        if (entity.getAnimTick() == 20 && !entity.field_70170_p.field_72995_K)
            entity.func_184185_a(TitanSounds.TITAN_SPIDER_LIGHTNING, 10.0F, 1.0F);
    }
}
