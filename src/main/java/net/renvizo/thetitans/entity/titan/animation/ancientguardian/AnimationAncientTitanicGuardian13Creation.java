/*
 * Holds the guardian still for a fixed 200-tick animation, clearing the creation beam when it
 * begins and again in func_75251_c. Its continue check ignores stunning, unlike the attack
 * animations. Each tick only scales horizontal motion by zero and caps upward field_70181_x at
 * zero, and nothing is damaged.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian13Creation extends AIAnimation {

    private final EntityAncientTitanicGuardian entity;

    public AnimationAncientTitanicGuardian13Creation(EntityAncientTitanicGuardian entity) {
        super(entity);
        this.entity = entity;
    }

    @Override public int getAnimID() { return 13; }
    @Override public boolean isAutomatic() { return true; }
    @Override public int getDuration() { return 200; }

    @Override
    public void func_75249_e() {
        super.func_75249_e();
        if (!entity.field_70170_p.field_72995_K) {
            entity.clearCreationBeam();
        }
    }

    @Override
    public void func_75251_c() {
        super.func_75251_c();
        if (!entity.field_70170_p.field_72995_K) {
            entity.clearCreationBeam();
        }
    }

    @Override
    public boolean func_75253_b() {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration();
    }

    public void func_75246_d() {
        entity.field_70159_w *= 0.0;
        entity.field_70179_y *= 0.0;
        if (entity.field_70181_x > 0.0) entity.field_70181_x = 0.0;
    }
}
