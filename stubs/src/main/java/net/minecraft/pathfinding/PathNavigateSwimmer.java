// Stand-in for Minecraft 1.12.2 (host): the navigator of swimming mobs.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigateSwimmer extends PathNavigate {
    public PathNavigateSwimmer(EntityLiving entity, World world) {
        // Adds nothing to the base here; vanilla searches paths through water nodes.
        super(entity, world);
    }
}
