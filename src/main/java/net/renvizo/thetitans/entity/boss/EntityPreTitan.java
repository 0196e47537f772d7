package net.renvizo.thetitans.entity.boss;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.DamageSources;
import net.renvizo.util.util.math.Maths;

/**
 * A giant form of a vanilla mob on its way to becoming a titan. Its size is its base mob's size
 * times getSizeMultiplier(), and its health, attack and speed come from getMobHealth(),
 * getMobAttack() and getMobSpeed(), all of which may follow the variant. When it spawns it
 * ignites: for a while it is invulnerable, stands still and grows while its health refills.
 */
public abstract class EntityPreTitan extends EntityMob implements IRangedAttackMob
{
    /**
     * Kept in the data manager so clients see the same variant and growth count for sizing and
     * rendering. Both default to 0.
     */
    private static final DataParameter<Integer> VARIANT = EntityDataManager.<Integer>func_187226_a(EntityPreTitan.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> INVUL_TIME = EntityDataManager.<Integer>func_187226_a(EntityPreTitan.class, DataSerializers.field_187192_b);

    /** Ticks of growth after ignite(). */
    private static final int IGNITE_TIME = 200;

    /** Set to 10 when the pre-titan strikes and counted down each tick; the model reads it. */
    public int attackTimer;
    /**
     * Made once and on demand, and only read for its width and height. This class never adds it to
     * a world.
     */
    private EntityLiving baseMob;

    public EntityPreTitan(World worldIn)
    {
        super(worldIn);
        this.field_70158_ak = true;
        // This runs inside the constructor, before subclass constructors finish. Overrides of
        // getBaseMob() and getSizeMultiplier() must not rely on subclass fields.
        updateSize();
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Variant 0 means size 1, the same size as the base mob.
        this.field_70180_af.func_187214_a(VARIANT, Integer.valueOf(0));
        this.field_70180_af.func_187214_a(INVUL_TIME, Integer.valueOf(0));
    }

    @Override
    protected void func_184651_r()
    {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 64.0F));
        this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<EntityPlayer>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
        // These are starting values; setVariant applies them again whenever the variant changes.
        applyMobStats();
    }

    /** How many times larger than its base mob the pre-titan is. */
    public float getSizeMultiplier()
    {
        // Size is variant + 1, shrinking by 0.02 per invulnerability tick, never below 1.
        float size = getVariant() + 1;
        // Ignite sets 200 ticks. Variant 9 starts at 10 − 4 = 6 and reaches 10 when the count hits
        // 0.
        if (getInvulTime() > 0)
            size -= getInvulTime() * 0.02F;
        // Without the floor, variant 2 at 200 ticks would be 3 − 4 = −1, and width and height
        // would go negative.
        if (size <= 1.0F)
            size = 1.0F;
        return size;
    }

    /** A new instance of the vanilla mob this pre-titan is a giant form of. */
    protected abstract EntityLiving getBaseMob();

    public abstract double getMobHealth();

    public abstract double getMobAttack();

    public abstract double getMobSpeed();

    /**
     * Vanilla sounds play while the size is 7 or below, and on the first two ticks; above that the
     * titan sounds play.
     */
    protected boolean usesVanillaSounds()
    {
        return getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1;
    }

    /**
     * A base stat times the size, with the variant multipliers: they stack, so variant 63 or higher
     * gets 10 * 5 * 2 * 2 = 200 times the base.
     */
    protected double scaleByVariant(double base)
    {
        double stat = base * getSizeMultiplier();
        // Each threshold is checked on its own. Variant 20 meets two of them (×2 × 2 = ×4) on top
        // of size 21.
        if (getVariant() >= 63)
            stat *= 10.0D;
        if (getVariant() >= 31)
            stat *= 5.0D;
        if (getVariant() >= 15)
            stat *= 2.0D;
        if (getVariant() >= 7)
            stat *= 2.0D;
        return stat;
    }

    /** A speed that falls by 0.05 per size step from the given start down to the given floor. */
    protected double speedBySize(double start, double floor)
    {
        // For example, speedBySize(0.8, 0.3) at size 4 gives 0.8 − 0.2 = 0.6.
        double speed = start - getSizeMultiplier() * 0.05D;
        if (speed <= floor)
            speed = floor;
        return speed;
    }

    /** Scale the renderer draws the base mob's model at. */
    public float getRenderSizeMultiplier()
    {
        return getSizeMultiplier();
    }

    public int getVariant()
    {
        return ((Integer)this.field_70180_af.func_187225_a(VARIANT)).intValue();
    }

    /**
     * Sets the variant and applies its size, health, attack and speed; the current health is kept
     * within the new maximum.
     */
    public void setVariant(int variant)
    {
        // Written first, because the stat methods and the sizing read the variant back through
        // getVariant().
        this.field_70180_af.func_187227_b(VARIANT, Integer.valueOf(variant));
        applyMobStats();
        updateSize();
        if (this.func_110143_aJ() > this.func_110138_aP())
            this.func_70606_j(this.func_110138_aP());
    }

    /** Ticks of growth left; the pre-titan is invulnerable and still meanwhile. */
    public int getInvulTime()
    {
        return ((Integer)this.field_70180_af.func_187225_a(INVUL_TIME)).intValue();
    }

    private void setInvulTime(int ticks)
    {
        // A negative count is stored as 0, meaning no growth.
        this.field_70180_af.func_187227_b(INVUL_TIME, Integer.valueOf(Math.max(0, ticks)));
    }

    /**
     * Starts the growth: the pre-titan drops to a third of its health and regains the rest over
     * the growth ticks.
     */
    public void ignite()
    {
        setInvulTime(IGNITE_TIME);
        // With a max/IGNITE_TIME share restored each tick, the two thirds lost are back after
        // about 134 of the 200 ticks.
        this.func_70606_j(this.func_110138_aP() / 3.0F);
    }

    private void applyMobStats()
    {
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(getMobHealth());
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getMobAttack());
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(getMobSpeed());
    }

    private void updateSize()
    {
        if (baseMob == null)
            baseMob = getBaseMob();
        float size = getSizeMultiplier();
        float width = baseMob.field_70130_N * size;
        float height = baseMob.field_70131_O * size;
        // Resizes only on a change above 0.01, so a steady size does not call func_70105_a every
        // tick.
        if (Math.abs(this.field_70130_N - width) > 0.01F || Math.abs(this.field_70131_O - height) > 0.01F)
            this.func_70105_a(width, height);
    }

    @Override
    public void func_70636_d()
    {
        if (attackTimer > 0)
            --attackTimer;

        int invul = getInvulTime();
        if (invul > 0)
        {
            // Zeroed on both sides, so clients also hold it still during growth.
            this.field_70159_w = 0.0D;
            this.field_70179_y = 0.0D;
            // Only the server counts down and heals; clients get the count through INVUL_TIME.
            if (!this.field_70170_p.field_72995_K)
            {
                setInvulTime(invul - 1);
                this.func_70691_i(this.func_110138_aP() / IGNITE_TIME);
            }
        }

        // Runs every tick on both sides, so the hitbox follows the falling count and the synced
        // variant.
        updateSize();

        if (!this.field_70170_p.field_72995_K)
        {
            // Speed may follow the health, so the stats are refreshed every tick.
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getMobAttack());
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(getMobSpeed());

            // Once a second a grown pre-titan that sees its target uses its ranged attack.
            EntityLivingBase target = this.func_70638_az();
            // Uses the count read before the decrement, so the ranged strike waits until the tick
            // after growth ends. attackTimer keeps it from firing within 10 ticks of the last hit.
            if (invul <= 0 && target != null && target.func_70089_S() && attackTimer <= 0 && this.field_70173_aa % 20 == 0 && this.func_70685_l(target))
                this.func_82196_d(target, 1.0F);
        }

        super.func_70636_d();
    }

    /**
     * The largest variants (63 and above) randomly strike living entities and call down lightning
     * around themselves, on the server only.
     */
    protected void updateLightning()
    {
        if (getVariant() >= 63 && !this.field_70170_p.field_72995_K)
        {
            // Every 10 ticks each other living entity in the world is struck for 500 when
            // Maths.random(3000) returns 0; the list is copied so the strikes do not disturb it.
            if (this.field_70173_aa % 10 == 0)
            {
                List<Entity> targets = new ArrayList<Entity>(this.field_70170_p.field_72996_f);
                targets.forEach(victim ->
                {
                    if (Maths.random(3000) == 0 && victim instanceof EntityLivingBase && victim.func_70089_S() && victim != this)
                    {
                        victim.func_70097_a(DamageSources.LIGHTNING_BOLT, 500.0F);
                        EntityLightningBolt entitylightning1 = new EntityLightningBolt(this.field_70170_p, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, false);
                        this.field_70170_p.func_72942_c(entitylightning1);
                    }
                });
            }

            // About once in 400 ticks, 20 bolts are tried within ±2 × size blocks per axis; an
            // attempt that fails the checks is dropped.
            if (this.field_70146_Z.nextInt(400) == 0)
            {
                for (int l = 0; l < 20; ++l)
                {
                    int i = MathHelper.func_76128_c(this.field_70165_t);
                    int j = MathHelper.func_76128_c(this.field_70163_u);
                    int k = MathHelper.func_76128_c(this.field_70161_v);
                    // The three offsets are drawn between the two updateRandom calls; keep the
                    // draws inside that pair.
                    Maths.updateRandom(this.field_70146_Z);
                    // The offset reaches ±2 × size, so variant 63 (size 64) reaches ±128 blocks.
                    // The int cast truncates toward zero.
                    int i1 = (int)(i + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
                    int j1 = (int)(j + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
                    int k1 = (int)(k + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
                    Maths.updateRandom();

                    EntityLightningBolt entitylightning = new EntityLightningBolt(this.field_70170_p, i1, j1, k1, false);

                    if (this.field_70170_p.func_175672_r(new BlockPos(i1, j1 - 1, k1)).func_177956_o() > 0 && this.field_70170_p.func_72855_b(entitylightning.func_174813_aQ())
                            && this.field_70170_p.func_184144_a(entitylightning, entitylightning.func_174813_aQ()).isEmpty() && !this.field_70170_p.func_72953_d(entitylightning.func_174813_aQ()))
                        this.field_70170_p.func_72942_c(entitylightning);
                }
            }
        }
    }

    /**
     * Strikes the target in melee when it is within the pre-titan's reach: the two widths plus the
     * size multiplier.
     */
    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor)
    {
        // For example, widths of 6 and 0.6 at size 10 give a reach of 16.6. It is compared squared
        // against the squared distance.
        double reach = this.field_70130_N + target.field_70130_N + this.getSizeMultiplier();
        if (this.func_70068_e(target) <= reach * reach)
            this.func_70652_k(target);
    }

    @Override
    public void func_184724_a(boolean swingingArms) {}

    @Override
    protected boolean func_70610_aX()
    {
        return getInvulTime() > 0 || super.func_70610_aX();
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        // Set before the super call, so the timer runs even when the hit fails.
        attackTimer = 10;
        return super.func_70652_k(entityIn);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // During growth every source but field_76380_i is refused.
        if (getInvulTime() > 0 && source != DamageSource.field_76380_i)
            return false;
        return super.func_70097_a(source, amount);
    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata)
    {
        IEntityLivingData data = super.func_180482_a(difficulty, livingdata);
        // Ignites after super, so health becomes a third of the maximum that the finished setup
        // leaves.
        ignite();
        return data;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("InvulTime", getInvulTime());
        compound.func_74768_a("Variant", getVariant());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Restored before the variant, so the size, stats and health clamp in setVariant use the
        // saved growth count.
        setInvulTime(compound.func_74762_e("InvulTime"));
        // A missing tag reads as 0, the smallest variant.
        setVariant(compound.func_74762_e("Variant"));
    }
}
