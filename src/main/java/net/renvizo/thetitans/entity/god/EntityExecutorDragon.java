/*
 * A flying boss titan that circles either its current target or an arena center, fires exploding
 * skulls at range, and hands its incoming damage and its death to the fight manager of the world
 * provider when that manager exists. On each server tick the living update first checks the stun
 * counter. While the counter is positive the dragon is frozen. Otherwise it steers toward a moving
 * orbit point whose center comes from getArenaCenterFallback. setExecutionStunTicks is the outside
 * way to set the stun counter, and the living update counts it down.
 */
package net.renvizo.thetitans.entity.god;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityWitherzillaSkull;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.entity.titan.EnumTitanStatus;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.world.ExecutorDragonFightManager;
import net.renvizo.thetitans.world.WorldProviderNowhere;

public class EntityExecutorDragon extends EntityTitan implements IRangedAttackMob
{
    /**
     * Ticks of freeze left. The server-side living update lowers it by one each tick, and zero
     * means the dragon moves freely.
     */
    private int executionStunTicks = 0;

    public EntityExecutorDragon(World worldIn)
    {
        super(worldIn);
        this.field_70145_X = true;
        this.field_70178_ae = true;
        this.func_189654_d(true);
        // With a size multiplier of 32 the box is 19.2 wide and 64 tall.
        this.func_70105_a(0.6F * getSizeMultiplier(), 2.0F * getSizeMultiplier());
        this.field_70728_aV = 5000000;
    }

