/*
 * Tracks one timed animation per player in the player's entity NBT data, stored as an ID, current
 * tick, duration and speed. The play methods start an animation at tick 0 and push the state to
 * clients, while tick and tickServer advance it by the current speed on each call and clear it
 * once the tick reaches the duration. On the server, each advance checks which keyframe ticks the
 * step passed and fires area attacks and sounds for them. Keyframes are rescaled when a custom
 * duration differs from the ID's base duration. Speed comes from the stored value or a per-ID
 * default, and is doubled while a Vengeance Blade is in either hand and the player is not
 * sprinting.
 */
package net.renvizo.thetitans.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemVengeanceBlade;
import net.renvizo.thetitans.registries.TitanSounds;

public final class PlayerAnimationState {
	/**
	 * These share the switch tables with IDs 1 to 13, and ANIM_PIGZOMBIE_ATTACK1 reuses ID 3's
	 * duration of 70, its default speed of 2 and its keyframes.
	 */
	public static final int ANIM_PIGZOMBIE_ATTACK1 = 101;
	public static final int ANIM_PIGZOMBIE_ATTACK2 = 102;

	/**
	 * A missing NBT integer reads as 0, so an ID of 0 means no animation and a speed of 0 means
	 * use the per-ID default.
	 */
	public static final String TAG_ANIM_ID = "thetitans_player_anim_id";
	public static final String TAG_ANIM_TICK = "thetitans_player_anim_tick";
	public static final String TAG_ANIM_DUR = "thetitans_player_anim_dur";
	public static final String TAG_ANIM_SPEED = "thetitans_player_anim_speed";

	private static final double ZOMBIE_TITAN_ATTACK_RANGE_MULT = 2.5D;

	private PlayerAnimationState() {}

	public static int getAnimId(EntityPlayer player) {
		if (player == null) {
			return 0;
		}
		return player.getEntityData().func_74762_e(TAG_ANIM_ID);
	}

	public static int getAnimTick(EntityPlayer player) {
		if (player == null) {
			return 0;
		}
		return player.getEntityData().func_74762_e(TAG_ANIM_TICK);
	}

	public static int getAnimDuration(EntityPlayer player) {
		if (player == null) {
			return 0;
		}
		return player.getEntityData().func_74762_e(TAG_ANIM_DUR);
	}

	/**
	 * Example: ID 3 with a stored speed of 2 while holding the blade and not sprinting returns 4,
	 * and a stored 0 first falls back to getDefaultSpeed.
	 */
	public static int getAnimSpeed(EntityPlayer player) {
		if (player == null) {
			return 1;
		}
		int speed = player.getEntityData().func_74762_e(TAG_ANIM_SPEED);
		if (speed <= 0) {
			speed = getDefaultSpeed(getAnimId(player));
		}
		speed = Math.max(1, speed);

		// When not sprinting, Vengeance Blade plays animations 2x faster.
		if (isHoldingVengeanceBlade(player) && !player.func_70051_ag()) {
			speed = Math.max(1, speed * 2);
		}

		return speed;
	}

	public static void play(EntityPlayer player, int animId) {
		// An ID with no table entry gets duration 0, which playWithSpeed clamps to 1, so the
		// animation ends after a single advance.
		playWithSpeed(player, animId, getDefaultSpeed(animId));
	}

	/**
	 * The stored speed is the per-ID default, not a caller value, and server keyframes rescale
	 * from the base duration; ID 1 played with duration 60 fires its hit at tick 24 instead of 12.
	 */
	public static void playWithDuration(EntityPlayer player, int animId, int duration) {
		if (player == null) {
			return;
		}
		// A non-positive ID acts as a stop request rather than starting anything.
		if (animId <= 0) {
			clear(player);
			return;
		}

		int dur = Math.max(1, duration);
		player.getEntityData().func_74768_a(TAG_ANIM_ID, animId);
		player.getEntityData().func_74768_a(TAG_ANIM_TICK, 0);
		player.getEntityData().func_74768_a(TAG_ANIM_DUR, dur);
		player.getEntityData().func_74768_a(TAG_ANIM_SPEED, getDefaultSpeed(animId));
		syncToClients(player);
	}

