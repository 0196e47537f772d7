// Stand-in for Minecraft 1.12.2 (host): walks toward the attack target while it is within the given distance.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAIMoveTowardsTarget extends EntityAIBase {
    private final EntityCreature creature;
    private final double speed;
    private final float maxTargetDistance;
    private EntityLivingBase targetEntity;

    public EntityAIMoveTowardsTarget(EntityCreature creature, double speed, float targetMaxDistance) {
        this.creature = creature;
        this.speed = speed;
        this.maxTargetDistance = targetMaxDistance;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        targetEntity = creature.func_70638_az();
        return targetEntity != null && targetEntity.func_70068_e(creature) <= maxTargetDistance * maxTargetDistance;
    }

    @Override
    public boolean func_75253_b() {
        return !creature.func_70661_as().func_75500_f() && targetEntity.func_70089_S()
                && targetEntity.func_70068_e(creature) < maxTargetDistance * maxTargetDistance;
    }

    @Override
    public void func_75251_c() {
        targetEntity = null;
    }

    @Override
    public void func_75249_e() {
        // Paths straight at the target here; the game heads for a random block toward it and won't
        // start if it finds none.
        creature.func_70661_as().func_75497_a(targetEntity, speed);
    }
}
