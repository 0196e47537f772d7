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
    private int executionStunTicks = 0;

    public EntityExecutorDragon(World worldIn)
    {
        super(worldIn);
        this.noClip = true;
        this.isImmuneToFire = true;
        this.setNoGravity(true);
        // With a size multiplier of 32, the box is 19.2 wide and 64 tall.
        this.setSize(0.6F * getSizeMultiplier(), 2.0F * getSizeMultiplier());
        this.experienceValue = 5000000;
    }

    /** Freezes the dragon for at least the given number of ticks. */
    public void setExecutionStunTicks(int ticks)
    {
        // Taking the max means a shorter stun never cuts a longer one still running.
        executionStunTicks = Math.max(executionStunTicks, ticks);
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
    }

    @Override
    protected void initEntityAI()
    {
        super.initEntityAI();
        this.tasks.addTask(0, new EntityAISwimming(this));
        this.tasks.addTask(2, new EntityAIAttackRanged(this, 1.0D, 60, 128.0F));
        this.tasks.addTask(7, new EntityAIWatchClosest(this, EntityPlayer.class, 128.0F));
        this.tasks.addTask(8, new EntityAILookIdle(this));
        this.targetTasks.addTask(1, new EntityAIHurtByTarget(this, false));
        // Any living target is fair game except ambient creatures and the dragon itself.
        this.targetTasks.addTask(2, new EntityAINearestAttackableTarget<>(this, EntityLivingBase.class, 0, false, false, target -> !(target instanceof EntityAmbientCreature) && target.isEntityAlive() && target != this));
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getEntityAttribute(SharedMonsterAttributes.MOVEMENT_SPEED).setBaseValue(0.5D);
        this.getEntityAttribute(SharedMonsterAttributes.ATTACK_DAMAGE).setBaseValue(Double.MAX_VALUE);
        this.getEntityAttribute(SharedMonsterAttributes.KNOCKBACK_RESISTANCE).setBaseValue(1.0D);
        this.getEntityAttribute(SharedMonsterAttributes.FOLLOW_RANGE).setBaseValue(128D);
        this.setHealth(this.getMaxHealth());
    }

    @Override
    public void onLivingUpdate()
    {
        super.onLivingUpdate();
        // The vertical clamp runs on both sides before the server-only return, so the climb and
        // fall limits hold whatever the steering code below asks for.
        this.motionY = MathHelper.clamp(this.motionY, -0.2D, 0.6D);

        if (this.ticksExisted % 20 == 0 && !this.onGround)
            this.playSound(TitanSounds.EXECUTOR_DRAGON_FLAP, 1.5F, 1f);

        // Steering, stun and targeting run only on the server; the client just takes the clamp and
        // wing sound above.
        if (this.world.isRemote)
            return;

        // While stunned, the server zeroes motion, clears the target and skips steering every tick
        // until the count reaches zero.
        if (executionStunTicks > 0) 
        {
            executionStunTicks--;
            this.motionX = 0.0D;
            this.motionY = 0.0D;
            this.motionZ = 0.0D;
            this.setAttackTarget(null);
            return;
        }

        BlockPos center = getArenaCenterFallback();
        double cx = center.getX() + 0.5D;
        double cy = center.getY();
        double cz = center.getZ() + 0.5D;

        EntityLivingBase target = this.getAttackTarget();
        // The orbit angle advances 0.04 radians per tick, so one full circle takes about 2π / 0.04
        // ≈ 157 ticks.
        double t = this.ticksExisted * 0.04D;
        double desiredX;
        double desiredY;
        double desiredZ;
        if (target != null && target.isEntityAlive()) 
        {
            double orbit = 90.0D;
            desiredX = target.posX + MathHelper.cos((float) t) * orbit;
            desiredZ = target.posZ + MathHelper.sin((float) t) * orbit;
            // Height keeps at least 45 above the arena centre and 30 above the target, plus a bob
            // of ±8. For a target at y=100 with centre y=80, the base is max(125, 130) = 130.
            desiredY = Math.max(cy + 45.0D, target.posY + 30.0D) + MathHelper.sin((float) (t * 0.7D)) * 8.0D;
        }
        else
        {
            double orbit = 120.0D;
            desiredX = cx + MathHelper.cos((float) t) * orbit;
            desiredZ = cz + MathHelper.sin((float) t) * orbit;
            desiredY = cy + 60.0D + MathHelper.sin((float) (t * 0.8D)) * 6.0D;
        }

        Vec3d delta = new Vec3d(desiredX - this.posX, desiredY - this.posY, desiredZ - this.posZ);
        double maxStep = 1.0D;
        // Each axis is clamped to one block before scaling, so distance past one block does not
        // raise speed. The path bends toward the diagonal when two axes are both far off.
        double dx = MathHelper.clamp(delta.x, -maxStep, maxStep);
        double dy = MathHelper.clamp(delta.y, -maxStep, maxStep);
        double dz = MathHelper.clamp(delta.z, -maxStep, maxStep);

        double speed = 0.14D;
        // Each tick closes 8% of the gap between current and desired velocity, so the top speed
        // per axis settles near 1.0 * 0.14 = 0.14 blocks per tick. Turns are eased in, not
        // snapped.
        this.motionX += ((dx * speed) - this.motionX) * 0.08D;
        this.motionY += ((dy * speed) - this.motionY) * 0.08D;
        this.motionZ += ((dz * speed) - this.motionZ) * 0.08D;

        // Yaw follows the smoothed velocity rather than the target; the -90 converts atan2's angle
        // from the +X axis into the game's yaw convention.
        this.rotationYaw = (float) (MathHelper.atan2(this.motionZ, this.motionX) * (180D / Math.PI)) - 90.0F;
    }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        if (getAnimID() != 0)
        {
            this.setAnimTick(getAnimTick() + 1);
            // Animations end one tick after reaching their length. ID 20 runs 80 ticks, every
            // other nonzero ID 60, and ID 0 means idle.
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
        // The single hitbox is scaled by the size multiplier and placed at the entity's full
        // height.
        hitboxes.add(new EntityMultiPart(this, "main", 0, (int)this.height, 0, getSizeMultiplier(), getSizeMultiplier(), true, false));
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
        return 50000000D;
    }

    @Override
    public double getMaxStamina()
    {
        return Double.MAX_VALUE;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSourceIn)
    {
        return TitanSounds.EXECUTOR_DRAGON_GRUNT;
    }

    @Override
    protected SoundEvent getDeathSound()
    {
        return TitanSounds.EXECUTOR_DRAGON_DEATH;
    }

    /**
     * Get the living sound to play
     */
    @Override
    protected SoundEvent getAmbientSound()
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
    public void setSwingingArms(boolean swingingArms)
    {
    	return;
    }

    @Override
    public void attackEntityWithRangedAttack(EntityLivingBase target, float distanceFactor)
    {
        if (world.isRemote || target == null)
            return;

        double dx = target.posX - this.posX;
        // Vertical aim goes from the dragon's mid-height to the target's mid-height.
        double dy = target.getEntityBoundingBox().minY + (target.height * 0.5F) - (this.posY + (this.height * 0.5F));
        double dz = target.posZ - this.posZ;
        double dist = MathHelper.sqrt(dx * dx + dz * dz);

        // Aim is raised by a fifth of the horizontal distance to make up for the drop over long
        // shots. The spawn height is then reset to the dragon's mid-height.
        EntityWitherzillaSkull skull = new EntityWitherzillaSkull(world, this, dx, dy + dist * 0.2D, dz);
        skull.explosionPower = 6;
        skull.posY = this.posY + (this.height * 0.5F);
        world.spawnEntity(skull);
        this.playSound(SoundEvents.ENTITY_WITHER_SHOOT, 6.0F, 0.8F + this.rand.nextFloat() * 0.2F);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        // Inside the Nowhere dimension the fight manager may rescale damage. A result of zero or
        // less is treated as fully blocked, so super is never called and no hurt effects follow.
        if (world != null && !world.isRemote && world.provider instanceof WorldProviderNowhere)
        {
            ExecutorDragonFightManager manager = ((WorldProviderNowhere) world.provider).getExecutorDragonFightManager();
            if (manager != null)
            {
                float adjusted = manager.adjustIncomingDamage(source, amount);
                if (adjusted <= 0.0F)
                {
                    return false;
                }
                return super.attackEntityFrom(source, adjusted);
            }
        }
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public void onDeath(DamageSource cause)
    {
        // The manager is told only after the base death handling has run, and only on the server
        // in the Nowhere dimension.
        super.onDeath(cause);
        if (!world.isRemote && world.provider instanceof WorldProviderNowhere)
        {
            ExecutorDragonFightManager manager = ((WorldProviderNowhere) world.provider).getExecutorDragonFightManager();
            if (manager != null)
            {
                manager.notifyDragonKilled(this);
            }
        }
    }

    private BlockPos getArenaCenterFallback()
    {
        if (world != null && world.provider instanceof WorldProviderNowhere)
        {
            ExecutorDragonFightManager manager = ((WorldProviderNowhere) world.provider).getExecutorDragonFightManager();
            if (manager != null)
            {
                return manager.getArenaCenter();
            }
        }
        // Outside the Nowhere dimension, or with no manager, the dragon circles a fixed point at
        // (0, 80, 0).
        return new BlockPos(0, 80, 0);
    }
}
