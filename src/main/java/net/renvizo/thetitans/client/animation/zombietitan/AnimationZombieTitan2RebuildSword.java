/*
 * Animation 2 runs for 60 ticks and calls setArmed(true) at tick 30, its midpoint, with no target
 * needed.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan2RebuildSword extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan2RebuildSword(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 2;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 60;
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
		// If a stun or the superclass condition ends the animation before tick 30, setArmed is
		// never called.
		if (entity.getAnimTick() == 30)
			entity.setArmed(true);
	}
}
