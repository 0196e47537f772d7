// Stand-in for Minecraft 1.12.2 (host): the fire-proof magma slime.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityMagmaCube extends EntitySlime {
    public EntityMagmaCube(World world) {
        super(world);
        this.field_70178_ae = true;
    }
}
