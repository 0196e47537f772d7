/*
 * Skeleton variant whose behaviour is chosen by an integer type held in synced entity data.
 * setMobType is the central switch: it stores the type, copies the matching health, attack and
 * speed values into attributes, sets fire immunity for type 1, and swaps the main-hand item. The
 * spawn hook picks the type from a random roll, the dimension and the biome value at the spawn
 * point. Saving and loading round-trip the type under the "Type" key. The type also feeds the name
 * key, the armor value, arrow damage and a rider speed boost.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.UUID;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class EntityThinUndeadOther extends EntitySkeleton implements IVariedMob
{
    /**
     * Mount seen on the previous update. It is compared with the current one so the speed modifier
     * is only touched when the mount changes.
     */
    private Entity ridingEntity;
    private static final UUID ATTACKING_SPEED_BOOST_ID = UUID.fromString("49455A49-7EC5-45BA-B886-3B90B23A1718");
    /**
     * The fixed UUID lets the tick method remove this +0.45 operation-0 modifier by identity
     * before re-adding it, so it never stacks.
     */
    private static final AttributeModifier ATTACKING_SPEED_BOOST = (new AttributeModifier(ATTACKING_SPEED_BOOST_ID, "Attacking speed boost", 0.45D, 0)).func_111168_a(false);
    private static final DataParameter<Integer> MOB_TYPE = EntityDataManager.<Integer>func_187226_a(EntityThinUndeadOther.class, DataSerializers.field_187192_b);
    
    public EntityThinUndeadOther(World worldIn)
    {
        super(worldIn);
        // Adds a priority-2 target task aimed at EntityGolem alongside whatever targeting the
        // parent class sets up.
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityGolem.class, false));
    }
    
    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // The key must be registered here with default 0 before any read or write of MOB_TYPE.
        // Type 0 falls to the default branch in every lookup table.
        this.field_70180_af.func_187214_a(MOB_TYPE, Integer.valueOf(0));
    }
    
    public boolean func_70692_ba()
    {
    	// Returns false only for type 1. The tick method runs its mount and speed logic only in
    	// that case.
    	return this.getMobType() != 1;
    }
    
    @Override
    public int getMobType()
    {
        return ((Integer)this.field_70180_af.func_187225_a(MOB_TYPE)).intValue();
    }

    public void setSkeletonType(int type)
    {
    	// Only type 1 changes the stored type; any other argument leaves it as it was. The size is
    	// set to 0.6 by 1.8 either way.
    	if (type == 1) {
    		this.setMobType(1);
    	}
    	
    	this.func_70105_a(0.6F, 1.8F);
    }

    @Override
    public void setMobType(int miniontype)
    {
        this.field_70180_af.func_187227_b(MOB_TYPE, Integer.valueOf(miniontype));
        // The three attribute base values come from the lookup tables for the type just stored.
        // For example, type 5 gives 60, 3 and the default 0.25.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(getMobHealth());
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getMobAttack());
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(getMobSpeed());
        // This comes after the attribute writes, so it sees the values for the new type.
        this.func_70606_j(this.func_110138_aP());
        this.field_70178_ae = miniontype == 1;
        ItemStack itemstack = this.func_184614_ca();
        
        // Type 1 replaces an empty hand or Items.field_151031_f with Items.field_151052_q. Every
        // other type hands an empty hand or field_151052_q to func_85036_m(), which undoes the
        // type-1 swap.
        if (miniontype == 1)
        {
            if (itemstack.func_190926_b() || itemstack.func_77973_b() == Items.field_151031_f)
            {
                this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151052_q));
            }
        }
        
        else if (itemstack.func_190926_b() || itemstack.func_77973_b() == Items.field_151052_q)
        {
            this.func_85036_m();
        }
        
        this.func_98053_h(true);
    }
    
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata)
    {
    	// nextInt(10) yields 0 to 9, so this draws types 5 to 14; 15 is never rolled here. Later
    	// checks may overwrite the result, and each call reapplies attributes, so the last one
    	// wins.
    	this.setMobType(5 + this.field_70146_Z.nextInt(10));
        
        if(this.field_70170_p.field_73011_w.func_177495_o())
        {
            this.setMobType(2);
        }

        Biome biomegenbase = this.field_70170_p.func_180494_b(new BlockPos(MathHelper.func_76128_c(this.field_70165_t), 0, MathHelper.func_76128_c(this.field_70161_v)));
        
        // A biome value below 0.15 at the spawn position overrides both earlier choices with type
        // 3 or 4, since nextInt(2) yields 0 or 1.
        if (biomegenbase.func_180626_a(new BlockPos((int) this.field_70165_t, (int) this.field_70163_u, (int) this.field_70161_v)) < 0.15F)
        {
        	this.setMobType(3 + this.field_70146_Z.nextInt(2));
        }

        return super.func_180482_a(difficulty, livingdata);
    }

    @Override
    public int func_70658_aO()
    {
        switch(this.getMobType())
        {
	        case 5:
	            // Only type 5 adds 12 to the parent's value.
	            return super.func_70658_aO() + 12;
	            
	        default:
	            return super.func_70658_aO();
        }
    }

    @Override
    public String func_70005_c_()
    {
        // Builds a translation key from the variant name. For type 4 the key is
        // "entity.SkeletonFrozen.name".
        return I18n.func_74838_a("entity." + getVarientNames() + ".name");
    }

    /**
     * Attack the specified entity using a ranged attack.
     */
    public void func_82196_d(EntityLivingBase target, float distanceFactor)
    {
        EntityTippedArrow entityarrow = new EntityTippedArrow(this.field_70170_p, this);
        double d0 = target.field_70165_t - this.field_70165_t;
        // The aim point is one third of the target's height above its box bottom, measured from
        // the arrow's starting height.
        double d1 = target.func_174813_aQ().field_72338_b + (double)(target.field_70131_O / 3.0F) - entityarrow.field_70163_u;
        double d2 = target.field_70161_v - this.field_70161_v;
        double d3 = (double)MathHelper.func_76133_a(d0 * d0 + d2 * d2);
        // Raising the vertical aim by 0.2 times the horizontal distance d3 lifts longer shots. The
        // last argument is 14 minus 4 times the difficulty ordinal, so ordinals 0 to 3 give 14,
        // 10, 6 and 2.
        entityarrow.func_70186_c(d0, d1 + d3 * 0.20000000298023224D, d2, 1.6F, (float)(14 - this.field_70170_p.func_175659_aa().ordinal() * 4));
        int i = EnchantmentHelper.func_185284_a(Enchantments.field_185309_u, this);
        int j = EnchantmentHelper.func_185284_a(Enchantments.field_185310_v, this);
        // Base damage scales with the type's attack value. For type 11 (attack 10) with
        // distanceFactor 1 and ordinal 2, it is 10 + 0.22 plus Gaussian noise with spread 0.25.
        entityarrow.func_70239_b((double)(distanceFactor * (float)this.getMobAttack()) + this.field_70146_Z.nextGaussian() * 0.25D + (double)((float)this.field_70170_p.func_175659_aa().ordinal() * 0.11F));

        if (i > 0)
        {
            // Level i of this enchantment adds 0.5*i + 0.5, so level 2 adds 1.5.
            entityarrow.func_70239_b(entityarrow.func_70242_d() + (double)i * 0.5D + 0.5D);
        }

        if (j > 0)
        {
            entityarrow.func_70240_a(j);
        }

        // Type 1 triggers the 100 value even without the enchantment.
        if (EnchantmentHelper.func_185284_a(Enchantments.field_185311_w, this) > 0 || this.getMobType() == 1)
        {
            entityarrow.func_70015_d(100);
        }

        this.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
        this.field_70170_p.func_72838_d(entityarrow);
    }

    @Override
    public String getVarientNames()
    {
        // Types 1 to 15 map to their own names. Type 0 and any out-of-range value give "Skeleton".
        switch(this.getMobType())
        {
			case 1:
				return "SkeletonWitherSmall";
	
			case 2:
				return "SkeletonAsh";
				
			case 3:
				return "SkeletonFrail";
				
			case 4:
				return "SkeletonFrozen";
				
			case 5:
				return "SkeletonMail";
				
			case 6:
			    return "SkeletonBrokenHead";
			    
			case 7:
				return "SkeletonOvergrown";
				
			case 8:
				return "Skeleton4Face";
				
			case 9:
				return "SkeletonFang";
				
			case 10:
				return "SkeletonHoly";
				
			case 11:
				return "SkeletonDoctor";
				
			case 12:
				return "SkeletonSad";
				
			case 13:
				return "SkeletonMud";
				
			case 14:
				return "SkeletonCreepster";
	
			case 15:
				return "SkeletonWerid";
	
			default:
				return "Skeleton";
        }
    }

    @Override
    public double getMobHealth()
    {
    	// The default of 20 covers type 0 and unknown types, as do the defaults in the attack and
    	// speed tables.
    	switch(this.getMobType())
        {
	        case 1:
	            return 20.0D;
	            
	        case 2:
	            return 25.0D;
	        
	        case 3:
	            return 15.0D;
	        
	        case 4:
	            return 30.0D;
	        
	        case 5:
	            return 60.0D;
	        
	        case 6:
	            return 10.0D;
	            
	        case 7:
	            return 22.0D;
	            
	        case 8:
	            return 80.0D;
	            
	        case 9:
	            return 16.0D;
	            
	        case 10:
	            return 30.0D;
	            
	        case 11:
	            return 40.0D;
	            
	        case 12:
	            return 20.0D;
	            
	        case 13:
	            return 40.0D;
	            
	        case 14:
	            return 30.0D;
	            
	        case 15:
	            return 50.0D;
	            
	        default:
	            return 20.0D;
        }
    }

    @Override
    public double getMobAttack()
    {
        switch(this.getMobType())
        {
	        case 1:
	            return 4.0D;
	        
	        case 2:
	            return 3.0D;
	            
	        case 3:
	            return 5.0D;
	            
	        case 4:
	            return 2.0D;
	            
	        case 5:
	            return 3.0D;
	            
	        case 6:
	            return 3.0D;
	            
	        case 7:
	            return 3.0D;
	            
	        case 8:
	            return 4.0D;
	            
	        case 9:
	            return 5.0D;
	            
	        case 10:
	            return 2.0D;
	            
	        case 11:
	            return 10.0D;
	            
	        case 12:
	            return 2.0D;
	            
	        case 13:
	            return 6.0D;
	            
	        case 14:
	            return 3.0D;
	            
	        case 15:
	            return 2.0D;
	            
	        default:
	            return 2.0D;
        }
    }

    @Override
    public double getMobSpeed()
    {
        // Only types 1, 3 and 6 differ from 0.25.
        switch(this.getMobType())
        {
	        case 1:
	            return 0.50D;
	        
	        case 3:
	            return 0.300D;
	            
	        case 6:
	            return 0.275D;
	            
	        default:
	            return 0.25D;
        }
    }
    
    @Override
    public void func_70071_h_()
    {
        // Runs only for type 1, where func_70692_ba() is false.
        if (!func_70692_ba())
        {
            if (this.ridingEntity != this.func_184187_bx() && !this.field_70170_p.field_72995_K)
            {
                IAttributeInstance iattributeinstance = this.func_110148_a(SharedMonsterAttributes.field_111263_d);
                // Removing the modifier first, then re-adding it only when mounted, keeps it
                // applied at most once. Dismounting leaves it removed.
                iattributeinstance.func_111124_b(ATTACKING_SPEED_BOOST);

                if (this.func_184187_bx() != null)
                {
                    iattributeinstance.func_111121_a(ATTACKING_SPEED_BOOST);
                }
            }

            // The cache is updated on both sides, but only the server changes the attribute.
            this.ridingEntity = this.func_184187_bx();
        }

        super.func_70071_h_();
    }
    
    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("Type", this.getMobType());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Loading goes through setMobType, so attributes, fire immunity and held item are rebuilt
        // for the stored type, not just the data value.
        this.setMobType(compound.func_74762_e("Type"));
    }
}
