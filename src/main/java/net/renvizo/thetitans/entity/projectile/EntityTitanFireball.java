/*
 * Spawns as a 3 by 3 fireball whose impact kind travels in a synced data parameter, so the client
 * can draw frost particles and the server can pick the effect. On a server impact, a struck entity
 * is skipped if it is the shooter, one of the shooter's parts, or blocked by the friendly-fire
 * check. Any other struck entity takes the shooter's titan attack or a flat 20 fireball damage,
 * then frost or fire. After that, a frost ball chills the area, any other ball explodes, and the
 * fireball is removed.
 */
package net.renvizo.thetitans.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.MobEffects;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Large fireball thrown by titans. A titan shooter hits with its own attack; the synced fireball
 * id picks the impact: 6 (the snow golem titan's) is a frost burst, every other id burns and
 * explodes.
 */
public class EntityTitanFireball extends EntityFireball
{
    /**
     * Registered once for the class; the value lives in the entity's data manager, which the
     * server syncs to clients, so isFrost gives the same answer on both sides.
     */
    private static final DataParameter<Integer> FIREBALL_ID = EntityDataManager.func_187226_a(EntityTitanFireball.class, DataSerializers.field_187192_b);
    private static final int FROST_ID = 6;

    public EntityTitanFireball(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(3.0F, 3.0F);
    }

    public EntityTitanFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.func_70105_a(3.0F, 3.0F);
    }

    public EntityTitanFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ, int fireballID)
    {
        this(worldIn, shooter, accelX, accelY, accelZ);
        // The id is written after the base constructor has run entityInit, which registered the
        // parameter with its default.
        setFireballID(fireballID);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // The default 0 makes a burning fireball whenever a constructor without an id is used.
        this.field_70180_af.func_187214_a(FIREBALL_ID, 0);
    }

    public void setFireballID(int fireballID)
    {
        this.field_70180_af.func_187227_b(FIREBALL_ID, fireballID);
    }

    private boolean isFrost()
    {
        return this.field_70180_af.func_187225_a(FIREBALL_ID).intValue() == FROST_ID;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // Only the client draws particles: one snowball particle per tick at a random point in the
        // box, x and z within half a width of the centre, y from the feet up to the full height.
        if (this.field_70170_p.field_72995_K && isFrost())
            this.field_70170_p.func_175688_a(EnumParticleTypes.SNOWBALL, this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O, this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, 0.0D, 0.0D, 0.0D);
    }

    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        // Impact effects run only on the server, so they happen once.
        if (this.field_70170_p.field_72995_K)
            return;

        Entity hit = result.field_72308_g;

        if (hit != null)
        {
            // The shooter's own body and entities it may not hit are flown through.
            if (hit == this.field_70235_a || (hit instanceof MultiPartEntityPart && ((MultiPartEntityPart)hit).field_70259_a == this.field_70235_a) || TheTitans.checkFriendlyFire(this.field_70235_a, hit))
                return;

            // A titan shooter damages through its own attack with its current attack damage; any
            // other shooter deals a flat 20 fireball damage.
            if (this.field_70235_a instanceof EntityTitan)
            {
                EntityTitan titan = (EntityTitan)this.field_70235_a;
                titan.attackChoosenEntity(hit, (float)titan.getAttackDamage(), 1);
            }
            else
            {
                hit.func_70097_a(DamageSource.func_76362_a(this, this.field_70235_a), 20.0F);
            }

            if (isFrost())
            {
                // The struck entity is put out and, if living, gets slowness III (amplifier 2) for
                // 100 ticks, one level above the area effect.
                hit.func_70066_B();
                if (hit instanceof EntityLivingBase)
                    ((EntityLivingBase)hit).func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));
            }
            else
            {
                // Otherwise the struck entity burns for 5 seconds.
                hit.func_70015_d(5);
            }
        }

        // The area part also runs for block hits, when hit is null.
        if (isFrost())
        {
            // Living entities within 4 blocks, apart from the shooter, are put out and get
            // slowness II for 5 seconds.
            List<EntityLivingBase> list = this.field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_72314_b(4.0D, 4.0D, 4.0D));
            for (EntityLivingBase living : list)
            {
                // The direct target is skipped here so it keeps only the stronger slowness from
                // the direct hit.
                if (living != this.field_70235_a && living != hit)
                {
                    living.func_70066_B();
                    living.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 1));
                }
            }
        }
        else
        {
            // Fire and block damage both follow the mobGriefing game rule.
            boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
            // A null exploder and strength 2 give a small blast at the fireball's centre; with
            // mobGriefing off it neither sets fire nor breaks blocks.
            this.field_70170_p.func_72885_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, 2.0F, flag, flag);
        }

        // Reached after any impact that is not flown through, so the fireball is used up once.
        this.func_70106_y();
    }

    @Override
    public boolean func_70067_L()
    {
        // Not collidable, so it cannot be picked as the target of a hit.
        return false;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Ignores all damage, so no source can destroy or deflect it.
        return false;
    }
}