	public static void playWithSpeed(EntityPlayer player, int animId, int speed) {
		if (player == null) {
			return;
		}
		if (animId <= 0) {
			clear(player);
			return;
		}

		int dur = Math.max(1, getDuration(animId));
		int spd = Math.max(1, speed);

		player.getEntityData().func_74768_a(TAG_ANIM_ID, animId);
		player.getEntityData().func_74768_a(TAG_ANIM_TICK, 0);
		player.getEntityData().func_74768_a(TAG_ANIM_DUR, dur);
		player.getEntityData().func_74768_a(TAG_ANIM_SPEED, spd);
		syncToClients(player);
	}

	/**
	 * Advances without firing keyframes or syncing, and the clamp to dur makes the last step land
	 * exactly on it; for example tick 68 of 70 at speed 4 becomes 70, and the next call clears.
	 */
	public static void tick(EntityPlayer player) {
		if (player == null) {
			return;
		}
		int animId = getAnimId(player);
		if (animId <= 0) {
			return;
		}

		int tick = getAnimTick(player);
		int dur = getAnimDuration(player);
		// A missing stored duration falls back to the ID's base duration so the animation still
		// ends.
		if (dur <= 0) {
			dur = getDuration(animId);
		}
		if (tick >= dur) {
			clear(player);
			return;
		}

		int speed = getAnimSpeed(player);
		int nextTick = Math.min(dur, tick + speed);
		player.getEntityData().func_74768_a(TAG_ANIM_TICK, nextTick);
	}

	// Server only: tick and apply keyframe gameplay (damage + sound).
	public static void tickServer(EntityPlayer player) {
		if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) {
			return;
		}

		int animId = getAnimId(player);
		if (animId <= 0) {
			return;
		}

		int tick = getAnimTick(player);
		int dur = getAnimDuration(player);
		// Keyframe ticks in handleKeyframesRange are given against this base and scaled to dur, so
		// both values are needed.
		int base = getDuration(animId);
		if (dur <= 0) {
			dur = base;
		}

		if (tick >= dur) {
			clear(player);
			syncToClients(player);
			return;
		}

		int speed = getAnimSpeed(player);
		int nextTick = Math.min(dur, tick + speed);

		// Keyframes are checked against the window from tick to nextTick before the new tick is
		// stored, so each key fires once per play.
		handleKeyframesRange(player, animId, tick, nextTick, base, dur);

