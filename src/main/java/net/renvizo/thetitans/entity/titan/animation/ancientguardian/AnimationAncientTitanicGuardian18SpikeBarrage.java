/*
 * Fires three bursts around the guardian at ticks 7, 14 and 20 of a 31-tick animation. Each burst
 * hits every qualifying living entity in a box centred on the guardian. burstMask holds one bit
 * per burst and is reset by func_75249_e, so each burst fires at most once per run. Where
 * field_72995_K is true, the tick returns right after stopping horizontal motion.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian18SpikeBarrage extends AIAnimation {

    private final EntityAncientTitanicGuardian entity;

    // One bit per burst already fired during this animation
    private int burstMask = 0;

    public AnimationAncientTitanicGuardian18SpikeBarrage(EntityAncientTitanicGuardian entity) {
        super(entity);
        this.entity = entity;
    }

    @Override public int getAnimID() { return 18; }
    @Override public boolean isAutomatic() { return true; }
    @Override public int getDuration() { return 31; }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        this.burstMask = 0;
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

        if (entity.field_70170_p.field_72995_K) return;

        int t = entity.getAnimTick();

        // Using >= lets a skipped tick still fire its burst; a jump from 13 to 20 fires bits 2 and
        // 4 together.
        if (t >= 7) doBurstOnce(1);
        if (t >= 14) doBurstOnce(2);
        if (t >= 20) doBurstOnce(4);
    }

    /**
     * Sets the bit before bursting, so the flag stays set even if burst throws partway.
     */
    private void doBurstOnce(int bit) {
        if ((burstMask & bit) != 0) return;
        burstMask |= bit;
        burst();
    }

    private void burst() {
        // r = max(7, 0.85 × size), so size 10 gives 8.5. The box is grown by r sideways and 6
        // vertically, with no offset.
        double r = Math.max(7.0, 0.85 * entity.getSizeMultiplier());
        AxisAlignedBB area = entity.func_174813_aQ().func_72314_b(r, 6.0, r);

        float damage = (float) entity.getAttackValue(1.35);
        // The knockback floor is 1 here rather than the 2 used by the single strikes, and no
        // camera shake follows.
        int knockback = Math.max(1, entity.getKnockbackAmount());

        List<Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (Entity e : entities) {
            if (!(e instanceof EntityLivingBase)) continue;
            if (!entity.func_70686_a(((EntityLivingBase) e).getClass())) continue;
            entity.attackChoosenEntity(e, damage, knockback);
        }
    }
}
