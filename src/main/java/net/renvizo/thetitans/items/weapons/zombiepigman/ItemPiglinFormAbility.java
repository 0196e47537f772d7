/*
 * Nine hotbar abilities for a player in a piglin titan form, one item instance per Type. A
 * right-click on the server plays the type's animation through PiglinFormState, queues the ability
 * and writes a cooldown into the player's entity data under a per-type key. tickCooldowns counts
 * those keys down. tickAbility is then fed animation ticks and fires each effect on exact tick
 * values. executeServer runs the same effects at once instead. All effects hit living entities
 * around the form, which is the player's titan when PiglinFormState has one and the player
 * otherwise.
 */
package net.renvizo.thetitans.items.weapons.zombiepigman;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemPiglinFormAbility extends Item {
	public enum Type {
		SLAM, FISSURE, CHARGE, ROAR, LIGHTNING, SUMMON, GUARD, RAGE, EXIT
	}

	private final Type type;
	private final String cdKey;
	/**
	 * Always zero or more because the constructor clamps it.
	 */
	private final int cooldownTicks;

	public ItemPiglinFormAbility(Type type, int cooldownTicks) {
		this.type = type;
		this.cooldownTicks = Math.max(0, cooldownTicks);
		// This key format must stay the same as the one rebuilt in tickCooldowns, or cooldowns
		// would be set but never counted down.
		this.cdKey = "thetitans_piglin_form_cd_" + type.name().toLowerCase();
		this.field_77777_bU = 1;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		ItemStack stack = playerIn.func_184586_b(handIn);
		if (playerIn == null)
			return new ActionResult<>(EnumActionResult.FAIL, stack);
		if (!PiglinFormState.isActive(playerIn))
			return new ActionResult<>(EnumActionResult.PASS, stack);
		// A missing key reads as 0, and negative stored values are clamped, so only a positive
		// count blocks use.
		int cd = Math.max(0, playerIn.getEntityData().func_74762_e(cdKey));
		if (cd > 0)
			return new ActionResult<>(EnumActionResult.FAIL, stack);

		// Only the server queues the ability and stores the cooldown. A client that passed the
		// checks above just reports SUCCESS.
		if (!worldIn.field_72995_K) {
			// EXIT leaves through requestExit and returns before a cooldown is written, so it can
			// be used again at once.
			if (type == Type.EXIT) {
				PiglinFormState.requestExit(playerIn);
				return new ActionResult<>(EnumActionResult.SUCCESS, stack);
			}

			int animId = getAnimIdForType(type);
			// Only EXIT maps to 0 in getAnimIdForType, and it has already returned above.
			if (animId > 0)
				PiglinFormState.playAnim(playerIn, animId);
			PiglinFormState.scheduleAbility(playerIn, type);
			// The cooldown starts only after the ability is queued. tickCooldowns then lowers it
			// by one per call until it reaches 0.
			playerIn.getEntityData().func_74768_a(cdKey, cooldownTicks);
		}
		return new ActionResult<>(EnumActionResult.SUCCESS, stack);
	}

	public static void tickCooldowns(EntityPlayer player) {
		if (player == null)
			return;
		// Goes over every Type, not just the ones that have items, so a key that was never written
		// is read as 0 and left alone.
		for (Type t : Type.values()) {
			String key = "thetitans_piglin_form_cd_" + t.name().toLowerCase();
			int cd = player.getEntityData().func_74762_e(key);
			if (cd > 0)
				player.getEntityData().func_74768_a(key, cd - 1);
		}
	}

	/**
	 * Applies an ability in a single step with the same radii that tickAbility uses. It has no
	 * timing and plays no sounds.
	 */
	static void executeServer(World world, EntityPlayer player, Type type) {
		if (world == null || player == null || type == null)
			return;
		// getTitan is called twice. When it returns null the player itself acts as the form, so
		// boxes and pushes center on the player.
		EntityLivingBase form = PiglinFormState.getTitan(player) != null ? PiglinFormState.getTitan(player) : player;
		switch (type) {
		case SLAM:
			doSlam(world, player, form, 4.2, type);
			break;
		case FISSURE:
			doStomp(world, player, form, 6.5, type);
			break;
		case CHARGE:
			doDownwardSlash(world, player, form, 7.5, type);
			break;
		case ROAR:
			doRoar(world, player, form);
			break;
		case LIGHTNING:
			doLightningStrike(world, player, form, findTarget(player, form, 48.0));
			break;
		case SUMMON:
			doProtoballs(world, player, form);
			break;
		case GUARD:
			applyGuardBuffs(player);
			break;
		case RAGE:
			doAntiTitanAttack(world, player, form, 5.0, type);
			applyRageBuffs(player);
			break;
		case EXIT:
			PiglinFormState.requestExit(player);
			break;
		}
	}

	/**
	 * These ids go to PiglinFormState.playAnim. A return of 0 means no animation is played.
	 */
	public static int getAnimIdForType(Type type) {
		switch (type) {
		case SLAM:
			return 3;
		case FISSURE:
			return 6;
		case CHARGE:
			return 7;
		case ROAR:
			return 5;
		case LIGHTNING:
			return 11;
		case SUMMON:
			return 12;
		case GUARD:
			return 8;
		case RAGE:
			return 1;
		default:
			return 0;
		}
	}

	// Returns true once the ability has finished for this animation.
	static boolean tickAbility(World world, EntityPlayer player, EntityLivingBase form, Type type, int animTick) {
		if (world == null || player == null || form == null || type == null)
			return true;
		// Effects fire only when animTick equals set values. If a caller skips a tick value, that
		// effect is skipped too.
		switch (type) {
		case SLAM:
			if (animTick == 24)
				playSound(player, TitanSounds.TITAN_SWING, 5.0F, 1.25F);
			if (animTick == 30) {
				doSlam(world, player, form, 4.2, type);
				playSound(player, TitanSounds.TITAN_STRIKE, 20.0F, 1.0F);
				return true;
			}
			return false;
		case FISSURE:
			// Two stomps, at ticks 60 and 104. The ability only reports done after the second one.
			if (animTick == 60 || animTick == 104) {
				doStomp(world, player, form, 6.5, type);
				playSound(player, TitanSounds.TITAN_SLAM, 100, 1.0F);
				playSound(player, TitanSounds.TITAN_PRESS, 100, 1.0F);
				return animTick == 104;
			}
			return false;
		case CHARGE:
			if (animTick == 120) {
				doDownwardSlash(world, player, form, 7.5, type);
				playSound(player, TitanSounds.TITAN_SLAM, 100, 1.0F);
				playSound(player, TitanSounds.TITAN_PRESS, 100, 1.0F);
				return true;
			}
			return false;
		case ROAR:
			if (animTick == 20) {
				doRoar(world, player, form);
				playSound(player, TitanSounds.TITAN_PIGZOMBIE_ROAR, 14 / 10.0F, 19 / 20.0F);
				return true;
			}
			return false;
		case LIGHTNING:
			if (animTick == 30)
				playSound(player, TitanSounds.TITAN_PIGZOMBIE_LIGHTNING_ATTACK, 2.0F, 1.0F);
			// With this range and step, bolts appear at ticks 40, 48, 56, 64, 72 and 80, six in
			// all.
			if (animTick >= 40 && animTick <= 80 && animTick % 8 == 0)
				spawnChargeLightning(world, form);

			if (animTick == 90) {
				playSound(player, TitanSounds.LIGHTNING_THROW, 2.0F, 1.0F);
				doLightningStrike(world, player, form, findTarget(player, form, 48.0));
				return true;
			}
			return false;
		case SUMMON:
			if (animTick == 55) {
				doProtoballs(world, player, form);
				return true;
			}
			return false;
		// GUARD never reports done from here. Each call stops the form's movement, and only the
		// tick-1 call applies the buffs.
		case GUARD:
			stopMovementLikeStun(form);
			if (animTick == 1) {
				applyGuardBuffs(player);
				playSound(player, TitanSounds.TITAN_RUMBLE, 1.2F, 1.1F);
			}
			if (animTick == 140 || animTick == 300 || animTick == 330)
				playSound(player, TitanSounds.SLASH_FLESH, 1.5F, 1.0F);
			if (animTick == 400)
				playSound(player, TitanSounds.TITAN_ZOMBIE_ROAR, 2.0F, 19 / 20.0F);
			return false;
		case RAGE:
			if (animTick == 1)
				applyRageBuffs(player);
			if (animTick == 12) {
				doAntiTitanAttack(world, player, form, 5.0, type);
				return true;
			}
			return false;
		case EXIT:
			return true;
		default:
			return true;
		}
	}

	/**
	 * Damage is max(2, base) * multiplier. With a material damage of 7 the base is 10, so an
	 * unmounted form deals 10 and a titan form with a rider deals 10 * 66 = 660.
	 */
	static void doSlam(World world, EntityPlayer player, EntityLivingBase form, double radius, Type type) {
		AxisAlignedBB box = form.func_174813_aQ().func_72314_b(radius, 2.5, radius);
		float mult = getRiderFormDamageMultiplier(form, type);
		float dmg = Math.max(2.0F, getBaseWeaponDamage(player)) * mult;
		for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
			// The same target filter is used in every area effect: skip the player, the form, any
			// entity with func_70089_S false, and any entity where func_184191_r(player) is true.
			if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player))
				continue;
			// Zeroed before each hit, as in every area effect here.
			e.field_70172_ad = 0;
			e.func_70097_a(DamageSource.func_76365_a(player), dmg);
			e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 50, 1));
			// Raises field_70181_x to at least 0.55 but keeps any larger value already there.
			e.field_70181_x = Math.max(e.field_70181_x, 0.55);
			e.field_70133_I = true;
		}
	}

	static void doStomp(World world, EntityPlayer player, EntityLivingBase form, double radius, Type type) {
		AxisAlignedBB box = form.func_174813_aQ().func_72314_b(radius, 2.0, radius);
		float mult = getRiderFormDamageMultiplier(form, type);
		float dmg = Math.max(2.0F, getBaseWeaponDamage(player) * 0.9F) * mult;
		for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
			if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player))
				continue;
			e.field_70172_ad = 0;
			e.func_70097_a(DamageSource.func_76365_a(player), dmg);
			e.field_70181_x = Math.max(e.field_70181_x, 0.65);
			e.field_70133_I = true;
		}
	}

	/**
	 * Runs 11 damage pulses in one call, so each target is hit 11 times. Each pulse deals max(1,
	 * base * 0.12) * multiplier and adds another push.
	 */
	static void doDownwardSlash(World world, EntityPlayer player, EntityLivingBase form, double radius, Type type) {
		float mult = getRiderFormDamageMultiplier(form, type);
		int pulses = 11;
		for (int i = 0; i < pulses; i++) {
			AxisAlignedBB box = form.func_174813_aQ().func_72314_b(radius, 2.5, radius);
			float dmg = Math.max(1.0F, getBaseWeaponDamage(player) * 0.12F) * mult;
			for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
				if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player))
					continue;
				e.field_70172_ad = 0;
				e.func_70097_a(DamageSource.func_76365_a(player), dmg);
				Vec3d push = e.func_174791_d().func_178788_d(form.func_174791_d());
				// The push uses only the field_72450_a and field_72449_c parts. Length is floored
				// at 0.01 so an entity on the form's exact spot does not divide by zero. An offset
				// of (3, 4) gives length 5 and adds 0.072 and 0.096 per pulse.
				double len = Math
						.max(0.01, Math.sqrt(push.field_72450_a * push.field_72450_a + push.field_72449_c * push.field_72449_c));
				e.field_70159_w += (push.field_72450_a / len) * 0.12;
				e.field_70179_y += (push.field_72449_c / len) * 0.12;
				e.field_70133_I = true;
			}
		}
	}

	static void doRoar(World world, EntityPlayer player, EntityLivingBase form) {
		AxisAlignedBB box = form.func_174813_aQ().func_72314_b(10.0, 4.0, 10.0);
		for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
			if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player))
				continue;
			e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 80, 1));
			e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1));
		}
		// The player gets its effect even when no other entity was in range.
		player.func_70690_d(new PotionEffect(MobEffects.field_76428_l, 80, 1));
	}

	private static void spawnChargeLightning(World world, EntityLivingBase form) {
		double x = form.field_70165_t + (world.field_73012_v.nextDouble() - 0.5) * 6.0;
		// The bolt is placed around 0.7 of field_70131_O above the form's base, within ±3
		// horizontally and ±1.5 vertically.
		double y = form.field_70163_u + form.field_70131_O * 0.7 + (world.field_73012_v.nextDouble() - 0.5) * 3.0;
		double z = form.field_70161_v + (world.field_73012_v.nextDouble() - 0.5) * 6.0;
		world.func_72942_c(new EntityLightningBolt(world, x, y, z, false));
	}

	static void doLightningStrike(World world, EntityPlayer player, EntityLivingBase form, EntityLivingBase target) {
		if (target == null) {
			Vec3d look = player.func_70040_Z();
			// A zero-length look vector cannot be normalized, so the code falls back to (0, 0, 1).
			if (look == null || look.func_189985_c() < 1.0E-6)
				look = new Vec3d(0, 0, 1);
			// With no target, the strike lands 18 units along the look direction from the form,
			// with a lower box height and multiplier than a targeted strike.
			Vec3d at = form.func_174791_d().func_178787_e(look.func_72432_b().func_186678_a(18.0));
			spawnLightningCluster(world, at);
			areaDamageAt(world, player, form, Type.LIGHTNING, at, 8.0, 2.0, 1.05F);
			return;
		}

		Vec3d at = target.func_174791_d();
		spawnLightningCluster(world, at);
		areaDamageAt(world, player, form, Type.LIGHTNING, at, 8.0, 3.0, 1.15F);
	}

	private static void spawnLightningCluster(World world, Vec3d center) {
		for (int i = 0; i < 5; i++) {
			double x = center.field_72450_a + (world.field_73012_v.nextDouble() - 0.5) * 12.0;
			double z = center.field_72449_c + (world.field_73012_v.nextDouble() - 0.5) * 12.0;
			// nextInt(8) - 4 puts y between 4 below and 3 above the center.
			double y = center.field_72448_b + world.field_73012_v.nextInt(8) - 4.0;

			BlockPos pos = new BlockPos(x, y, z);
			// Bolts spawn only where func_175678_i holds, so a cluster can have fewer than five.
			if (world.func_175678_i(pos)) {
				world.func_72942_c(new EntityLightningBolt(world, x, y, z, false));
			}
		}
	}

	static void doProtoballs(World world, EntityPlayer player, EntityLivingBase form) {
		EntityLivingBase target = findTarget(player, form, 64.0);
		Vec3d aim;
		// Aims at three quarters of the target's func_70047_e above its position.
		if (target != null)
			aim = target.func_174791_d().func_72441_c(0.0, target.func_70047_e() * 0.75, 0.0);
		else {
			Vec3d eyes = player.func_174824_e(1.0F);
			// With no target, aims at what a 48-unit ray trace from the player's eyes hits. If it
			// returns nothing, aims 24 units ahead of the form.
			RayTraceResult ray = world.func_147447_a(eyes, eyes.func_178787_e(player.func_70040_Z().func_186678_a(48.0)), false,
					false, true);
			if (ray != null && ray.field_72307_f != null)
				aim = ray.field_72307_f;
			else
				aim = form.func_174791_d().func_178787_e(player.func_70040_Z().func_186678_a(24.0));
		}

		// The count grows with the ordinal of func_175659_aa(). Ordinal 0 fires 5 balls and
		// ordinal 3 fires 11, all toward the same aim point.
		int extra = 4 + 2 * world.func_175659_aa().ordinal();
		int total = 1 + extra;
		for (int i = 0; i < total; i++)
			shootProtoBall(world, player, form, aim);

		playSound(player, TitanSounds.TITAN_PROTOBALL, 1.0F, 1.0F);
		playSound(player, SoundEvents.field_187539_bB, 1.0F, 1.0F);
	}

	private static void shootProtoBall(World world, EntityPlayer player, EntityLivingBase form, Vec3d aim) {
		if (world.field_72995_K)
			return;
		EntityProtoBall ball = new EntityProtoBall(world, player);
		// The start height is func_70047_e minus 0.15, never below 0.1.
		Vec3d from = form.func_174791_d().func_72441_c(0.0, Math.max(0.1, form.func_70047_e() - 0.15), 0.0);
		Vec3d dir = aim.func_178788_d(from);
		double len = Math.max(0.01, dir.func_72433_c());
		dir = dir.func_186678_a(1.0 / len);
		ball.func_70012_b(from.field_72450_a, from.field_72448_b, from.field_72449_c, player.field_70177_z,
				player.field_70125_A);
		// Faster for farther aims. A distance of 30 gives 30 / 60 = 0.5, so the speed is 0.6 + 0.1
		// = 0.7.
		float speed = 0.6F + 0.2F * (float) MathHelper.func_151237_a(len / 60.0, 0.0, 2.0);
		ball.field_70159_w = dir.field_72450_a * speed;
		ball.field_70181_x = dir.field_72448_b * speed;
		ball.field_70179_y = dir.field_72449_c * speed;
		world.func_72838_d(ball);
	}

	/**
	 * Damages everything in a box centered on a point rather than on the form, which the lightning
	 * strike needs.
	 */
	private static void areaDamageAt(World world, EntityPlayer player, EntityLivingBase form, Type type, Vec3d center,
			double range, double height, float dmgMult) {
		AxisAlignedBB box = new AxisAlignedBB(center.field_72450_a - range, center.field_72448_b - height, center.field_72449_c - range,
				center.field_72450_a + range, center.field_72448_b + height, center.field_72449_c + range);
		float mult = getRiderFormDamageMultiplier(form, type);
		float base = Math.max(2.0F, getBaseWeaponDamage(player));
		// Damage is max(1, max(2, base) * dmgMult) * multiplier. A base of 10 with the targeted
		// 1.15 gives 11.5 before the multiplier.
		float dmg = Math.max(1.0F, base * dmgMult) * mult;
		for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
			if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player))
				continue;
			e.field_70172_ad = 0;
			e.func_70097_a(DamageSource.func_76365_a(player), dmg);
		}
	}

	private static void stopMovementLikeStun(EntityLivingBase form) {
		form.field_70159_w = 0.0;
		form.field_70179_y = 0.0;
		// Only upward field_70181_x is cleared, so a falling form keeps falling.
		if (form.field_70181_x > 0.0)
			form.field_70181_x = 0.0;
		form.field_70133_I = true;
	}

	private static void applyGuardBuffs(EntityPlayer player) {
		player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 120, 1));
	}

	private static void applyRageBuffs(EntityPlayer player) {
		player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 120, 1));
		player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 120, 1));
	}

	/**
	 * Same box and damage as the stomp but with radius 5. Each target gets a single horizontal
	 * push of 0.4 away from the form.
	 */
	private static void doAntiTitanAttack(World world, EntityPlayer player, EntityLivingBase form, double radius,
			Type type) {
		AxisAlignedBB box = form.func_174813_aQ().func_72314_b(radius, 2.0, radius);
		float mult = getRiderFormDamageMultiplier(form, type);
		float dmg = Math.max(2.0F, getBaseWeaponDamage(player) * 0.9F) * mult;
		for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
			if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player))
				continue;
			e.field_70172_ad = 0;
			e.func_70097_a(DamageSource.func_76365_a(player), dmg);
			Vec3d push = e.func_174791_d().func_178788_d(form.func_174791_d());
			double len = Math
					.max(0.01, Math.sqrt(push.field_72450_a * push.field_72450_a + push.field_72449_c * push.field_72449_c));
			e.field_70159_w += (push.field_72450_a / len) * 0.4;
			e.field_70179_y += (push.field_72449_c / len) * 0.4;
			e.field_70133_I = true;
		}
	}

	private static EntityLivingBase findTarget(EntityPlayer player, EntityLivingBase form, double range) {
		if (player == null || player.field_70170_p == null)
			return null;
		World world = player.field_70170_p;
		Vec3d from = form.func_174791_d().func_72441_c(0.0, form.func_70047_e(), 0.0);
		Vec3d look = player.func_70040_Z();
		if (look == null || look.func_189985_c() < 1.0E-6)
			look = new Vec3d(0, 0, 1);
		look = look.func_72432_b();
		Vec3d to = from.func_178787_e(look.func_186678_a(range));
		// The search box covers the form's box stretched along the whole look segment, then grown
		// by 4, so entities close to the line are considered.
		AxisAlignedBB search = form.func_174813_aQ()
				.func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
				.func_186662_g(4.0);
		EntityLivingBase best = null;
		// The nearest hit along the line wins. bestDist starts at range * range, and a candidate
		// replaces best only when func_72436_e to its hit point is smaller.
		double bestDist = range * range;
		for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, search)) {
			// Besides the usual filter, candidates must pass player.func_70685_l.
			if (e == player || e == form || !e.func_70089_S() || e.func_184191_r(player) || !player.func_70685_l(e))
				continue;
			// Each candidate's box is grown by 0.3 before testing, so a line that just misses
			// still counts.
			AxisAlignedBB bb = e.func_174813_aQ().func_186662_g(0.3);
			RayTraceResult hit = bb.func_72327_a(from, to);
			if (hit == null)
				continue;
			double d = from.func_72436_e(hit.field_72307_f);
			if (d < bestDist) {
				bestDist = d;
				best = e;
			}
		}
		return best;
	}

	/**
	 * The large multipliers apply only when form is the titan form and func_184179_bs() is
	 * non-null: SLAM 66, FISSURE 58, CHARGE 48, LIGHTNING 60, RAGE 72. Every other case gets 1.
	 */
	private static float getRiderFormDamageMultiplier(EntityLivingBase form, Type type) {
		if (!(form instanceof EntityPigZombieTitanPlayerForm))
			return 1.0F;
		EntityPigZombieTitanPlayerForm titan = (EntityPigZombieTitanPlayerForm) form;
		if (titan.func_184179_bs() == null)
			return 1.0F;
		if (type == null)
			return 1.0F;
		switch (type) {
		case SLAM:
			return 2.2F * 30.0F;
		case FISSURE:
			return 2.0F * 29.0F;
		case CHARGE:
			return 1.6F * 30.0F;
		case LIGHTNING:
			return 2.0F * 30.0F;
		case RAGE:
			return 2.4F * 30.0F;
		default:
			return 1.0F;
		}
	}

	private static void playSound(EntityPlayer player, SoundEvent sound, float volume, float pitch) {
		if (player == null || sound == null)
			return;
		World world = player.field_70170_p;
		if (world == null)
			return;
		// The sound plays at the player's position, not the form's, with a null first argument.
		world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, sound,
				SoundCategory.PLAYERS, volume, pitch);
	}

	private static float getBaseWeaponDamage(EntityPlayer player) {
		// The base is the weapon material's damage plus 3, the same for every player.
		float material = ItemRegistry.zombiePigmanTitanWeaponMaterial.getDamage();
		return material + 3.0F;
	}
}
