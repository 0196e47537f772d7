// Stand-in for Minecraft 1.12.2 (host): a creature that may be a child.
package net.minecraft.entity;

import net.minecraft.world.World;

/**
 * No growing age here, so unlike the game it is never a child.
 */
public abstract class EntityAgeable extends EntityCreature {
    public EntityAgeable(World world) {
        super(world);
    }
}
