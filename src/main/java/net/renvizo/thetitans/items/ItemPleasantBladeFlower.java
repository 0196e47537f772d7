/*
 * Food item that, when a player finishes it while field_72995_K is false, removes three effects,
 * applies a 1000-tick effect at amplifier 1 and calls func_70691_i with 4. Only after that does it
 * hand over to ItemFood's normal finishing.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;

/**
 * Edible flower that clears some harmful effects and grants regeneration.
 */
public class ItemPleasantBladeFlower extends ItemFood
{
	public ItemPleasantBladeFlower()
	{
		super(2, 0.4F, false);
		this.func_77848_i();
		this.func_77637_a(TheTitans.TAB_ITEMS);
	}

	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
	{
		if (entityLiving instanceof EntityPlayer)
		{
			if (!worldIn.field_72995_K)
			{
				EntityPlayer player = (EntityPlayer) entityLiving;
				player.func_184589_d(MobEffects.field_76431_k);
				player.func_184589_d(MobEffects.field_76440_q);
				player.func_184589_d(MobEffects.field_76437_t);
				// Amplifier 1 is the second level, lasting 1000 ticks.
				player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 1000, 1));
				player.func_70691_i((float) 4);
			}
		}

		// The parent call runs in every case, for non-players and when field_72995_K is true,
		// after any effect changes above.
		return super.func_77654_b(stack, worldIn, entityLiving);
	}
	
	@Override
	public int func_77626_a(ItemStack stack)
	{
		// 16 ticks, half the 32 the brew takes.
		return 16;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack)
	{
		return EnumAction.EAT;
	}
}
