// Stand-in for Minecraft 1.12.2 (host): a task that picks the mob's attack target; it keeps the target while
// the target lives and stays within follow range, and clears it when it ends.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;

public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature field_75299_d;
    protected boolean field_75297_f;
    private final boolean nearbyOnly;
    protected EntityLivingBase field_188509_g;

    public EntityAITarget(EntityCreature creature, boolean checkSight) {
        this(creature, checkSight, false);
    }

    public EntityAITarget(EntityCreature creature, boolean checkSight, boolean onlyNearby) {
        this.field_75299_d = creature;
        this.field_75297_f = checkSight;
        this.nearbyOnly = onlyNearby;
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = field_75299_d.func_70638_az();
        if (target == null) {
            target = field_188509_g;
        }
        // No unseen-time limit here; the game drops a sight-checked target left out of sight too
        // long.
        if (target == null || !target.func_70089_S() || field_75299_d.func_184191_r(target)) {
            return false;
        }
        double range = func_111175_f();
        if (field_75299_d.func_70068_e(target) > range * range) {
            return false;
        }
        if (target instanceof EntityPlayer && ((EntityPlayer) target).field_71075_bZ.field_75102_a) {
            return false;
        }
        field_75299_d.func_70624_b(target);
        return true;
    }

    protected double func_111175_f() {
        IAttributeInstance range = field_75299_d.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return range == null ? 16.0D : range.func_111126_e();
    }

    @Override
    public void func_75249_e() {
    }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        field_188509_g = null;
    }

    /** A target must live, not be the mob or its team mate, be attackable, and (for players) not be invulnerable. */
    protected boolean func_75296_a(EntityLivingBase target, boolean includeInvincibles) {
        if (target == null || target == field_75299_d || !target.func_70089_S()) {
            return false;
        }
        // The game also spares the owner and same-owner pets of tamed mobs; this stub does not.
        if (!field_75299_d.func_70686_a(target.getClass()) || field_75299_d.func_184191_r(target)) {
            return false;
        }
        if (target instanceof EntityPlayer && !includeInvincibles && ((EntityPlayer) target).field_71075_bZ.field_75102_a) {
            return false;
        }
        // Nearby means within 16 blocks here; the game tests whether a path reaches the target.
        if (nearbyOnly && field_75299_d.func_70068_e(target) > 16.0D * 16.0D) {
            return false;
        }
        return !field_75297_f || field_75299_d.func_70685_l(target);
    }
}
