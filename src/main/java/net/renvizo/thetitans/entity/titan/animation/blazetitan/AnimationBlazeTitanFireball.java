/*
 * Drives the volley from the titan's animation tick and keeps no state of its own. Each tick the
 * titan is held in place and turned toward its target, and on the server the tick number alone
 * decides when the charge sound plays and when each throw happens. A throw whose target is missing
 * or dead on its tick is skipped, not delayed.
 */
package net.renvizo.thetitans.entity.titan.animation.blazetitan;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 2: the blaze titan charges, then throws a volley of three fireballs at its target at
 * ticks 30, 40 and 50.
 */
public class AnimationBlazeTitanFireball extends AIAnimation
{
    private final EntityBlazeTitan entity;

    public AnimationBlazeTitanFireball(EntityBlazeTitan entity_)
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
        // Horizontal motion is zeroed every tick, so the titan stands still while it throws.
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;

        EntityLivingBase target = entity.func_70638_az();
        if (target != null)
            entity.func_70671_ap().func_75651_a(target, 10.0F, 40.0F);

        // Sounds and fireballs come only from the server side; the client only turns the head.
        if (entity.field_70170_p.field_72995_K)
            return;
        int tick = entity.getAnimTick();
        if (tick == 10)
            entity.func_184185_a(TitanSounds.BLAZE_TITAN_CHARGE, 10.0F, 1.0F);
        if ((tick == 30 || tick == 40 || tick == 50) && target != null && target.func_70089_S())
        {
            entity.func_184185_a(TitanSounds.BLAZE_TITAN_FIREBALL, 10.0F, 1.0F);
            entity.performFireballAttack(target);
        }
    }
}
