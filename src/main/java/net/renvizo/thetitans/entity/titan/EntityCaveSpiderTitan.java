/*
 * Defines a smaller, tougher cave-spider variant of the spider titan. Its main addition is a
 * subdued state. While the titan is stunned, a player using one specific item sets a synced flag,
 * after which the titan can be ridden and steered and reacts to two other items by queueing
 * animations. The flag is registered with the data manager, saved under the "Subdued" NBT key, and
 * read by the collision, movement-blocking and steering overrides. Attacks add a long potion
 * effect, and deaths drop silk and a batch of blocks when mob loot is on.
 */
package net.renvizo.thetitans.entity.titan;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.renvizo.thetitans.config.TitanConfig;
import net.renvizo.thetitans.entity.minion.EntityCaveSpiderMinion;
import net.renvizo.thetitans.entity.projectile.EntityWebShot;
import net.renvizo.thetitans.registries.ItemRegistry;

public class EntityCaveSpiderTitan extends EntitySpiderTitan
{
    /**
     * Synced flag for the subdued state. It is registered with default false in func_70088_a, so
     * isSubdued always finds a value.
     */
    private static final DataParameter<Boolean> IS_SUBDUED = EntityDataManager.<Boolean>func_187226_a(EntityCaveSpiderTitan.class, DataSerializers.field_187198_h);

