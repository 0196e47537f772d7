/*
 * Performs one tail strike behind the guardian. It faces its attack target for the first 10 ticks,
 * then at tick 12 damages qualifying living entities in a box shifted backwards and shakes nearby
 * cameras. hasHit, cleared in func_75249_e, limits this to one strike per run, and damage is
 * applied only where field_72995_K is false.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian14TailSlam extends AIAnimation {
    private final EntityAncientTitanicGuardian entity;
    private boolean hasHit = false;

    public AnimationAncientTitanicGuardian14TailSlam(EntityAncientTitanicGuardian entity) {
        super(entity);
        this.entity = entity;
    }

    @Override public int getAnimID() { return 14; }
    @Override public boolean isAutomatic() { return true; }
    @Override public int getDuration() { return 35; }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        this.hasHit = false;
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

        if (entity.getAnimTick() < 10 && entity.func_70638_az() != null) {
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);
        }

        if (!hasHit && entity.getAnimTick() >= 12) {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K) impact();
        }
    }

    private void impact() {
        Vec3d look = entity.getLookVecFlat();
        if (look == null) look = new Vec3d(0, 0, 1);
        // The tail strikes behind the guardian
        Vec3d back = new Vec3d(-look.field_72450_a, 0, -look.field_72449_c);

        // Negating the look vector's x and z points the box to the rear. r = max(8, 0.95 × size),
        // so size 10 gives 9.5. With look (1, 0, 0) and r = 8, the box moves 0.80 × 8 = 6.4 toward
        // negative x and 3 down.
        double r = Math.max(8.0, 0.95 * entity.getSizeMultiplier());
        AxisAlignedBB area = entity.func_174813_aQ()
                .func_72314_b(r, 7.0, r)
                .func_72317_d(back.field_72450_a * r * 0.80, -3.0, back.field_72449_c * r * 0.80);

        float damage = (float) entity.getAttackValue(3.0);
        int knockback = Math.max(2, entity.getKnockbackAmount());

        List<Entity> entities = entity.field_70170_p.func_72839_b(entity, area);
        for (Entity e : entities) {
            // Only living entities whose class passes func_70686_a are hit, each with knockback of
            // at least 2.
            if (!(e instanceof EntityLivingBase)) continue;
            if (!entity.func_70686_a(((EntityLivingBase) e).getClass())) continue;
            entity.attackChoosenEntity(e, damage, knockback);
        }
        entity.shakeNearbyPlayerCameras(14.0);
    }
}
