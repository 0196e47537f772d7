/*
 * Makes harcadium armour pieces that, on each armour tick, apply and clear potion effects based on
 * their slot and play a periodic hum. When all four pieces registered in ItemRegistry are worn,
 * the player is also put out, fall damage is reset, upward motion is cancelled while sneaking, and
 * absorption slowly grows. Effects are reapplied only when they are missing, weaker or about to
 * run out. Repairs accept only the harcadium item.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemHarcadiumArmor extends BaseArmor {
	/**
	 * This order must match slotToIndex, which uses it to index ItemRegistry.harcadiumArmorSet.
	 */
	private static final EntityEquipmentSlot[] SET_SLOTS = new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD,
			EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };

	public ItemHarcadiumArmor(final ItemMaterial material, final EntityEquipmentSlot equipmentSlot) {
		super(material, equipmentSlot);
	}

	@Override
	public void onArmorTick(final World world, final EntityPlayer player, final ItemStack stack) {
		// Runs on the server every 80 ticks. Each worn piece ticks on its own, so a full set plays
		// the hum once per piece, at 0.4 volume instead of 0.1.
		if (!world.field_72995_K && player.field_70173_aa % 80 == 0) {
			final float volume = hasFullSetEquipped(player) ? 0.4F : 0.1F;
			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
					TitanSounds.HARCADIUM_HUM, player.func_184176_by(), volume, 1.25F);
		}

		// Switches on this piece's own slot, so each piece adds only its slot's effects.
		// Amplifiers start at zero, so 3 means level IV.
		switch (this.field_77881_a) {
		case HEAD:
			// These two effects use longer durations (1000 and 400 ticks) than the 220-tick
			// default.
			addEffect(player, MobEffects.field_76427_o, 0, 1000);
			addEffect(player, MobEffects.field_76439_r, 0, 400);
			removeEffect(player, MobEffects.field_76440_q);
			break;
		case CHEST:
			addEffect(player, MobEffects.field_76420_g, 3);
			addEffect(player, MobEffects.field_76429_m, 3);
			addEffect(player, MobEffects.field_76426_n, 9);
			addEffect(player, MobEffects.field_76428_l, 0);
			removeEffect(player, MobEffects.field_82731_v);
			removeEffect(player, MobEffects.field_76436_u);
			break;
		case LEGS:
			removeEffect(player, MobEffects.field_76438_s);
			removeEffect(player, MobEffects.field_76437_t);
			removeEffect(player, MobEffects.field_76421_d);
			break;
		case FEET:
			addEffect(player, MobEffects.field_76430_j, 7);
			addEffect(player, MobEffects.field_76424_c, 9);
			removeEffect(player, MobEffects.field_76419_f);
			break;
		default:
			break;
		}

		if (hasFullSetEquipped(player)) {
			player.func_70066_B();
			player.field_70143_R = 0F;

			// While sneaking, any upward vertical motion is zeroed each tick.
			if (player.func_70093_af() && player.field_70181_x > 0.0D) {
				player.field_70181_x = 0.0D;
			}

			addEffect(player, MobEffects.field_76444_x, 49);

			// At full health, slowly grow absorption up to half the current health
			if (player.func_110143_aJ() >= player.func_110138_aP()
					&& player.func_110139_bj() <= (player.func_110143_aJ() * 0.5F)) {
				player.func_110149_m(player.func_110139_bj() + 0.05F);
			}
		}

		super.onArmorTick(world, player, stack);
	}

	@Override
	public boolean func_82789_a(final ItemStack toRepair, final ItemStack repair) {
		// Empty stacks never count as repair material.
		return !repair.func_190926_b() && repair.func_77973_b() == ItemRegistry.harcadium;
	}

	/**
	 * Uses a 220-tick duration by default.
	 */
	private void addEffect(final EntityPlayer player, final Potion potion, final int amplifier) {
		addEffect(player, potion, amplifier, 220);
	}

	private void addEffect(final EntityPlayer player, final Potion potion, final int amplifier, final int duration) {
		final PotionEffect current = player.func_70660_b(potion);
		// Reapplies when the effect is absent, has a lower amplifier, or has 60 ticks or fewer
		// left. For example, a level IV effect with 61 ticks left is kept, and at 60 it is
		// replaced by a fresh 220-tick one. The new effect is ambient and hides particles.
		if (current == null || current.func_76458_c() < amplifier || current.func_76459_b() <= 60) {
			player.func_70690_d(new PotionEffect(potion, duration, amplifier, true, false));
		}
	}

	private void removeEffect(final EntityPlayer player, final Potion potion) {
		if (player.func_70644_a(potion)) {
			player.func_184589_d(potion);
		}
	}

	private boolean hasFullSetEquipped(final EntityPlayer player) {
		// If the registry array is missing or has fewer than four entries, the full-set bonuses
		// are never granted.
		if (ItemRegistry.harcadiumArmorSet == null || ItemRegistry.harcadiumArmorSet.length < SET_SLOTS.length) {
			return false;
		}

		for (final EntityEquipmentSlot slot : SET_SLOTS) {
			if (!isPieceEquipped(player, slot)) {
				return false;
			}
		}

		return true;
	}

	private boolean isPieceEquipped(final EntityPlayer player, final EntityEquipmentSlot slot) {
		final ItemStack equipped = player.func_184582_a(slot);
		final int index = slotToIndex(slot);
		// A slot counts only if it maps to an index and holds exactly the item registered at that
		// index.
		return index >= 0 && !equipped.func_190926_b()
				&& equipped.func_77973_b() == ItemRegistry.harcadiumArmorSet[index];
	}

	private static int slotToIndex(final EntityEquipmentSlot slot) {
		switch (slot) {
		case HEAD:
			return 0;
		case CHEST:
			return 1;
		case LEGS:
			return 2;
		case FEET:
			return 3;
		default:
			return -1;
		}
	}
}
