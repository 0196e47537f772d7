package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 2: the spider titan spits. The titan itself weakens everything around it while this
 * plays and, from tick 60 to 70, hits the target and throws the splash potions; this task holds
 * it still and keeps it facing the target.
 */
public class AnimationSpiderTitanSpit extends AIAnimation
{
    private final EntitySpiderTitan entity;

    public AnimationSpiderTitanSpit(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 2;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 80;
    }

    /**
     * Ends as soon as the titan is stunned. Within the 80 ticks, the titan's hit and potions come
     * at ticks 60 to 70, so a stun before tick 60 stops them.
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

        // Turns toward the target by at most 10 degrees of yaw and 40 of pitch per tick; skipped
        // without a target.
        if (entity.func_70638_az() != null)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);
    }
}
