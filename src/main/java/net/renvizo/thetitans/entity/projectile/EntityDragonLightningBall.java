/*
 * Implements a 1 by 1 fireball that, on any server-side impact, spawns a lightning bolt at its
 * position, damages nearby living entities, triggers a 1.5 strength explosion and removes itself.
 * Collision and incoming damage are both refused, so it cannot be struck or knocked back.
 */
package net.renvizo.thetitans.entity.projectile;

import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class EntityDragonLightningBall extends EntityFireball
{
	public EntityDragonLightningBall(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(1.0F, 1.0F);
	}
	public EntityDragonLightningBall(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
	{
		super(worldIn, shooter, accelX, accelY, accelZ);
		this.func_70105_a(1.0F, 1.0F);
	}
	@Override
	protected void func_70227_a(RayTraceResult result)
	{
		if (field_70170_p.field_72995_K)
		{
			return;
		}
		
		EntityLightningBolt bolt = new EntityLightningBolt(field_70170_p, field_70165_t, field_70163_u, field_70161_v, false);
		field_70170_p.func_72838_d(bolt);
		
		// The search box is the ball's own box grown by 4 on every side, so a 1-wide ball reaches
		// about 4.5 blocks from its centre.
		double radius = 4d;
		
		// Damage every living entity near the impact except the shooter
		List<EntityLivingBase> list = this.field_70170_p.<EntityLivingBase>func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_186662_g(radius));
		Iterator<EntityLivingBase> iterator = list.iterator();
		while(iterator.hasNext())
		{
			EntityLivingBase entity = iterator.next();
			if(entity == this.field_70235_a)
				continue;
			// Each entity takes 12 damage credited to the shooter, or to the ball itself when
			// there is no shooter.
			entity.func_70097_a(DamageSourceExtra.causeTitanLightningDamage(
				field_70235_a != null ? field_70235_a : this), 12f);
		}
		// Both flags are false, so the blast neither starts fires nor breaks blocks.
		this.field_70170_p.func_72885_a(this, field_70165_t, field_70163_u, field_70161_v, 1.5f, false, false);
		func_70106_y();
	}
	/**
	 * Returning false keeps other entities and attacks from colliding with the ball.
	 */
	@Override
	public boolean func_70067_L()
    {
        return false;
    }
	
	@Override
	public boolean func_70097_a(DamageSource source, float amount)
    {
		return false;
    }
}