    public EntityCaveSpiderTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 9000;
    }
    
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_187214_a(IS_SUBDUED, Boolean.valueOf(false));
    }

    public boolean isSubdued()
    {
        return ((Boolean)field_70180_af.func_187225_a(IS_SUBDUED)).booleanValue();
    }

    /**
     * Sets the synced subdued flag.
     */
    public void setSubdued(boolean subdued)
    {
    	field_70180_af.func_187227_b(IS_SUBDUED, subdued);
    }

    public float getTitanSizeMultiplier()
    {
        // Scales the parent's size by 0.7, so a parent multiplier of 10 gives 7.
        return super.getTitanSizeMultiplier() * 0.7f;
    }

    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Replaces the value set by super with 0.6. func_191986_a reads this same attribute back
        // as the speed used while a rider steers.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.6D);
    }
    
    public double getTrueMaxHealth()
    {
    	// Twelve times the parent's figure, so a parent value of 1000 gives 12000.
    	return (super.getTrueMaxHealth() * 12.0);
    }
    
    protected String getMinion()
    {
    	return "CaveSpiderMinion";
    }
    
    protected String getSpecialMinion()
    {
    	return null;
    }
    
    public int getMinionSpawnRate()
    {
    	return TitanConfig.caveSpiderTitanMinionSpawnRate;
    }

    /**
     * Checks to make sure the light is not too bright where the mob is spawning
     */
    public boolean func_70601_bi()
    {
        // Passes on only about one attempt in fifty and never on peaceful difficulty, and
        // func_70814_o must also agree. The random test comes first, so most attempts stop before
        // the other checks run.
        return field_70146_Z.nextInt(50) == 0 && field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL && func_70814_o();
    }
    
    public boolean func_70686_a(Class <? extends EntityLivingBase > entityClass)
    {
    	// Returns false for null and for web shots, cave spider minions and cave spider titans,
    	// including any subclasses through isAssignableFrom. Every other class is left to the
    	// parent.
    	if (entityClass == null) return false;
        if (EntityWebShot.class.isAssignableFrom(entityClass)) return false;
        if (EntityCaveSpiderMinion.class.isAssignableFrom(entityClass)) return false;
        if (EntityCaveSpiderTitan.class.isAssignableFrom(entityClass)) return false;
        return super.func_70686_a(entityClass);
    }

    /**
     * (abstract) Protected helper method to write subclass entity data to NBT.
     */
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // Written under the same key that func_70037_a reads back.
        compound.func_74757_a("Subdued", isSubdued());
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // A compound without the key leaves the flag at its registered default of false.
        if (compound.func_74764_b("Subdued"))
            setSubdued(compound.func_74767_n("Subdued"));
    }

    /**
     * Only collidable while stunned or subdued.
     */
    public boolean func_70067_L()
    {
        return isStunned() || isSubdued();
    }
    
    protected boolean func_70610_aX()
    {
        // A subdued titan with no controlling passenger returns true whatever the parent would
        // say. Once a rider controls it, the parent's rule applies again.
        if (isSubdued() && func_184179_bs() == null)
            return true;

        return super.func_70610_aX();
    }

    public void func_184232_k(Entity passenger)
    {
        super.func_184232_k(passenger);
    }

    /**
     * Moves the entity based on the specified heading; a subdued titan is steered by its rider.
     */
    public void func_191986_a(float strafe, float vertical, float forward)
    {
        Entity controlling = func_184179_bs();
        // Steering applies only when the titan is subdued and its controlling passenger is living.
        // In every other case the caller's inputs pass straight to the parent.
        if (isSubdued() && (controlling instanceof EntityLivingBase))
        {
            EntityLivingBase rider = (EntityLivingBase)controlling;
            func_70624_b(null);
            // Copies the rider's pitch, yaw and head yaw onto the titan and its body, so it faces
            // where the rider looks.
            field_70125_A = rider.field_70125_A;
            field_70177_z = rider.field_70177_z;
            field_70761_aq = field_70177_z;
            field_70759_as = rider.field_70759_as;
            func_70101_b(field_70177_z, field_70125_A);
            float riderStrafe = rider.field_70702_br;
            float riderForward = rider.field_191988_bg;
            
            // Jumps only when on the ground and the rider's pitch is below -80, which means the
            // rider is looking almost straight up.
            if (field_70122_E && rider.field_70125_A < -80)
            	func_70664_aZ();
            
            func_70659_e((float)func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
            // The rider's strafe and forward inputs replace the titan's own, while vertical passes
            // through unchanged.
            super.func_191986_a(riderStrafe, vertical, riderForward);
        }
        else
        	super.func_191986_a(strafe, vertical, forward);
    }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand)
    {
        ItemStack itemstack = player.func_184586_b(hand);
        // The arm swings on every interaction, including those that end by returning false.
        player.func_184609_a(hand);

        // Subduing needs the stun first. The flag, sound and message change only on the server,
        // but both sides return true so the click counts as handled.
        if (isStunned() && !isSubdued())
        {
            if (!itemstack.func_190926_b() && itemstack.func_77973_b() == Items.field_151153_ao)
            {
                if (!field_70170_p.field_72995_K)
                {
                    setSubdued(true);
                    func_184185_a(SoundEvents.field_187802_ec, 10.0F, 1.0f);
                    player.func_145747_a(new TextComponentTranslation("entity.thetitans.cave_spider_titan.subdued", new Object[] {func_70005_c_(), player.func_70005_c_()}));
                }
                
                return true;
            }
        }
        else if (isSubdued())
        {
            // A held item goes to the animation checks. An empty hand mounts the player unless
            // func_184218_aH holds for them, and in that case the call falls through to false.
            if (!itemstack.func_190926_b() || player.func_184218_aH())
            {
                if (!itemstack.func_190926_b())
                {
                    if (itemstack.func_77973_b() == Items.field_151077_bg)
                    {
                        // Animation ids 3 and 9 are queued on the server only. Any other held item
                        // returns false.
                        if (!field_70170_p.field_72995_K)
                            queueAnim(3);
                        return true;
                    }
                    else if (itemstack.func_77973_b() == Items.field_151103_aS)
                    {
                        if (!field_70170_p.field_72995_K)
                            queueAnim(9);
                        return true;
                    }
                }
            }
            else
            {
                if (!field_70170_p.field_72995_K)
                    player.func_184220_m(this);
                return true;
            }
        }
        return false;
    }

    public void attackChoosenEntity(Entity damagedEntity, float damage, int knockbackAmount)
    {
    	super.attackChoosenEntity(damagedEntity, damage, knockbackAmount);
    	// Adds an effect lasting 800 ticks (40 seconds) at amplifier 3. Targets that are not
    	// living take only the parent's attack.
    	if (damagedEntity instanceof EntityLivingBase)
    		((EntityLivingBase)damagedEntity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 20 * 40, 3, false, false));
    }

    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187817_fK;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187821_fM;
    }

    /**
     * Returns the sound this mob makes on death.
     */
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187819_fL;
    }

    protected float func_70647_i()
    {
        return 0.8F;
    }
    
    protected void dropLoot()
    {
        // Runs on the server only and only under the doMobLoot game rule. Since nextInt(11) yields
        // 0 to 10, the count is 10 to 20 silk.
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
        	func_145779_a(ItemRegistry.spiderTitanSilk, 10 + field_70146_Z.nextInt(11));
        }
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
    	if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;

        // 64 plus nextInt(9) gives 64 to 72 blocks, passed to dropBatchedItem with 12.0 as its
        // last argument.
        int bonesCount = 64 + field_70146_Z.nextInt(9);
        dropBatchedItem(new ItemStack(Blocks.field_150475_bE), bonesCount, 12.0F);
    }

    protected void inactDeathAction()
    {
        super.inactDeathAction();
    }
}
