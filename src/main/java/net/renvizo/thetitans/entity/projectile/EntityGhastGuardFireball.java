/*
 * Implements a 1 by 1 fireball that, on any server-side impact, first applies a direct hit to a
 * struck entity. It then always explodes with explosionPower and removes itself. It also refuses
 * collision and incoming damage.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.minion.EntityGhastMinion;

public class EntityGhastGuardFireball extends EntityFireball
{
	/**
	 * Public so a shooter can change the blast strength after creating the ball; it stays 3 unless
	 * changed.
	 */
	public int explosionPower = 3;
	
	public EntityGhastGuardFireball(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(1.0F, 1.0F);
	}
	public EntityGhastGuardFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
	{
		super(worldIn, shooter, accelX, accelY, accelZ);
		this.func_70105_a(1.0F, 1.0F);
	}
	public EntityGhastGuardFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ)
	{
		super(worldIn, x, y, z, accelX, accelY, accelZ);
		this.func_70105_a(1.0F, 1.0F);
	}
	@Override
	protected void func_70227_a(RayTraceResult result)
	{
		if (!field_70170_p.field_72995_K)
		{
			if (result.field_72308_g != null)
			{
				// A ghast minion shooter uses its own melee attack; any other shooter, or none,
				// gives a flat 17 fireball damage followed by the base helper call.
				if (this.field_70235_a instanceof EntityGhastMinion)
				{
					((EntityGhastMinion)this.field_70235_a).func_70652_k(result.field_72308_g);
				}
				else
				{
					result.field_72308_g.func_70097_a(DamageSource.func_76362_a(this, this.field_70235_a), 17);
					this.func_174815_a(this.field_70235_a, result.field_72308_g);
				}
			}

			// The single mobGriefing value controls both the fire and the block breaking of the
			// blast.
			boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
			field_70170_p.func_72885_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, explosionPower, flag, flag);
			func_70106_y();
		}
	}

	@Override
	public boolean func_70067_L()
    {
        return false;
    }

	/**
	 * Refusing all damage means hits cannot redirect or destroy the fireball.
	 */
	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		return false;
    }
}
