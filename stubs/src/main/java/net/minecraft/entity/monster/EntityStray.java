// Stand-in for Minecraft 1.12.2 (host): the frozen skeleton.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityStray extends AbstractSkeleton {
    public EntityStray(World world) {
        super(world);
    }
}
