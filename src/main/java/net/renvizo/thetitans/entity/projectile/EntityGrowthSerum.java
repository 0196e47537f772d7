/*
 * A thrown serum that acts on impact: it boosts a titan it hits, turns an ordinary mob into its
 * titan counterpart, or, failing that, deals heavy damage and drops the serum item back. A static
 * class-to-class table filled at class load holds the mob-to-titan pairs. findConversion walks the
 * hit mob's superclass chain, so a class with no entry of its own uses its nearest registered
 * ancestor's entry. attemptConversion builds the titan through reflection and copies the mob's
 * position and motion. applyTransferState then carries over variant flags and rebuilds
 * spider-jockey pairs, and birthPitchFor picks the pitch of the birth sound.
 */
package net.renvizo.thetitans.entity.projectile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityHusk;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityStray;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.minion.EntityGhastMinion;
import net.renvizo.thetitans.entity.misc.EntityGargoyle;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.entity.titan.EntityCaveSpiderTitan;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;
import net.renvizo.thetitans.entity.titan.EntityEnderColossus;
import net.renvizo.thetitans.entity.titan.EntityGargoyleTitan;
import net.renvizo.thetitans.entity.titan.EntityGhastTitan;
import net.renvizo.thetitans.entity.titan.EntityIronGolemTitan;
import net.renvizo.thetitans.entity.titan.EntityMagmaCubeTitan;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitan;
import net.renvizo.thetitans.entity.titan.EntitySilverfishTitan;
import net.renvizo.thetitans.entity.titan.EntitySkeletonTitan;
import net.renvizo.thetitans.entity.titan.EntitySlimeTitan;
import net.renvizo.thetitans.entity.titan.EntitySnowGolemTitan;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.entity.titan.EntityZombieTitan;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class EntityGrowthSerum extends EntityThrowable
{
	/**
	 * Keys are exact classes and HashMap matches them by identity, so subclasses are found only
	 * through findConversion's superclass walk.
	 */
	private static final Map<Class<? extends EntityLiving>, Class<? extends EntityLiving>> CONVERSION_MAP = new HashMap<Class<? extends EntityLiving>, Class<? extends EntityLiving>>();

	static
	{
		register(EntityZombie.class, EntityZombieTitan.class);
		register(EntityHusk.class, EntityZombieTitan.class);
		register(EntityPigZombie.class, EntityPigZombieTitan.class);
		register(EntitySkeleton.class, EntitySkeletonTitan.class);
		// Skeleton subclasses without their own entry, such as wither skeletons and strays, reach
		// the skeleton titan through this entry; applyTransferState then gives them type 1 or 2.
		register(AbstractSkeleton.class, EntitySkeletonTitan.class);
		register(EntityCreeper.class, EntityCreeperTitan.class);
		register(EntitySpider.class, EntitySpiderTitan.class);
		register(EntityCaveSpider.class, EntityCaveSpiderTitan.class);
		register(EntitySlime.class, EntitySlimeTitan.class);
		register(EntityMagmaCube.class, EntityMagmaCubeTitan.class);
		register(EntitySilverfish.class, EntitySilverfishTitan.class);
		register(EntityBlaze.class, EntityBlazeTitan.class);
		register(EntityGhast.class, EntityGhastTitan.class);
		register(EntityEnderman.class, EntityEnderColossus.class);
		register(EntityIronGolem.class, EntityIronGolemTitan.class);
		register(EntitySnowman.class, EntitySnowGolemTitan.class);
		register(EntityGhastMinion.class, EntityGhastTitan.class);
		register(EntityGargoyle.class, EntityGargoyleTitan.class);
	}

	/**
	 * All three constructors apply the same 0.25 by 0.25 func_70105_a call after the parent
	 * constructor.
	 */
	public EntityGrowthSerum(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(0.25F, 0.25F);
	}

	public EntityGrowthSerum(World worldIn, EntityLivingBase throwerIn)
	{
		super(worldIn, throwerIn);
		this.func_70105_a(0.25F, 0.25F);
	}

	public EntityGrowthSerum(World worldIn, double x, double y, double z)
	{
		super(worldIn, x, y, z);
		this.func_70105_a(0.25F, 0.25F);
	}

	protected void func_70184_a(RayTraceResult result)
	{
		// All effects, including the final func_70106_y, run only when the world's field_72995_K
		// flag is false.
		if (!field_70170_p.field_72995_K)
		{
			// Becomes true only when a conversion fully succeeds; then the target takes no damage
			// and no serum is dropped.
			boolean consumed = false;
			if (result.field_72308_g != null)
			{
				// A titan is not converted and consumed stays false, so after the sound and
				// func_70691_i(50) call it also goes through the damage-and-drop block below.
				if (result.field_72308_g instanceof EntityTitan)
				{
					EntityTitan titan = (EntityTitan)result.field_72308_g;
					titan.func_184185_a(SoundEvents.field_187541_bC, 3F, 0.5F);
					titan.func_70691_i(50F);
				}
				else if (result.field_72308_g instanceof EntityLiving)
					consumed = this.attemptConversion((EntityLiving)result.field_72308_g);
			}

			// Reached for block hits (no entity), titans, mobs with no mapping and conversions
			// that threw.
			if (!consumed)
			{
				if (result.field_72308_g instanceof EntityLivingBase)
				{
					EntityLivingBase target = (EntityLivingBase)result.field_72308_g;
					this.func_184185_a(SoundEvents.field_187800_eb, 2.0F, 2.0F);
					target.func_70015_d(20);
					// The damage of 2000 is credited to func_85052_h() when it is non-null;
					// otherwise the serum itself is the source.
					target.func_70097_a(DamageSourceExtra.causeAntiTitanDamage(this.func_85052_h() != null ? this.func_85052_h() : this), 2000F);
				}
				else
					this.func_184185_a(SoundEvents.field_187800_eb, 2.0F, 2.0F);

				// Returns the serum as an item, so a throw that converts nothing is not used up.
				this.dropSerum();
			}

			// Plays on every outcome, after any hit-specific sound.
			field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187800_eb, SoundCategory.NEUTRAL, 2.0F, 2.0F);
			this.func_70106_y();
		}
	}

	/**
	 * Returns false with no changes when findConversion finds nothing. An exception anywhere in
	 * the try block also yields false, which sends the caller into the damage-and-drop path.
	 */
	private boolean attemptConversion(EntityLiving living)
	{
		Class<? extends EntityLiving> titanClass = findConversion(living);
		if (titanClass == null)
			return false;

		try
		{
			// Every titan class in the table needs a public constructor taking only a World;
			// getConstructor finds public constructors only, and a missing one throws and ends in
			// false.
			EntityLiving titan = titanClass.getConstructor(World.class).newInstance(field_70170_p);
			titan.func_70012_b(living.field_70165_t, living.field_70163_u, living.field_70161_v, living.field_70177_z, living.field_70125_A);
			titan.field_70159_w = living.field_70159_w;
			titan.field_70181_x = living.field_70181_x;
			titan.field_70179_y = living.field_70179_y;
			// Runs before applyTransferState, so the flags that method copies are the values the
			// titan keeps.
			titan.func_180482_a(field_70170_p.func_175649_E(new BlockPos(titan)), null);
			applyTransferState(living, titan);
			// The mob gets func_70106_y before the titan is added, so the two never coexist in the
			// world.
			living.func_70106_y();
			field_70170_p.func_72838_d(titan);
			field_70170_p.func_184148_a(null, titan.field_70165_t, titan.field_70163_u, titan.field_70161_v, SoundEvents.field_187812_eh, SoundCategory.HOSTILE, 4.0F, 1.0F);
			float birthPitch = birthPitchFor(living, titan);
			field_70170_p.func_184148_a(null, titan.field_70165_t, titan.field_70163_u, titan.field_70161_v, TitanSounds.TITAN_BIRTH, SoundCategory.HOSTILE, 10.0F, birthPitch);
			return true;
		}
		catch (Exception ev)
		{
			return false;
		}
	}

	private void dropSerum()
	{
		this.func_70099_a(new ItemStack(ItemRegistry.growthSerum), 0.0F);
	}

	/**
	 * Every check below runs on its own, so one conversion can match several of them. For example,
	 * a skeleton riding a spider sets the skeleton type and also builds the spider titan.
	 */
	private void applyTransferState(EntityLiving source, EntityLiving target)
	{
		if (target instanceof EntityZombieTitan && source instanceof EntityZombie)
		{
			EntityZombie zombie = (EntityZombie)source;
			EntityZombieTitan titan = (EntityZombieTitan)target;
			// Copies the zombie's func_70631_g_ result as the child flag and marks zombie
			// villagers as villager titans.
			titan.setChild(zombie.func_70631_g_());
			titan.setVillager((Object)zombie instanceof EntityZombieVillager);
		}

		if (target instanceof EntityPigZombieTitan && source instanceof EntityPigZombie)
		{
			EntityPigZombieTitan titan = (EntityPigZombieTitan)target;
			// The main hand always gets a fresh stack of one fixed item, whatever the pig zombie
			// held.
			titan.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151010_B));
		}

		// No source check here: any mob mapped to the skeleton titan gets a type, 0 unless it is a
		// wither skeleton (1) or a stray (2). The AbstractSkeleton branch does nothing, so other
		// skeletons stay 0.
		if (target instanceof EntitySkeletonTitan)
		{
			int type = 0;
			if (source instanceof EntityWitherSkeleton)
				type = 1;
			else if ((Object)source instanceof EntityStray)
				type = 2;
			else if (source instanceof AbstractSkeleton);

			((EntitySkeletonTitan)target).setSkeletonType(type);
		}

		if (target instanceof EntityCreeperTitan && source instanceof EntityCreeper)
			((EntityCreeperTitan)target).setPowered(((EntityCreeper)source).func_70830_n());

		if (target instanceof EntityIronGolemTitan && source instanceof EntityIronGolem)
			((EntityIronGolemTitan)target).setPlayerCreated(((EntityIronGolem)source).func_70850_q());

		if (target instanceof EntitySlimeTitan && source instanceof EntitySlime)
			((EntitySlimeTitan)target).setSlimeSize(((EntitySlime)source).func_70809_q());

		// A skeleton riding a spider: a spider titan is made at the spider's position and
		// rotation, spawned, and the new skeleton titan mounts it. Then the old spider gets
		// func_70106_y.
		if (source instanceof AbstractSkeleton && ((AbstractSkeleton)source).func_184187_bx() instanceof EntitySpider)
		{
			EntitySpider riddenSpider = (EntitySpider)((AbstractSkeleton)source).func_184187_bx();
			EntitySpiderTitan spiderTitan = new EntitySpiderTitan(field_70170_p);
			spiderTitan.func_70012_b(riddenSpider.field_70165_t, riddenSpider.field_70163_u, riddenSpider.field_70161_v, riddenSpider.field_70177_z, riddenSpider.field_70125_A);
			spiderTitan.func_180482_a(field_70170_p.func_175649_E(new BlockPos(spiderTitan)), null);
			field_70170_p.func_72838_d(spiderTitan);
			target.func_184205_a(spiderTitan, true);
			riddenSpider.func_70106_y();
		}
		else if (source instanceof EntitySpider)
		{
			for (Entity passenger : source.func_184188_bt())
			{
				if ((passenger instanceof AbstractSkeleton))
				{
					AbstractSkeleton sk = (AbstractSkeleton)passenger;
					EntitySkeletonTitan skTitan = new EntitySkeletonTitan(field_70170_p);
					skTitan.func_70012_b(sk.field_70165_t, sk.field_70163_u, sk.field_70161_v, sk.field_70177_z, sk.field_70125_A);
					// Repeats the type rule of the skeleton block above; both places must agree.
					int type = 0;
					if (sk instanceof EntityWitherSkeleton)
						type = 1;
					else if ((Object)sk instanceof EntityStray)
						type = 2;

					skTitan.setSkeletonType(type);
					skTitan.func_180482_a(field_70170_p.func_175649_E(new BlockPos(skTitan)), null);
					field_70170_p.func_72838_d(skTitan);
					skTitan.func_184205_a(target, true);
					sk.func_70106_y();
					break;
				}
			}
		}
	}

	/**
	 * Picks the pitch from the titan's class only. Example: a slime titan gets 1.5, a zombie titan
	 * 1.0, and the ender colossus or ghast titan 0.875.
	 */
	private float birthPitchFor(EntityLiving source, EntityLiving titan)
	{
		if (titan instanceof EntityEnderColossus || titan instanceof EntityGhastTitan)
			return 0.875F;
		else if (titan instanceof EntityCaveSpiderTitan || titan instanceof EntitySpiderTitan || titan instanceof EntitySilverfishTitan)
			return 1.25F;
		else if (titan instanceof EntitySlimeTitan || titan instanceof EntityMagmaCubeTitan)
			return 1.5F;
		else return 1F;
	}

	/**
	 * A later call with the same source class replaces the earlier target.
	 */
	private static void register(Class<? extends EntityLiving> source, Class<? extends EntityLiving> titan)
	{
		CONVERSION_MAP.put(source, titan);
	}

	/**
	 * Starts at the mob's own class and stops at the first class with an entry. Example:
	 * EntitySkeleton matches its own entry before AbstractSkeleton is ever checked. Returns null
	 * once the walk passes Object.
	 */
	private Class<? extends EntityLiving> findConversion(EntityLiving living)
	{
		Class<?> current = living.getClass();
		while (current != null)
		{
			if (CONVERSION_MAP.containsKey(current))
				return CONVERSION_MAP.get(current);

			current = current.getSuperclass();
		}
		return null;
	}
}
