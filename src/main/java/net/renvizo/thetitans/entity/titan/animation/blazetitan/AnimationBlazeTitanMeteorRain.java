/*
 * Runs the meteor rain off the titan's animation tick. Each tick the titan is held still and faced
 * toward its target, and only the server plays sounds and spawns meteors. The window from 40 to
 * 110 in steps of 5 gives up to 15 meteors. Each is skipped if the target is missing or dead on
 * its tick, and the meteor sound plays only with the first, at tick 40.
 */
package net.renvizo.thetitans.entity.titan.animation.blazetitan;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 3: the blaze titan calls a rain of meteors. From tick 40 to 110, every 5 ticks, a
 * titan fireball falls from 48 blocks above a random spot within 16 blocks of the target.
 */
public class AnimationBlazeTitanMeteorRain extends AIAnimation
{
    private final EntityBlazeTitan entity;

    public AnimationBlazeTitanMeteorRain(EntityBlazeTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 3;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 120;
    }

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

        EntityLivingBase target = entity.func_70638_az();
        if (target != null)
            entity.func_70671_ap().func_75651_a(target, 10.0F, 40.0F);

        if (entity.field_70170_p.field_72995_K)
            return;
        int tick = entity.getAnimTick();
        if (tick == 10)
            entity.func_184185_a(TitanSounds.BLAZE_TITAN_ROAR, 10.0F, 1.0F);
        if (tick >= 40 && tick <= 110 && tick % 5 == 0 && target != null && target.func_70089_S())
        {
            if (tick == 40)
                entity.func_184185_a(TitanSounds.BLAZE_TITAN_METEOR, 10.0F, 1.0F);
            // nextDouble() - 0.5 lies in [-0.5, 0.5), so times 32 it offsets x and z each by up to
            // 16 blocks on their own, giving a 32 by 32 square around the target; a roll of 0.75
            // gives +8.
            double x = target.field_70165_t + (entity.func_70681_au().nextDouble() - 0.5D) * 32.0D;
            double z = target.field_70161_v + (entity.func_70681_au().nextDouble() - 0.5D) * 32.0D;
            // The fireball is aimed straight down (0, -1, 0) with the titan as its shooter, and it
            // is moved 48 blocks above the target's height before it is added to the world.
            EntityTitanFireball meteor = new EntityTitanFireball(entity.field_70170_p, entity, 0.0D, -1.0D, 0.0D);
            meteor.func_70107_b(x, target.field_70163_u + 48.0D, z);
            entity.field_70170_p.func_72838_d(meteor);
        }
    }
}
