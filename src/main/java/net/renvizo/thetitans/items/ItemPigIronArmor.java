/*
 * Armor piece that plays a sound at the wearer's position once a tick counter passes a randomly
 * rolled threshold, then resets the counter to zero.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

/**
 * Pig iron armor that plays a sound at random intervals while worn.
 */
public class ItemPigIronArmor extends BaseArmor
{
	/**
	 * Lives on the item, not the stack, so every worn stack of this item advances the same
	 * counter.
	 */
	private int ticks;
	
	/**
	 * @param material The material type
	 * @param equipmentSlot The armor slot
	 */
	public ItemPigIronArmor(ItemMaterial material, EntityEquipmentSlot equipmentSlot)
	{
		super(material, equipmentSlot);
		this.func_77655_b("pigiron_armor");
		this.setRegistryName("pigiron_armor_" + equipmentSlot.func_188450_d());
	}
	
	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) 
	{
		// The threshold is re-rolled every tick as 80 plus 0 to 999. It can never pass before tick
		// 80, and it always passes once ticks reaches 1079.
		if (ticks >= 80 + player.func_70681_au().nextInt(1000))
		{
			// Pitch falls in the range 0.8 to just under 1.2.
			float pitch = 0.8F + player.func_70681_au().nextFloat() * 0.4F;
			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187697_dL, SoundCategory.PLAYERS, 1.0F, pitch);
			ticks = 0;
		}
		ticks++;
		super.onArmorTick(world, player, itemStack);
	}
}
