/*
 * A large arrow that keeps its own damage value, 20 by default, which func_70239_b writes and
 * func_70242_d reads. Its constructors differ only in aim: a raw direction at DEFAULT_VELOCITY and
 * DEFAULT_INACCURACY, a target entity, or the shooter's field_70125_A and field_70177_z. The three
 * shooter constructors place the arrow at the shooter's position, raised by func_70047_e less
 * about 0.1. Entity hits are handled entirely here with that damage value, and every other hit
 * goes to the parent's handler.
 */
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

public class EntitySkeletonTitanGiantArrow extends EntityArrow
{
	/**
	 * Kept here rather than in the parent; func_184549_a reads it directly, so within this class
	 * only func_70239_b changes the hit damage.
	 */
	private double damage = 20.0D;
    private static final float DEFAULT_VELOCITY = 3.5F;
    private static final float DEFAULT_INACCURACY = 1.0F;

    public EntitySkeletonTitanGiantArrow(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1, 1);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, double x, double y, double z)
    {
        super(worldIn, x, y, z);
        this.func_70105_a(1, 1);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn);
        this.func_70105_a(1, 1);
        this.field_70250_c = shooter;
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.10000000149011612D, shooter.field_70161_v);
        this.func_70186_c(accelX, accelY, accelZ, DEFAULT_VELOCITY, DEFAULT_INACCURACY);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, EntityLivingBase shooter, EntityLivingBase target, float velocity, float inaccuracy)
    {
        super(worldIn);
        this.func_70105_a(1, 1);
        this.field_70250_c = shooter;
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.10000000149011612D, shooter.field_70161_v);
        double d0 = target.field_70165_t - shooter.field_70165_t;
        // Vertical aim runs from the arrow's own height to the target's
        // func_174813_aQ().field_72338_b plus a third of its field_70131_O, so a field_70131_O of
        // 3.0 adds 1.0. The horizontal parts are measured from the shooter, where the arrow was
        // just placed.
        double d1 = target.func_174813_aQ().field_72338_b + (double)(target.field_70131_O / 3.0F) - this.field_70163_u;
        double d2 = target.field_70161_v - shooter.field_70161_v;

        this.func_70186_c(d0, d1, d2, velocity, inaccuracy);
    }

    public EntitySkeletonTitanGiantArrow(World worldIn, EntityLivingBase shooter, float velocity)
    {
        super(worldIn);
        this.func_70105_a(1, 1);
        this.field_70250_c = shooter;
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.10000000149011612D, shooter.field_70161_v);
        this.func_184547_a(shooter, shooter.field_70125_A, shooter.field_70177_z, 0.0F, velocity, 1.0F);
    }

	@Override
	public void func_184549_a(RayTraceResult raytraceResultIn) {
        if (raytraceResultIn.field_72308_g != null)
        {
            float f = (float)this.damage;

            // With func_70241_g set, a bonus of nextInt(damage / 2 + 2) is added: at the default
            // 20 the bound is 12, so the hit deals 20 to 31.
            if (this.func_70241_g())
            {
                f += (float)this.field_70146_Z.nextInt((int)f / 2 + 2);
            }

            DamageSource damagesource = DamageSource.func_76353_a(this, this.field_70250_c);

            // An EntityEnderman is exempt here and again at the end, where func_70106_y is skipped
            // for it.
            if (this.func_70027_ad() && !(raytraceResultIn.field_72308_g instanceof EntityEnderman))
            {
                raytraceResultIn.field_72308_g.func_70015_d(5);
            }

            // The rest runs only when func_70097_a reports true; otherwise the counter, sound and
            // func_70106_y are all skipped, and the parent's handler is never called for entity
            // hits.
            if (raytraceResultIn.field_72308_g.func_70097_a(damagesource, f))
            {
                if (raytraceResultIn.field_72308_g instanceof EntityLivingBase)
                {
                    EntityLivingBase entitylivingbase = (EntityLivingBase)raytraceResultIn.field_72308_g;

                    if (!this.field_70170_p.field_72995_K)
                    {
                        entitylivingbase.func_85034_r(entitylivingbase.func_85035_bI() + 1);
                    }
                }

                // The divisor ranges from 0.9 to 1.1, giving a pitch of about 1.09 to 1.33.
                this.func_184185_a(SoundEvents.field_187731_t, 1.0F, 1.2F / (this.field_70146_Z.nextFloat() * 0.2F + 0.9F));

                if (!(raytraceResultIn.field_72308_g instanceof EntityEnderman))
                	this.func_70106_y();
            }
        }else{
        	super.func_184549_a(raytraceResultIn);
        }
	}
    
    @Override
    public void func_70239_b(double damageIn)
    {
    	this.damage = damageIn;
    }

	@Override
    public double func_70242_d()
    {
        return this.damage;
    }
	
    @Override
    protected ItemStack func_184550_j()
    {
        return new ItemStack(Items.field_151032_g);
    }
}
