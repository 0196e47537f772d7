/*
 * Defines a zombie-based titan boss on top of EntityPreTitan whose size comes from an integer
 * variant. Health, attack, height, sounds and a health-dependent speed all scale with that size.
 * The variant is written to and read back from NBT under "Variant", so stats survive a reload. On
 * the server side, variants of 63 and above strike random living entities with lightning on every
 * 10th value of field_70173_aa, and sometimes strike random spots around the titan. Spawn setup
 * may give it a main-hand weapon based on world difficulty, and getBaseMob supplies a plain
 * EntityZombie.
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
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSources;
import net.renvizo.util.util.math.Maths;

public class EntityZombieTitanProto extends EntityPreTitan
{
	public EntityZombieTitanProto(World worldIn)
	{
		super(worldIn);
		this.field_70728_aV = 3000;
	}

	@Override
	public void ignite()
	{
		super.ignite();
		// Plays the small-size living sound at volume 10 and pitch 1 once the superclass ignite
		// logic has run.
		this.func_184185_a(SoundEvents.field_187899_gZ, 10, 1);
	}
	
	protected SoundEvent func_184639_G()
    {
        // The sound stays vanilla at size 7 or below, or while field_70173_aa is at most 1.
        // Variant 7 (size 8) is the first to use TITAN_ZOMBIE_LIVING.
        return this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187899_gZ : TitanSounds.TITAN_ZOMBIE_LIVING;
    }


	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        // Uses the same size-7 / field_70173_aa threshold for the hurt sound.
        return this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187934_hh : TitanSounds.TITAN_ZOMBIE_GRUNT;
    }

    @Override
	protected SoundEvent func_184615_bR()
    {
        // The death sound follows the same rule, so a titan that dies at size 8 or more plays
        // TITAN_ZOMBIE_DEATH.
        return this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187930_hd : TitanSounds.TITAN_ZOMBIE_DEATH;
    }

	protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        // The nested size > 2 choice gives one sound either way, so only the outer size-7 test
        // decides between the vanilla step and TITAN_STEP.
        this.func_184185_a(this.getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? (getSizeMultiplier() > 2.0F ? SoundEvents.field_187939_hm : SoundEvents.field_187939_hm) : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

	@Override
	public float func_70047_e()
	{
		// The value is 1.74, less 0.81 when func_70631_g_ is true, times size. At size 10 that
		// gives 17.4, or 9.3 in the reduced case.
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
        // The variant is the only field this class adds to the save data. Every size-driven stat
        // is rebuilt from it.
        compound.func_74768_a("Variant", this.getVariant());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // The variant is restored after the superclass data is read.
        this.setVariant(compound.func_74762_e("Variant"));
    }
    
    @Override
    public void func_70636_d()
    {
    	super.func_70636_d();
    	// The largest variants randomly strike living entities and call down lightning around themselves
		if (this.getVariant() >= 63 && !this.field_70170_p.field_72995_K)
		{
			// On every 10th value of field_70173_aa, the loop iterates a copy of the world's
			// entity list, so bolts added during the loop cannot change it. Each entity has its
			// own Maths.random(3000) roll.
			if (this.field_70173_aa % 10 == 0)
			{
				List<Entity> targets = new ArrayList<Entity>(this.field_70170_p.field_72996_f);
				targets.forEach(victim ->
				{
					// Dead or non-living entities, and the titan itself, are skipped. A hit deals
					// 500 damage and spawns a bolt at the victim's coordinates.
					if(Maths.random(3000) == 0 && victim instanceof EntityLivingBase && victim.func_70089_S() && victim != this)
					{
						victim.func_70097_a(DamageSources.LIGHTNING_BOLT, 500);
						EntityLightningBolt entitylightning1 = new EntityLightningBolt(this.field_70170_p, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, false);
						this.field_70170_p.func_72942_c(entitylightning1);
					}
				});
			}
				
			// With a 1-in-400 chance per update, the titan makes 20 attempts to place a bolt near
			// itself.
			if (this.field_70146_Z.nextInt(400) == 0)
			{
				for (int l = 0; l < 20; ++l)
				{
					int i = MathHelper.func_76128_c(this.field_70165_t);
					int j = MathHelper.func_76128_c(this.field_70163_u);
					int k = MathHelper.func_76128_c(this.field_70161_v);
					Maths.updateRandom(this.field_70146_Z);
					// Offsets scale with size × 2 and are cast to int. At size 64, a Maths.random
					// result of −0.25 moves the bolt 32 blocks back on that axis.
					int i1 = (int)(i + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
					int j1 = (int)(j + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
					int k1 = (int)(k + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
					Maths.updateRandom();
	
					EntityLightningBolt entitylightning = new EntityLightningBolt(this.field_70170_p, i1, j1, k1, false);
	
					// The bolt is added only if the height check at (i1, j1 − 1, k1) is above 0,
					// and the three bounding-box checks on the world also pass.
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

        // Weapon chance is 0.05 on HARD and 0.01 otherwise. Of those titans that get a weapon,
        // nextInt(3) gives the first item 1 time in 3 and the second item 2 times in 3.
        if (this.field_70146_Z.nextFloat() < (this.field_70170_p.func_175659_aa() == EnumDifficulty.HARD ? 0.05F : 0.01F))
        {
            int i = this.field_70146_Z.nextInt(3);

            if (i == 0)
            {
                this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151040_l));
            }
            else
            {
            	this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151037_a));
            }
        }
    }
    
	public double getMobHealth()
	{
		// The multipliers stack, so variant 31 gets 5 × 2 × 2 = 20 times 7000 × 32, which is
		// 4,480,000.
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
		// Attack starts at 70 per size unit with the same stacked tiers. Variant 7 gives 70 × 8 ×
		// 2 = 1120.
		double attack = 70.0D * this.getSizeMultiplier();
		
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
		// The base falls 0.05 per size unit and is clamped at 0.25, which any size of 10 or more
		// reaches. The two doublings can still raise it afterwards.
		double speed = 0.75D - this.getSizeMultiplier() * 0.05D;
		
		if (speed <= 0.25D)
			speed = 0.25D;
		
		// At or below half of func_110138_aP the speed doubles, and at or below a quarter it
		// doubles again. Size 4 therefore goes from 0.55 to 1.1, then to 2.2.
		if (this.func_110143_aJ() <= this.func_110138_aP() * 0.5D)
		{
			speed *= 2.0D;
		}
		
		if (this.func_110143_aJ() <= this.func_110138_aP() * 0.25D)
		{
			speed *= 2.0D;
		}
		
		return speed;
	}
	
	public int[] getBarColor()
	{
		// The red component is always 0, and blue uses integer division. Variant 63 gives {0, 157,
		// 79}.
		return new int[] {0, 220 - getVariant(), 100 - getVariant() / 3};
	}

	@Override
	public float getSizeMultiplier()
	{
		// Size is variant + 1, shrunk by 0.02 per unit of getInvulTime and never below 1. For
		// example, variant 0 with any invul time stays at 1.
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
		return new EntityZombie(this.field_70170_p);
	}

	@Nullable
    protected Item func_146068_u()
    {
        // Of the 20 rolls, 1 gives the block's item, 5 give the first item, 5 give the second, and
        // the remaining 9 give the default item.
        switch (this.field_70146_Z.nextInt(20))
        {
        	case 0:
        		return Item.func_150898_a(Blocks.field_150339_S);
    		case 1:
    		case 2:
    		case 3:
    		case 4:
    		case 5:
    			return Items.field_151172_bF;
    		case 6:
    		case 7:
    		case 8:
    		case 9:
    		case 10:
    			return Items.field_151174_bG;
            default:
                return Items.field_151078_bh;
        }
    }

    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        // Equipment, then func_180483_b, are applied before the superclass setup, which returns
        // the living data.
        this.func_180481_a(difficulty);
        this.func_180483_b(difficulty);
    	return super.func_180482_a(difficulty, livingdata);
    }
}
