/*
 * Defines a huge snow golem titan that chases its attack target, strikes it within 30 blocks of
 * edge distance, and regularly fires a titan fireball while dropping a reinforcement snowman from
 * its head. Its per-tick override runs steps guarded by !field_70170_p.field_72995_K and timed by
 * field_70173_aa modulo fixed or configured intervals: chase, melee, commanding nearby
 * EntitySnowman mobs onto its target, ranged attack, heat and water damage, then snow placement,
 * before the parent's update. The synced IS_PLAYER_CREATED flag defaults to false and persists
 * under the NBT key PlayerCreated.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.config.TitanConfig;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.entity.titan.ai.EntityAINearestTargetTitan;

public class EntitySnowGolemTitan extends EntityTitan implements IRangedAttackMob
{
	/**
	 * Synced boolean: func_70088_a registers it with a false default, and the NBT methods save and
	 * restore it.
	 */
	private static final DataParameter<Boolean> IS_PLAYER_CREATED = EntityDataManager.func_187226_a(EntitySnowGolemTitan.class, DataSerializers.field_187198_h);

	private static final float BASE_WIDTH = 10.0F;
	private static final float BASE_HEIGHT = 30.0F;

	private EntityMultiPart body;

	public EntitySnowGolemTitan(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(BASE_WIDTH, BASE_HEIGHT);
		this.field_70178_ae = false;
		this.field_70138_W = 2.0F;
		this.field_70158_ak = true;
		this.field_70728_aV = 5000;
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		this.field_70180_af.func_187214_a(IS_PLAYER_CREATED, false);
	}

	@Override
	protected void func_184651_r()
	{
		super.func_184651_r();
		// Retaliation runs at priority 2, behind the priority 0 task that picks the nearest living
		// entity implementing IMob.
		this.field_70715_bh.func_75776_a(2, new EntityAIHurtByTarget(this, true));
		this.field_70715_bh.func_75776_a(0, new EntityAINearestTargetTitan<EntityLivingBase>(this, EntityLivingBase.class, 0, false, false, entity -> entity instanceof IMob));
	}

	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);

		try
		{
			this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(15.0D);
		}

		catch (Throwable e) {}
	}

	@Override
	protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
	{
		try
		{
			// The body part is built once and reused, and each call appends that instance to the
			// caller's list. If anything throws, a new empty list is returned instead of the
			// caller's list.
			if (body == null)
				body = new EntityMultiPart(this, "body", 0, 0, 0, BASE_WIDTH, BASE_HEIGHT, true, false);

			hitboxes.add(body);
			return hitboxes;
		}

		catch (Exception e)
		{
			System.err.println("[EntitySnowGolemTitan] Hitbox creation failed: " + e.getMessage());
			return new ArrayList<EntityMultiPart>();
		}
	}

	public boolean isPlayerCreated()
	{
		return this.field_70180_af.func_187225_a(IS_PLAYER_CREATED);
	}

	public void setPlayerCreated(boolean playerCreated)
	{
		this.field_70180_af.func_187227_b(IS_PLAYER_CREATED, playerCreated);
	}

	@Override
	public EnumTitanStatus getTitanStatus()
	{
		return EnumTitanStatus.UTILITY;
	}

	@Override
	public int getExtraPower()
	{
		return 0;
	}

	@Override
	public float getTitanSizeMultiplier()
	{
		return 16.0F;
	}
	
	@Override
	public float getSizeMultiplier()
	{
		return 16.0F;
	}

	@Override
	public float getBaseModelWidth()
	{
		return 0.6F;
	}

	@Override
	public float getBaseModelHeight()
	{
		return 1.9F;
	}

	@Override
	public double getTrueMaxHealth()
	{
		return 4000.0D;
	}

	@Override
	public double getMaxStamina()
	{
		return 0.0D;
	}

	@Override
	public boolean func_70686_a(Class<? extends EntityLivingBase> entityClass)
	{
		// Returns false for a null class and for players, EntitySnowman and this titan class,
		// subclasses included via isAssignableFrom; any other class gets the parent's answer.
		if (entityClass == null)
			return false;

		if (EntityPlayer.class.isAssignableFrom(entityClass))
			return false;

		if (EntitySnowman.class.isAssignableFrom(entityClass))
			return false;

		if (EntitySnowGolemTitan.class.isAssignableFrom(entityClass))
			return false;

		return super.func_70686_a(entityClass);
	}

	@Override
	public boolean func_70652_k(Entity target)
	{
		if (target == null)
			return false;

		// The test is strictly less than 30.0, so at exactly 30.0, which the tick loop still
		// counts as in range through getMeleeRange, this returns false.
		if (getEdgeDistance(target) < 30.0D)
			return super.func_70652_k(target);

		return false;
	}

	@Override
	public double getMeleeRange()
	{
		return 30.0D;
	}

	@Override
	public float func_70047_e()
	{
		return 27.2F;
	}

	@Override
	public void func_70636_d()
	{
		// Re-applies the base size whenever field_70130_N or field_70131_O drifts from BASE_WIDTH
		// or BASE_HEIGHT.
		if (field_70130_N != BASE_WIDTH || field_70131_O != BASE_HEIGHT)
			func_70105_a(BASE_WIDTH, BASE_HEIGHT);

		if (!field_70170_p.field_72995_K && func_70638_az() != null)
			func_70661_as().func_75497_a(func_70638_az(), 0.8D);

		// Melee is tried only when field_70173_aa is a multiple of 30 and the target's edge
		// distance is at most getMeleeRange (30.0).
		if (!field_70170_p.field_72995_K && func_70638_az() != null && field_70173_aa % 30 == 0)
		{
			double distance = getEdgeDistance(func_70638_az());

			if (distance <= getMeleeRange())
			{
				func_184609_a(EnumHand.MAIN_HAND);
				func_70671_ap().func_75651_a(func_70638_az(), 180.0F, 30.0F);
				func_70652_k(func_70638_az());
			}
		}

		// Commandeer vanilla snowmen when this Titan has a target.
		if (!field_70170_p.field_72995_K)
		{
			EntityLivingBase target = func_70638_az();
			int interval = TitanConfig.snowGolemTitanCommandSnowmenInterval;

			// Adding func_145782_y() staggers titans with different ids: with interval 20, counter
			// 95 and id 5 the sum is 100, so this tick fires. An interval of zero or less turns
			// the step off.
			if (target != null && interval > 0 && ((field_70173_aa + func_145782_y()) % interval) == 0)
			{
				double r = TitanConfig.snowGolemTitanCommandSnowmenRadius;
				java.util.List<EntitySnowman> snowmen = field_70170_p.func_72872_a(EntitySnowman.class, func_174813_aQ().func_72314_b(r, r, r));

				if (snowmen != null && !snowmen.isEmpty())
				{
					for (EntitySnowman snowman : snowmen)
					{
						if (snowman == null || !snowman.func_70089_S())
							continue;

						// When target.func_70685_l(snowman) is false, the snowman is also steered
						// toward the target's coordinates at speed 2.0.
						if (!target.func_70685_l(snowman))
							snowman.func_70605_aq().func_75642_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, 2.0D);

						snowman.func_70624_b(target);
						snowman.func_70671_ap().func_75651_a(target, 40.0F, 40.0F);

						if (snowman.field_70123_F)
							snowman.field_70181_x = 0.25D;

						// Each snowman throws on its own counter plus id modulo 20, so throws fall
						// out of step with each other and with the titan.
						if (((snowman.field_70173_aa + snowman.func_145782_y()) % 20) == 0)
							snowman.func_82196_d(target, 1.0F);
					}
				}
			}
		}

		if (!field_70170_p.field_72995_K && func_70638_az() != null && ((field_70173_aa + func_145782_y()) % 20) == 0)
			func_82196_d(func_70638_az(), 0.0F);

		if (!field_70170_p.field_72995_K)
		{
			BlockPos pos = new BlockPos(this);

			// Water damage comes only every 40 ticks, while heat damage hits on every tick the
			// temperature at the block position exceeds 1.5.
			if (func_70026_G() && field_70173_aa % 40 == 0)
				func_70097_a(DamageSource.field_76369_e, 1.0F);

			if (field_70170_p.func_180494_b(pos).func_180626_a(pos) > 1.5F)
				func_70097_a(DamageSource.field_76370_b, 1.0F);

			int tries = TitanConfig.snowGolemTitanSnowLayerTriesPerTick;
			int maxPlaced = TitanConfig.snowGolemTitanSnowLayerMaxPlacedPerTick;
			// Snow placement stays off unless the mobGriefing rule reads true; if reading it
			// throws, the false default stands.
			boolean mobGriefing = false;

			try
			{
				mobGriefing = field_70170_p.func_82736_K().func_82766_b("mobGriefing");
			}

			catch (Throwable e) {}

			if (mobGriefing && tries > 0 && maxPlaced > 0)
			{
				int placed = 0;
				int y = MathHelper.func_76128_c(field_70163_u);
				BlockPos.MutableBlockPos snowPos = new BlockPos.MutableBlockPos();

				// Stops after tries attempts or maxPlaced placements, whichever comes first.
				// Offsets lie in [-width/2, width/2), so with width 10 the spots fall within 5
				// blocks, all at the floored feet height.
				for (int attempt = 0; attempt < tries && placed < maxPlaced; attempt++)
				{
					int x = MathHelper.func_76128_c(field_70165_t + (field_70146_Z.nextFloat() - 0.5D) * field_70130_N);
					int z = MathHelper.func_76128_c(field_70161_v + (field_70146_Z.nextFloat() - 0.5D) * field_70130_N);
					snowPos.func_181079_c(x, y, z);

					// A spot counts only if its material is Material.field_151579_a, its
					// temperature is below 1.3 and func_176196_c accepts it; the default state is
					// then set with flag 2.
					if (field_70170_p.func_180495_p(snowPos).func_185904_a() != Material.field_151579_a)
						continue;
					if (field_70170_p.func_180494_b(snowPos).func_180626_a(snowPos) >= 1.3F)
						continue;
					if (!Blocks.field_150431_aC.func_176196_c(field_70170_p, snowPos))
						continue;

					field_70170_p.func_180501_a(snowPos, Blocks.field_150431_aC.func_176223_P(), 2);
					placed++;
				}
			}
		}

		super.func_70636_d();
	}

	@Override
	protected Item func_146068_u()
	{
		return Items.field_151126_ay;
	}

	@Override
	protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
	{
		if (field_70170_p.field_72995_K)
			return;

		if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
			return;

		dropBatchedItem(new ItemStack(Blocks.field_150428_aP), 1, 12.0F);

		int totalSnowballs = 0;

		// Four rolls of 64 + nextInt(64 + looting) + looting: with looting 0 each is 64 to 127,
		// for 256 to 508 snowballs.
		for (int x = 0; x < 4; x++)
			totalSnowballs += 64 + field_70146_Z.nextInt(64 + lootingModifier) + lootingModifier;

		dropBatchedItem(new ItemStack(Items.field_151126_ay), totalSnowballs, 12.0F);

		int totalEmerald = 0;

		// Two rolls of 2 + nextInt(2 + looting) + looting: looting 0 gives 4 to 6 emeralds,
		// looting 2 gives 8 to 14. Diamonds use the same formula.
		for (int x = 0; x < 2; x++)
			totalEmerald += 2 + field_70146_Z.nextInt(2 + lootingModifier) + lootingModifier;

		dropBatchedItem(new ItemStack(Items.field_151166_bC), totalEmerald, 12.0F);

		int totalDiamond = 0;

		for (int x = 0; x < 2; x++)
			totalDiamond += 2 + field_70146_Z.nextInt(2 + lootingModifier) + lootingModifier;

		dropBatchedItem(new ItemStack(Items.field_151045_i), totalDiamond, 12.0F);
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
	{
		return SoundEvents.field_187815_fJ;
	}

	@Override
	protected SoundEvent func_184615_bR()
	{
		return SoundEvents.field_187807_fF;
	}

	@Override
	protected SoundEvent func_184639_G()
	{
		return SoundEvents.field_187799_fB;
	}

	@Override
	protected void dropLoot()
	{
		if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
		{
		}
	}

	public void func_82196_d(EntityLivingBase target, float distanceFactor)
	{
		if (target == null)
			return;

		// The reinforcement snowman appears 27.2 above the feet at a random horizontal offset
		// within half the width, with max health and health both set to 20.
		if (!field_70170_p.field_72995_K && func_110143_aJ() > 0.0F)
		{
			EntitySnowman snowman = new EntitySnowman(field_70170_p);
			snowman.func_70012_b(field_70165_t + (field_70146_Z.nextFloat() - 0.5D) * field_70130_N, field_70163_u + func_70047_e(), field_70161_v + (field_70146_Z.nextFloat() - 0.5D) * field_70130_N, field_70177_z, 0.0F);
			field_70170_p.func_72838_d(snowman);
			snowman.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
			snowman.func_70606_j(20.0F);
			snowman.func_96094_a("Reinforced Snow Golem");
		}

		// Turning first matters because func_70040_Z is read next. The spawn point is 6 blocks
		// along the look vector and 20 up, and acceleration points from it to the target's eye
		// level: facing +X from (0, 64, 0) gives spawn (6, 84, 0), and a target at (30, 64, 0)
		// with eye height 1.62 gives (24, -18.38, 0).
		func_70625_a(target, 180.0F, 30.0F);
		Vec3d look = func_70040_Z();
		double spawnDistance = 6.0D;
		double spawnX = field_70165_t + look.field_72450_a * spawnDistance;
		double spawnY = field_70163_u + 20.0D + look.field_72448_b * spawnDistance;
		double spawnZ = field_70161_v + look.field_72449_c * spawnDistance;
		double accelX = target.field_70165_t - spawnX;
		double accelY = target.field_70163_u + target.func_70047_e() - spawnY;
		double accelZ = target.field_70161_v - spawnZ;
		EntityTitanFireball fireball = new EntityTitanFireball(field_70170_p, this, accelX, accelY, accelZ, 6);
		fireball.field_70165_t = spawnX;
		fireball.field_70163_u = spawnY;
		fireball.field_70161_v = spawnZ;
		field_70170_p.func_72838_d(fireball);
		fireball.setFireballID(6);
		func_184185_a(SoundEvents.field_187737_v, 10.0F, 0.5F);
		func_184185_a(SoundEvents.field_187737_v, 10.0F, 0.5F);
	}

	@Override
	public void func_184724_a(boolean swingingArms) {}

	@Nullable
	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
	{
		return super.func_180482_a(difficulty, livingdata);
	}

	@Override
	public void func_70014_b(NBTTagCompound compound)
	{
		super.func_70014_b(compound);
		compound.func_74757_a("PlayerCreated", isPlayerCreated());
	}

	@Override
	public void func_70037_a(NBTTagCompound compound)
	{
		super.func_70037_a(compound);

		// Type 1 is the NBT byte tag; if the key is absent or of another type, the flag keeps its
		// false default.
		if (compound.func_150297_b("PlayerCreated", 1))
			setPlayerCreated(compound.func_74767_n("PlayerCreated"));
	}

	@Override
	public String func_70005_c_()
	{
		return "\u00a7o" + super.func_70005_c_();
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
		return 80;
	}

	@Override
	protected double getRegen()
	{
		return 0.0D;
	}

	@Override
	public int getNameColor()
	{
		return 12632256;
	}

	@Override
	public boolean hasNoSoul()
	{
		return true;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public int func_70070_b()
	{
		return 15728880;
	}

	@Override
	public float func_70013_c()
	{
		return 1.0F;
	}
}
