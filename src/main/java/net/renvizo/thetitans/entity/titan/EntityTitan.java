package net.renvizo.thetitans.entity.titan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.renvizo.thetitans.config.TitanConfig;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.EntityTitanPart;
import net.renvizo.thetitans.entity.ai.TitanAIRegistry;
import net.renvizo.thetitans.entity.minion.EnumMinionType;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.entity.minion.MinionRegistry;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketCameraShake;
import net.renvizo.thetitans.util.DamageSourceExtra;
import net.renvizo.thetitans.util.TheTitans;

import cytanix.AnimationAPI.AIAnimation;
import cytanix.AnimationAPI.AnimationAPI;
import cytanix.AnimationAPI.IAnimatedEntity;

/**
 * Base of every titan: a huge hostile mob with its own health pool beyond the vanilla cap,
 * stamina that breaks into a stun, numbered animations played by AIAnimation tasks, hitbox parts,
 * minions, area attacks and batched loot.
 *
 * Health: the titan keeps its true health (up to getTrueMaxHealth()) itself. func_70606_j sets
 * the true health, and the vanilla health mirrors the same fraction of the vanilla maximum, so
 * vanilla checks such as death at zero still hold.
 */
public abstract class EntityTitan extends EntityMob implements IEntityMultiPart, IAnimatedEntity, ITitanHitbox
{
    private static final DataParameter<Integer> ANIM_ID = EntityDataManager.<Integer>func_187226_a(EntityTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> ATAA_ID = EntityDataManager.<Integer>func_187226_a(EntityTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> WAITING = EntityDataManager.<Boolean>func_187226_a(EntityTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> STUNNED = EntityDataManager.<Boolean>func_187226_a(EntityTitan.class, DataSerializers.field_187198_h);
    private static final DataParameter<Integer> TITAN_VARIANT = EntityDataManager.<Integer>func_187226_a(EntityTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> INVUL_TIME = EntityDataManager.<Integer>func_187226_a(EntityTitan.class, DataSerializers.field_187192_b);
    /**
     * Clients read these synced floats; the server reads its double copies below.
     */
    private static final DataParameter<Float> TITAN_HEALTH = EntityDataManager.<Float>func_187226_a(EntityTitan.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> STAMINA = EntityDataManager.<Float>func_187226_a(EntityTitan.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> BLOOD_GAUGE = EntityDataManager.<Float>func_187226_a(EntityTitan.class, DataSerializers.field_187193_c);

    /** Ticks a freshly spawned titan stays invulnerable while it grows to full size. */
    private static final int SPAWN_INVUL_TIME = 150;
    /** Most minions of one titan alive near it at once. */
    private static final int MAX_MINIONS = 12;
    /** How many recent combat animations weigh against being picked again. */
    private static final int RECENT_COMBAT_MEMORY = 3;

    /** The hitbox parts, made by onHitboxCreate on the first tick (or on loading) and ticked by the titan. */
    public List<EntityMultiPart> hitboxes = new ArrayList<EntityMultiPart>();
    /**
     * Fixed when the parts are made; parts added to hitboxes later are not in it.
     */
    private Entity[] hitboxArray;
    /**
     * Guards against making the parts twice, once from reading NBT and again on the first tick.
     */
    private boolean hitboxesCreated;

    /** Stun flag; kept in step with the synced value, which clients read. */
    public boolean isStunned;
    /** While above 0, new stuns are ignored; set to recoveryTime() when a stun ends. */
    protected int stunCooldownTicks;
    /**
     * Counts up to stunDuration; a duration of 0 means recoveryTime() is used.
     */
    private int stunTicks;
    private int stunDuration;

    /** Tick of the current animation; both sides advance it while the animation id is not 0. */
    protected int animTick;
    private int lastTickedAnimID;

    /** Ticks since death, counted by func_70609_aI. */
    protected int deathTicks;
    /**
     * Keeps loot and experience from dropping twice.
     */
    private boolean deathActionDone;

    // Server copies of the synced float values, kept as doubles so huge pools keep their precision.
    // They have no initializers because the vanilla constructor already sets the health.
    private double trueHealth;
    private double stamina;
    private double bloodGauge;

    /**
     * Starts at -1 so the guard does not skip tick 0.
     */
    private int lastTitanFlyTick = -1;
    private int lastMinionUpdateTick = -1;
    /**
     * Newest first, at most RECENT_COMBAT_MEMORY entries; the same id may appear more than once.
     */
    private final ArrayDeque<Integer> recentCombatAnimations = new ArrayDeque<Integer>();

    public EntityTitan(World worldIn)
    {
        super(worldIn);
        // Overrides called here run before the subclass's own fields are set, so they may rely
        // only on synced data or constants.
        float scale = getModelScaleMultiplier();
        this.func_70105_a(getBaseModelWidth() * scale, getBaseModelHeight() * scale);
        this.field_70158_ak = true;
        this.field_70138_W = 2.0F;
        // This goes through the func_70606_j override, so it sets the true health.
        func_70606_j((float)getTrueMaxHealth());
        setStamina(getEffectiveMaxStamina());
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        field_70180_af.func_187214_a(ANIM_ID, Integer.valueOf(0));
        field_70180_af.func_187214_a(ATAA_ID, Integer.valueOf(0));
        field_70180_af.func_187214_a(WAITING, Boolean.valueOf(false));
        field_70180_af.func_187214_a(STUNNED, Boolean.valueOf(false));
        field_70180_af.func_187214_a(TITAN_VARIANT, Integer.valueOf(0));
        field_70180_af.func_187214_a(INVUL_TIME, Integer.valueOf(0));
        // 1 until the constructor sets the real health.
        field_70180_af.func_187214_a(TITAN_HEALTH, Float.valueOf(1.0F));
        field_70180_af.func_187214_a(STAMINA, Float.valueOf(0.0F));
        field_70180_af.func_187214_a(BLOOD_GAUGE, Float.valueOf(0.0F));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // The vanilla maximum is capped; it only sets the scale the vanilla health mirrors.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(getTrueMaxHealth());
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(128.0D);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    /**
     * Adds the usual idle tasks, watching players within the given range and looking around, and
     * the common titan AI from TitanAIRegistry.
     */
    protected void addCommonTitanTasks(float watchRange)
    {
        field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, watchRange));
        field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        TitanAIRegistry.registerCommonTitanAI(this);
    }

    // ------------------------------------------------------------------------
    // Titan properties
    // ------------------------------------------------------------------------

    /**
     * Fills the given list with this titan's hitbox parts and returns it. Called once, on the
     * first tick or, for a titan read from NBT, at the end of the base class's reading.
     */
    protected abstract List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes);

    /** Drops the titan's own loot; called once at death, on the server. */
    protected abstract void dropLoot();

    public abstract EnumTitanStatus getTitanStatus();

    /** Extra attack power: each 100 adds the base attack once more in getAttackValue; none by default. */
    public int getExtraPower()
    {
        return 0;
    }

    /** Minion id for MinionRegistry, or null for none. */
    protected abstract String getMinion();

    /** Rarer minion id for MinionRegistry, or null for none (the default). */
    protected String getSpecialMinion()
    {
        return null;
    }

    /** A minion is tried about once in this many ticks; 0 or less means never. */
    public abstract int getMinionSpawnRate();

    public abstract double getTrueMaxHealth();

    /** Damage the titan takes before it is stunned; 0 or less means it is never stunned. */
    public abstract double getMaxStamina();

    /** The titan's size; getTitanSizeMultiplier() by default. */
    public float getSizeMultiplier()
    {
        return getTitanSizeMultiplier();
    }

    // ------------------------------------------------------------------------
    // Animation
    // ------------------------------------------------------------------------

    @Override
    public int getAnimID()
    {
        return ((Integer)field_70180_af.func_187225_a(ANIM_ID)).intValue();
    }

    @Override
    public void setAnimID(int id)
    {
        field_70180_af.func_187227_b(ANIM_ID, Integer.valueOf(id));
    }

    @Override
    public int getAnimTick()
    {
        return animTick;
    }

    @Override
    public void setAnimTick(int tick)
    {
        animTick = tick;
    }

    /**
     * Starts an animation from its first tick, replacing the one playing; 0 stops it. The
     * AIAnimation task with that id then plays it on the server.
     */
    public void queueAnim(int id)
    {
        // The packet carries the id; the AnimationAPI handles the actual start.
        AnimationAPI.sendAnimPacket(this, id);
    }

    /**
     * The length of an animation, from the AIAnimation task registered for it; 60 for an id with
     * no task, 0 for id 0.
     */
    public int getAnimationDuration(int animID)
    {
        if (animID == 0)
            return 0;
        for (EntityAITasks.EntityAITaskEntry entry : field_70714_bg.field_75782_a)
        {
            if (entry.field_75733_a instanceof AIAnimation && ((AIAnimation)entry.field_75733_a).getAnimID() == animID)
                return ((AIAnimation)entry.field_75733_a).getDuration();
        }
        // Ids without a task default to a length of 60 ticks.
        return 60;
    }

    /**
     * Advances the animation tick while an animation plays. A client restarts the tick when the
     * synced id changes; the server restarts it when the animation starts.
     */
    protected void tickAnimTickBase()
    {
        int id = getAnimID();
        if (id != lastTickedAnimID)
        {
            // Only a client resets here, since it learns of a new animation only from the id
            // change.
            if (field_70170_p.field_72995_K)
                setAnimTick(0);
            lastTickedAnimID = id;
        }
        // After a reset the first ticked frame reads 1, not 0.
        if (id != 0)
            setAnimTick(getAnimTick() + 1);
        else
            setAnimTick(0);
    }

    /**
     * Client effects that follow the animation state: a dying titan gives off smoke.
     */
    protected void tickAnimationFX()
    {
        // Client only, dead titans only, every second tick.
        if (!field_70170_p.field_72995_K || func_70089_S() || field_70173_aa % 2 != 0)
            return;
        field_70170_p.func_175688_a(EnumParticleTypes.EXPLOSION_LARGE, field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, field_70163_u + field_70146_Z.nextDouble() * field_70131_O, field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, 0.0D, 0.0D, 0.0D);
    }

    /** The variant of the anti-titan attack (animation 1) being played; the model reads it. */
    public int getATAAID()
    {
        return ((Integer)field_70180_af.func_187225_a(ATAA_ID)).intValue();
    }

    public void setATAAID(int id)
    {
        field_70180_af.func_187227_b(ATAA_ID, Integer.valueOf(id));
    }

    // ------------------------------------------------------------------------
    // Waiting, stun and invulnerability
    // ------------------------------------------------------------------------

    /** A waiting titan is dormant: it does not chase, and has no boss bar. */
    public boolean getWaiting()
    {
        return ((Boolean)field_70180_af.func_187225_a(WAITING)).booleanValue();
    }

    public void setWaiting(boolean waiting)
    {
        field_70180_af.func_187227_b(WAITING, Boolean.valueOf(waiting));
    }

    public boolean isStunned()
    {
        return isStunned;
    }

    /**
     * Stunning empties the stamina; recovering refills it when it is empty. While the stun
     * cooldown runs, new stuns are ignored.
     */
    public void setStunned(boolean stunned)
    {
        // The cooldown blocks only new stuns; ending a stun always goes through.
        if (stunned && stunCooldownTicks > 0)
            return;
        isStunned = stunned;
        field_70180_af.func_187227_b(STUNNED, Boolean.valueOf(stunned));
        // Stunning empties the stamina; recovery refills it only if it is still empty, so stamina
        // set during the stun is kept.
        if (stunned)
            setStamina(0.0D);
        else if (getStamina() <= 0.0D)
            setStamina(getEffectiveMaxStamina());
    }

    /** Ticks a stun lasts. */
    protected int recoveryTime()
    {
        return 200;
    }

    /** Animation played while stunned; 0 for none. */
    protected int getStunAnimID()
    {
        return 0;
    }

    /** Animation played on death; 0 for none, then the body is removed after 100 ticks. */
    protected int getDeathAnimId()
    {
        return 0;
    }

    /** Ticks of spawn invulnerability left; the titan grows to full size meanwhile. */
    public int getInvulTime()
    {
        return ((Integer)field_70180_af.func_187225_a(INVUL_TIME)).intValue();
    }

    protected void setInvulTime(int ticks)
    {
        field_70180_af.func_187227_b(INVUL_TIME, Integer.valueOf(Math.max(0, ticks)));
    }

    private void tickStun()
    {
        // The cooldown runs down whether or not the titan is stunned; it is set only when a stun
        // ends.
        if (stunCooldownTicks > 0)
            --stunCooldownTicks;

        // Weapons stun a titan by marking its entity data with "Stunned" and "StunTicks".
        NBTTagCompound data = getEntityData();
        if (data.func_74767_n("Stunned"))
        {
            int ticks = data.func_74762_e("StunTicks");
            // The marks are removed as soon as they are read, so one mark stuns only once.
            data.func_82580_o("Stunned");
            data.func_82580_o("StunTicks");
            setStunned(true);
            // A stun refused by the cooldown drops its ticks. A mark with no positive length keeps
            // the current duration.
            if (isStunned() && ticks > 0)
            {
                // A new mark during a stun restarts the timer with the new length.
                stunTicks = 0;
                stunDuration = ticks;
            }
        }

        if (!isStunned())
        {
            stunTicks = 0;
            stunDuration = 0;
            return;
        }

        if (stunDuration <= 0)
            stunDuration = recoveryTime();
        // The target is cleared on every stunned tick, so the titan cannot pick one up during the
        // stun.
        func_70624_b(null);
        // The stun animation is queued again whenever another animation replaces it, but only
        // while the titan is alive.
        if (getStunAnimID() > 0 && getAnimID() != getStunAnimID() && func_70089_S())
            queueAnim(getStunAnimID());
        if (++stunTicks >= stunDuration)
        {
            setStunned(false);
            stunTicks = 0;
            stunDuration = 0;
            // With the defaults, a 200-tick stun is followed by 200 ticks in which no new stun can
            // land.
            stunCooldownTicks = recoveryTime();
        }
    }

    // ------------------------------------------------------------------------
    // Stamina, blood gauge and health
    // ------------------------------------------------------------------------

    public double getStamina()
    {
        // With no world, the server copy is returned.
        return field_70170_p != null && field_70170_p.field_72995_K ? (double)((Float)field_70180_af.func_187225_a(STAMINA)).floatValue() : stamina;
    }

    public void setStamina(double value)
    {
        // Clamped to 0..max; a titan whose maximum stamina is 0 always has 0.
        stamina = MathHelper.func_151237_a(value, 0.0D, getEffectiveMaxStamina());
        field_70180_af.func_187227_b(STAMINA, Float.valueOf((float)stamina));
    }

    public double getEffectiveMaxStamina()
    {
        // A negative maximum counts as 0.
        return Math.max(0.0D, getMaxStamina());
    }

    /** Blood drawn from victims: it fills with the damage the titan deals and slowly drains. */
    public double getBloodGauge()
    {
        return field_70170_p != null && field_70170_p.field_72995_K ? (double)((Float)field_70180_af.func_187225_a(BLOOD_GAUGE)).floatValue() : bloodGauge;
    }

    public double getEffectiveMaxBloodGauge()
    {
        // A tenth of the true maximum; 48000 health gives a gauge of up to 4800.
        return getTrueMaxHealth() * 0.1D;
    }

    private void setBloodGauge(double value)
    {
        bloodGauge = MathHelper.func_151237_a(value, 0.0D, getEffectiveMaxBloodGauge());
        field_70180_af.func_187227_b(BLOOD_GAUGE, Float.valueOf((float)bloodGauge));
    }

    public double getTrueHealth()
    {
        return field_70170_p != null && field_70170_p.field_72995_K ? (double)((Float)field_70180_af.func_187225_a(TITAN_HEALTH)).floatValue() : trueHealth;
    }

    public float getTitanHealth()
    {
        return (float)getTrueHealth();
    }

    public float getTitanMaxHealth()
    {
        return (float)getTrueMaxHealth();
    }

    /**
     * Sets the true health, clamped to 0..getTrueMaxHealth(); the vanilla health takes the same
     * fraction of the vanilla maximum and stays above 0 while the titan lives.
     */
    @Override
    public void func_70606_j(float health)
    {
        setTrueHealth(health);
    }

    private void setTrueHealth(double health)
    {
        double max = getTrueMaxHealth();
        // A negative maximum clamps the health to 0.
        trueHealth = MathHelper.func_151237_a(health, 0.0D, Math.max(0.0D, max));
        field_70180_af.func_187227_b(TITAN_HEALTH, Float.valueOf((float)trueHealth));
        float vanillaMax = func_110138_aP();
        // The fraction carries over to the vanilla health. For example, 12000 of 48000 is 0.25, so
        // a vanilla maximum of 1000 gets 250.
        float mirrored = max > 0.0D ? (float)(vanillaMax * (trueHealth / max)) : 0.0F;
        // Keeps at least 0.01 vanilla health while the true health is positive, so rounding cannot
        // read as death; the min covers a vanilla maximum below 0.01.
        if (trueHealth > 0.0D)
            mirrored = MathHelper.func_76131_a(mirrored, Math.min(0.01F, vanillaMax), vanillaMax);
        super.func_70606_j(mirrored);
    }

    @Override
    public void func_70691_i(float amount)
    {
        // Healing never brings a titan back from 0 true health.
        if (getTrueHealth() > 0.0D)
            setTrueHealth(getTrueHealth() + amount);
    }

    /** True health regained each second; 0 turns regeneration off. */
    protected double getRegen()
    {
        // 0.1% of the maximum per second; 48000 regains 48 each second.
        return getTrueMaxHealth() * 0.001D;
    }

    /** Titans without a soul, such as constructs. */
    public boolean hasNoSoul()
    {
        return false;
    }

    /** Colour of the titan's name, as 0xRRGGBB. */
    public int getNameColor()
    {
        return 0xFFFFFF;
    }

    public int getTitanVariant()
    {
        return ((Integer)field_70180_af.func_187225_a(TITAN_VARIANT)).intValue();
    }

    public void setTitanVariant(int variant)
    {
        field_70180_af.func_187227_b(TITAN_VARIANT, Integer.valueOf(variant));
    }

    // ------------------------------------------------------------------------
    // Size
    // ------------------------------------------------------------------------

    /** How many times larger than its mob the titan is; 16 by default. */
    public float getTitanSizeMultiplier()
    {
        return 16.0F;
    }

    /** Scale of the model and of the box built from the base model size. */
    public float getModelScaleMultiplier()
    {
        return getTitanSizeMultiplier();
    }

    /** Scale the renderer draws the model at. */
    public float getRenderSizeMultiplier()
    {
        return getModelScaleMultiplier();
    }

    /** Width of the mob the model is made from, before scaling. */
    public float getBaseModelWidth()
    {
        return 0.6F;
    }

    /** Height of the mob the model is made from, before scaling. */
    public float getBaseModelHeight()
    {
        return 1.8F;
    }

    // ------------------------------------------------------------------------
    // Combat
    // ------------------------------------------------------------------------

    /**
     * Scales a base damage by the titan's extra power and the progression multiplier; a child
     * deals half.
     */
    public double getAttackValue(double baseDamage)
    {
        // 100 extra power doubles the damage, and 250 multiplies it by 3.5.
        double power = 1.0D + getExtraPower() / 100.0D;
        double progression = TheTitans.adjustValueToProgressionSystem(1.0F, field_70170_p);
        return baseDamage * power * progression * (func_70631_g_() ? 0.5D : 1.0D);
    }

    public double getAttackDamage()
    {
        return func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
    }

    public int getKnockbackAmount()
    {
        // Based on the base size multiplier, not getSizeMultiplier: 16 / 8 = 2.
        return Math.max(1, Math.round(getTitanSizeMultiplier() / 8.0F));
    }

    /** Edge distance within which the titan strikes in melee. */
    public double getMeleeRange()
    {
        // At least 6; a box 32.64 wide gives 32.64.
        return Math.max(6.0D, (double)field_70130_N);
    }

    /** Multiplies the damage this titan deals to other titans. */
    protected double getLocalTitanDamageMultiplier()
    {
        return 1.0D;
    }

    /** Multiplies the damage this titan deals while an animation plays. */
    protected double getAnimationDamageMultiplier()
    {
        return 1.0D;
    }

    /**
     * Hits one entity with titan damage and knocks it away from the titan. The hurt cooldown is
     * cleared first, so rapid hits all land; damage dealt fills the blood gauge.
     */
    public void attackChoosenEntity(Entity entity, float damage, int knockback)
    {
        if (field_70170_p.field_72995_K || entity == null || entity == this || entity.field_70128_L || isOwnHitbox(entity))
            return;

        float amount = damage;
        // The animation and titan multipliers stack.
        if (getAnimID() != 0)
            amount *= (float)getAnimationDamageMultiplier();
        if (entity instanceof EntityTitan)
            amount *= (float)getLocalTitanDamageMultiplier();
        if (entity instanceof EntityLivingBase)
            ((EntityLivingBase)entity).field_70172_ad = 0;

        // A refused hit gives no knockback and adds nothing to the blood gauge.
        if (!entity.func_70097_a(DamageSourceExtra.causeTitanDamage(this, false), amount))
            return;

        if (knockback > 0 && entity instanceof EntityLivingBase)
        {
            double dx = field_70165_t - entity.field_70165_t;
            double dz = field_70161_v - entity.field_70161_v;
            // An entity right at the centre is knocked along the facing direction instead.
            if (dx * dx + dz * dz < 1.0E-4D)
            {
                // 0.017453292 turns degrees into radians.
                dx = MathHelper.func_76126_a(field_70177_z * 0.017453292F);
                dz = -MathHelper.func_76134_b(field_70177_z * 0.017453292F);
            }
            ((EntityLivingBase)entity).func_70653_a(this, knockback * 0.5F, dx, dz);
        }
        // The gauge takes the amount offered after the multipliers, not what the target lost.
        setBloodGauge(bloodGauge + amount);
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        attackChoosenEntity(entityIn, (float)getAttackDamage(), getKnockbackAmount());
        // Always reports a hit, even when attackChoosenEntity refused it.
        return true;
    }

    /**
     * Strikes every valid living entity in a box around a body part (or the titan), moved
     * forwardoffset along the facing. area and height are box half-sizes and forwardoffset a
     * distance, all times the model scale; the box reaches height below the feet and twice that
     * above. Each is hit for attack times the attack damage and launched by launchvalue. Unless
     * indirect, the target is hit even when outside the box.
     */
    public void doAreaAttack(EntityLivingBase target, EntityMultiPart bodypart, double shake, float launchvalue, float attack, int knockback, float forwardoffset, float area, float height, boolean indirect)
    {
        if (field_70170_p.field_72995_K)
            return;
        // The shake happens even when nobody is hit.
        if (shake > 0.0D)
            shakeNearbyPlayerCameras(shake);

        float scale = getModelScaleMultiplier();
        // Area 0.5 and height 0.25 at scale 16 give 8 blocks to each side, 4 below the feet and 8
        // above.
        double range = area * scale;
        double up = height * scale;
        Entity origin = bodypart != null ? bodypart : this;
        float yaw = field_70761_aq * 0.017453292F;
        double cx = origin.field_70165_t - MathHelper.func_76126_a(yaw) * forwardoffset * scale;
        double cz = origin.field_70161_v + MathHelper.func_76134_b(yaw) * forwardoffset * scale;

        // A copy, so the target can be appended.
        List<EntityLivingBase> list = new ArrayList<EntityLivingBase>(field_70170_p.func_72872_a(EntityLivingBase.class, new AxisAlignedBB(cx - range, field_70163_u - up, cz - range, cx + range, field_70163_u + up * 2.0D, cz + range)));
        if (!indirect && target != null && !list.contains(target))
            list.add(target);

        float damage = (float)(getAttackDamage() * attack);
        for (EntityLivingBase entity : list)
        {
            // The appended target is also checked, so an invalid one is skipped.
            if (!isValidEntity(entity))
                continue;
            attackChoosenEntity(entity, damage, knockback);
            if (launchvalue > 0.0F)
            {
                double dx = entity.field_70165_t - cx;
                double dz = entity.field_70161_v - cz;
                double distance = Math.sqrt(dx * dx + dz * dz);
                // An entity at the exact centre is only launched upward.
                if (distance > 0.0D)
                {
                    // A launch value of 1 adds 0.5 outward and 0.25 upward to the entity's current
                    // motion.
                    entity.field_70159_w += dx / distance * launchvalue * 0.5D;
                    entity.field_70179_y += dz / distance * launchvalue * 0.5D;
                }
                entity.field_70181_x += launchvalue * 0.25D;
                entity.field_70133_I = true;
            }
        }
    }

    /** Distance between the two bounding boxes; 0 when they touch or overlap. */
    public double getEdgeDistance(Entity entity)
    {
        return Math.sqrt(getEdgeDistanceSq(entity));
    }

    public double getEdgeDistanceSq(Entity entity)
    {
        AxisAlignedBB a = func_174813_aQ();
        AxisAlignedBB b = entity.func_174813_aQ();
        // The gap on each axis, 0 where the boxes overlap. A gap of 3 on x and 4 on z gives 5.
        double dx = Math.max(0.0D, Math.max(b.field_72340_a - a.field_72336_d, a.field_72340_a - b.field_72336_d));
        double dy = Math.max(0.0D, Math.max(b.field_72338_b - a.field_72337_e, a.field_72338_b - b.field_72337_e));
        double dz = Math.max(0.0D, Math.max(b.field_72339_c - a.field_72334_f, a.field_72339_c - b.field_72334_f));
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Picks one id at random by weight (ids and weights pair by index). Each recent use of an id
     * halves its weight, though a positive weight never drops below 1. Returns 0 when nothing can
     * be picked.
     */
    public int pickWeightedCombatAnimationId(int[] ids, int[] weights)
    {
        if (ids == null || ids.length == 0)
            return 0;
        int[] w = new int[ids.length];
        int total = 0;
        for (int i = 0; i < ids.length; i++)
        {
            // Missing weights count as 1, and negative ones as 0.
            int weight = weights != null && i < weights.length ? Math.max(0, weights[i]) : 1;
            for (Integer recent : recentCombatAnimations)
            {
                // Integer halving: weight 8 used twice gives 2, weight 3 used once gives 1, and
                // weight 1 stays 1.
                if (recent.intValue() == ids[i] && weight > 1)
                    weight /= 2;
            }
            w[i] = weight;
            total += weight;
        }
        if (total <= 0)
            return 0;
        // The roll is in 0..total-1, so an id with weight 0 is never picked.
        int roll = field_70146_Z.nextInt(total);
        for (int i = 0; i < ids.length; i++)
        {
            roll -= w[i];
            if (roll < 0)
                return ids[i];
        }
        return ids[ids.length - 1];
    }

    public void rememberRecentCombatAnimation(int id)
    {
        recentCombatAnimations.addFirst(Integer.valueOf(id));
        while (recentCombatAnimations.size() > RECENT_COMBAT_MEMORY)
            recentCombatAnimations.removeLast();
    }

    /**
     * A living target the titan may fight: alive, of a class it may attack, not a creative or
     * spectating player, and not one of its own minions.
     */
    public boolean isValidTarget(EntityLivingBase target)
    {
        if (target == null || target == this || !target.func_70089_S())
            return false;
        if (!func_70686_a(target.getClass()))
            return false;
        if (target instanceof EntityPlayer && (((EntityPlayer)target).func_184812_l_() || ((EntityPlayer)target).func_175149_v()))
            return false;
        return !(target instanceof IMinion && ((IMinion)target).getMaster() == this);
    }

    /** An entity the titan's attacks may touch: not itself or its parts, and a valid target if living. */
    public boolean isValidEntity(Entity entity)
    {
        if (entity == null || entity == this || entity.field_70128_L || isOwnHitbox(entity))
            return false;
        return !(entity instanceof EntityLivingBase) || isValidTarget((EntityLivingBase)entity);
    }

    @Override
    public void func_70624_b(EntityLivingBase target)
    {
        // An invalid target is replaced by null.
        super.func_70624_b(target != null && !isValidTarget(target) ? null : target);
    }

    // ------------------------------------------------------------------------
    // Effects on the surroundings
    // ------------------------------------------------------------------------

    /**
     * Shakes the cameras of players near the titan. The strength sets how hard (up to 0.3), how
     * long (up to 60 ticks) and how far (16 to 256 blocks) the shake reaches.
     */
    public void shakeNearbyPlayerCameras(double strength)
    {
        if (field_70170_p.field_72995_K || strength <= 0.0D)
            return;
        // Strength 4 gives magnitude 0.08, 18 ticks and 32 blocks. Strength 20 gives 0.3 (capped
        // from 0.4), 50 ticks and 160 blocks.
        float magnitude = (float)Math.min(0.3D, strength * 0.02D);
        int duration = (int)Math.min(60.0D, 10.0D + strength * 2.0D);
        float range = (float)MathHelper.func_151237_a(strength * 8.0D, 16.0D, 256.0D);
        // Sent to players within range in the same dimension.
        NetworkHandler.sendToAllAround(new PacketCameraShake(magnitude, duration, range, field_70165_t, field_70163_u, field_70161_v), new NetworkRegistry.TargetPoint(field_70170_p.field_73011_w.getDimension(), field_70165_t, field_70163_u, field_70161_v, range));
    }

    /** Like shakeNearbyPlayerCameras, but may be called on either side; only the server sends. */
    public void shakeCamera(double strength)
    {
        shakeNearbyPlayerCameras(strength);
    }

    /** On the server, plays a footfall sound at volume 10 and shakes the cameras of players near by. */
    protected void playTitanStepSound(SoundEvent sound, float pitch)
    {
        if (field_70170_p.field_72995_K)
            return;
        func_184185_a(sound, 10.0F, pitch);
        shakeNearbyPlayerCameras(4.0D);
    }

    /** Plays a block's step sound at a position, as loud as a titan's footfall. */
    public void playTitanStepAt(BlockPos pos, Block block)
    {
        SoundType sound = block.getSoundType(block.func_176223_P(), field_70170_p, pos, this);
        field_70170_p.func_184148_a(null, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound.func_185844_d(), func_184176_by(), sound.func_185843_a() * 10.0F, sound.func_185847_b() * 0.5F);
    }

    /**
     * Gives every valid living entity in the box an effect: 1 slowness, 2 wither, 3 fire, any
     * other type poison. Each lasts 5 seconds.
     */
    protected void enactEffectAura(int type, AxisAlignedBB box)
    {
        if (field_70170_p.field_72995_K)
            return;
        for (EntityLivingBase entity : field_70170_p.func_72872_a(EntityLivingBase.class, box))
        {
            if (!isValidEntity(entity))
                continue;
            switch (type)
            {
                case 1:
                    // 100 ticks with amplifier 1; fire also lasts 5 seconds.
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 1));
                    break;
                case 2:
                    entity.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 1));
                    break;
                case 3:
                    entity.func_70015_d(5);
                    break;
                default:
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 1));
                    break;
            }
        }
    }

    /**
     * Breaks every breakable block in the box, when titan griefing and mobGriefing are on.
     * Air, liquids, unbreakable blocks and blocks that refuse this entity stay; one block in three
     * drops as an item.
     */
    protected void destroyBlocksInAABB(AxisAlignedBB box)
    {
        if (field_70170_p.field_72995_K || !TitanConfig.enableTitanGrief || !field_70170_p.func_82736_K().func_82766_b("mobGriefing"))
            return;
        // The upper corner is floored as well and the loops are inclusive, so a box ending on a
        // whole number also takes that block.
        int minX = MathHelper.func_76128_c(box.field_72340_a);
        int minY = MathHelper.func_76128_c(box.field_72338_b);
        int minZ = MathHelper.func_76128_c(box.field_72339_c);
        int maxX = MathHelper.func_76128_c(box.field_72336_d);
        int maxY = MathHelper.func_76128_c(box.field_72337_e);
        int maxZ = MathHelper.func_76128_c(box.field_72334_f);
        for (int x = minX; x <= maxX; x++)
        {
            for (int y = minY; y <= maxY; y++)
            {
                for (int z = minZ; z <= maxZ; z++)
                {
                    BlockPos pos = new BlockPos(x, y, z);
                    IBlockState state = field_70170_p.func_180495_p(pos);
                    // Negative hardness marks an unbreakable block.
                    if (field_70170_p.func_175623_d(pos) || state.func_185904_a().func_76224_d() || state.func_185887_b(field_70170_p, pos) < 0.0F
                            || !state.func_177230_c().canEntityDestroy(state, field_70170_p, pos, this))
                        continue;
                    field_70170_p.func_175655_b(pos, field_70146_Z.nextInt(3) == 0);
                }
            }
        }
    }

    /**
     * Pushes the living entities in the list away from a part, as the titan shoves through them;
     * a crushing part also strikes them.
     */
    protected void collideWithEntities(EntityMultiPart part, List<Entity> list)
    {
        if (part == null || list == null)
            return;
        AxisAlignedBB bb = part.func_174813_aQ();
        double cx = (bb.field_72340_a + bb.field_72336_d) / 2.0D;
        double cz = (bb.field_72339_c + bb.field_72334_f) / 2.0D;
        for (Entity entity : list)
        {
            if (!(entity instanceof EntityLivingBase) || !isValidEntity(entity))
                continue;
            double dx = entity.field_70165_t - cx;
            double dz = entity.field_70161_v - cz;
            // d is the squared distance, so the push is 4 / distance. An entity 2 blocks away is
            // pushed by 2.0. The floor of 0.1 caps the push for entities within about 0.32 blocks.
            double d = Math.max(0.1D, dx * dx + dz * dz);
            entity.func_70024_g(dx / d * 4.0D, 0.2D, dz / d * 4.0D);
            entity.field_70133_I = true;
            if (part.canCrush)
                attackChoosenEntity(entity, (float)getAttackDamage(), 0);
        }
    }

    // ------------------------------------------------------------------------
    // Movement
    // ------------------------------------------------------------------------

    /**
     * Chases the attack target on the server: turns toward it by up to turnSpeed degrees and moves
     * at speed times the movement speed until its edge distance is within stopDistance (capped by
     * getMaxChaseStopDistance() when useCloseChaseDistanceCap()). A titan using chase flight flies
     * straight at a target standing above half its height; otherwise it walks. Runs at most once a
     * tick: the living tick chases on its own when a subclass has not called this.
     */
    protected void titanFly(float turnSpeed, float speed, double stopDistance)
    {
        // Once-per-tick guard, keyed on the tick counter.
        if (lastTitanFlyTick == field_70173_aa)
            return;
        lastTitanFlyTick = field_70173_aa;
        EntityLivingBase target = func_70638_az();
        if (field_70170_p.field_72995_K || target == null || !target.func_70089_S())
            return;

        func_70625_a(target, turnSpeed, turnSpeed);
        // With the cap on, a stop distance of 32.64 is cut to 16.
        double stop = useCloseChaseDistanceCap() ? Math.min(stopDistance, getMaxChaseStopDistance()) : stopDistance;
        if (getEdgeDistance(target) <= stop)
        {
            // Within stop distance the path is cleared, so the titan stands and only turns.
            func_70661_as().func_75499_g();
            return;
        }

        double moveSpeed = func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() * speed;
        if (shouldUseChaseFlight() && target.field_70163_u > field_70163_u + field_70131_O * 0.5D)
        {
            double dx = target.field_70165_t - field_70165_t;
            double dy = target.field_70163_u - field_70163_u;
            double dz = target.field_70161_v - field_70161_v;
            // The floor keeps the division finite when the titan and target share a position.
            double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dy * dy + dz * dz));
            field_70159_w = dx / d * moveSpeed;
            field_70181_x = dy / d * moveSpeed;
            field_70179_y = dz / d * moveSpeed;
            field_70143_R = 0.0F;
        }
        else
            func_70605_aq().func_75642_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, speed);
    }

    /** Whether the chase may fly up to an elevated target. */
    protected boolean shouldUseChaseFlight()
    {
        return true;
    }

    /** Largest stop distance of the chase while the close-chase cap is on. */
    protected double getMaxChaseStopDistance()
    {
        return 16.0D;
    }

    protected boolean useCloseChaseDistanceCap()
    {
        return true;
    }

    /** Pushes the titan out of solid blocks it ended up inside. */
    protected void tickBlockUnstuck()
    {
        if (field_70170_p.field_72995_K || !func_70089_S() || field_70145_X)
            return;
        if (func_70094_T())
            func_145771_j(field_70165_t, func_174813_aQ().field_72338_b + 0.5D, field_70161_v);
    }

    // ------------------------------------------------------------------------
    // Hitboxes
    // ------------------------------------------------------------------------

    private boolean isOwnHitbox(Entity entity)
    {
        return entity instanceof MultiPartEntityPart && ((MultiPartEntityPart)entity).field_70259_a == this;
    }

    /** Whether onHitboxUpdate places the parts by their offsets, turned with the body. */
    protected boolean shouldApplyGenericHitboxTransform()
    {
        return true;
    }

    /**
     * Places the parts (when the generic transform applies: x to the side, y up, the stored z
     * backward, all scaled with the titan) and ticks them. Subclasses that place their own parts
     * do so first and then call this.
     */
    protected void onHitboxUpdate()
    {
        boolean generic = shouldApplyGenericHitboxTransform();
        float yaw = field_70761_aq * 0.017453292F;
        double sin = MathHelper.func_76126_a(yaw);
        double cos = MathHelper.func_76134_b(yaw);
        for (EntityMultiPart part : hitboxes)
        {
            if (generic)
            {
                // The scale is synced first, since the scaled offsets below depend on it.
                part.syncScaleToParent();
                double side = part.getScaledXOffset();
                // The stored z points backward, so it is negated. At yaw 0, scaled offsets (1, 0,
                // 2) place a part 1 block toward +x and 2 blocks toward -z.
                double forward = -part.getScaledZOffset();
                part.func_70012_b(field_70165_t + cos * side - sin * forward, field_70163_u + part.getScaledYOffset(), field_70161_v + sin * side + cos * forward, field_70761_aq, field_70125_A);
            }
            // The titan ticks its parts; they are not ticked elsewhere.
            part.func_70071_h_();
        }
    }

    /** Makes the parts once, at the titan's position: on the first tick, or when it is read from NBT. */
    private void createHitboxes()
    {
        if (hitboxesCreated)
            return;
        hitboxesCreated = true;
        List<EntityMultiPart> created = onHitboxCreate(new ArrayList<EntityMultiPart>());
        // A null list from a subclass becomes an empty one.
        hitboxes = created != null ? created : new ArrayList<EntityMultiPart>();
        hitboxArray = hitboxes.toArray(new Entity[hitboxes.size()]);
        for (EntityMultiPart part : hitboxes)
            part.func_70012_b(field_70165_t, field_70163_u, field_70161_v, field_70177_z, 0.0F);
    }

    private void updateHitboxes()
    {
        createHitboxes();
        for (EntityMultiPart part : hitboxes)
        {
            // Previous positions are saved before the parts move, so they can be interpolated
            // between ticks.
            part.field_70169_q = part.field_70165_t;
            part.field_70167_r = part.field_70163_u;
            part.field_70166_s = part.field_70161_v;
        }
        onHitboxUpdate();
    }

    @Override
    public Entity[] getArray()
    {
        return func_70021_al();
    }

    @Override
    public Entity[] func_70021_al()
    {
        return hitboxArray != null ? hitboxArray : new Entity[0];
    }

    @Override
    public World func_82194_d()
    {
        return field_70170_p;
    }

    /** Damage to a part goes to the titan, unless the titan or its own parts dealt it. */
    @Override
    public boolean func_70965_a(MultiPartEntityPart part, DamageSource source, float damage)
    {
        Entity attacker = source.func_76346_g();
        // Keeps the titan from damaging itself through its own parts.
        if (attacker == this || isOwnHitbox(attacker))
            return false;
        return func_70097_a(source, damage);
    }

    @Override
    public boolean attackEntityFromPart(EntityTitanPart part, DamageSource source, float damage)
    {
        return func_70965_a(part, source, damage);
    }

    // ------------------------------------------------------------------------
    // Minions
    // ------------------------------------------------------------------------

    /**
     * About once in getMinionSpawnRate() ticks while the titan fights, calls a minion beside it;
     * one in ten is the special minion. At most MAX_MINIONS of its minions are near it at once.
     * Runs at most once a tick; the living tick calls it.
     */
    protected void onMinionUpdate()
    {
        if (lastMinionUpdateTick == field_70173_aa)
            return;
        lastMinionUpdateTick = field_70173_aa;
        int rate = getMinionSpawnRate();
        EntityLivingBase target = func_70638_az();
        if (field_70170_p.field_72995_K || rate <= 0 || getMinion() == null || target == null || getWaiting() || isStunned() || !func_70089_S())
            return;
        // A chance of 1 in rate on each eligible tick; 100 averages one attempt every 5 seconds.
        if (field_70146_Z.nextInt(rate) != 0)
            return;

        int count = 0;
        // Counts only its own minions within 64 blocks of its box.
        for (EntityLivingBase entity : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_186662_g(64.0D)))
        {
            if (entity instanceof IMinion && ((IMinion)entity).getMaster() == this)
                count++;
        }
        if (count >= MAX_MINIONS)
            return;

        // One in ten only when a special minion is defined.
        boolean special = getSpecialMinion() != null && field_70146_Z.nextInt(10) == 0;
        EntityLiving minion = MinionRegistry.spawn(special ? getSpecialMinion() : getMinion(), field_70170_p, this, special ? EnumMinionType.SPECIAL : EnumMinionType.LOYALIST);
        if (minion == null)
            return;
        // A random spot within the titan's footprint, facing a random way.
        minion.func_70012_b(field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, field_70163_u, field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * field_70130_N, field_70146_Z.nextFloat() * 360.0F, 0.0F);
        // The spawn setup runs before the minion joins the world.
        minion.func_180482_a(field_70170_p.func_175649_E(new BlockPos(minion)), null);
        field_70170_p.func_72838_d(minion);
        minion.func_70624_b(target);
    }

    // ------------------------------------------------------------------------
    // Ticking
    // ------------------------------------------------------------------------

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        // Clients take the flag from the synced data. The server writes the field back to the data
        // if it was changed directly.
        if (field_70170_p.field_72995_K)
            isStunned = ((Boolean)field_70180_af.func_187225_a(STUNNED)).booleanValue();
        else if (isStunned != ((Boolean)field_70180_af.func_187225_a(STUNNED)).booleanValue())
            field_70180_af.func_187227_b(STUNNED, Boolean.valueOf(isStunned));
        tickAnimTickBase();
        tickAnimationFX();
        // The parts move after the titan's own tick, so they follow its new position.
        updateHitboxes();
    }

    @Override
    public void func_70636_d()
    {
        if (!field_70170_p.field_72995_K)
        {
            if (getInvulTime() > 0)
                setInvulTime(getInvulTime() - 1);
            tickStun();
            // The base chase runs only when the titan is free: alive, not ridden, not waiting, not
            // stunned and not animating.
            if (func_70089_S() && !func_184218_aH() && !func_175446_cd() && !getWaiting() && !isStunned() && getAnimID() == 0)
                titanFly(10.0F, 1.0F, getMeleeRange());
            if (field_70173_aa % 20 == 0 && func_70089_S())
            {
                if (getRegen() > 0.0D && getTrueHealth() < getTrueMaxHealth())
                    func_70691_i((float)getRegen());
                // Drains 2% of the gauge maximum each second, so a full gauge empties in 50
                // seconds.
                setBloodGauge(bloodGauge - getEffectiveMaxBloodGauge() * 0.02D);
            }
            onMinionUpdate();
            // When blocked sideways, every 5 ticks it breaks blocks in its box widened by 1
            // horizontally. The box starts half a block above its feet, which keeps the floor.
            if (field_70123_F && field_70173_aa % 5 == 0)
            {
                AxisAlignedBB bb = func_174813_aQ();
                destroyBlocksInAABB(new AxisAlignedBB(bb.field_72340_a - 1.0D, bb.field_72338_b + 0.5D, bb.field_72339_c - 1.0D, bb.field_72336_d + 1.0D, bb.field_72337_e, bb.field_72334_f + 1.0D));
            }
            tickBlockUnstuck();
        }
        // Both sides stop horizontal motion while stunned.
        if (isStunned())
        {
            field_70159_w = 0.0D;
            field_70179_y = 0.0D;
        }
        super.func_70636_d();
    }

    // ------------------------------------------------------------------------
    // Damage and death
    // ------------------------------------------------------------------------

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // During spawn invulnerability only field_76380_i gets through.
        if (getInvulTime() > 0 && source != DamageSource.field_76380_i)
            return false;
        Entity attacker = source.func_76346_g();
        // Its parts and its own minions cannot hurt it.
        if (attacker == this || isOwnHitbox(attacker) || (attacker instanceof IMinion && ((IMinion)attacker).getMaster() == this))
            return false;
        return super.func_70097_a(source, amount);
    }

    /**
     * Takes the damage from the true health and the stamina; empty stamina stuns the titan.
     */
    @Override
    protected void func_70665_d(DamageSource source, float amount)
    {
        if (func_180431_b(source))
            return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        // The event may cancel or change the amount. What remains comes off the true health with
        // no other reduction here.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F)
            return;
        setTrueHealth(getTrueHealth() - event.getAmount());
        // Stamina drops only while the titan is alive and not stunned. A 500 stamina pool stuns
        // after 500 damage.
        if (getEffectiveMaxStamina() > 0.0D && !isStunned() && func_70089_S())
        {
            setStamina(getStamina() - event.getAmount());
            if (getStamina() <= 0.0D)
                setStunned(true);
        }
    }

    @Override
    protected void func_70609_aI()
    {
        ++deathTicks;
        field_70725_aQ = deathTicks;
        field_70159_w = 0.0D;
        field_70179_y = 0.0D;
        func_70624_b(null);
        if (field_70170_p.field_72995_K)
            return;
        // The death animation is queued once, on the first death tick.
        if (deathTicks == 1 && getDeathAnimId() > 0)
            queueAnim(getDeathAnimId());
        // With a death animation the animation removes the body; 2000 ticks is the limit.
        if (deathTicks >= (getDeathAnimId() > 0 ? 2000 : 100))
            func_70106_y();
    }

    @Override
    public void func_70645_a(DamageSource cause)
    {
        super.func_70645_a(cause);
        if (!field_70170_p.field_72995_K && field_70729_aU && !deathActionDone)
        {
            deathActionDone = true;
            inactDeathAction();
        }
    }

    /** What the titan leaves when it dies: its loot and its experience. Runs once, on the server. */
    protected void inactDeathAction()
    {
        dropLoot();
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        int xp = field_70728_aV;
        while (xp > 0)
        {
            // 20000 experience becomes several orbs, each size decided by EntityXPOrb.
            int split = EntityXPOrb.func_70527_a(xp);
            xp -= split;
            field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u + field_70131_O * 0.5D, field_70161_v, split));
        }
    }

    /**
     * Drops count of the stack in full stacks, each at a random spot up to spread / 2 blocks from
     * the titan, halfway up its body.
     */
    protected void dropBatchedItem(ItemStack stack, int count, float spread)
    {
        if (field_70170_p.field_72995_K || stack.func_190926_b())
            return;
        // A maximum stack size under 1 counts as 1. 70 items with a limit of 64 drop as 64 and 6.
        int max = Math.max(1, stack.func_77976_d());
        while (count > 0)
        {
            int size = Math.min(count, max);
            count -= size;
            // Each batch is a copy, so the given stack is never changed.
            ItemStack batch = stack.func_77946_l();
            batch.func_190920_e(size);
            EntityItem item = new EntityItem(field_70170_p, field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * spread, field_70163_u + field_70131_O * 0.5D, field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * spread, batch);
            item.func_174869_p();
            field_70170_p.func_72838_d(item);
        }
    }

    // ------------------------------------------------------------------------
    // Spawning and saving
    // ------------------------------------------------------------------------

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata)
    {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        // Runs after the base spawn setup: full health and stamina, then 150 ticks of
        // invulnerability.
        func_70606_j((float)getTrueMaxHealth());
        setStamina(getEffectiveMaxStamina());
        setInvulTime(SPAWN_INVUL_TIME);
        return data;
    }

    @Override
    protected boolean func_70692_ba()
    {
        return false;
    }

    @Override
    public boolean func_184222_aU()
    {
        return false;
    }

    @Override
    public boolean func_70104_M()
    {
        return false;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("TitanVariant", getTitanVariant());
        compound.func_74780_a("TitanHealth", getTrueHealth());
        compound.func_74757_a("Waiting", getWaiting());
        compound.func_74768_a("ATAAID", getATAAID());
        compound.func_74757_a("Stunned", isStunned());
        compound.func_74768_a("StunTicks", stunTicks);
        compound.func_74768_a("StunDuration", stunDuration);
        compound.func_74768_a("StunCooldown", stunCooldownTicks);
        compound.func_74780_a("Stamina", getStamina());
        compound.func_74780_a("BloodGauge", getBloodGauge());
        compound.func_74768_a("InvulTime", getInvulTime());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        // The health read below replaces whatever the base reading left.
        super.func_70037_a(compound);
        // The variant comes first, since the true maximum health may depend on it.
        if (compound.func_74764_b("TitanVariant"))
            setTitanVariant(compound.func_74762_e("TitanVariant"));
        if (compound.func_74764_b("TitanHealth"))
            func_70606_j((float)compound.func_74769_h("TitanHealth"));
        if (compound.func_74764_b("Waiting"))
            setWaiting(compound.func_74767_n("Waiting"));
        if (compound.func_74764_b("ATAAID"))
            setATAAID(compound.func_74762_e("ATAAID"));
        // This comes before the cooldown is read, so a saved cooldown cannot block the saved stun.
        if (compound.func_74767_n("Stunned"))
            setStunned(true);
        stunTicks = compound.func_74762_e("StunTicks");
        stunDuration = compound.func_74762_e("StunDuration");
        stunCooldownTicks = compound.func_74762_e("StunCooldown");
        // Read after the stun, since stunning empties the stamina.
        if (compound.func_74764_b("Stamina"))
            setStamina(compound.func_74769_h("Stamina"));
        // Missing keys read as 0 here and below.
        setBloodGauge(compound.func_74769_h("BloodGauge"));
        setInvulTime(compound.func_74762_e("InvulTime"));
        // A titan loaded with its chunk has its parts before the chunk's load event, which puts
        // their saved state back (TitanPartChunkManager).
        createHitboxes();
    }
}
