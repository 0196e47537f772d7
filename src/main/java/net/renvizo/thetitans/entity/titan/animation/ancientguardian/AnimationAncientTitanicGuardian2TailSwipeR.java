/*
 * Runs the 30-tick tail swipe with animation ID 2, the mirror of the left swipe. It ends early if
 * the animation ID changes or the guardian becomes stunned. Each tick zeroes field_70159_w and
 * field_70179_y, and the head tracks the target for ticks 0 to 9. At tick 9, doSideSweep(false)
 * strikes once in a box to the right. hasHit is reset in func_75249_e and limits each run to a
 * single sweep.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian2TailSwipeR extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;
    private boolean hasHit = false;

    public AnimationAncientTitanicGuardian2TailSwipeR(EntityAncientTitanicGuardian entity_)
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
        return 30;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        // Without this reset, hasHit would stay true after the first swipe and no later swipe
        // would deal damage.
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
        entity.field_70159_w *= 0;
        entity.field_70179_y *= 0;

        if (entity.getAnimTick() < 10 && entity.func_70638_az() != null)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);

        // hasHit is set even when field_72995_K is true, so the sweep never runs late on a
        // following tick.
        if (!hasHit && entity.getAnimTick() >= 9)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
                doSideSweep(false);
        }
    }

    private void doSideSweep(boolean left)
    {
        net.minecraft.util.math.Vec3d look = entity.getLookVecFlat();
        if (look == null)
            look = new net.minecraft.util.math.Vec3d(0, 0, 1);

        // Horizontal perpendicular to the look direction, on the swing side
        double sideX = left ? look.field_72449_c : -look.field_72449_c;
        // With left false this is (-z, x), the right side; for example, a look of (0, 1) gives (-1,
        // 0).
        double sideZ = left ? -look.field_72450_a : look.field_72450_a;
        net.minecraft.util.math.Vec3d sideVec = new net.minecraft.util.math.Vec3d(sideX, 0, sideZ);

        // The range is at least 6.0; a size multiplier of 10 gives 9.0.
        double range = Math.max(6.0, 0.9 * entity.getSizeMultiplier());

        // With range 9 and a look of (0, 0, 1), the side vector is (-1, 0, 0) and the box is
        // shifted by (-5.4, -2.0, 0), onto the opposite side from the left swipe.
        net.minecraft.util.math.AxisAlignedBB area = entity.func_174813_aQ()
                .func_72314_b(range, 6.0, range)
                .func_72317_d(sideVec.field_72450_a * range * 0.6, -2.0, sideVec.field_72449_c * range * 0.6);

        float dmg = (float) entity.getAttackValue(1.8);
        int knockback = entity.getKnockbackAmount();

        List<net.minecraft.entity.Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (net.minecraft.entity.Entity e : entities)
        {
            if (!(e instanceof EntityLivingBase))
                continue;
            EntityLivingBase living = (EntityLivingBase) e;
            // The cast above never fails, because non-living entities are filtered first.
            // Self-hits and classes rejected by func_70686_a are then dropped.
            if (e == entity)
                continue;
            if (!entity.func_70686_a(living.getClass()))
                continue;

            entity.attackChoosenEntity(e, dmg, knockback);
        }
        // The camera shake runs after the damage loop even when the box holds no valid target.
        entity.shakeNearbyPlayerCameras(8.0);
    }
}
