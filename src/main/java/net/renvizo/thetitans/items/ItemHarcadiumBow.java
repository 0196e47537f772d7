/*
 * Configures a bow subclass with a 10-tick auto-fire window, an 80-tick maximum draw and 15
 * damage. Only harcadium arrows count as ammo, and a plain harcadium arrow stack is the default
 * ammo.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.renvizo.thetitans.registries.ItemRegistry;

public class ItemHarcadiumBow extends ItemTitanBow {
	public ItemHarcadiumBow() {
		super(75000, 2.0F);
	}

	@Override
	protected int getAutoFireWindowTicks() {
		return 10;
	}

	@Override
	protected int getMaxBowDuration() {
		return 80;
	}

	@Override
	protected float getDamage() {
		return 15.0F;
	}

	@Override
	protected boolean func_185058_h_(final ItemStack stack) {
		// Empty stacks are never treated as ammo.
		return !stack.func_190926_b() && stack.func_77973_b() == ItemRegistry.harcadiumArrow;
	}

	@Override
	protected ItemStack getDefaultAmmoStack(final EntityPlayer player, final ItemStack bowStack) {
		return new ItemStack(ItemRegistry.harcadiumArrow);
	}
}
