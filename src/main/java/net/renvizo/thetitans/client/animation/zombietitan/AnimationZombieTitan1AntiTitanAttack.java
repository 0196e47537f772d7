/*
 * Animation 1 is a 30-tick area attack. On start it picks a random ATAA id, each tick it passes
 * the target to the func_70671_ap() helper, and it calls doAreaAttack once, at tick 12.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan1AntiTitanAttack extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan1AntiTitanAttack(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 1;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 30;
	}
	
	public void func_75249_e() 
	{
		super.func_75249_e();
		// nextInt(4) gives a value from 0 to 3, chosen once each time the animation starts.
		entity.setATAAID(entity.func_70681_au().nextInt(4));
	}
	
	public boolean func_75253_b() 
	{
		return entity.getAnimTick() <= getDuration() && !entity.isStunned ? super.func_75253_b() : false;
	}
	
	public void func_75246_d() 
	{
		if (entity.func_70638_az() != null)
			entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 5.0F, 40.0F);
		
		// The fourth argument is 1 plus nextFloat, so it lies in [1, 2); the hit happens only if a
		// target exists at exactly tick 12.
		if (entity.getAnimTick() == 12 && entity.func_70638_az() != null)
			entity.doAreaAttack(entity.func_70638_az(), entity.body, 10D, 1F + entity.func_70681_au().nextFloat(), 3F, 1, 0F, 1F, 0.5F, false);
	}
}
