/*
 * Animation 10 runs for 200 ticks and calls func_70106_y on the titan when the tick reaches
 * exactly 200.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan10Death extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan10Death(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 10;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 200;
	}
	
	public void func_75249_e() 
	{
		super.func_75249_e();
	}
	
	public boolean func_75253_b() 
	{
		// The check still allows tick 200, so the call at that tick is reached; unlike the attack
		// animations, a stun does not end this one.
		return entity.getAnimTick() > getDuration() ? false : super.func_75253_b();
	}
	
	public void func_75246_d() 
	{
		if (entity.getAnimTick() == getDuration())
			entity.func_70106_y();
	}
}
