/*
 * Deals three area hits around the guardian at ticks 10, 14 and 18 of a 32-tick spin, without
 * turning toward the target. Each hit has its own bit in hitMask, which func_75249_e clears, so
 * each fires at most once per run. Hits are dealt only where field_72995_K is false.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian15SpinAttack extends AIAnimation {
    private final EntityAncientTitanicGuardian entity;
    // One bit per hit already dealt during this animation
    private int hitMask = 0;

    public AnimationAncientTitanicGuardian15SpinAttack(EntityAncientTitanicGuardian entity) {
        super(entity);
        this.entity = entity;
    }

    @Override public int getAnimID() { return 15; }
    @Override public boolean isAutomatic() { return true; }
    @Override public int getDuration() { return 32; }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        this.hitMask = 0;
    }

    @Override
    public boolean func_75253_b() {
        return entity.getAnimID() == getAnimID()
                && entity.getAnimTick() < getDuration()
                && !entity.isStunned();
    }

    public void func_75246_d() {
        entity.field_70159_w *= 0.0;
        entity.field_70179_y *= 0.0;

        int t = entity.getAnimTick();
        if (entity.field_70170_p.field_72995_K) return;

        // The checks use >= rather than ==, so a tick that jumps past a mark still fires the
        // missed hit; a jump from 9 to 15 fires bits 1 and 2 on the same tick.
        if (t >= 10) doHitOnce(1);
        if (t >= 14) doHitOnce(2);
        if (t >= 18) doHitOnce(4);
    }

    /**
     * Each caller passes a distinct single bit, so the three hits never share a flag.
     */
    private void doHitOnce(int bit) {
        if ((hitMask & bit) != 0) return;
        hitMask |= bit;
        impact();
    }

    private void impact() {
        double r = Math.max(8.0, 0.95 * entity.getSizeMultiplier());
        // The box is centred on the guardian with no shift. It is grown by max(8, 0.95 × size)
        // sideways and 6.5 vertically, and it causes no camera shake.
        AxisAlignedBB area = entity.func_174813_aQ().func_72314_b(r, 6.5, r);

        float damage = (float) entity.getAttackValue(1.6);
        int knockback = Math.max(2, entity.getKnockbackAmount());

        List<Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (Entity e : entities) {
            if (!(e instanceof EntityLivingBase)) continue;
            if (!entity.func_70686_a(((EntityLivingBase) e).getClass())) continue;
            entity.attackChoosenEntity(e, damage, knockback);
        }
    }
}
