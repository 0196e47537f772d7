/*
 * Defines an item that, when used on a block, spawns ten wither skeletons there on the server and
 * uses up one item unless the player is in creative mode. Each skeleton gets a random horizontal
 * push, a set attribute value, a main-hand item and an extra task that targets iron golems. The
 * constructor uses one identifier for the display key and the registry name, and puts the item in
 * the mod's mobs tab.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;

public class ItemForTheChallengeGames1 extends Item
{
	public ItemForTheChallengeGames1()
	{
		this.func_77655_b("witherskeletonspawn");
		this.setRegistryName("witherskeletonspawn");
		this.func_77637_a(TheTitans.TAB_MOBS);
	}
	
	public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		ItemStack itemstack = player.func_184586_b(hand);

		// Entities are added only on the server. On the client the method skips straight to
		// consuming the stack and returning SUCCESS.
		if (!worldIn.field_72995_K)
		{		
			// The pitch is drawn from 0.25 up to just under 2.25, so each use sounds different.
			player.func_184185_a(SoundEvents.field_187925_gy, 10.0F, 0.25F + player.func_70681_au().nextFloat() * 2.0F);
			// Spawns ten wither skeletons with random horizontal motion
			for(int i = 0; i <= 9;i++) {
				EntityWitherSkeleton entityToSpawn = new EntityWitherSkeleton(worldIn);
				// This is the vertical offset above the clicked block: 1 by default and 1.5 on the
				// top face. For example, clicking the top of a block at y=64 spawns at y=65.5.
				double d0 = 1;
				if(facing == EnumFacing.UP)
					d0 = 1.5;
				// nextDouble is in [0,1), so the scaled value lies in [-1,1) and can point either
				// way on each axis.
				entityToSpawn.field_70159_w = entityToSpawn.func_70681_au().nextDouble() * 2.0D - 1.0D;
		      	entityToSpawn.field_70179_y = entityToSpawn.func_70681_au().nextDouble() * 2.0D - 1.0D;
		      	// Initial spawn setup runs first, so the attribute value and main-hand item set
		      	// below are applied after whatever it sets.
		      	entityToSpawn.func_180482_a(worldIn.func_175649_E(pos), (IEntityLivingData)null);
		      	// Sets the base value of this attribute to 4 for every spawned skeleton.
		      	entityToSpawn.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(4D);
		      	// Adding 0.5 to x and z centres the mob on the clicked block column.
		      	entityToSpawn.func_70107_b((double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o() + d0, (double)pos.func_177952_p() + 0.5D);
		      	entityToSpawn.func_184201_a(EntityEquipmentSlot.MAINHAND,new ItemStack(Items.field_151052_q));
		      	// Adds a target task at priority 2 that picks the nearest iron golem. The true
		      	// argument asks the task to check sight.
		      	entityToSpawn.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<EntityIronGolem>(entityToSpawn, EntityIronGolem.class, true));
		      	worldIn.func_72838_d(entityToSpawn);
			}
		}

		if (!player.field_71075_bZ.field_75098_d)
		{
			itemstack.func_190918_g(1);
		}

		return EnumActionResult.SUCCESS;
	}
	
	public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.RARE;
    }
}