		// The advanced tick is not sent to clients here; only starting, clearing and ending an
		// animation sync.
		player.getEntityData().func_74768_a(TAG_ANIM_TICK, nextTick);
	}

	public static void clear(EntityPlayer player) {
		if (player == null) {
			return;
		}
		player.getEntityData().func_74768_a(TAG_ANIM_ID, 0);
		player.getEntityData().func_74768_a(TAG_ANIM_TICK, 0);
		player.getEntityData().func_74768_a(TAG_ANIM_DUR, 0);
		player.getEntityData().func_74768_a(TAG_ANIM_SPEED, 0);
		syncToClients(player);
	}

	/**
	 * Returns 0 for unknown IDs, which callers treat as no duration and clamp or replace.
	 */
	public static int getDuration(int animId) {
		switch (animId) {
			case 1: return 30;
			case 2: return 170;
			case 3: return 70;
			case 4: return 60;
			case 5: return 90;
			case 6: return 155;
			case 7: return 230;
			case 8: return 180;
			case 9: return 160;
			case 10: return 2000;
			case 11: return 200;
			case 12: return 110;
			case 13: return 540;
			case ANIM_PIGZOMBIE_ATTACK1: return 70;
			case ANIM_PIGZOMBIE_ATTACK2: return 155;
			default: return 0;
		}
	}

	/**
	 * Unlisted IDs advance one tick per call.
	 */
	public static int getDefaultSpeed(int animId) {
		switch (animId) {
			case 7: return 6;
			case 9: return 6;
			case 3: return 2;
			case ANIM_PIGZOMBIE_ATTACK1: return 2;
			case ANIM_PIGZOMBIE_ATTACK2: return 2;
			default: return 1;
		}
	}

	/**
	 * Checks only the main hand, while isHoldingVengeanceBlade also accepts the off hand.
	 */
	public static boolean shouldUseZombieTitanModel(EntityPlayer player) {
		if (player == null) {
			return false;
		}
		ItemStack main = player.func_184614_ca();
		return !main.func_190926_b() && main.func_77973_b() instanceof ItemVengeanceBlade;
	}

	private static boolean isHoldingVengeanceBlade(EntityPlayer player) {
		if (player == null) {
			return false;
		}
		ItemStack main = player.func_184614_ca();
		if (!main.func_190926_b() && main.func_77973_b() instanceof ItemVengeanceBlade) {
			return true;
		}
		ItemStack off = player.func_184592_cb();
		return !off.func_190926_b() && off.func_77973_b() instanceof ItemVengeanceBlade;
	}

	private static void handleKeyframesRange(EntityPlayer player, int animId, int fromTick, int toTick, int baseDur, int dur) {
		// Trigger events using window crossing so speeding up animations doesn't skip attacks.
		switch (animId) {
			case 1: {
				// With base 30 and duration 30 the hit lands at tick 12, and at the default speed
				// of 1 every tick is visited.
				if (crossed(fromTick, toTick, scaleKey(12, baseDur, dur))) {
					areaAttack(player, 6.25D, 1.0D, 0.85F, 0.4D);
				}
				break;
			}
			case 2: {
				if (crossed(fromTick, toTick, scaleKey(50, baseDur, dur))) {
					playSound(player, TitanSounds.TITAN_RUMBLE, 10.0F, 1.0F);
					playSound(player, TitanSounds.TITAN_QUAKE, 10.0F, 1.0F);
					playSound(player, TitanSounds.TITAN_STRIKE, 20.0F, 1.0F);
				}
				break;
			}
			// Both IDs have a base of 70, so these keys stay at 24 and 30 unless a custom duration
			// is given.
			case 3:
			case ANIM_PIGZOMBIE_ATTACK1: {
				if (crossed(fromTick, toTick, scaleKey(24, baseDur, dur))) {
					playSound(player, TitanSounds.TITAN_SWING, 5.0F, 1.25F);
				}
				if (crossed(fromTick, toTick, scaleKey(30, baseDur, dur))) {
					playSound(player, TitanSounds.TITAN_STRIKE, 20.0F, 1.0F);
				}
				break;
			}
			case 7: {
				if (crossed(fromTick, toTick, scaleKey(120, baseDur, dur))) {
					areaAttack(player, 13.75D, 2.0D, 1.15F, 0.9D);
					playSound(player, TitanSounds.TITAN_SLAM, 100.0F, 1.0F);
					playSound(player, TitanSounds.TITAN_PRESS, 100.0F, 1.0F);
				}
				if (crossed(fromTick, toTick, scaleKey(122, baseDur, dur))) {
					playSound(player, TitanSounds.TITAN_STRIKE, 20.0F, 1.0F);
					playSound(player, TitanSounds.TITAN_SLAM, 20.0F, 1.0F);
				}
				break;
			}
			case 9: {
				// At speed 12 (default 6, doubled by the blade), the window 96 to 108 crosses all
				// five keys and fires five area attacks in one call.
				for (int k = 100; k <= 104; k++) {
					if (crossed(fromTick, toTick, scaleKey(k, baseDur, dur))) {
						areaAttack(player, 10.0D, 1.5D, 0.9F, 0.6D);
					}
				}
				if (crossed(fromTick, toTick, scaleKey(102, baseDur, dur))) {
					playSound(player, TitanSounds.TITAN_SWING, 10.0F, 1.0F);
				}
				break;
			}
			default:
				break;
		}
	}

	private static int scaleKey(int key, int baseDur, int dur) {
		// A non-positive duration leaves the key unscaled rather than dividing by zero.
		if (baseDur <= 0 || dur <= 0) {
			return key;
		}
		// Maps the key proportionally and rounds it, with a minimum of 1; for example key 120 of
		// base 230 with duration 115 gives 60.
		float t = (float)key / (float)baseDur;
		return Math.max(1, Math.round(t * (float)dur));
	}

	private static boolean crossed(int fromTick, int toTick, int key) {
		// The start tick is excluded so a key reached exactly at the end of the previous window is
		// not fired again.
		return fromTick < key && toTick >= key;
	}

	private static void syncToClients(EntityPlayer player) {
		// Only the server broadcasts; on a client this returns without sending.
		if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) {
			return;
		}
		NBTTagCompound nbt = new NBTTagCompound();
		// Carries the entity ID so receivers can find which player the state belongs to.
		nbt.func_74768_a("id", player.func_145782_y());
		nbt.func_74768_a("animId", getAnimId(player));
		nbt.func_74768_a("animTick", getAnimTick(player));
		nbt.func_74768_a("animDur", getAnimDuration(player));
		// Sync speed so client tick advances match server.
		nbt.func_74768_a("animSpeed", player.getEntityData().func_74762_e(TAG_ANIM_SPEED));
		TheTitans.NETWORK.sendToClients(1, nbt, player.field_70170_p);
	}

	private static void playSound(EntityPlayer player, SoundEvent sound, float volume, float pitch) {
		if (player == null || sound == null) {
			return;
		}
		World world = player.field_70170_p;
		if (world == null) {
			return;
		}
		// Passing no source player makes the world send the sound to every nearby player,
		// including this one.
		world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
	}

	// Damages living entities in a box ahead of the player, skipping those protected by friendly fire rules.
	private static void areaAttack(EntityPlayer player, double range, double height, float damageMult, double knockback) {
		if (player == null || player.field_70170_p == null) {
			return;
		}
        World world = player.field_70170_p;

        Vec3d look = player.func_70040_Z();
        // A zero-length look vector would make normalization fail, so it falls back to facing +Z.
        if (look == null || look.func_189985_c() < 1.0E-6D) {
            look = new Vec3d(0.0D, 0.0D, 1.0D);
        } else {
            look = look.func_72432_b();
        }

        // The box is centred at 60% of the player's height and half the range ahead, so with range
        // 10 it reaches 15 blocks forward, 5 behind and 10 to each side.
        Vec3d center = player.func_174791_d()
                .func_72441_c(0.0D, player.field_70131_O * 0.6D, 0.0D)
                .func_178787_e(look.func_186678_a(range * 0.5D));

        AxisAlignedBB box = new AxisAlignedBB(
                center.field_72450_a - range, center.field_72448_b - height, center.field_72449_c - range,
                center.field_72450_a + range, center.field_72448_b + height, center.field_72449_c + range);

        // Example: attack damage 8 with multiplier 0.85 deals 6.8, and the damage never drops
        // below 0.5.
        float base = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        float damage = Math.max(0.5F, base * damageMult);

        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
            if (e == player || !e.func_70089_S()) {
                continue;
            }
            if (net.renvizo.thetitans.util.TheTitans.checkFriendlyFire(player, e)) {
                continue;
            }
            // Clearing hurt resistance lets several keyframe hits in the same call all land, as
            // with the five hits of ID 9.
            e.field_70172_ad = 0;
            e.func_70097_a(DamageSource.func_76365_a(player), damage);

            // Push the target horizontally away from the player.
            if (knockback > 0.0D) {
                Vec3d d = e.func_174791_d().func_178788_d(player.func_174791_d());
                // The 0.01 floor avoids dividing by zero when the target stands directly above or
                // below the player.
                double len = Math.max(0.01D, Math.sqrt(d.field_72450_a * d.field_72450_a + d.field_72449_c * d.field_72449_c));
                e.field_70159_w += (d.field_72450_a / len) * knockback;
                e.field_70179_y += (d.field_72449_c / len) * knockback;
                // Flags the motion change so it is sent to clients.
                e.field_70133_I = true;
            }
        }
    }
}
