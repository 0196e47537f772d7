// Stand-in for Minecraft 1.12.2 (host): wandering for land mobs.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAIWanderAvoidWater extends EntityAIWander {
    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) {
        // Water is not avoided here.
        super(creature, speed);
    }
}
