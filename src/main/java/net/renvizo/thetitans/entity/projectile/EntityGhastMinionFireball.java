package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.minion.IMinion;

/**
 * Fireball of GHAST minions. It passes through entities its minion shooter may not target, hits
 * anything else with the shooter's own melee attack and explodes with power 1.
 */
public class EntityGhastMinionFireball extends EntityFireball
{
    public EntityGhastMinionFireball(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1.0F, 1.0F);
    }

    public EntityGhastMinionFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.func_70105_a(1.0F, 1.0F);
    }

    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        // Impacts resolve only on the server.
        if (!this.field_70170_p.field_72995_K)
        {
            // A forbidden target returns before the explosion, so the fireball stays alive and
            // passes through.
            if (result.field_72308_g != null)
            {
                // The master, fellow minions and the like are flown through.
                if (this.field_70235_a instanceof IMinion && result.field_72308_g instanceof EntityLivingBase && ((IMinion)this.field_70235_a).isForbiddenTarget((EntityLivingBase)result.field_72308_g))
                    return;

                // The minion's melee carries its role- and status-scaled attack damage.
                if (this.field_70235_a instanceof EntityLiving)
                    ((EntityLiving)this.field_70235_a).func_70652_k(result.field_72308_g);
                else
                    result.field_72308_g.func_70097_a(DamageSource.func_76362_a(this, this.field_70235_a), 6.0F);
            }

            // Fire and block damage both follow the mobGriefing game rule.
            boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
            // The power 1 blast happens whether or not an entity was hit.
            this.field_70170_p.func_72885_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, 1.0F, flag, flag);
            this.func_70106_y();
        }
    }

    @Override
    public boolean func_70067_L()
    {
        // Not collidable, so other projectiles and players cannot strike it.
        return false;
    }

    /**
     * Refusing damage means it cannot be punched back like a vanilla ghast fireball.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }
}
