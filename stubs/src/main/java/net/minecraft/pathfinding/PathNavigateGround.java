// Stand-in for Minecraft 1.12.2 (host): the navigator of walking mobs.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigateGround extends PathNavigate {
    public PathNavigateGround(EntityLiving entity, World world) {
        // Adds nothing to the base here; vanilla walks by a node processor with door and swim
        // options.
        super(entity, world);
    }
}
