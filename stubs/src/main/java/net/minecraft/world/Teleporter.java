// Stand-in for Minecraft 1.12.2 (host): moves entities between dimensions through nether portals. No portal is
// looked for or built here: the entity keeps its coordinates.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.util.ITeleporter;

public class Teleporter implements ITeleporter {
    protected final WorldServer field_85192_a;

    public Teleporter(WorldServer worldIn) {
        this.field_85192_a = worldIn;
    }

    /**
     * Empty; Minecraft puts entity at portal.
     */
    public void func_180266_a(Entity entityIn, float rotationYaw) {
    }

    @Override
    public void placeEntity(World world, Entity entity, float yaw) {
        func_180266_a(entity, yaw);
    }
}
