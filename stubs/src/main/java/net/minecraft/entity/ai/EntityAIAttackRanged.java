// Stand-in for Minecraft 1.12.2 (host): keeps the attack target in range and fires the mob's ranged attack at it
// every maxAttackTime ticks.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.util.math.MathHelper;

public class EntityAIAttackRanged extends EntityAIBase {
    private final EntityLiving entityHost;
    private final IRangedAttackMob rangedAttackEntityHost;
    private final double entityMoveSpeed;
    private final int maxRangedAttackTime;
    private final float attackRadius;
    private EntityLivingBase attackTarget;
    private int rangedAttackTime = -1;

    public EntityAIAttackRanged(IRangedAttackMob attacker, double moveSpeed, int maxAttackTime, float maxAttackDistance) {
        if (!(attacker instanceof EntityLiving)) {
            throw new IllegalArgumentException("ArrowAttackGoal requires Mob implements RangedAttackMob");
        }
        this.rangedAttackEntityHost = attacker;
        this.entityHost = (EntityLiving) attacker;
        this.entityMoveSpeed = moveSpeed;
        this.maxRangedAttackTime = maxAttackTime;
        this.attackRadius = maxAttackDistance;
        this.func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = entityHost.func_70638_az();
        if (target == null || !target.func_70089_S()) {
            return false;
        }
        attackTarget = target;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        return func_75250_a() || !entityHost.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75251_c() {
        attackTarget = null;
        rangedAttackTime = -1;
        rangedAttackEntityHost.func_184724_a(false);
    }

    @Override
    public void func_75246_d() {
        if (attackTarget == null) {
            return;
        }
        double distanceSq = entityHost.func_70092_e(attackTarget.field_70165_t, attackTarget.func_174813_aQ().field_72338_b, attackTarget.field_70161_v);
        float radiusSq = attackRadius * attackRadius;
        // Only distance picks walking or stopping here; the host also needs 20 ticks of line of
        // sight before it stops.
        if (distanceSq > radiusSq) {
            entityHost.func_70661_as().func_75497_a(attackTarget, entityMoveSpeed);
        } else {
            entityHost.func_70661_as().func_75499_g();
        }
        entityHost.func_70671_ap().func_75651_a(attackTarget, 30.0F, 30.0F);
        if (--rangedAttackTime == 0) {
            // This stub holds fire while the target is beyond the radius and retries the next
            // tick; the host instead holds fire when it cannot see the target.
            if (distanceSq > radiusSq) {
                rangedAttackTime = 1;
                return;
            }
            float f = MathHelper.func_76131_a(MathHelper.func_76133_a(distanceSq) / attackRadius, 0.1F, 1.0F);
            rangedAttackEntityHost.func_82196_d(attackTarget, f);
            rangedAttackTime = maxRangedAttackTime;
        } else if (rangedAttackTime < 0) {
            rangedAttackTime = maxRangedAttackTime;
        }
    }
}
