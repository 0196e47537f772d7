/*
 * Runs a 30-tick tail swipe with animation ID 1, which ends early if the animation ID changes or
 * the guardian becomes stunned. Each tick zeroes field_70159_w and field_70179_y. For ticks 0 to 9
 * the head also turns toward the attack target. From tick 9, doSideSweep(true) strikes once in a
 * box to the guardian's left side. hasHit is cleared in func_75249_e and set at the strike tick,
 * which limits each run to one sweep. The sweep itself only runs when the world flag field_72995_K
 * is false.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian1TailSwipeL extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;
    /**
     * Set before the field_72995_K check, so it becomes true even when the sweep is skipped and
     * the strike is never retried that run.
     */
    private boolean hasHit = false;

    public AnimationAncientTitanicGuardian1TailSwipeL(EntityAncientTitanicGuardian entity_)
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
        entity.field_70159_w *= 0;
        entity.field_70179_y *= 0;

        // Tracking covers ticks 0 to 9, and tick 9 is also the strike tick, so the aim stops
        // changing right after the hit.
        if (entity.getAnimTick() < 10 && entity.func_70638_az() != null)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);

        if (!hasHit && entity.getAnimTick() >= 9)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
                doSideSweep(true);
        }
    }

    private void doSideSweep(boolean left)
    {
        EntityLivingBase target = entity.func_70638_az();
        net.minecraft.util.math.Vec3d look = entity.getLookVecFlat();
        // A null look falls back to (0, 0, 1), so the side vector stays defined; with left true it
        // becomes (1, 0, 0).
        if (look == null)
            look = new net.minecraft.util.math.Vec3d(0, 0, 1);

        // Horizontal perpendicular to the look direction, on the swing side
        double sideX = left ? look.field_72449_c : -look.field_72449_c;
        // Rotating the look vector (x, z) a quarter turn gives (z, -x) for the left side; for
        // example, a look of (0, 1) gives a side of (1, 0).
        double sideZ = left ? -look.field_72450_a : look.field_72450_a;
        net.minecraft.util.math.Vec3d sideVec = new net.minecraft.util.math.Vec3d(sideX, 0, sideZ);

        // For a size multiplier of 10 the range is 9.0. Below a multiplier of about 6.67, the 6.0
        // floor applies instead.
        double range = Math.max(6.0, 0.9 * entity.getSizeMultiplier());

        // The box uses range horizontally and 6.0 vertically. Its shift is the side vector times
        // range * 0.6, plus -2.0 vertically. With range 9 and a look of (0, 0, 1), the shift is
        // (5.4, -2.0, 0).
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
            // The guardian is skipped even if the query returns it, and so is any class that
            // func_70686_a rejects.
            if (e == entity)
                continue;
            if (!entity.func_70686_a(living.getClass()))
                continue;

            entity.attackChoosenEntity(e, dmg, knockback);
        }
        // The shake runs once per sweep, after the loop, whether or not any entity was hit.
        entity.shakeNearbyPlayerCameras(8.0);
    }
}
