/*
 * Drives the bite from the animation tick. The target is tracked until the bite, the titan moves
 * toward it inside the lunge window and is held still otherwise, and one hit lands once the tick
 * reaches 14. The hasHit flag is cleared at start and keeps the bite to one per run even if tick
 * 14 is skipped. The flag is set on both sides, but only the server deals damage.
 */
package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 3, the bite: the spider titan lunges at its target over ticks 6 to 13 and bites at
 * tick 14 with everything around its head.
 */
public class AnimationSpiderTitanAttack1 extends AIAnimation
{
    private final EntitySpiderTitan entity;
    private boolean hasHit = false;

    public AnimationSpiderTitanAttack1(EntitySpiderTitan entity_)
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
        int tick = entity.getAnimTick();
        EntityLivingBase target = entity.func_70638_az();
        if (target != null && tick < 14)
            entity.func_70671_ap().func_75651_a(target, 10.0F, 40.0F);

        // The lunge covers what is left of the gap in the ticks left before the bite, at most 4
        // blocks a tick.
        if (target != null && tick >= 6 && tick < 14 && entity.getEdgeDistance(target) > 2.0D)
        {
            double dx = target.field_70165_t - entity.field_70165_t;
            double dz = target.field_70161_v - entity.field_70161_v;
            // The floor on d avoids a division by zero when the titan stands right over the
            // target's position.
            double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
            // The divisor runs from 8 down to 1 in this window and is never zero. A gap of 10 at
            // tick 10 gives 10 / 4 = 2.5 a tick, while a gap of 40 at tick 6 gives 5, which is
            // capped to 4.
            double speed = Math.min(4.0D, entity.getEdgeDistance(target) / (14 - tick));
            entity.field_70159_w = dx / d * speed;
            entity.field_70179_y = dz / d * speed;
        }
        else
        {
            entity.field_70159_w = 0.0D;
            entity.field_70179_y = 0.0D;
        }

        if (!hasHit && tick >= 14)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
                bite();
        }
    }

    private void bite()
    {
        // The bite radius is at least 4 and grows at a quarter of the size multiplier, so a
        // multiplier of 40 gives 10 sideways and 5 up and down.
        double r = Math.max(4.0D, entity.getTitanSizeMultiplier() * 0.25D);
        // Without a head part, the whole body's box is grown instead.
        AxisAlignedBB head = entity.head != null ? entity.head.func_174813_aQ() : entity.func_174813_aQ();
        // The jaws reach down to the ground the titan stands on.
        AxisAlignedBB area = head.func_72321_a(0.0D, entity.field_70163_u - head.field_72338_b, 0.0D).func_72314_b(r, r * 0.5D, r);
        float damage = (float)entity.getAttackDamage();
        int knockback = entity.getKnockbackAmount();

        for (Entity e : entity.field_70170_p.func_72839_b(entity, area))
        {
            if (e instanceof EntityLivingBase && entity.isValidEntity(e))
                entity.attackChoosenEntity(e, damage, knockback);
        }
        entity.func_184185_a(TitanSounds.TITAN_SPIDER_BITE, 10.0F, 1.0F);
    }
}
