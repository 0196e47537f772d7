package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Fireball of the gargoyle titan. A titan shooter hits with its own attack with knockback 2,
 * anyone else deals 30; the target burns for 5 seconds and the ball explodes with power 3.
 */
public class EntityGargoyleTitanFireball extends EntityFireball
{
    public EntityGargoyleTitanFireball(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(2.0F, 2.0F);
    }

    public EntityGargoyleTitanFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.func_70105_a(2.0F, 2.0F);
    }

    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        // Impacts resolve only on the server. Clients wait for the removal.
        if (this.field_70170_p.field_72995_K)
            return;

        Entity hit = result.field_72308_g;

        // A skipped entity returns before the explosion, so the ball stays alive and flies on.
        if (hit != null)
        {
            // The shooter's own body and entities it may not hit are flown through.
            if (hit == this.field_70235_a || (hit instanceof MultiPartEntityPart && ((MultiPartEntityPart)hit).field_70259_a == this.field_70235_a) || TheTitans.checkFriendlyFire(this.field_70235_a, hit))
                return;

            if (this.field_70235_a instanceof EntityTitan)
            {
                EntityTitan titan = (EntityTitan)this.field_70235_a;
                // The titan's attack damage is cast to float, with knockback 2.
                titan.attackChoosenEntity(hit, (float)titan.getAttackDamage(), 2);
            }
            else
            {
                // 30 damage, with the fireball as direct source and the shooter, possibly null, as
                // indirect source.
                hit.func_70097_a(DamageSource.func_76362_a(this, this.field_70235_a), 30.0F);
            }

            // Burns the target for 5 seconds even if the damage was refused.
            hit.func_70015_d(5);
        }

        // Fire and block damage both follow the mobGriefing game rule.
        boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        // A null exploder means the shooter is not excluded from the blast.
        this.field_70170_p.func_72885_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, 3.0F, flag, flag);
        this.func_70106_y();
    }

    @Override
    public boolean func_70067_L()
    {
        // Not collidable and refusing damage, so it cannot be punched back.
        return false;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }
}
