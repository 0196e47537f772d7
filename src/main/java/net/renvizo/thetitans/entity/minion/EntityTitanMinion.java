/*
 * A summoned hostile mob that serves a master entity and scales its stats from a synced variant, a
 * role tier and the master's status. It tracks the master by UUID with a cached reference. Setting
 * the variant re-applies base attributes and hitbox size, and a data-change callback resizes the
 * hitbox wherever the synced value changes. Each server tick it checks on the master, despawns
 * when the master has died or has been unresolved for over 200 ticks, adopts the master's reported
 * foe and runs variant-specific ranged, leap or teleport moves gated by one shared cooldown.
 * Death, removal and orphaning all go through a once-only death notification.
 */
package net.renvizo.thetitans.entity.minion;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.entity.projectile.EntityBlazeMinionFireball;
import net.renvizo.thetitans.entity.projectile.EntityGhastMinionFireball;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.entity.titan.EnumTitanStatus;

/**
 * Summoned minion base for all Titan minions.
 */
public class EntityTitanMinion extends EntityMob implements IMinionWithVariant, IMob
{
    /**
     * Holds the MinionVariant ordinal as synced entity data; getVariant clamps it, so a stored
     * value outside the enum's range maps to the first or last constant.
     */
    private static final DataParameter<Integer> VARIANT = EntityDataManager.func_187226_a(EntityTitanMinion.class, DataSerializers.field_187192_b);

    private static final float BASE_WIDTH = 0.6F;
    private static final float BASE_HEIGHT = 1.95F;

    private EnumMinionType minionType = EnumMinionType.LOYALIST;
    private EnumTitanStatus masterStatus = EnumTitanStatus.LESSER;
    /**
     * Remembered so data registration can write it into VARIANT. If registration runs from the
     * superclass constructor, this initializer has not run yet, so the field is null there and the
     * registered ZOMBIE default stands.
     */
    private MinionVariant pendingVariant = MinionVariant.ZOMBIE;
    private UUID masterUUID;
    private EntityLivingBase cachedMaster;
    /**
     * Consecutive server ticks with no resolvable master; reset to zero whenever a master is found
     * by UUID.
     */
    private int masterMissingTicks;
    /**
     * Shared by arrows, fireballs, leaps and teleports, so only one of them fires per cooldown
     * window; it counts down once per server tick in func_70071_h_.
     */
    protected int rangedCooldown;

    /**
     * Set by notifyDeathOnce so death, removal and orphaning together notify at most once.
     */
    private boolean deathNotified;

    public EntityTitanMinion(World worldIn)
    {
        super(worldIn);
        func_70105_a(BASE_WIDTH, BASE_HEIGHT);
        this.field_70728_aV = 10;
    }

    @Override
    protected void func_110147_ax()
    {
        // The superclass must register attributes first so that base values can be written; those
        // values come from whatever variant is synced at this point.
        super.func_110147_ax();
        applyBaseAttributes();
    }

    @Override
    protected void func_184651_r()
    {
        // When tasks conflict, lower priority numbers win. Healing allies shares priority 2 with
        // staying inside the home restriction.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.25D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIMoveTowardsRestriction(this, 1.0D));
        this.field_70714_bg.func_75776_a(2, new EntityAIMinionHealAllies(this, 1.1D, 20.0F));
        this.field_70714_bg.func_75776_a(3, new EntityAIFollowMaster(this, 1.0D, 8.0F, 2.0F));
        this.field_70714_bg.func_75776_a(4, new EntityAIWanderAvoidWater(this, 0.8D));
        this.field_70714_bg.func_75776_a(5, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));

