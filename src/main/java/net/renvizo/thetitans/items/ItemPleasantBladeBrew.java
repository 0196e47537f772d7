/*
 * Drinkable item that finishes after 32 ticks. When finished by a player, it removes four effects
 * and shrinks the stack. For players whose field_71075_bZ.field_75098_d is false, it also yields a
 * bottle. func_77659_a begins the use, and func_77654_b does all the work at the end, in a fixed
 * order: shrink, then effect removal where field_72995_K is false, then bottle handling, then the
 * stat.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;

public class ItemPleasantBladeBrew extends Item
{
	public ItemPleasantBladeBrew()
	{
		this.func_77637_a(TheTitans.TAB_ITEMS);
		this.func_77625_d(1);
	}

	/**
	 * How long it takes to use or consume an item
	 */
	public int func_77626_a(ItemStack stack)
	{
		return 32;
	}

	/**
	 * Returns the action performed while using the item
	 */
	public EnumAction func_77661_b(ItemStack stack)
	{
		return EnumAction.DRINK;
	}

	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
	{
		playerIn.func_184598_c(handIn);
		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}

	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
	{
		// A non-player user gets no shrink, no effect removal and no stat, and its stack comes
		// back unchanged.
		EntityPlayer entityplayer = entityLiving instanceof EntityPlayer ? (EntityPlayer)entityLiving : null;

		if (entityplayer != null && !entityplayer.field_71075_bZ.field_75098_d)
		{
			// The later func_190926_b test on the stack relies on this shrink having already run.
			stack.func_190918_g(1);
		}

		if (!worldIn.field_72995_K && entityplayer != null)
		{
			entityplayer.func_184589_d(MobEffects.field_76436_u);
			entityplayer.func_184589_d(MobEffects.field_82731_v);
			entityplayer.func_184589_d(MobEffects.field_76440_q);
			entityplayer.func_184589_d(MobEffects.field_76438_s);
		}

		ItemStack itemstack = stack;

		if (entityplayer != null && !entityplayer.field_71075_bZ.field_75098_d)
		{
			ItemStack bottle = new ItemStack(Items.field_151069_bo);
			// An emptied stack is replaced outright by the bottle. Otherwise the bottle is offered
			// to field_71071_by and, if that returns false, passed to func_71019_a.
			if (stack.func_190926_b())
			{
				itemstack = bottle;
			}
			else if (!entityplayer.field_71071_by.func_70441_a(bottle))
			{
				entityplayer.func_71019_a(bottle, false);
			}
		}

		// Recorded for any player, whatever field_72995_K holds.
		if (entityplayer != null) entityplayer.func_71029_a(StatList.func_188057_b(this));

		return itemstack;
	}
}
