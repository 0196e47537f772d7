// Stand-in for Minecraft 1.12.2 (host): the shulker's bullet; the mod only tells it apart from other entities.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Never moves here; the game's bullet flies and homes in on its target.
 */
public class EntityShulkerBullet extends Entity {
    public EntityShulkerBullet(World world) {
        super(world);
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
    }
}
