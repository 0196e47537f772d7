package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Arrow fired by the Skeleton Titan with a 1x1 hitbox and its own damage field in place of the
 * base arrow damage.
 */
public class EntitySkeletonTitanGiantArrow extends EntityArrow
{
	private double damage = 20.0D;
    private static final float DEFAULT_VELOCITY = 3.5F;
    private static final float DEFAULT_INACCURACY = 1.0F;

    public EntitySkeletonTitanGiantArrow(World worldIn)
    {
        super(worldIn);
        this.setSize(1, 1);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, double x, double y, double z)
    {
        super(worldIn, x, y, z);
        this.setSize(1, 1);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn);
        this.setSize(1, 1);
        this.shootingEntity = shooter;
        // Spawns just below the shooter's eye line, the same offset the vanilla arrow uses.
        this.setPosition(shooter.posX, shooter.posY + shooter.getEyeHeight() - 0.10000000149011612D, shooter.posZ);
        this.shoot(accelX, accelY, accelZ, DEFAULT_VELOCITY, DEFAULT_INACCURACY);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, EntityLivingBase shooter, EntityLivingBase target, float velocity, float inaccuracy)
    {
        super(worldIn);
        this.setSize(1, 1);
        this.shootingEntity = shooter;
        this.setPosition(shooter.posX, shooter.posY + shooter.getEyeHeight() - 0.10000000149011612D, shooter.posZ);
        double d0 = target.posX - shooter.posX;
        // Aims at one third of the target's height above its feet, measured from this arrow's
        // spawn height.
        double d1 = target.getEntityBoundingBox().minY + (double)(target.height / 3.0F) - this.posY;
        double d2 = target.posZ - shooter.posZ;

        this.shoot(d0, d1, d2, velocity, inaccuracy);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, EntityLivingBase shooter, float velocity)
    {
        super(worldIn);
        this.setSize(1, 1);
        this.shootingEntity = shooter;
        this.setPosition(shooter.posX, shooter.posY + shooter.getEyeHeight() - 0.10000000149011612D, shooter.posZ);
        // Fires along the shooter's facing with fixed inaccuracy 1.0; only velocity is
        // caller-supplied.
        this.shoot(shooter, shooter.rotationPitch, shooter.rotationYaw, 0.0F, velocity, 1.0F);
    }

	@Override
	public void onHit(RayTraceResult raytraceResultIn) {
        if (raytraceResultIn.entityHit != null)
        {
            float f = (float)this.damage;

            if (this.getIsCritical())
            {
                // Critical bonus is random in [0, f/2 + 1]; with the default 20 damage it adds 0
                // to 11.
                f += (float)this.rand.nextInt((int)f / 2 + 2);
            }

            DamageSource damagesource = DamageSource.causeArrowDamage(this, this.shootingEntity);

            // Endermen are not set alight by a burning arrow.
            if (this.isBurning() && !(raytraceResultIn.entityHit instanceof EntityEnderman))
            {
                raytraceResultIn.entityHit.setFire(5);
            }

            if (raytraceResultIn.entityHit.attackEntityFrom(damagesource, f))
            {
                if (raytraceResultIn.entityHit instanceof EntityLivingBase)
                {
                    EntityLivingBase entitylivingbase = (EntityLivingBase)raytraceResultIn.entityHit;

                    if (!this.world.isRemote)
                    {
                        // Stuck-arrow count is changed only on the server so client and server
                        // don't both add one.
                        entitylivingbase.setArrowCountInEntity(entitylivingbase.getArrowCountInEntity() + 1);
                    }
                }

                this.playSound(SoundEvents.ENTITY_ARROW_HIT, 1.0F, 1.2F / (this.rand.nextFloat() * 0.2F + 0.9F));

                // Against an Enderman the arrow stays alive after a successful hit; if the hit
                // fails it is never removed here.
                if (!(raytraceResultIn.entityHit instanceof EntityEnderman))
                	this.setDead();
            }
        }else{
        	super.onHit(raytraceResultIn);
        }
	}
    
    @Override
    public void setDamage(double damageIn)
    {
    	this.damage = damageIn;
    }

	@Override
    public double getDamage()
    {
        return this.damage;
    }
	
    @Override
    protected ItemStack getArrowStack()
    {
        return new ItemStack(Items.ARROW);
    }
}
