/*
 * Makes a hostile golem whose stats, hit effects and drops come from one of five EvilGolemType
 * variants. The variant is stored as its ordinal in the synced VARIANT entry. setVariantEnum is
 * its only writer: it stores the ordinal, sets fire immunity, overwrites four attributes and fills
 * health to the new maximum. A variant is rolled at first spawn, saved and loaded as "Variant" in
 * NBT, and read back through getVariant wherever behaviour branches. attackTimer is set to 10 on a
 * successful hit on the server and through status byte 4 on clients, then counts down each tick
 * for client rendering.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.registries.TitanSounds;

public class EntityEvilGolem extends EntityMob implements IVariedMob {

	/**
	 * Holds the variant ordinal; the default of 0 maps to ZOMBIE.
	 */
	private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(EntityEvilGolem.class, DataSerializers.field_187192_b);
	/**
	 * Counts down from 10 to 0, one step per tick.
	 */
	private int attackTimer;

	public EntityEvilGolem(World worldIn) {
		super(worldIn);
		this.func_70105_a(1.45F, 3.2F);
		this.field_70728_aV = 25;
	}

	@Override
	protected void func_184651_r() {
		// Lower numbers take priority when tasks compete.
		this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
		this.field_70714_bg.func_75776_a(2, new EntityAIMoveTowardsTarget(this, 0.9D, 32.0F));
		this.field_70714_bg.func_75776_a(3, new EntityAIPanic(this, 1.2D));
		this.field_70714_bg.func_75776_a(6, new EntityAIWanderAvoidWater(this, 0.6D));
		this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
		// Retaliation comes first, then players, then iron golems.
		this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false, new Class[0]));
		this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, true));
		this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityIronGolem.class, true));
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Must be registered before func_110147_ax runs, because that method calls setVariantEnum,
		// which writes VARIANT.
		this.field_70180_af.func_187214_a(VARIANT, 0);
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6D);
		// This base of 32 is replaced at once by the variant's followRange when setVariantEnum
		// runs on the next line.
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(0.9D);
		// ZOMBIE gives valid attributes until a spawn roll or saved data picks the real variant.
		setVariantEnum(EvilGolemType.ZOMBIE);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		if (this.attackTimer > 0)
			this.attackTimer--;
	}

	@Override
	public void func_70636_d() {
		super.func_70636_d();
	    // Server side, every 60 ticks, an ENDER golem tries one jump next to a living target.
	    if(!field_70170_p.field_72995_K && getVariant() == EvilGolemType.ENDER) {
	        if (field_70173_aa % 60 == 0) {
	            EntityLivingBase target = func_70638_az();
	            if (target != null && target.func_70089_S()) {
	                teleportCloserTo(target);
	            }
	        }
	    }
	    
	    if (field_70170_p.field_72995_K && getVariant() == EvilGolemType.ENDER) {
	        // On clients, an ENDER golem has a 1 in 8 chance each tick to spawn a portal particle
	        // inside its width and height.
	        if (field_70146_Z.nextInt(8) == 0) {
	            field_70170_p.func_175688_a(EnumParticleTypes.PORTAL,field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N,field_70163_u + field_70146_Z.nextDouble() * field_70131_O,field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N,0.0D, 0.0D, 0.0D);
	        }
	    }
	}

	@Override
	public boolean func_70652_k(Entity entityIn) {
		boolean result = super.func_70652_k(entityIn);
		if (result) {
		    // Only a successful hit starts the timer and applies the variant effect.
		    this.attackTimer = 10;
		    EvilGolemType type = getVariant();
		    if (entityIn instanceof EntityLivingBase) {
		        EntityLivingBase living = (EntityLivingBase)entityIn;
		
		        if (type == EvilGolemType.WITHER) {
		            // Durations are in ticks, so 100 is 5 seconds; an amplifier of 1 is level II.
		            addEffect(living, "wither", 100, 1);
		
		        } else if (type == EvilGolemType.GOLDEN) {
		            // GOLDEN calls func_70015_d(4) on the target instead of adding a potion.
		            living.func_70015_d(4);
		
		        } else if (type == EvilGolemType.ENDER) {
		            addEffect(living, "levitation", 40, 0);
		
		        } else if (type == EvilGolemType.SPIDER) {
		            addEffect(living, "poison", 80, 1);
		
		        }  else if (type == EvilGolemType.ZOMBIE) {
		            addEffect(living, "hunger", 200, 1);
		        }
		    }
		    // Status 4 starts the attack animation on clients
		    this.field_70170_p.func_72960_a(this, (byte)4);
		    // Played only when the hit landed.
		    func_184185_a(TitanSounds.TITAN_PIGZOMBIE_SWORD_SWING, 1.0F, 1.0F);
		}
		return result;
	}

	@Override
	public void func_70103_a(byte id) {
	    // Status 4 mirrors the server's attackTimer on clients; every other id goes to the
	    // superclass.
	    if (id == 4) {
	        this.attackTimer = 10;
	    } else {
	        super.func_70103_a(id);
	    }
	}

	private void teleportCloserTo(Entity target) {
	    // Picks a spot within 3 blocks of the target on x and z, at the target's height.
	    BlockPos pos = new BlockPos(target.field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 6, target.field_70163_u, target.field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 6);
	    // Both the block and the one above must pass func_175623_d. If not, this attempt does
	    // nothing and the next one comes 60 ticks later. The move is centred on the block.
	    if(!field_70170_p.field_72995_K && field_70170_p.func_175623_d(pos) && field_70170_p.func_175623_d(pos.func_177984_a()))
	    super.func_184595_k(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D);
	}
	
	@Override
	public boolean func_70687_e(PotionEffect potioneffectIn) {
	    // Returning false here rejects the effect: WITHER ignores wither, and GOLDEN ignores fire
	    // resistance.
	    if (getVariant() == EvilGolemType.WITHER && potioneffectIn.func_188419_a() == Potion.func_180142_b("wither")) 
	        return false;
	    if (getVariant() == EvilGolemType.GOLDEN && potioneffectIn.func_188419_a() == Potion.func_180142_b("fire_resistance"))
	        return false;
	    return super.func_70687_e(potioneffectIn);
	}

	@Override
	protected SoundEvent func_184639_G()
	{
		return TitanSounds.IRON_GOLEM_TITAN_LIVING;
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource source)
	{
		return TitanSounds.IRON_GOLEM_TITAN_HURT;
	}

	@Override
	protected SoundEvent func_184615_bR()
	{
		return TitanSounds.IRON_GOLEM_TITAN_DEATH;
	}

	@Override
	protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
		// Each item in the variant list is rolled on its own as 1 to 3+looting; with looting 1,
		// each item drops 1 to 4.
		EvilGolemType type = getVariant();
		List<Item> drops = type.getPrimaryDrops();
		for (Item item : drops) {
			int amount = 1 + field_70146_Z.nextInt(3 + lootingModifier);
			for (int i = 0; i < amount; i++) {
				this.func_145779_a(item, 1);
			}
		}
	}

	/**
	 * ENDER and GOLDEN always drop one item, WITHER drops one on a 1 in 3 roll, SPIDER drops one
	 * stack sized 4 to 7, and ZOMBIE drops nothing.
	 */
	protected void dropRareDrop(int chance) {
		if (getVariant() == EvilGolemType.ENDER)
			this.func_145779_a(Items.field_151156_bN, 1);
		else if (getVariant() == EvilGolemType.GOLDEN)
		    this.func_145779_a(Items.field_151153_ao, 1);
		else if (getVariant() == EvilGolemType.WITHER) {
		    if(this.field_70146_Z.nextInt(3)==0)this.func_145779_a(Items.field_151144_bL, 1);
		}
		else if (getVariant() == EvilGolemType.SPIDER) {
			this.func_145779_a(Items.field_151007_F, 4 + this.field_70146_Z.nextInt(4));	
		}
	}

	@Override
	public EnumCreatureAttribute func_70668_bt() {
		return EnumCreatureAttribute.UNDEAD;
	}

	/**
	 * Entities that are not minions fall back to the superclass rule.
	 */
	@Override
	public boolean func_184191_r(Entity entityIn)
	{
	    // Minions with a type id of 5 or more are allies
	    if( entityIn instanceof IMinion)
			return ((IMinion) entityIn).getMinionType().getId() >= 5;
	    else
	        return super.func_184191_r(entityIn);
	}

	@Override
	protected ResourceLocation func_184647_J() {
		// No loot table is named here, so drops are made in func_70628_a.
		return null;
	}

	@Override
	protected void func_70619_bc() {
		super.func_70619_bc();
	    // A GOLDEN golem below full health heals 2 every 40 ticks.
	    if(this.field_70173_aa % 40 == 0 && this.func_110143_aJ() < this.func_110138_aP() && getVariant() == EvilGolemType.GOLDEN)this.func_70691_i(2f);
	}

	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		// Saved as an ordinal, so reordering the enum constants changes what older saves load as.
		compound.func_74768_a("Variant", getVariant().ordinal());
	}

	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		// Out-of-range saved values become ZOMBIE through byId.
		setVariantEnum(EvilGolemType.byId(compound.func_74762_e("Variant")));
	}

	@Nullable
	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
		// Each of the five variants is equally likely; the roll runs before superclass setup.
		setVariantEnum(EvilGolemType.random(field_70146_Z));
		return super.func_180482_a(difficulty, livingdata);
	}
	
	public EvilGolemType getVariant() {
		// byId turns any bad stored value into ZOMBIE instead of throwing.
		return EvilGolemType.byId(field_70180_af.func_187225_a(VARIANT));
	}

	public void setVariantEnum(EvilGolemType type) {
		field_70180_af.func_187227_b(VARIANT, type.ordinal());
		// Only GOLDEN and ENDER set this flag.
		this.field_70178_ae = type.fireImmune;
		applyVariantAttributes(type);
	}

	private void applyVariantAttributes(EvilGolemType type) {
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(type.maxHealth);
		this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(type.attack);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(type.speed);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(type.followRange);
		// Health is filled to the new maximum; switching to ENDER sets it to 10000.
		this.func_70606_j((float) type.maxHealth);
	}

	@Override
	public void setMobType(int variant) {
		setVariantEnum(EvilGolemType.byId(variant));
	}

	@Override
	public int getMobType() {
		return getVariant().ordinal();
	}

	@Override
	public String getVarientNames() {
		return getVariant().translationKey;
	}

	@Override
	public double getMobHealth() {
		return getVariant().maxHealth;
	}

	@Override
	public double getMobAttack() {
		return getVariant().attack;
	}

	@Override
	public double getMobSpeed() {
		return getVariant().speed;
	}

	@SideOnly(Side.CLIENT)
	public int getAttackTimer() {
		return this.attackTimer;
	}

	private void addEffect(EntityLivingBase living, String id, int duration, int amplifier) {
		// Looks the potion up by name and skips the effect if the lookup returns null.
		Potion potion = Potion.func_180142_b(id);
		if (potion != null) {
			living.func_70690_d(new PotionEffect(potion, duration, amplifier));
		}
	}
	
	public enum EvilGolemType {
    	/**
    	 * Columns are the translation key, maximum health, attack, speed, follow range, fire
    	 * immunity and primary drops. Constant order is the saved and synced id, and byId and
    	 * random depend on it.
    	 */
    	ZOMBIE   ("GolemZombie",   1000, 25, 0.275D, 32.0D, false, Arrays.<Item>asList(Items.field_151078_bh, Items.field_151103_aS)),
    	WITHER   ("GolemSkeletonWither",   1500, 27, 0.25D, 32.0D, false, Arrays.<Item>asList(Items.field_151044_h, Items.field_151103_aS)),
    	GOLDEN   ("GoldenGuardian",   3000, 28, 0.3D, 32.0D, true, Arrays.<Item>asList(Items.field_151074_bl, Items.field_151043_k)),
    	ENDER    ("GolemEnder",    10000, 70, 0.25D, 64.0D, true, Arrays.<Item>asList(Items.field_151079_bi, Items.field_151061_bv)),
    	SPIDER   ("GolemSpider",    750, 18, 0.325D, 32.0D, false, Arrays.<Item>asList(Items.field_151007_F, Items.field_151070_bp));

    	final String translationKey;
    	final double maxHealth;
    	final double attack;
    	final double speed;
    	final double followRange;
    	final boolean fireImmune;
    	final List<Item> drops;

    	EvilGolemType(String translationKey, double maxHealth, double attack, double speed, double followRange, boolean fireImmune, List<Item> drops) {
    	    this.translationKey = translationKey;
    	    this.maxHealth = maxHealth;
    	    this.attack = attack;
    	    this.speed = speed;
    	    this.followRange = followRange;
    	    this.fireImmune = fireImmune;
    	    this.drops = drops;
    	}

    	// Unknown ids fall back to ZOMBIE
    	static EvilGolemType byId(int id) {
    	    EvilGolemType[] values = values();
    	    // Negative ids or ids of 5 and above miss this branch.
    	    if (id >= 0 && id < values.length) {
    	        return values[id];
    	    }
    	    return ZOMBIE;
    	}

    	static EvilGolemType random(Random random) {
    	    // Picks uniformly from all constants.
    	    return values()[random.nextInt(values().length)];
    	}

    	List<Item> getPrimaryDrops() {
    	    return drops;
    	}
    }
}
