/*
 * Creates the arrow entity fired for harcadium arrow ammo, setting its arrow type to 0 and raising
 * its base damage to at least 15.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityHarcadiumArrow;

public class ItemHarcadiumArrow extends BaseArrow {
	@Override
	public EntityArrow func_185052_a(final World worldIn, final ItemStack stack, final EntityLivingBase shooter) {
		final EntityHarcadiumArrow arrow = new EntityHarcadiumArrow(worldIn, shooter, 1.0F);
		arrow.setArrowType(0);
		// Math.max keeps the arrow's own damage if it is already above 15.
		arrow.func_70239_b(Math.max(arrow.func_70242_d(), 15.0D));
		return arrow;
	}
}
