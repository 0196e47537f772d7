/*
 * A wither-skull variant that, where field_72995_K is false, damages what it hits, adds a potion
 * effect scaled by difficulty, then explodes with a settable power and removes itself. It also
 * overrides func_70067_L and func_70097_a to return false in every case.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityWitherzillaSkull extends EntityWitherSkull
{
	/**
	 * Public, and read only at impact, so any change made before the hit sets the explosion power.
	 */
	public int explosionPower = 3;
	
	public EntityWitherzillaSkull(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(0.5F, 0.5F);
	}
	
	public EntityWitherzillaSkull(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
	{
		super(worldIn, shooter, accelX, accelY, accelZ);
		this.func_70105_a(0.5F, 0.5F);
	}
	
	@SideOnly(Side.CLIENT)
	public EntityWitherzillaSkull(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ)
	{
		super(worldIn, x, y, z, accelX, accelY, accelZ);
		this.func_70105_a(0.5F, 0.5F);
	}
	
	protected void func_70227_a(RayTraceResult result)
	{
		if (!this.field_70170_p.field_72995_K)
		{
			if (result.field_72308_g != null)
			{
				if (this.field_70235_a != null)
				{
					// With a shooter, the hit deals 15. If func_70097_a reports success, a target
					// still passing func_70089_S goes to func_174815_a; otherwise the shooter gets
					// func_70691_i(8). Without a shooter, the hit is a flat 8 with no follow-up.
					if (result.field_72308_g.func_70097_a(DamageSource.func_76358_a(this.field_70235_a), 15.0F))
					{
						if (result.field_72308_g.func_70089_S())
		                    this.func_174815_a(field_70235_a, result.field_72308_g);
						else
							this.field_70235_a.func_70691_i(8);
					}	
				}
				else
					result.field_72308_g.func_70097_a(DamageSource.field_76376_m, 8.0F);
				if (result.field_72308_g instanceof EntityLivingBase)
	            {
					// Effect length in seconds is 15 by default, which covers every difficulty
					// except NORMAL (30) and HARD (60). Times 20, that is 300, 600 or 1200 ticks,
					// at amplifier 2.
					byte duration = 15;

	                if (this.field_70170_p.func_175659_aa() == EnumDifficulty.NORMAL)
	                    duration = 30;
	                else if (this.field_70170_p.func_175659_aa() == EnumDifficulty.HARD)
	                    duration = 60;

	                if (duration > 0)
	                    ((EntityLivingBase)result.field_72308_g).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 20 * duration, 2));
	            }
			}

			// The explosion also runs for block hits, and its last argument follows the world's
			// mobGriefing rule.
			this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, this.explosionPower, false, this.field_70170_p.func_82736_K().func_82766_b("mobGriefing"));
			this.func_70106_y();
		}
	}
	
    public boolean func_70067_L()
    { 
        return false;
    }

    /**
     * Every damage call is refused: it returns false whatever the source or amount.
     */
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }
}
