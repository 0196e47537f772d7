/*
 * Runs a 24-tick spike burst with animation ID 3, which ends early on an ID change or a stun. Each
 * tick zeroes field_70159_w and field_70179_y. At tick 12 the burst fires once, guarded by
 * hasBurst, which is reset in func_75249_e. The burst damages living entities in a box centred on
 * the guardian. It then gives every player in that same box a potion effect.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian3SpikePulse extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;
    private boolean hasBurst = false;

    public AnimationAncientTitanicGuardian3SpikePulse(EntityAncientTitanicGuardian entity_)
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
        return 24;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        hasBurst = false;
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

        // hasBurst is set before the field_72995_K check, so each run gets at most one burst
        // attempt.
        if (!hasBurst && entity.getAnimTick() >= 12)
        {
            hasBurst = true;
            if (!entity.field_70170_p.field_72995_K)
                burst();
        }
    }

    private void burst()
    {
        // The box is centred, with no offset. A size multiplier of 12 gives r = 9.0, and any
        // multiplier below 8 keeps r at 6.0.
        double r = Math.max(6.0, 0.75 * entity.getSizeMultiplier());
        net.minecraft.util.math.AxisAlignedBB area = entity.func_174813_aQ().func_72314_b(r, 6.0, r);
        float dmg = (float) entity.getAttackValue(1.25);
        // Knockback is at least 1, even if getKnockbackAmount returns 0 or a negative value.
        int kb = Math.max(1, entity.getKnockbackAmount());

        List<net.minecraft.entity.Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (net.minecraft.entity.Entity e : entities)
        {
            // This skips null entries, the guardian itself and non-living entities before the
            // class check.
            if (e == null || e == entity || !(e instanceof EntityLivingBase))
                continue;
            EntityLivingBase living = (EntityLivingBase) e;
            if (!entity.func_70686_a(living.getClass()))
                continue;
            entity.attackChoosenEntity(living, dmg, kb);
        }

        // Brief debuff
        List<EntityPlayer> players = entity.field_70170_p.func_72872_a(EntityPlayer.class, area);
        for (EntityPlayer p : players)
        {
            if (p == null)
                continue;
            // The effect lasts 200 ticks with amplifier 2. Re-running the burst reapplies it
            // rather than stacking a second copy.
            p.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 200, 2, true, true));
        }
    }
}
