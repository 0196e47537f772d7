/*
 * Defines a skeleton-based titan boss on top of EntityPreTitan, and every stat it has comes from
 * one integer variant. getSizeMultiplier turns the variant into a scale, and the health, attack,
 * speed, height, sound and attack-range methods all read that scale. The variant is written to NBT
 * under "Variant" and read back on load, so a reloaded titan keeps the same size and stats. On the
 * server side, variants of 63 and above also strike random living entities and random spots nearby
 * with lightning during each update. getBaseMob hands the superclass a plain EntitySkeleton.
 */
package net.renvizo.thetitans.entity.boss;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSources;
import net.renvizo.util.util.math.Maths;

public class EntitySkeletonTitanProto extends EntityPreTitan
{
	public EntitySkeletonTitanProto(World worldIn)
	{
		super(worldIn);
		this.field_70728_aV = 4000;
	}

	@Override
	public void ignite()
	{
		super.ignite();
		// Called after the superclass ignite logic, at volume 10 and pitch 1, with the same
		// vanilla sound the small-size living sound uses.
		this.func_184185_a(SoundEvents.field_187854_fc, 10, 1);
	}
	
	protected SoundEvent func_184639_G()
    {
        // The titan keeps the vanilla sound while its size is 7 or less, or while field_70173_aa
        // is at most 1. Since size is variant + 1, variant 6 (size 7) stays vanilla and variant 7
        // (size 8) switches to TITAN_ZOMBIE_LIVING.
        return this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187854_fc : TitanSounds.TITAN_ZOMBIE_LIVING;
    }


	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        // Uses the same size-7 / field_70173_aa threshold as the living sound.
        return this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187864_fh : TitanSounds.TITAN_ZOMBIE_GRUNT;
    }

    @Override
	protected SoundEvent func_184615_bR()
    {
        return this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187856_fd : TitanSounds.TITAN_ZOMBIE_DEATH;
    }

	protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        // The inner size > 2 test returns the same sound on both sides, so only the outer size-7
        // test chooses between the vanilla step and TITAN_STEP.
        this.func_184185_a(this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? (getSizeMultiplier() > 2.0F ? SoundEvents.field_187868_fj : SoundEvents.field_187868_fj) : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

	@Override
	public float func_70047_e()
	{
		// The base value is 1.74, lowered by 0.81 when func_70631_g_ is true, then scaled by size.
		// At variant 3 (size 4) that gives 1.74 × 4 = 6.96.
		float f = 1.74F;

		if (this.func_70631_g_())
		{
			f -= 0.81D;
		}
		return f * this.getSizeMultiplier();
	}
	
	@Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // Saving the variant keeps getSizeMultiplier, and every stat derived from it, the same
        // after a reload.
        compound.func_74768_a("Variant", this.getVariant());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // This runs after the superclass read, so the stored variant is what this entity ends up
        // with.
        this.setVariant(compound.func_74762_e("Variant"));
    }
    
    @Override
    public void func_70636_d()
    {
    	super.func_70636_d();
    	// The largest variants randomly strike living entities and call down lightning around themselves
		if (this.getVariant() >= 63 && !this.field_70170_p.field_72995_K)
		{
			// Every 10th value of field_70173_aa, each loaded entity that passes the
			// Maths.random(3000) == 0 roll may be struck. The list is a snapshot copy, so entities
			// added during the loop are not visited.
			if (this.field_70173_aa % 10 == 0)
			{
				List<Entity> targets = new ArrayList<Entity>(this.field_70170_p.field_72996_f);
				targets.forEach(victim ->
				{
					// Only living entities for which func_70089_S is true, other than the titan
					// itself, take the 500 damage and get a bolt at their position.
					if(Maths.random(3000) == 0 && victim instanceof EntityLivingBase && victim.func_70089_S() && victim != this)
					{
						victim.func_70097_a(DamageSources.LIGHTNING_BOLT, 500);
						EntityLightningBolt entitylightning1 = new EntityLightningBolt(this.field_70170_p, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, false);
						this.field_70170_p.func_72942_c(entitylightning1);
					}
				});
			}
				
			// Random.nextInt(400) == 0 gives a 1-in-400 chance per update to try 20 bolts around
			// the titan.
			if (this.field_70146_Z.nextInt(400) == 0)
			{
				for (int l = 0; l < 20; ++l)
				{
					int i = MathHelper.func_76128_c(this.field_70165_t);
					int j = MathHelper.func_76128_c(this.field_70163_u);
					int k = MathHelper.func_76128_c(this.field_70161_v);
					Maths.updateRandom(this.field_70146_Z);
					// Each axis offset is a Maths.random(-1.0F, 1.0F) result times size × 2, then
					// truncated toward zero. At size 64, a roll of 0.5 moves the bolt 64 blocks on
					// that axis.
					int i1 = (int)(i + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
					int j1 = (int)(j + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
					int k1 = (int)(k + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
					Maths.updateRandom();
	
					EntityLightningBolt entitylightning = new EntityLightningBolt(this.field_70170_p, i1, j1, k1, false);
	
					// A bolt is only added when all four world checks on its column and bounding
					// box pass. A failed check skips just that one of the 20 attempts.
					if (this.field_70170_p.func_175672_r(new BlockPos(i1, j1 - 1, k1)).func_177956_o() > 0 && this.field_70170_p.func_72855_b(entitylightning.func_174813_aQ())
							&& this.field_70170_p.func_184144_a(entitylightning, entitylightning.func_174813_aQ()).isEmpty() && !this.field_70170_p.func_72953_d(entitylightning.func_174813_aQ()))
						this.field_70170_p.func_72942_c(entitylightning);
				}
			}
		}
    }
    
    
    @Override
    protected void func_180481_a(DifficultyInstance difficulty)
    {
        super.func_180481_a(difficulty);
        // The main-hand item is set after the superclass equipment step, so it replaces whatever
        // that step put in the slot.
        this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151031_f));
    }
    
	public double getMobHealth()
	{
		// The tier multipliers compound. Variant 63 passes all four checks: 7000 × 64 × 10 × 5 × 2
		// × 2 = 89,600,000. Variant 7 passes only the last: 7000 × 8 × 2 = 112,000.
		double hp = 7000.0D * this.getSizeMultiplier();
		
		if (this.getVariant() >= 63)
			hp *= 10.0D;
		if (this.getVariant() >= 31)
			hp *= 5.0D;
		if (this.getVariant() >= 15)
			hp *= 2.0D;
		if (this.getVariant() >= 7)
			hp *= 2.0D;

		return hp <= 20 ? 20 : hp;
	}
    
	public double getMobAttack()
	{
		// Uses the same compounding tiers as health, starting from 40 per size unit. Variant 15
		// gives 40 × 16 × 2 × 2 = 2560.
		double attack = 40.0D * this.getSizeMultiplier();
		
		if (this.getVariant() >= 63)
			attack *= 10.0D;
		if (this.getVariant() >= 31)
			attack *= 5.0D;
		if (this.getVariant() >= 15)
			attack *= 2.0D;
		if (this.getVariant() >= 7)
			attack *= 2.0D;

		return attack;
	}
    
	public double getMobSpeed()
	{
		// Speed drops 0.075 per size unit and is clamped at 0.25. Size 1 gives 0.425, while size 4
		// gives 0.2, which is raised to 0.25.
		double speed = 0.5D - this.getSizeMultiplier() * 0.075D;
		
		if (speed <= 0.25D)
			speed = 0.25D;
		
		return speed;
	}
	
	public int[] getBarColor()
	{
		// All three components are the same grey, one step darker per variant. Variant 63 gives
		// 177 for each.
		return new int[] {240 - getVariant(), 240 - getVariant(), 240 - getVariant()};
	}

	@Override
	public float getSizeMultiplier()
	{
		// Size is variant + 1, reduced by 0.02 per unit of getInvulTime and floored at 1. Variant
		// 63 with an invul time of 100 gives 64 − 2 = 62.
		float size = getVariant() + 1;
		
		if (this.getInvulTime() > 0)
			size -= this.getInvulTime() * 0.02F;
		
		if (size <= 1F)
			size = 1F;

		return size;
	}	
	
	@Override
	protected EntityLiving getBaseMob()
	{
		return new EntitySkeleton(this.field_70170_p);
	}

	@Nullable
    protected Item func_146068_u()
    {
        // A roll of 0 out of 20 returns the block's item. The other 19 rolls pick one of two items
        // with nextBoolean.
        switch (this.field_70146_Z.nextInt(20))
        {
        	case 0:
        		return Item.func_150898_a(Blocks.field_189880_di);
            default:
                return this.field_70146_Z.nextBoolean() ? Items.field_151032_g : Items.field_151103_aS;
        }
    }

    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        // The equipment step and func_180483_b both run before the superclass finishes setup with
        // the same difficulty.
        this.func_180481_a(difficulty);
        this.func_180483_b(difficulty);
    	return super.func_180482_a(difficulty, livingdata);
    }
    
    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor)
    {
    	// The titan only reacts within 8 × (its width + the func_70638_az entity's width + size).
    	// For example, widths 1 and 0.6 at size 10 allow 8 × 11.6 = 92.8.
    	if (this.func_70032_d(target) <= (this.field_70130_N + this.func_70638_az().field_70130_N + this.getSizeMultiplier()) * 8.0D)
        {
        	attackTimer = 10;
        	// The sound plays at func_70047_e blocks above the titan's block position, truncated
        	// to an int. Pitch is 1 / (0.8 to just under 1.2), which is just over 0.833 up to
        	// 1.25.
        	this.field_70170_p.func_184133_a(null, this.func_180425_c().func_177981_b((int) this.func_70047_e()), SoundEvents.field_187866_fi, SoundCategory.HOSTILE, this.func_70599_aP(), 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
        }
    }
}
