// Stand-in for Minecraft 1.12.2 (host): the plain arrow that bows and skeletons shoot.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityTippedArrow extends EntityArrow {
    public EntityTippedArrow(World world) {
        super(world);
    }

    public EntityTippedArrow(World world, EntityLivingBase shooter) {
        super(world, shooter);
    }

    @Override
    protected ItemStack func_184550_j() {
        // Always a plain arrow; the game returns a tipped arrow when potion effects are set.
        return new ItemStack(Items.field_151032_g);
    }
}
