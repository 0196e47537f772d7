/*
 * Animation 4 is a 35-tick kick: each tick it passes the target to the func_70671_ap() helper, it
 * calls doAreaAttack once at tick 18, and a stun ends it early.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan4Kick extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan4Kick(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 4;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 35;
	}
	
	public void func_75249_e() 
	{
		super.func_75249_e();
	}
	
	public boolean func_75253_b() 
	{
		return entity.getAnimTick() <= getDuration() && !entity.isStunned ? super.func_75253_b() : false;
	}
	
	public void func_75246_d() 
	{
		if (entity.func_70638_az() != null)
			entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 5.0F, 40.0F);
		
		// It passes 8, the smallest range among these area attacks, and a fourth argument of 1.5
		// plus nextFloat, in [1.5, 2.5); nothing lands if the target is gone at tick 18.
		if (entity.getAnimTick() == 18 && entity.func_70638_az() != null)
			entity.doAreaAttack(entity.func_70638_az(), entity.body, 8D, 1.5F + entity.func_70681_au().nextFloat(), 3.5F, 1, 0F, 1.5F, 0.75F, false);
	}
}
