// Stand-in for Minecraft 1.12.2 (host): the desert zombie.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

/**
 * No hunger on hit, unlike Minecraft.
 */
public class EntityHusk extends EntityZombie {
    public EntityHusk(World world) {
        super(world);
    }
}
