/*
 * Animation 13 holds for 560 ticks, and on every update it sets field_70159_w and field_70179_y to
 * zero and lowers field_70181_x to zero if it is positive.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan13Creation extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan13Creation(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 13;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 560;
	}
	
	public void func_75249_e() 
	{
		super.func_75249_e();
	}
	
	public boolean func_75253_b() 
	{
		// There is no stun check, so only passing tick 560 or the superclass condition ends it.
		return entity.getAnimTick() > getDuration() ? false : super.func_75253_b();
	}
	
	public void func_75246_d() 
	{
		entity.field_70159_w = 0;
		entity.field_70179_y = 0;
		
		// Only positive values are cleared; zero or negative field_70181_x is left as is.
		if (entity.field_70181_x > 0)
			entity.field_70181_x = 0;
	}
}