    /** Freezes the dragon for at least the given number of ticks. */
    public void setExecutionStunTicks(int ticks)
    {
        // Taking the maximum means a shorter request never cuts a running stun short. For example,
        // with 40 ticks left, a call with 10 keeps 40.
        executionStunTicks = Math.max(executionStunTicks, ticks);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // Fires at most once every 60 ticks within 128 blocks, and each shot goes through
        // func_82196_d below.
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackRanged(this, 1.0D, 60, 128.0F));
        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 128.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        // Any living entity can be chosen except ambient creatures, dead entities and the dragon
        // itself.
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityLivingBase.class, 0, false, false, target -> !(target instanceof EntityAmbientCreature) && target.func_70089_S() && target != this));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(Double.MAX_VALUE);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(128D);
        // Runs after the attributes are set, so a new dragon starts at its full maximum health.
        this.func_70606_j(this.func_110138_aP());
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();
        // The vertical clamp to between -0.2 and 0.6 runs on both sides, before the server's stun
        // or steering code changes motion.
        this.field_70181_x = MathHelper.func_151237_a(this.field_70181_x, -0.2D, 0.6D);

        // Plays once every 20 ticks while the ground flag is not set.
        if (this.field_70173_aa % 20 == 0 && !this.field_70122_E)
            this.func_184185_a(TitanSounds.EXECUTOR_DRAGON_FLAP, 1.5F, 1f);

        // The client stops here, so stun handling and steering happen only on the server.
        if (this.field_70170_p.field_72995_K)
            return;

        // Motion is zeroed and the target cleared on every stunned tick, and the early return
        // skips steering until the counter reaches zero.
        if (executionStunTicks > 0) 
        {
            executionStunTicks--;
            this.field_70159_w = 0.0D;
            this.field_70181_x = 0.0D;
            this.field_70179_y = 0.0D;
            this.func_70624_b(null);
            return;
        }

        BlockPos center = getArenaCenterFallback();
        double cx = center.func_177958_n() + 0.5D;
        double cy = center.func_177956_o();
        double cz = center.func_177952_p() + 0.5D;

        EntityLivingBase target = this.func_70638_az();
        // The angle grows by 0.04 radians per tick, so one full orbit takes about 157 ticks.
        double t = this.field_70173_aa * 0.04D;
        double desiredX;
        double desiredY;
        double desiredZ;
        if (target != null && target.func_70089_S()) 
        {
            // Circles the target at 90 blocks. The height is at least 45 above the arena center or
            // 30 above the target, whichever is higher, and bobs by up to 8 blocks.
            double orbit = 90.0D;
            desiredX = target.field_70165_t + MathHelper.func_76134_b((float) t) * orbit;
            desiredZ = target.field_70161_v + MathHelper.func_76126_a((float) t) * orbit;
            desiredY = Math.max(cy + 45.0D, target.field_70163_u + 30.0D) + MathHelper.func_76126_a((float) (t * 0.7D)) * 8.0D;
        }
        else
        {
            // With no live target it circles the arena center at 120 blocks, 60 above it, and bobs
            // by up to 6 blocks.
            double orbit = 120.0D;
            desiredX = cx + MathHelper.func_76134_b((float) t) * orbit;
            desiredZ = cz + MathHelper.func_76126_a((float) t) * orbit;
            desiredY = cy + 60.0D + MathHelper.func_76126_a((float) (t * 0.8D)) * 6.0D;
        }

        Vec3d delta = new Vec3d(desiredX - this.field_70165_t, desiredY - this.field_70163_u, desiredZ - this.field_70161_v);
        // Each axis of the offset is clamped to ±1, so a target point 200 blocks away gives the
        // same aimed velocity of 0.14 as one 1 block away.
        double maxStep = 1.0D;
        double dx = MathHelper.func_151237_a(delta.field_72450_a, -maxStep, maxStep);
        double dy = MathHelper.func_151237_a(delta.field_72448_b, -maxStep, maxStep);
        double dz = MathHelper.func_151237_a(delta.field_72449_c, -maxStep, maxStep);

        double speed = 0.14D;
        // Each tick closes 8% of the gap between the current and the aimed velocity. Starting from
        // rest, the first tick adds 0.14 × 0.08 = 0.0112.
        this.field_70159_w += ((dx * speed) - this.field_70159_w) * 0.08D;
        this.field_70181_x += ((dy * speed) - this.field_70181_x) * 0.08D;
        this.field_70179_y += ((dz * speed) - this.field_70179_y) * 0.08D;

        // Faces the horizontal direction of travel, taken from atan2 of the z and x motion in
        // degrees, minus 90.
        this.field_70177_z = (float) (MathHelper.func_181159_b(this.field_70179_y, this.field_70159_w) * (180D / Math.PI)) - 90.0F;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        // Ends any running animation once its tick count passes that animation's duration.
        // Animation 20 lasts 80 ticks and every other animation lasts 60.
        if (getAnimID() != 0)
        {
            if (this.getAnimTick() > getExecutorAnimDuration(this.getAnimID()))
            {
                this.setAnimID(0);
                this.setAnimTick(0);
            }
        }
    }

    private int getExecutorAnimDuration(int id)
    {
        switch (id)
        {
            case 20:
                return 80;
            default:
                return 60;
        }
    }

    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        // A single hitbox that uses the entity's height cast to int (64 at the default size) and
        // the size multiplier for both scale arguments.
        hitboxes.add(new EntityMultiPart(this, "main", 0, (int)this.field_70131_O, 0, getSizeMultiplier(), getSizeMultiplier(), true, false));
        return hitboxes;
    }

    @Override
    protected void dropLoot()
    {
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.GOD;
    }

    @Override
    public int getExtraPower()
    {
        return 0;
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
        return 0;
    }

    @Override
    public double getTrueMaxHealth()
    {
        // 50,000,000, separate from the attribute maximum set in func_110147_ax.
        return 50000000D;
    }

    @Override
    public double getMaxStamina()
    {
        return Double.MAX_VALUE;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.EXECUTOR_DRAGON_GRUNT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.EXECUTOR_DRAGON_DEATH;
    }

    /**
     * Get the living sound to play
     */
    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.EXECUTOR_DRAGON_LIVING;
    }

    @Override
    public float getSizeMultiplier()
    {
    	return 32.0F;
    }
    
    @Override
    protected boolean useCloseChaseDistanceCap()
    {
    	return false;
    }

    @Override
    protected double getLocalTitanDamageMultiplier()
    {
    	return 1;
    }
    
    @Override
    public void func_184724_a(boolean swingingArms)
    {
    	return;
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor)
    {
        // Projectiles are created only on the server, and only when there is a target.
        if (field_70170_p.field_72995_K || target == null)
            return;

        double dx = target.field_70165_t - this.field_70165_t;
        // The vertical aim runs from the dragon's middle to the target's middle.
        double dy = target.func_174813_aQ().field_72338_b + (target.field_70131_O * 0.5F) - (this.field_70163_u + (this.field_70131_O * 0.5F));
        double dz = target.field_70161_v - this.field_70161_v;
        double dist = MathHelper.func_76133_a(dx * dx + dz * dz);

        // Adds 20% of the horizontal distance to the vertical aim, so a level target 100 blocks
        // away is aimed 20 blocks high.
        EntityWitherzillaSkull skull = new EntityWitherzillaSkull(field_70170_p, this, dx, dy + dist * 0.2D, dz);
        skull.explosionPower = 6;
        // Moves the skull's start height to the dragon's middle rather than the height the
        // constructor picked.
        skull.field_70163_u = this.field_70163_u + (this.field_70131_O * 0.5F);
        field_70170_p.func_72838_d(skull);
        this.func_184185_a(SoundEvents.field_187853_gC, 6.0F, 0.8F + this.field_70146_Z.nextFloat() * 0.2F);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Only on the server, in a WorldProviderNowhere world that has a manager, the manager can
        // change the amount. A result of zero or less cancels the hit and returns false without
        // calling the parent.
        if (field_70170_p != null && !field_70170_p.field_72995_K && field_70170_p.field_73011_w instanceof WorldProviderNowhere)
        {
            ExecutorDragonFightManager manager = ((WorldProviderNowhere) field_70170_p.field_73011_w).getExecutorDragonFightManager();
            if (manager != null)
            {
                float adjusted = manager.adjustIncomingDamage(source, amount);
                if (adjusted <= 0.0F)
                {
                    return false;
                }
                return super.func_70097_a(source, adjusted);
            }
        }
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70645_a(DamageSource cause)
    {
        // The parent's death handling runs first, and then the manager is told on the server only.
        super.func_70645_a(cause);
        if (!field_70170_p.field_72995_K && field_70170_p.field_73011_w instanceof WorldProviderNowhere)
        {
            ExecutorDragonFightManager manager = ((WorldProviderNowhere) field_70170_p.field_73011_w).getExecutorDragonFightManager();
            if (manager != null)
            {
                manager.notifyDragonKilled(this);
            }
        }
    }

    private BlockPos getArenaCenterFallback()
    {
        if (field_70170_p != null && field_70170_p.field_73011_w instanceof WorldProviderNowhere)
        {
            ExecutorDragonFightManager manager = ((WorldProviderNowhere) field_70170_p.field_73011_w).getExecutorDragonFightManager();
            if (manager != null)
            {
                return manager.getArenaCenter();
            }
        }
        // Used when the world is not a WorldProviderNowhere or it has no manager, so the dragon
        // still has a center to circle.
        return new BlockPos(0, 80, 0);
    }
}
