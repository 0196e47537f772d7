package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Large fireball with an adjustable explosion: a direct hit deals 6 fireball damage and burns for
 * 5 seconds, then it explodes with power explosionPower.
 */
public class EntityCustomFireball extends EntityFireball
{
    /**
     * Public so the spawner can change explosion strength; defaults to 1, like a ghast's.
     */
    public int explosionPower = 1;

    public EntityCustomFireball(World worldIn)
    {
        super(worldIn);
        // Same size in both constructors, so the hitbox matches whichever one built the fireball.
        this.func_70105_a(1.0F, 1.0F);
    }

    public EntityCustomFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
    {
        super(worldIn, shooter, accelX, accelY, accelZ);
        this.func_70105_a(1.0F, 1.0F);
    }

    @Override
    protected void func_70227_a(RayTraceResult result)
    {
        // Impacts are resolved on the server only.
        if (!this.field_70170_p.field_72995_K)
        {
            if (result.field_72308_g != null)
            {
                result.field_72308_g.func_70097_a(DamageSource.func_76362_a(this, this.field_70235_a), 6.0F);
                result.field_72308_g.func_70015_d(5);
                // Skipped when there is no shooter.
                if (this.field_70235_a != null)
                    this.func_174815_a(this.field_70235_a, result.field_72308_g);
            }

            // Fire and block damage both follow the mobGriefing game rule.
            boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
            // Passing null means the explosion is credited to no entity.
            this.field_70170_p.func_72885_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.explosionPower, flag, flag);
            // Removed on the same impact, so one fireball explodes only once.
            this.func_70106_y();
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("ExplosionPower", this.explosionPower);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // 99 matches any numeric tag type. Saves without the key keep the default of 1.
        if (compound.func_150297_b("ExplosionPower", 99))
            this.explosionPower = compound.func_74762_e("ExplosionPower");
    }
}
