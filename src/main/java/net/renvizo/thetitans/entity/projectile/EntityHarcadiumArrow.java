/*
 * An arrow with two kinds, harcadium and void, that passes through several entities before it ends
 * and breaks glass instead of stopping. The kind is a synced integer that sets particles, the
 * pierce limit, the field_70172_ad cap and the item picked up. A tick counter of its own, reset on
 * landing and on bouncing, decides when the entity search may hit field_70250_c. The hit handler
 * counts successful hits in piercing, and the last entity hit is skipped by the search so one
 * target is not hit again on following ticks. Saved data keeps the kind and the pierce count.
 */
package net.renvizo.thetitans.entity.projectile;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockGlass;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityTitanPart;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class EntityHarcadiumArrow extends EntityArrow
{
	/**
	 * Every check compares only with TYPE_VOID, so any other value acts as harcadium.
	 */
	public static final int TYPE_HARCADIUM = 0;
	public static final int TYPE_VOID = 1;
	private static final DataParameter<Integer> ARROW_TYPE = EntityDataManager.func_187226_a(EntityHarcadiumArrow.class, DataSerializers.field_187192_b);
	/**
	 * Copy kept by func_70240_a for the knockback in the hit handler.
	 */
	private int knockbackStrength;
	/**
	 * Number of successful damaging hits. It ends the arrow at 5, or 10 for void arrows, and is
	 * saved as "Piercing".
	 */
	private int piercing;
	/**
	 * Last entity damaged, left out by the entity search. It is not saved, so after a reload that
	 * entity can be hit again.
	 */
	private Entity piercedEntity;
	/**
	 * Ticks since the arrow was last on the ground or last bounced. While it is under 5,
	 * field_70250_c cannot be hit.
	 */
	private int ticksInAirCompat;

	public EntityHarcadiumArrow(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(0.5F, 0.5F);
	}

	public EntityHarcadiumArrow(World worldIn, double x, double y, double z)
	{
		super(worldIn, x, y, z);
		this.func_70105_a(0.5F, 0.5F);
	}

	public EntityHarcadiumArrow(World worldIn, EntityLivingBase shooter, EntityLivingBase target, float velocity, float inaccuracy)
	{
		super(worldIn, shooter);
		this.func_70105_a(0.5F, 0.5F);
		double dx = target.field_70165_t - shooter.field_70165_t;
		// Aims at one third of the target's height above the bottom of its box, measured from the
		// arrow's own height.
		double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F - this.field_70163_u;
		double dz = target.field_70161_v - shooter.field_70161_v;
		double horiz = (double)MathHelper.func_76133_a(dx * dx + dz * dz);
		// Raises the aim by 0.2 per block of horizontal distance. Example: 20 blocks away adds 4
		// to dy.
		float yAssist = (float)(horiz * 0.20000000298023224D);
		this.func_70186_c(dx, dy + (double)yAssist, dz, velocity, inaccuracy);
	}

	public EntityHarcadiumArrow(World worldIn, EntityLivingBase shooter, float velocity)
	{
		super(worldIn, shooter);
		this.func_70105_a(0.5F, 0.5F);
		// Aims from the shooter's pitch and yaw, with 1.5 times the given velocity and inaccuracy
		// 1.0.
		this.func_184547_a(shooter, shooter.field_70125_A, shooter.field_70177_z, 0.0F, velocity * 1.5F, 1.0F);
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		this.field_70180_af.func_187214_a(ARROW_TYPE, Integer.valueOf(TYPE_HARCADIUM));
	}

	public int getArrowType()
	{
		return ((Integer)this.field_70180_af.func_187225_a(ARROW_TYPE)).intValue();
	}

	public void setArrowType(int type)
	{
		this.field_70180_af.func_187227_b(ARROW_TYPE, Integer.valueOf(type));
	}

	@Override
	public void func_70240_a(int knockbackStrengthIn)
	{
		super.func_70240_a(knockbackStrengthIn);
		this.knockbackStrength = knockbackStrengthIn;
	}

	@Override
	public void func_70071_h_()
	{
		// The parent tick runs first, so the counter reflects this tick's field_70254_i.
		super.func_70071_h_();

		if (this.field_70254_i)
			this.ticksInAirCompat = 0;
		else
			++this.ticksInAirCompat;

		if (this.field_70170_p.field_72995_K && this.getArrowType() == TYPE_VOID)
		{
			double speedSq = this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y;

			// speedSq of 0.01 means a speed of 0.1. At or below it, or when field_70254_i is true,
			// two small smoke particles appear on even field_70173_aa ticks only.
			if (this.field_70254_i || speedSq <= 0.01D)
			{
				if (this.field_70173_aa % 2 == 0)
				{
					for (int i = 0; i < 2; ++i)
					{
						this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0D, 0.0D, 0.0D, new int[0]);
					}
				}
			}
			else
			{
				for (int i = 0; i < 2; ++i)
				{
					// Two large smoke particles, at offsets of 0 and a quarter of the motion,
					// drifting backward at a quarter of the speed.
					this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, this.field_70165_t + this.field_70159_w * (double)i / 4.0D, this.field_70163_u + this.field_70181_x * (double)i / 4.0D, this.field_70161_v + this.field_70179_y * (double)i / 4.0D, -(this.field_70159_w * 0.25D), -(this.field_70181_x * 0.25D), -(this.field_70179_y * 0.25D), new int[0]);
				}
			}
		}
	}

	@Override
	@Nullable
	protected Entity func_184551_a(Vec3d start, Vec3d end)
	{
		Entity best = null;
		// Searches the box swept by this tick's motion, grown by 1, keeping only entities that
		// pass func_70067_L, are not flagged field_70128_L and are not the last pierced one.
		List<Entity> list = this.field_70170_p.func_175674_a(this, this.func_174813_aQ().func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_186662_g(1.0D), (entity) ->
		{
			return entity != null && entity.func_70067_L() && !entity.field_70128_L && entity != this.piercedEntity;
		});
		// A value of 0 means no candidate yet, so an intercept exactly at start can be replaced by
		// a later one.
		double bestDistanceSq = 0.0D;

		for (Entity candidate : list)
		{
			if (candidate == this.field_70250_c && this.ticksInAirCompat < 5)
				continue;

			// Each box is grown by 0.3 before the segment test, so near misses still count; the
			// nearest intercept wins.
			AxisAlignedBB aabb = candidate.func_174813_aQ().func_186662_g(0.30000001192092896D);
			RayTraceResult intercept = aabb.func_72327_a(start, end);
			if (intercept == null)
				continue;

			double candidateDistanceSq = start.func_72436_e(intercept.field_72307_f);
			if (candidateDistanceSq < bestDistanceSq || bestDistanceSq == 0.0D)
			{
				best = candidate;
				bestDistanceSq = candidateDistanceSq;
			}
		}

		return best;
	}

	@Override
	public void func_184549_a(RayTraceResult result)
	{
		if (result.field_72308_g != null)
		{
			Entity hit = result.field_72308_g;

			// Caps field_70172_ad before damage: 5 for void arrows, 10 otherwise.
			if (this.getArrowType() == TYPE_VOID)
			{
				if (hit.field_70172_ad > 5)
					hit.field_70172_ad = 5;
			}
			else if (hit.field_70172_ad > 10)
				hit.field_70172_ad = 10;

			float speed = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
			// Damage is speed times func_70242_d(), rounded by func_76143_f, then doubled if
			// func_70241_g() holds. Example: speed 3.0 and 2.0 give 6, or 12.
			int damageAmount = MathHelper.func_76143_f(speed * this.func_70242_d());

			if (this.func_70241_g())
				damageAmount *= 2;

			Entity sourceEntity = this.field_70250_c != null ? this.field_70250_c : this;
			DamageSource damageSource = DamageSourceExtra.causeHarcadiumArrowDamage(this, sourceEntity);

			if (this.func_70027_ad())
				hit.func_70015_d(150);

			if (hit.func_70097_a(damageSource, (float)damageAmount))
			{
				if (hit instanceof EntityLivingBase)
				{
					EntityLivingBase living = (EntityLivingBase)hit;
					// The func_85034_r count rises by one only when field_72995_K is false.
					if (!this.field_70170_p.field_72995_K)
						living.func_85034_r(living.func_85035_bI() + 1);

					if (this.knockbackStrength > 0)
					{
						float horizontalSpeed = MathHelper.func_76133_a(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
						// Skipped when there is no horizontal motion, which would divide by zero.
						// Example: strength 2 pushes 3.0 along the flight direction and 0.75 up.
						if (horizontalSpeed > 0.0F)
							hit.func_70024_g(this.field_70159_w * (double)this.knockbackStrength * 1.5D / (double)horizontalSpeed, 0.75D, this.field_70179_y * (double)this.knockbackStrength * 1.5D / (double)horizontalSpeed);
					}

					if (this.field_70250_c instanceof EntityLivingBase)
					{
						EnchantmentHelper.func_151384_a(living, this.field_70250_c);
						EnchantmentHelper.func_151385_b((EntityLivingBase)this.field_70250_c, living);
					}
				}

				this.func_184185_a(SoundEvents.field_187731_t, 1.0F, 1.2F / (this.field_70146_Z.nextFloat() * 0.2F + 0.9F));
				this.piercedEntity = hit;
				++this.piercing;

				// Endermen never end the arrow here. When it ends, its stack drops at the hit
				// entity if pickup is ALLOWED; otherwise the return leaves it flying with the
				// parent handler never called.
				int maxPiercing = this.getArrowType() == TYPE_VOID ? 10 : 5;
				if (!(hit instanceof EntityEnderman) && this.piercing >= maxPiercing)
				{
					if (!this.field_70170_p.field_72995_K && this.field_70251_a == EntityArrow.PickupStatus.ALLOWED)
						hit.func_70099_a(this.func_184550_j(), 0.0F);

					this.func_70106_y();
				}
				return;
			}
			else
			{
				// Damage was refused. Titans and both EntityTitanPart classes end the arrow and
				// drop its stack where the arrow is.
				if (hit instanceof EntityTitan || hit instanceof EntityTitanPart || hit instanceof net.renvizo.thetitans.entity.titan.EntityTitanPart)
				{
					if (!this.field_70170_p.field_72995_K && this.field_70251_a == EntityArrow.PickupStatus.ALLOWED)
						this.func_70099_a(this.func_184550_j(), 0.0F);

					this.func_70106_y();
					return;
				}

				// Other targets bounce it back at a tenth of its speed, turned 180 degrees.
				// Resetting the counter makes field_70250_c immune again for 5 ticks.
				this.field_70159_w *= -0.10000000149011612D;
				this.field_70181_x *= -0.10000000149011612D;
				this.field_70179_y *= -0.10000000149011612D;
				this.field_70177_z += 180.0F;
				this.field_70126_B += 180.0F;
				this.ticksInAirCompat = 0;
				return;
			}
		}
		else
		{
			BlockPos blockPos = result.func_178782_a();
			if (blockPos != null)
			{
				Block block = this.field_70170_p.func_180495_p(blockPos).func_177230_c();
				// Glass is broken with no drops when field_72995_K is false. Returning before the
				// parent handler leaves the arrow's flight unchanged.
				if (block instanceof BlockGlass)
				{
					if (!this.field_70170_p.field_72995_K)
						this.field_70170_p.func_175655_b(blockPos, false);

					this.func_184185_a(SoundEvents.field_187561_bM, 1.0F, 1.0F / (this.field_70146_Z.nextFloat() * 0.2F + 0.9F));
					return;
				}
			}

			super.func_184549_a(result);

			// Crit particles only when func_70241_g() holds and the parent handler left
			// field_70254_i false.
			if (this.func_70241_g() && !this.field_70254_i)
			{
				for (int i = 0; i < 4; ++i)
				{
					this.field_70170_p.func_175688_a(EnumParticleTypes.CRIT_MAGIC, this.field_70165_t, this.field_70163_u, this.field_70161_v, -this.field_70159_w, -this.field_70181_x + 0.2D, -this.field_70179_y, new int[0]);
					this.field_70170_p.func_175688_a(EnumParticleTypes.CRIT, this.field_70165_t, this.field_70163_u, this.field_70161_v, -this.field_70159_w, -this.field_70181_x + 0.2D, -this.field_70179_y, new int[0]);
				}
			}
		}
	}

	@Override
	public void func_70014_b(NBTTagCompound compound)
	{
		super.func_70014_b(compound);
		compound.func_74768_a("ArrowType", this.getArrowType());
		compound.func_74768_a("Piercing", this.piercing);
	}

	@Override
	public void func_70037_a(NBTTagCompound compound)
	{
		super.func_70037_a(compound);

		// Each value is read only if its key is present; a compound without them keeps the default
		// type and a pierce count of 0.
		if (compound.func_74764_b("ArrowType"))
			this.setArrowType(compound.func_74762_e("ArrowType"));

		if (compound.func_74764_b("Piercing"))
			this.piercing = compound.func_74762_e("Piercing");
	}

	@Override
	public void func_70100_b_(EntityPlayer entityIn)
	{
		// Pickup is passed to the parent only when field_72995_K is false, field_70254_i is true
		// and field_70249_b is 0 or less.
		if (!this.field_70170_p.field_72995_K && this.field_70254_i && this.field_70249_b <= 0)
			super.func_70100_b_(entityIn);
	}

	protected ItemStack func_184550_j()
	{
		// Builds a new stack each call: the void arrow item for void arrows, the harcadium arrow
		// item otherwise.
		return new ItemStack(this.getArrowType() == TYPE_VOID ? ItemRegistry.voidArrow : ItemRegistry.harcadiumArrow);
	}
}
