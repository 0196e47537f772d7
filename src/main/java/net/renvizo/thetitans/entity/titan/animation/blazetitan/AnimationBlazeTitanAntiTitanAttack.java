package net.renvizo.thetitans.entity.titan.animation.blazetitan;

import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 1, the blaze titan's melee: it gathers heat, then at tick 40 bursts in flames around
 * itself through its fiery doAreaAttack: the area reaches over the whole melee range (the melee
 * range plus the titan's width, in units of its size multiplier), height 3 reaches 12 below to 24
 * above.
 */
public class AnimationBlazeTitanAntiTitanAttack extends AIAnimation
{
    private final EntityBlazeTitan entity;
    private boolean hasHit = false;

    public AnimationBlazeTitanAntiTitanAttack(EntityBlazeTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 1;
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

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        // Without this reset, every melee after the first would skip its burst.
        hasHit = false;
    }

    @Override
    public boolean func_75253_b()
    {
        // The animation ends when its id changes, when 80 ticks pass, or as soon as the titan is
        // stunned.
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && !entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;

        // The titan stops turning once the burst lands at tick 40.
        if (entity.func_70638_az() != null && entity.getAnimTick() < 40)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);

        if (entity.getAnimTick() == 10 && !entity.field_70170_p.field_72995_K)
            entity.func_184185_a(TitanSounds.BLAZE_TITAN_CHARGE, 10.0F, 1.0F);

        // Testing ">= 40" rather than "== 40" means a skipped tick still fires the burst once. The
        // flag is set on both sides, but damage runs on the server only.
        if (!hasHit && entity.getAnimTick() >= 40)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
            {
                entity.func_184185_a(TitanSounds.BLAZE_TITAN_ROAR, 10.0F, 1.0F);
                // Example: melee range 20 and width 8 with size multiplier 4 give an area of 7.
                float area = (float)((entity.getMeleeRange() + entity.field_70130_N) / entity.getSizeMultiplier());
                entity.doAreaAttack(entity.func_70638_az(), entity.head, 10.0D, 2.0F, 2.0F, 2, 0.0F, area, 3.0F, false);
            }
        }
    }
}
