/*
 * Runs the swipe from the animation tick and is shared with the right swipe, which only swaps the
 * leg through leg(). The titan stands still and tracks its target until the strike. The swing
 * sound at tick 6 and the strike itself are server-only, and hasHit, reset at start, keeps the
 * strike to one per run. The strike area is the leg's box grown by a size-based radius, then
 * stretched toward the head.
 */
package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 4, the left swipe: the spider titan raises its front left leg, swings at tick 6
 * and strikes at tick 12 with everything the leg sweeps, from its side across to the head.
 */
public class AnimationSpiderTitanAttack2 extends AIAnimation
{
    protected final EntitySpiderTitan entity;
    private boolean hasHit = false;

    public AnimationSpiderTitanAttack2(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 4;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 30;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        hasHit = false;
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

        int tick = entity.getAnimTick();
        if (entity.func_70638_az() != null && tick < 12)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);

        if (tick == 6 && !entity.field_70170_p.field_72995_K)
            entity.func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 1.0F);

        if (!hasHit && tick >= 12)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
                swipe();
        }
    }

    /** The front leg that swipes. */
    protected EntityMultiPart leg()
    {
        return entity.leg1;
    }

    private void swipe()
    {
        EntityMultiPart leg = leg();
        // r is at least 4, so a size multiplier of 20 gives 8, and the box grows 8 on each side
        // horizontally and 4 up and down.
        double r = Math.max(4.0D, entity.getTitanSizeMultiplier() * 0.4D);
        // If the leg part is missing, the body's box is grown instead, and the stretch toward the
        // head below is skipped.
        AxisAlignedBB area = (leg != null ? leg.func_174813_aQ() : entity.func_174813_aQ()).func_72314_b(r, r * 0.5D, r);
        // The leg sweeps across the front, to where the head is.
        if (leg != null && entity.head != null)
            area = area.func_72321_a(entity.head.field_70165_t - leg.field_70165_t, 0.0D, entity.head.field_70161_v - leg.field_70161_v);
        // Damage is 1.25 times the base attack and knockback twice the base, both more than the
        // bite's.
        float damage = (float)(entity.getAttackDamage() * 1.25D);
        int knockback = entity.getKnockbackAmount() * 2;

        for (Entity e : entity.field_70170_p.func_72839_b(entity, area))
        {
            if (e instanceof EntityLivingBase && entity.isValidEntity(e))
                entity.attackChoosenEntity(e, damage, knockback);
        }
        entity.func_184185_a(TitanSounds.TITAN_STRIKE, 10.0F, 1.0F);
        entity.shakeNearbyPlayerCameras(4.0D);
    }
}
