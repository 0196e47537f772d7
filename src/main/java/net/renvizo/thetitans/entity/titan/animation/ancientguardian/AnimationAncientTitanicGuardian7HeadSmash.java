/*
 * Runs a 36-tick head smash with animation ID 7, which ends early on an ID change or a stun. Each
 * tick zeroes field_70159_w and field_70179_y. During ticks 0 to 11 the head tracks the target, so
 * the aim is fixed two ticks before the blow. At tick 14, impact strikes once in a box ahead of
 * and below the guardian; hasHit, reset in func_75249_e, limits this to one strike per run.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian7HeadSmash extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;
    private boolean hasHit = false;

    public AnimationAncientTitanicGuardian7HeadSmash(EntityAncientTitanicGuardian entity_)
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
        return 36;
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

        if (entity.getAnimTick() < 12 && entity.func_70638_az() != null)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);

        if (!hasHit && entity.getAnimTick() >= 14)
        {
            hasHit = true;
            // field_72995_K decides only whether impact runs; hasHit is set either way.
            if (!entity.field_70170_p.field_72995_K)
                impact();
        }
    }

    private void impact()
    {
        net.minecraft.util.math.Vec3d look = entity.getLookVecFlat();
        if (look == null)
            look = new net.minecraft.util.math.Vec3d(0, 0, 1);

        // A size multiplier of 10 gives r = 8.5. The 7.0 floor applies for multipliers below about
        // 8.24.
        double r = Math.max(7.0, 0.85 * entity.getSizeMultiplier());

        // This box is taller than the dash's box: 7.0 vertically, shifted down 3.0, and 0.6r
        // ahead. With r 8.5 and a look of (1, 0, 0), the shift is (5.1, -3.0, 0).
        net.minecraft.util.math.AxisAlignedBB area = entity.func_174813_aQ()
                .func_72314_b(r, 7.0, r)
                .func_72317_d(look.field_72450_a * r * 0.6, -3.0, look.field_72449_c * r * 0.6);

        float dmg = (float) entity.getAttackValue(2.6);
        // This uses the largest damage factor (2.6) and the strongest shake (12.0) of these
        // attacks, with knockback of at least 2.
        int kb = Math.max(2, entity.getKnockbackAmount());

        List<net.minecraft.entity.Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (net.minecraft.entity.Entity e : entities)
        {
            if (!(e instanceof EntityLivingBase))
                continue;
            EntityLivingBase living = (EntityLivingBase) e;
            if (!entity.func_70686_a(living.getClass()))
                continue;
            entity.attackChoosenEntity(e, dmg, kb);
        }

        entity.shakeNearbyPlayerCameras(12.0);
    }
}
