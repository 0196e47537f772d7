/*
 * Defines an item that places a turret entity on top of the clicked block. A factory supplied at
 * construction builds the turret, which is marked player-created and takes stats from the stack's
 * "TurretData" tag and its Unbreaking enchantment. The stack size is limited to one.
 * Right-clicking air only passes, so placement happens only through use on a block.
 */
package net.renvizo.thetitans.items;

import java.util.function.Function;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretBase;

public class ItemGoodTurret extends Item {
	/**
	 * Called once per placement with the current world, so each use builds a new turret.
	 */
	private final Function<World, ? extends EntityWitherTurretBase> factory;

	public ItemGoodTurret(final Function<World, ? extends EntityWitherTurretBase> factory) {
		this.factory = factory;
		func_77625_d(1);
	}

	@Override
	public EnumActionResult func_180614_a(final EntityPlayer player, final World world, final BlockPos pos,
			final EnumHand hand, final EnumFacing facing, final float hitX, final float hitY, final float hitZ) {
		// The turret always goes one block above the clicked position, so clicks on the bottom
		// face are rejected.
		if (facing == EnumFacing.DOWN) {
			return EnumActionResult.FAIL;
		}

		final ItemStack stack = player.func_184586_b(hand);
		// Fails without building anything if the player may not edit at this position and face
		// with this stack.
		if (!player.func_175151_a(pos, facing, stack)) {
			return EnumActionResult.FAIL;
		}

		final BlockPos placePos = pos.func_177984_a();
		final EntityWitherTurretBase turret = this.factory.apply(world);
		turret.setPlayerCreated(true);
		copyStatsFromItem(stack, turret);
		turret.func_70012_b(placePos.func_177958_n() + 0.5D, placePos.func_177956_o(), placePos.func_177952_p() + 0.5D,
				0.0F, 0.0F);

		// The turret is built and positioned on both sides, but only the server adds it to the
		// world.
		if (!world.field_72995_K) {
			world.func_72838_d(turret);
		}

		if (!player.field_71075_bZ.field_75098_d) {
			stack.func_190918_g(1);
		}

		return EnumActionResult.SUCCESS;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
		return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
	}

	private void copyStatsFromItem(final ItemStack stack, final EntityWitherTurretBase turret) {
		// Without the tag, the factory's default stats stay. Any key missing inside the tag reads
		// as 0. Note that the "Unstable" key feeds setUnstability.
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("TurretData")) {
			final NBTTagCompound data = stack.func_77978_p().func_74775_l("TurretData");
			turret.setDurability(data.func_74762_e("Durability"));
			turret.setFerocity(data.func_74762_e("Ferocity"));
			turret.setManic(data.func_74762_e("Manic"));
			turret.setUnstability(data.func_74762_e("Unstable"));
			turret.setShurakin(data.func_74762_e("Shurakin"));
			turret.setUnbreaking(data.func_74762_e("Unbreaking"));
		}

		final int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, stack);
		// The enchantment can only raise the stored value. For example, stored 1 and Unbreaking
		// III give 3, while stored 5 with Unbreaking III stays 5.
		if (unbreaking > 0) {
			turret.setUnbreaking(Math.max(turret.getUnbreaking(), unbreaking));
		}
	}
}
