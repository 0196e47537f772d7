/*
 * A giant titan entity whose melee combat runs entirely through animation ids and animation ticks.
 * When a target is in range, tickLightChaseAndMelee calls func_70652_k, which picks a random
 * attack id from 4 to 11. Each later tick, tickAttackAnimationDamageAndSounds reads the current id
 * and tick and plays sounds and deals area damage at fixed ticks, using attackFxMask so each event
 * fires once per animation. serverAdvanceAnimationState then returns finished spawn and attack
 * animations to idle or sprint. A separate unstuck routine builds a stuck score and, with a
 * cooldown, calls func_145771_j at points around the body.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.titan.ai.EntityAINearestTargetTitan;
import net.renvizo.thetitans.registries.TitanSounds;

public class EntityCreakingTitan extends EntityTitan
{
	// Animation Constants
	private static final int ANIM_SPAWN = 13;

	private static final int ANIM_IDLE = 2;
	private static final int ANIM_SPRINT = 3;

	// Attack animation id range
	private static final int ANIM_ATTACK_1 = 4;
	private static final int ANIM_ATTACK_8 = 11;

	// Animation durations (in ticks)
	private static final int DUR_SPAWN = 72;
	
	/**
	 * tickAnimTickBase resets the tick to 0 at these lengths so idle and sprint loop.
	 */
	private static final int DUR_IDLE = 70;
	private static final int DUR_SPRINT_LOOP = 18;

	/**
	 * Guards the one-time health reset in func_70636_d.
	 */
	private boolean attributesInitialized = false;

	/**
	 * Stuck score, clamped to 0..200: it rises by 3 per tick while inside an opaque block, rises
	 * by 1 while blocked, and otherwise falls by 2.
	 */
	private int lightBlockStuckTicks = 0;
	/**
	 * The tick before which no further unstuck attempt may run.
	 */
	private int nextLightUnstuckTick = 0;

	/**
	 * Starts at MIN_VALUE so the first tick's id always differs from it, which clears the mask.
	 */
	private int lastAttackFxAnimId = Integer.MIN_VALUE;
	/**
	 * One bit per one-shot sound or hit; it is cleared whenever the animation id changes, so bits
	 * only need to be unique within a single animation.
	 */
	private int attackFxMask = 0;

	public EntityCreakingTitan(World worldIn)
	{
		super(worldIn);
		this.field_70728_aV = 12000;
		this.field_70138_W = 2.0F;
		this.field_70158_ak = true;
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
	}

	@Override
	protected void func_184651_r()
	{
		// Only look and swim goals are registered; movement toward the target is issued directly
		// from tickLightChaseAndMelee.
		this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 64.0F));
		this.field_70714_bg.func_75776_a(9, new EntityAILookIdle(this));

		// Retaliation outranks picking the nearest player through EntityAINearestTargetTitan.
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestTargetTitan<>(this, EntityPlayer.class, 10, true));
	}

	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(getTrueMaxHealth());
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1200.0D);
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35D);
		func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(128.0D);
		func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
	}

	@Override
	public void func_70636_d()
	{
		// The width is 0.6 and the height 2.5 times the scale, reapplied every tick; a scale of
		// 16, for example, would give 9.6 by 40.
		float size = getModelScaleMultiplier();
		this.func_70105_a(0.6F * size, getBaseModelHeight() * size);

		// This runs once, on the first tick where field_70173_aa is at least 1, and sets both max
		// and current health to 80000. Errors are swallowed but the flag is still set, so it never
		// retries.
		if (!attributesInitialized && this.field_70173_aa >= 1) {
			try {
				func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(getTrueMaxHealth());
				this.func_70606_j((float) getTrueMaxHealth());
			} catch (Throwable ignored) {}

			attributesInitialized = true;
		}

		// The helpers run in this order after super: the chase may queue an attack, the attack
		// handler fires the events due at the current tick, and the state step may end a finished
		// animation.
		super.func_70636_d();

		if (!this.field_70170_p.field_72995_K) {
			tickLightChaseAndMelee();
			tickAttackAnimationDamageAndSounds();
			serverAdvanceAnimationState();
		}
	}

	@Override
	protected void tickBlockUnstuck()
	{
		if (field_70170_p == null || field_70170_p.field_72995_K)
			return;
		
		if (!func_70089_S())
			return;

		// No unstuck work during the first 5 ticks.
		if (this.field_70173_aa < 5)
			return;

		try {
			// Skipped while waiting, during the spawn animation or while invulnerable; if a check
			// throws, the routine goes on.
			if (getWaiting() || getAnimID() == ANIM_SPAWN || getInvulTime() > 0)
				return;
		} catch (Throwable ignored) {}

		boolean insideOpaque = false;
		try {
			insideOpaque = func_70094_T();
		} catch (Throwable ignored) {}

		// Horizontal movement since the last position; barelyMoved means less than 0.01 blocks,
		// since 0.01 squared is 0.0001.
		double dx = this.field_70165_t - this.field_70169_q;
		double dz = this.field_70161_v - this.field_70166_s;
		boolean barelyMoved = (dx * dx + dz * dz) < 0.0001D;

		boolean blocked = this.field_70123_F;
		// For example, if the entity is blocked on the ground and still, the score gains 1 per
		// tick and reaches the 12 threshold after 12 ticks. Being inside an opaque block skips the
		// threshold altogether.
		if (insideOpaque || (blocked && this.field_70122_E && barelyMoved))
			lightBlockStuckTicks = Math.min(200, lightBlockStuckTicks + (insideOpaque ? 3 : 1));
		else if (lightBlockStuckTicks > 0)
			lightBlockStuckTicks = Math.max(0, lightBlockStuckTicks - 2);

		if (!insideOpaque && lightBlockStuckTicks < 12)
			return;

		if (this.field_70173_aa < nextLightUnstuckTick)
			return;

		// The cooldown is 10 ticks when inside an opaque block and 18 otherwise.
		nextLightUnstuckTick = this.field_70173_aa + (insideOpaque ? 10 : 18);

		try {
			// Probes sit half a block above the box bottom, at the centre and at four compass
			// offsets. The offset is a quarter of the width clamped to 0.5..2, so a width of 9.6
			// gives 2.4, clamped to 2.0.
			double y = this.func_174813_aQ().field_72338_b + 0.5D;
			double r = Math.max(0.5D, Math.min(2.0D, this.field_70130_N * 0.25D));

			this.func_145771_j(this.field_70165_t, y, this.field_70161_v);
			this.func_145771_j(this.field_70165_t + r, y, this.field_70161_v);
			this.func_145771_j(this.field_70165_t - r, y, this.field_70161_v);
			this.func_145771_j(this.field_70165_t, y, this.field_70161_v + r);
			this.func_145771_j(this.field_70165_t, y, this.field_70161_v - r);
		} catch (Throwable ignored) {}
	}

	@Override
	protected void tickAnimTickBase() 
	{
		super.tickAnimTickBase();

		int id = getAnimID();
		int t = getAnimTick();

		// Only idle and sprint loop here; every other animation keeps counting up.
		if (id == ANIM_IDLE && t >= DUR_IDLE)
			setAnimTick(0);
		else if (id == ANIM_SPRINT && t >= DUR_SPRINT_LOOP)
			setAnimTick(0);
	}

	@Override
	public boolean func_70652_k(Entity entityIn)
	{
		// This only starts an attack from id 0, idle or sprint, so an attack already playing is
		// not cut off. It always returns true and deals no damage itself; the hits come later from
		// the attack tick handler.
		if (!field_70170_p.field_72995_K)
		{
			int id = getAnimID();
			if (id == 0 || id == ANIM_IDLE || id == ANIM_SPRINT)
			{
				// nextInt(8) gives 0..7, so the id is 4..11.
				int anim = ANIM_ATTACK_1 + this.field_70146_Z.nextInt((ANIM_ATTACK_8 - ANIM_ATTACK_1) + 1);
				queueAnim(anim);
			}
		}

		return true;
	}

	private void tickAttackAnimationDamageAndSounds()
	{
		if (field_70170_p == null || field_70170_p.field_72995_K)
			return;

		if (!func_70089_S())
			return;

		int id = getAnimID();
		int t = getAnimTick();

		if (id != lastAttackFxAnimId)
		{
			lastAttackFxAnimId = id;
			attackFxMask = 0;
		}

		// Spawn (no damage)
		if (id == ANIM_SPAWN)
		{
			// The spawn plays sounds at ticks 27 and 60, then returns so no damage code runs.
			if (t >= 27 && (attackFxMask & 0x01) == 0)
			{
				attackFxMask |= 0x01;
				this.func_184185_a(TitanSounds.GROUND_SMASH, 18.0F, 1.0F);
				this.func_184185_a(TitanSounds.TITAN_RUMBLE, 12.0F, 0.95F);
			}
			if (t >= 60 && (attackFxMask & 0x02) == 0)
			{
				attackFxMask |= 0x02;
				this.func_184185_a(TitanSounds.TITAN_LAND, 20.0F, 1.0F);
			}
			return;
		}

		// Attacks (1-8)
		if (id < ANIM_ATTACK_1 || id > ANIM_ATTACK_8)
			return;

		// The reach is never below 6 blocks, whatever getMeleeRange returns.
		double range = Math.max(6.0D, this.getMeleeRange());

		switch (id)
		{
		// Each swing sound is set a few ticks before its hit. The checks use >=, so if the tick
		// skips ahead, every event already due fires in the same call.
		case 4: // atk1
			fxSwing(10, 0x10);
			fxHitFront(12, 0x20, range, 1.00F, false);
			break;
		case 5: // atk2
			fxSwing(10, 0x40);
			fxHitFront(12, 0x80, range * 1.15D, 0.95F, true);
			break;
		case 6: // atk3 heavy
			fxSwing(16, 0x100);
			fxSlam(19, 0x200, range * 0.95D, 1.15F);
			break;
		case 7: // atk4 spin
			fxSwing(12, 0x400);
			fxHitAround(15, 0x800, range * 0.90D, 0.95F);
			break;
		case 8: // atk5 quick
			fxSwing(10, 0x1000);
			fxHitFront(12, 0x2000, range, 1.00F, false);
			break;
		case 9: // atk6 quick
			fxSwing(8, 0x4000);
			fxHitFront(10, 0x8000, range, 0.95F, false);
			break;
		case 10: // atk7 heavy slam
			fxSwing(22, 0x10000);
			fxSlam(24, 0x20000, range * 1.10D, 1.25F);
			break;
		case 11: // atk8 combo
			// Five swing-and-hit pairs between ticks 1 and 31, ending in a slam; all fit inside
			// the 45-tick duration.
			fxSwing(1, 0x40000);
			fxHitFront(3, 0x80000, range, 0.75F, false);
			fxSwing(8, 0x100000);
			fxHitFront(10, 0x200000, range, 0.85F, false);
			fxSwing(16, 0x400000);
			fxHitFront(18, 0x800000, range, 0.90F, false);
			fxSwing(20, 0x1000000);
			fxHitFront(22, 0x2000000, range * 1.05D, 0.95F, false);
			fxSwing(28, 0x4000000);
			fxSlam(31, 0x8000000, range * 1.10D, 1.10F);
			break;
		default:
			break;
		}
	}

	private void fxSwing(int tick, int bit)
	{
		// Shared gate for the fx helpers: fire once when the tick has reached the given value and
		// the bit is still clear. The pitch varies from 0.95 to 1.05.
		if (this.getAnimTick() < tick) return;
		if ((attackFxMask & bit) != 0) return;
		attackFxMask |= bit;
		this.func_184185_a(TitanSounds.TITAN_SWING, 10.0F, 0.95F + this.field_70146_Z.nextFloat() * 0.10F);
	}

	private void fxHitFront(int tick, int bit, double range, float damageMul, boolean wide)
	{
		if (this.getAnimTick() < tick) return;
		if ((attackFxMask & bit) != 0) return;
		attackFxMask |= bit;
		// The pitch varies from 0.98 to 1.06; the sound plays whether or not anything is hit.
		this.func_184185_a(TitanSounds.TITAN_STRIKE, 18.0F, 0.98F + this.field_70146_Z.nextFloat() * 0.08F);
		doFrontHit(range, damageMul, wide);
	}

	private void fxHitAround(int tick, int bit, double range, float damageMul)
	{
		if (this.getAnimTick() < tick) return;
		if ((attackFxMask & bit) != 0) return;
		attackFxMask |= bit;
		this.func_184185_a(TitanSounds.TITAN_STRIKE, 18.0F, 0.98F + this.field_70146_Z.nextFloat() * 0.08F);
		doAroundHit(range, damageMul);
	}

	private void fxSlam(int tick, int bit, double range, float damageMul)
	{
		if (this.getAnimTick() < tick) return;
		if ((attackFxMask & bit) != 0) return;
		attackFxMask |= bit;
		this.func_184185_a(TitanSounds.TITAN_SLAM, 22.0F, 0.98F + this.field_70146_Z.nextFloat() * 0.08F);
		this.func_184185_a(TitanSounds.GROUND_SMASH, 20.0F, 1.0F);
		doAroundHit(range, damageMul);
		try {
			// A failure in the camera shake is ignored so the slam damage still counts.
			shakeNearbyPlayerCameras(10.0D);
		} catch (Throwable ignored) {}
	}

	private void doFrontHit(double range, float damageMul, boolean wide)
	{
		// The box is grown by side, y and r, then shifted 0.55r along the flat look vector. With a
		// range of 6 the shift is 3.3 and the side grow is 2.4, or 3.9 when wide.
		double r = Math.max(2.0D, range);
		double y = Math.max(3.0D, this.field_70131_O * 0.35D);
		double zForward = r * 0.55D;

		Vec3d look = getLookVecFlatSafe();
		double xOff = look.field_72450_a * zForward;
		double zOff = look.field_72449_c * zForward;
		double side = wide ? (r * 0.65D) : (r * 0.4D);
		List<Entity> entities = field_70170_p.func_72839_b(this, this.func_174813_aQ().func_72314_b(side, y, r).func_72317_d(xOff, 0.0D, zOff));
		float damage = (float)(this.getAttackDamage() * damageMul);
		int knockback = this.getKnockbackAmount();

		for (Entity e : entities)
		{
			if (!(e instanceof EntityLivingBase) || e == this)
				continue;

			EntityLivingBase l = (EntityLivingBase) e;
			if (!func_70686_a(l.getClass()))
				continue;

			// The box is only a coarse filter; this edge-distance check trims it to r.
			if (getEdgeDistanceSq(l) <= r * r)
				attackChoosenEntity(l, damage, knockback);
		}
	}

	private Vec3d getLookVecFlatSafe()
	{
		Vec3d look = null;
		try {
			look = func_70040_Z();
		} catch (Throwable ignored) {}
		// A missing or near-vertical look vector, with horizontal length under 1e-4, falls back to
		// +z. Otherwise y is dropped and the rest normalised; for example (0.6, 0.8, 0) becomes
		// (1, 0, 0).
		if (look == null)
			return new Vec3d(0.0D, 0.0D, 1.0D);
		double x = look.field_72450_a;
		double z = look.field_72449_c;
		double len = Math.sqrt(x * x + z * z);
		if (len < 1.0E-4D)
			return new Vec3d(0.0D, 0.0D, 1.0D);
		return new Vec3d(x / len, 0.0D, z / len);
	}

	private void doAroundHit(double range, float damageMul)
	{
		double r = Math.max(2.0D, range);
		// The box is centred on the entity and reaches r on every horizontal side. Knockback is
		// one above a front hit.
		double y = Math.max(4.0D, this.field_70131_O * 0.45D);
		List<Entity> entities = field_70170_p.func_72839_b(this, this.func_174813_aQ().func_72314_b(r, y, r));

		float damage = (float)(this.getAttackDamage() * damageMul);
		int knockback = this.getKnockbackAmount() + 1;

		for (Entity e : entities)
		{
			if (!(e instanceof EntityLivingBase) || e == this)
				continue;

			EntityLivingBase l = (EntityLivingBase) e;
			if (!func_70686_a(l.getClass()))
				continue;

			if (getEdgeDistanceSq(l) <= r * r)
				attackChoosenEntity(l, damage, knockback);
		}
	}

	private void serverAdvanceAnimationState()
	{
		int id = getAnimID();
		int t = getAnimTick();

		// Ensure the one-shot intro is not infinitely looping.
		if (id == ANIM_SPAWN && t >= DUR_SPAWN)
		{
			queueAnim(desiredLocomotionAnim());
			return;
		}

		// Auto-return to locomotion after the linked attack duration.
		if (id >= ANIM_ATTACK_1 && id <= ANIM_ATTACK_8)
		{
			// Unknown ids get duration 0 and are never ended here.
			int dur = getAttackDuration(id);
			if (dur > 0 && t >= dur)
			{
				queueAnim(desiredLocomotionAnim());
				return;
			}
		}

		// While idle/moving, choose idle vs sprint based on target distance.
		if ((id == 0 || id == ANIM_IDLE || id == ANIM_SPRINT) && (this.field_70173_aa % 10) == 0)
		{
			int desired = desiredLocomotionAnim();
			if (desired != id)
				queueAnim(desired);
		}

		// Very early fallback: if the spawn anim didn't start for any reason, ensure it plays once.
		if (id == 0 && this.field_70173_aa == 1)
			queueAnim(ANIM_SPAWN);
	}

	private void tickLightChaseAndMelee()
	{
		EntityLivingBase target = this.func_70638_az();
		if (target == null || !target.func_70089_S())
			return;

		try {
			// The entity turns toward the target before the distance check.
			this.func_70671_ap().func_75651_a(target, 40.0F, 30.0F);
		} catch (Throwable ignored) {}

		double dx = target.field_70165_t - this.field_70165_t;
		double dz = target.field_70161_v - this.field_70161_v;
		double distSq = dx * dx + dz * dz;
		double melee = this.getMeleeRange();
		double meleeSq = melee * melee;

		// Outside melee range it moves to the target's position at speed 0.95. Inside, it moves to
		// its own position at speed 0 to stop.
		if (distSq > meleeSq)
		{
			try {
				this.func_70605_aq().func_75642_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, 0.95D);
			} catch (Throwable ignored) {}
		}
		else
		{
			try {
				this.func_70605_aq().func_75642_a(this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0D);
			} catch (Throwable ignored) {}

			// Adding func_145782_y shifts which tick in each 20 the strike falls on, so entities
			// with different values do not strike together.
			if (((this.field_70173_aa + this.func_145782_y()) % 20) == 0)
			{
				try {
					func_184609_a(EnumHand.MAIN_HAND);
				} catch (Throwable ignored) {}
				this.func_70652_k(target);
			}
		}
	}

	private int desiredLocomotionAnim()
	{
		EntityLivingBase target = this.func_70638_az();

		if (target == null || !target.func_70089_S())
			return ANIM_IDLE;

		double d = this.func_70068_e(target);
		
		// Sprint is chosen when d exceeds max(64, squared sum of widths); with widths 9.6 and 0.6
		// that is 10.2², which is 104.04.
		double close = Math.max(64.0D, (this.field_70130_N + target.field_70130_N) * (this.field_70130_N + target.field_70130_N));
		return (d > close) ? ANIM_SPRINT : ANIM_IDLE;
	}

	private static int getAttackDuration(int animId)
	{
		switch (animId)
		{
		// Each duration is longer than the last event tick of its attack, so every hit fires
		// before the animation is replaced.
		case ANIM_ATTACK_1:
			return 33;
		case ANIM_ATTACK_1 + 1:
			return 33;
		case ANIM_ATTACK_1 + 2:
			return 43;
		case ANIM_ATTACK_1 + 3:
			return 35;
		case ANIM_ATTACK_1 + 4:
			return 33;
		case ANIM_ATTACK_1 + 5:
			return 30;
		case ANIM_ATTACK_1 + 6:
			return 40;
		case ANIM_ATTACK_1 + 7:
			return 45;
		default:
			return 0;
		}
	}

	@Override
	public float func_70047_e()
	{
		return this.field_70131_O * 0.9F;
	}

	@Override
	protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
	{
        // A null list becomes an empty one; no extra parts are added.
        return hitboxes != null ? hitboxes : new ArrayList<EntityMultiPart>();
	}

	@Override
	protected void dropLoot()
	{
	}

	@Override
	public EnumTitanStatus getTitanStatus()
	{
		return EnumTitanStatus.LESSER;
	}

	@Override
	public int getExtraPower()
	{
		return 0;
	}

	@Override
	protected String getMinion()
	{
		return null;
	}

	@Override
	protected String getSpecialMinion()
	{
		return null;
	}

	@Override
	public int getMinionSpawnRate()
	{
		return Integer.MAX_VALUE;
	}

	@Override
	public double getTrueMaxHealth()
	{
		return 80000D;
	}

	@Override
	public double getMaxStamina()
	{
		// Stamina tracks the same 80000 as health.
		return getTrueMaxHealth();
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
	{
		return SoundEvents.field_187934_hh;
	}

	@Override
	protected SoundEvent func_184615_bR()
	{
		return SoundEvents.field_187930_hd;
	}

	@Override
	protected SoundEvent func_184639_G()
	{
		return SoundEvents.field_187899_gZ;
	}

	@Override
	public float getSizeMultiplier() 
	{
		return 16F;
	}

	@Override
	public float getBaseModelHeight()
	{
		return 2.5F;
	}

	@Override
	public float getTitanSizeMultiplier()
	{
		return 16F;
	}
}