        // Target tasks first defend and assist the owner, and only then retaliate against whoever
        // hurt the minion.
        this.field_70715_bh.func_75776_a(1, new EntityAIMinionOwnerHurtByTarget(this));
        this.field_70715_bh.func_75776_a(2, new EntityAIMinionOwnerHurtTarget(this));
        this.field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, true));

        // Variant tasks are added once, with the variant known at registration; a later setVariant
        // does not add or remove tasks.
        addVariantTasks(getVariant());
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(VARIANT, MinionVariant.ZOMBIE.ordinal());
        if (pendingVariant != null)
            this.field_70180_af.func_187227_b(VARIANT, pendingVariant.ordinal());
    }

    /**
     * A null variant becomes ZOMBIE. It is stored in pendingVariant before the synced write, so it
     * survives if the data manager is not ready. applyBaseAttributes puts health, damage and speed
     * back to unscaled values, so role and status scaling must be re-applied afterwards, as
     * func_70037_a does.
     */
    public void setVariant(MinionVariant variant)
    {
        if (variant == null)
            variant = MinionVariant.ZOMBIE;

        pendingVariant = variant;

        try
        {
            this.field_70180_af.func_187227_b(VARIANT, variant.ordinal());
            applyBaseAttributes();
            applyVariantSize(variant);
        }
        catch (Throwable ignored)
        {
            // may fail before the entity is fully initialized
        }
    }

    @Override
    public void func_184206_a(DataParameter<?> key)
    {
        // Runs on any side whenever a synced parameter changes, so a client resizes the hitbox
        // when a new variant arrives from the server.
        super.func_184206_a(key);
        if (VARIANT.equals(key))
            applyVariantSize(getVariant());
    }

    @Override
    public MinionVariant getVariant()
    {
        // For example, a stored 99 with ten variants clamps to 9, the last constant; a negative
        // value clamps to 0.
        int idx = MathHelper.func_76125_a(this.field_70180_af.func_187225_a(VARIANT).intValue(), 0, MinionVariant.values().length - 1);
        return MinionVariant.values()[idx];
    }

    private void applyBaseAttributes()
    {
        MinionVariant variant = getVariant();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(variant.getBaseHealth());
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(variant.getBaseDamage());
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(variant.getBaseSpeed());
        // This fourth attribute gets a fixed 32 whatever the variant.
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
    }

    @Override
    public void setMinionType(EnumMinionType type)
    {
        this.minionType = type != null ? type : EnumMinionType.LOYALIST;
        applyRoleMultipliers();
    }

    @Override
    public EnumMinionType getMinionType()
    {
        return minionType;
    }

    public void setMasterStatus(EnumTitanStatus status)
    {
        this.masterStatus = status != null ? status : EnumTitanStatus.LESSER;
        applyRoleMultipliers();
    }

    /**
     * Always recomputes from the variant's base values, so repeated calls do not compound. Tier is
     * the role id and statusBonus is 1 + 0.5 × the status ordinal. A ZEALOT (id 2) with a status
     * of ordinal 1 gets health × (1 + 1.5) × 1.5 = 3.75, damage × (1 + 1.0) × 1.5 = 3 and speed ×
     * 1.10, with speed ignoring status.
     */
    private void applyRoleMultipliers()
    {
        // Fields may not be set yet while the super constructor runs.
        if (this.field_70180_af == null || this.field_70170_p == null)
            return;

        MinionVariant variant;
        try
        {
            variant = getVariant();
        }
        catch (Throwable t)
        {
            variant = MinionVariant.ZOMBIE;
        }
        if (variant == null)
            variant = MinionVariant.ZOMBIE;
        EnumMinionType role = this.minionType != null ? this.minionType : EnumMinionType.LOYALIST;
        EnumTitanStatus status = this.masterStatus != null ? this.masterStatus : EnumTitanStatus.LESSER;

        double health = variant.getBaseHealth();
        double damage = variant.getBaseDamage();
        double speed = variant.getBaseSpeed();

        double tier = role.getId();
        double statusBonus = 1.0D + (status.ordinal() * 0.5D);

        health *= Math.max(1.0D, 1.0D + (tier * 0.75D)) * statusBonus;
        damage *= Math.max(1.0D, 1.0D + (tier * 0.50D)) * statusBonus;
        speed *= Math.max(1.0D, 1.0D + (tier * 0.05D));

        // Caps keep extreme tiers and statuses bounded: health at 2e9 and damage at 1e7.
        health = Math.min(health, 2000000000.0D);
        damage = Math.min(damage, 10000000.0D);

        if (func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
        {
            func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
            // Sets current health to the new maximum, so any rescale, including one during
            // loading, leaves the minion at full health.
            func_70606_j((float)health);
        }
        if (func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
            func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(damage);
        if (func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
            func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(speed);
    }

    /**
     * Returns the cached master while it is alive. Otherwise, on the server only, it looks the
     * master up by UUID and re-caches it. A client with no live cached master gets null.
     */
    @Override
    public EntityLivingBase getMaster()
    {
        if (cachedMaster != null && !cachedMaster.field_70128_L)
            return cachedMaster;

        if (masterUUID != null && field_70170_p instanceof WorldServer)
        {
            Entity entity = ((WorldServer)field_70170_p).func_175733_a(masterUUID);
            if (entity instanceof EntityLivingBase)
            {
                cachedMaster = (EntityLivingBase)entity;
                return cachedMaster;
            }
        }

        return null;
    }

    @Override
    public void setMaster(@Nullable EntityLivingBase owner)
    {
        if (owner == null)
        {
            masterUUID = null;
            cachedMaster = null;
            return;
        }

        masterUUID = owner.func_110124_au();
        cachedMaster = owner;

        // Only Titan masters update masterStatus; any other owner leaves the previous status in
        // place.
        if (owner instanceof EntityTitan)
            setMasterStatus(((EntityTitan)owner).getTitanStatus());
    }

    @Override
    public void func_70624_b(@Nullable EntityLivingBase target)
    {
        // A forbidden target clears the current target rather than keeping the old one.
        if (target != null && isForbiddenTarget(target))
        {
            super.func_70624_b(null);
            return;
        }
        super.func_70624_b(target);
    }

    @Override
    public void func_70645_a(DamageSource cause)
    {
        // Notifies before the superclass death logic, and the once-only guard stops a later
        // removal from notifying again.
        notifyDeathOnce();
        super.func_70645_a(cause);
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        EntityLivingBase owner = getMaster();
        if (owner == null)
        {
            // Server only: the minion is removed on the tick the counter reaches 201, about ten
            // seconds at the standard 20 ticks per second.
            if (!field_70170_p.field_72995_K && ++masterMissingTicks > 200)
            {
                notifyDeathOnce();
                func_70106_y();
            }
            return;
        }

        if (masterUUID != null)
        {
            masterMissingTicks = 0;
            // A master found by UUID may already be dead; the server then notifies and removes the
            // minion in the same tick.
            if (owner.field_70128_L)
            {
                if (!field_70170_p.field_72995_K)
                {
                    notifyDeathOnce();
                    func_70106_y();
                }
                return;
            }
        }

        // Heals 1 + role id every 40 ticks; for example, a TEMPLAR (id 4) regains 5 health each
        // time.
        if (this.field_70173_aa % 40 == 0)
            func_70691_i(1.0F + (float)minionType.getId());

        // Follow owner's target
        if (!field_70170_p.field_72995_K && owner.func_94060_bK() != null && owner.func_94060_bK().func_70089_S())
        {
            EntityLivingBase target = owner.func_94060_bK();
            // Adopts the owner's func_94060_bK entity only when it is not already the target and
            // passes the friendly and forbidden checks.
            if (target != func_70638_az() && !isFriendly(target) && !isForbiddenTarget(target))
                func_70624_b(target);
        }

        if (!field_70170_p.field_72995_K)
        {
            // The cooldown ticks down before combat runs, so a cooldown of N lets the next shot
            // fire N ticks later.
            if (rangedCooldown > 0)
                rangedCooldown--;

            EntityLivingBase target = func_70638_az();
            if (target != null && target.func_70089_S() && !isFriendly(target) && !isForbiddenTarget(target))
                handleVariantCombat(target);
        }
    }

    @Override
    public void func_70106_y()
    {
        // Client-side removal skips notification; only the server reports the death.
        if (!field_70170_p.field_72995_K)
            notifyDeathOnce();
        super.func_70106_y();
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean result = super.func_70652_k(entityIn);
        // On a successful hit, status byte 4 is broadcast to clients watching this entity.
        if (result)
            field_70170_p.func_72960_a(this, (byte)4);
        return result;
    }

    @Override
    public boolean func_184191_r(Entity entityIn)
    {
        if (entityIn == getMaster())
            return true;
        // Any other minion with the same master counts as a teammate; two minions whose masters
        // both resolve to null also compare equal.
        if (entityIn instanceof IMinion)
            return ((IMinion)entityIn).getMaster() == getMaster();
        return super.func_184191_r(entityIn);
    }

    @Override
    protected void func_70619_bc()
    {
        super.func_70619_bc();
        // Passive particle trail for summoned units.
        if (field_70170_p.field_72995_K && field_70146_Z.nextInt(20) == 0)
            field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, field_70165_t, field_70163_u + 1.5D, field_70161_v, 0.0D, 0.02D, 0.0D);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt()
    {
        return EnumCreatureAttribute.UNDEAD;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("MinionType", minionType.getId());
        compound.func_74768_a("MinionVariant", getVariant().ordinal());
        if (masterUUID != null)
            compound.func_186854_a("MasterUUID", masterUUID);
        // Status is saved by name, with the ordinal written alongside under a second key.
        compound.func_74778_a("MasterStatus", masterStatus.name());
        // Legacy: older saves stored EnumTitanStatus as an integer.
        compound.func_74768_a("MasterStatusLegacy", masterStatus.ordinal());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        // Missing keys read as 0, giving LOYALIST and the first variant. setVariant resets
        // attributes to base, and masterStatus is assigned directly without rescaling, so the
        // final applyRoleMultipliers is needed to scale with the loaded role, variant and status.
        super.func_70037_a(compound);
        setMinionType(EnumMinionType.fromTier(compound.func_74762_e("MinionType")));
        int variantId = MathHelper.func_76125_a(compound.func_74762_e("MinionVariant"), 0, MinionVariant.values().length - 1);
        setVariant(MinionVariant.values()[variantId]);
        if (compound.func_186855_b("MasterUUID"))
            masterUUID = compound.func_186857_a("MasterUUID");
        masterStatus = readMasterStatus(compound);
        applyRoleMultipliers();
    }

    /**
     * Prefers a string tag (NBT type 8) holding an enum name. An unknown name makes valueOf throw;
     * that is caught and falls through. The fallback reads an int (type 3) from MasterStatusLegacy
     * if present, or else reads MasterStatus as an int, which gives 0 when the tag is a string.
     */
    private static EnumTitanStatus readMasterStatus(NBTTagCompound compound)
    {
        if (compound == null) return EnumTitanStatus.LESSER;

        // Preferred (current): StringTag
        try
        {
            if (compound.func_150297_b("MasterStatus", 8))
            {
                String name = compound.func_74779_i("MasterStatus");
                if (name != null && !name.isEmpty())
                    return EnumTitanStatus.valueOf(name);
            }
        }
        catch (Throwable ignored)
        {
        }

        // Backward compat: older saves stored Integer
        int legacy = compound.func_150297_b("MasterStatusLegacy", 3)
                ? compound.func_74762_e("MasterStatusLegacy")
                : compound.func_74762_e("MasterStatus");

        return mapLegacyTitanStatusOrdinal(legacy);
    }

    /**
     * Translates the older numeric ordering. 1 and 2 both become GREATER, and any unlisted value
     * becomes LESSER.
     */
    private static EnumTitanStatus mapLegacyTitanStatusOrdinal(int legacyOrdinal)
    {
        switch (legacyOrdinal)
        {
            case 0: return EnumTitanStatus.LESSER;
            case 1: return EnumTitanStatus.GREATER;
            case 2: return EnumTitanStatus.GREATER;
            case 3: return EnumTitanStatus.GOD;
            case 4: return EnumTitanStatus.SIMPLE;
            case 5: return EnumTitanStatus.UTILITY;
            default: return EnumTitanStatus.LESSER;
        }
    }

    // Helpers

    boolean isFriendly(EntityLivingBase entity)
    {
        // A null master matches any minion whose master is also null.
        return entity != null && (entity == getMaster() || (entity instanceof IMinion && ((IMinion)entity).getMaster() == getMaster()));
    }

    @Override
    public boolean isForbiddenTarget(@Nullable EntityLivingBase entity)
    {
        if (entity == null) return true;
        if (entity == this) return true;
        if (entity instanceof EntityTitan) return true;
        if (isFriendly(entity)) return true;
        if (entity instanceof EntityPlayer)
        {
            // Never target spectators / creative players.
            EntityPlayer p = (EntityPlayer)entity;
            try
            {
                if (p.func_175149_v()) return true;
            }
            catch (Throwable ignored) {}
            try
            {
                if (p.field_71075_bZ != null && p.field_71075_bZ.field_75102_a) return true;
            }
            catch (Throwable ignored) {}
        }
        return false;
    }

    private void notifyDeathOnce()
    {
        // The flag is set before the call, so a throwing or re-entrant notifyDeath is never
        // retried.
        if (deathNotified) return;
        deathNotified = true;
        try
        {
            notifyDeath();
        }
        catch (Throwable ignored) {}
    }

    // Variant logic

    protected void addVariantTasks(MinionVariant variant)
    {
        // Subclasses may add variant-specific AI tasks.
    }

    /**
     * Runs every server tick with a live, hostile target; each action checks rangedCooldown
     * itself. Cooldowns are 20 ticks for SKELETON, 30 for BLAZE, 35 for WITHER and 40 for GHAST.
     * WITHER uses the small fireball class, like BLAZE.
     */
    protected void handleVariantCombat(EntityLivingBase target)
    {
        switch (getVariant())
        {
            case SKELETON:
                shootArrow(target, 20, 1.4F);
                break;
            case BLAZE:
                shootFireball(target, 30, 0.5D, true);
                break;
            case GHAST:
                shootFireball(target, 40, 0.3D, false);
                break;
            case WITHER:
                shootFireball(target, 35, 0.45D, true);
                break;
            case MAGMA_CUBE:
            case SLIME:
                leapAt(target, 0.5F);
                break;
            case ENDERMAN:
                maybeTeleportTo(target);
                break;
            default:
                break;
        }
    }

    private void shootArrow(EntityLivingBase target, int cooldownTicks, float velocity)
    {
        if (rangedCooldown > 0) return;

        double dx = target.field_70165_t - field_70165_t;
        // Aims at one third of the target's height above its feet, measured from the minion's
        // feet.
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O * 0.33F - field_70163_u;
        double dz = target.field_70161_v - field_70161_v;

        EntityTippedArrow arrow = new EntityTippedArrow(field_70170_p, this);
        arrow.func_70186_c(dx, dy, dz, velocity, 4.0F);
        // Arrow damage is half the current attack value; for example, attack 6 gives 3.
        arrow.func_70239_b(func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.5D);
        field_70170_p.func_72838_d(arrow);
        func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (field_70146_Z.nextFloat() * 0.4F + 0.8F));
        rangedCooldown = cooldownTicks;
    }

    /**
     * Vertical aim runs from the minion's mid-height to the target's mid-height. The three
     * acceleration components are then scaled by accelScale, so 0.3 fires at 30% of the
     * constructor's acceleration. small picks the blaze projectile class; otherwise the ghast
     * class is used.
     */
    private void shootFireball(EntityLivingBase target, int cooldownTicks, double accelScale, boolean small)
    {
        if (rangedCooldown > 0) return;

        double dx = target.field_70165_t - field_70165_t;
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O * 0.5D - (field_70163_u + field_70131_O * 0.5D);
        double dz = target.field_70161_v - field_70161_v;

        if (small)
        {
            EntityBlazeMinionFireball fb = new EntityBlazeMinionFireball(field_70170_p, this, dx, dy, dz);
            // Launched from mid-height, where dy above is aimed from.
            fb.func_70107_b(field_70165_t, field_70163_u + field_70131_O * 0.5D, field_70161_v);
            fb.field_70232_b *= accelScale;
            fb.field_70233_c *= accelScale;
            fb.field_70230_d *= accelScale;
            field_70170_p.func_72838_d(fb);
            func_184185_a(SoundEvents.field_187606_E, 1.0F, 1.0F);
        }
        else
        {
            EntityGhastMinionFireball fb = new EntityGhastMinionFireball(field_70170_p, this, dx, dy, dz);
            // Launched from mid-height, where dy above is aimed from.
            fb.func_70107_b(field_70165_t, field_70163_u + field_70131_O * 0.5D, field_70161_v);
            fb.field_70232_b *= accelScale;
            fb.field_70233_c *= accelScale;
            fb.field_70230_d *= accelScale;
            field_70170_p.func_72838_d(fb);
            func_184185_a(SoundEvents.field_187557_bK, 1.0F, 1.0F);
        }

        rangedCooldown = cooldownTicks;
    }

    /**
     * Only works on the ground. It adds a horizontal push of 0.5 × strength along the unit
     * direction to the target, plus 20% of current motion, and sets vertical motion to 0.4. With
     * strength 0.5 and a target due east, motionX gains 0.25 + 0.2 × motionX. The 10-tick cooldown
     * is set even when the target is directly above, where dist is near zero.
     */
    private void leapAt(EntityLivingBase target, float strength)
    {
        if (!field_70122_E || rangedCooldown > 0) return;
        double dx = target.field_70165_t - field_70165_t;
        double dz = target.field_70161_v - field_70161_v;
        float dist = MathHelper.func_76133_a(dx * dx + dz * dz);
        if (dist > 0.001F)
        {
            field_70159_w += (dx / dist) * 0.5D * strength + field_70159_w * 0.2D;
            field_70179_y += (dz / dist) * 0.5D * strength + field_70179_y * 0.2D;
            field_70181_x = 0.4D;
        }
        rangedCooldown = 10;
    }

    private void maybeTeleportTo(EntityLivingBase target)
    {
        if (rangedCooldown > 0) return;

        double distanceSq = func_70068_e(target);
        // Teleports only beyond 6 blocks, since 6² = 36, landing within ±2 blocks of the target on
        // x and z at the target's height.
        if (distanceSq > 36.0D)
        {
            double tx = target.field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 4.0D;
            double ty = target.field_70163_u;
            double tz = target.field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 4.0D;

            if (func_184595_k(tx, ty, tz))
            {
                field_70170_p.func_175718_b(2003, new BlockPos(this), 0);
                // The cooldown is set only on success, so a failed attempt retries on the next
                // tick.
                rangedCooldown = 40;
            }
        }
    }

    /**
     * Hitbox per variant; any variant not listed uses the base 0.6 × 1.95 size.
     */
    private void applyVariantSize(MinionVariant variant)
    {
        switch (variant)
        {
            case GHAST:
                func_70105_a(4.0F, 4.0F);
                break;
            case MAGMA_CUBE:
            case SLIME:
                func_70105_a(2.0F, 2.0F);
                break;
            case ENDERMAN:
                func_70105_a(0.6F, 3.0F);
                break;
            case SPIDER:
            case CAVE_SPIDER:
                func_70105_a(1.4F, 0.9F);
                break;
            default:
                func_70105_a(BASE_WIDTH, BASE_HEIGHT);
                break;
        }
    }
}
