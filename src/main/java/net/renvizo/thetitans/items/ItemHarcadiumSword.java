/*
 * Makes a sword whose bonus multiplier is a flat 1.0 for every target, whatever entity is passed
 * in.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;

public class ItemHarcadiumSword extends ItemTitanSword {
	public ItemHarcadiumSword(final Item.ToolMaterial material) {
		super(material);
	}

	@Override
	protected float getTitanBonusMultiplier(final EntityLivingBase target) {
		return 1.0F;
	}
}
