/*
 * Animation 11 is an 80-tick roar that calls doRoarAttack once, at tick 40, and ends early if the
 * titan becomes stunned.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan11Roar extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan11Roar(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 11;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 80;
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
		// The attack is tied to the exact tick 40, so a stun before then means no roar attack for
		// this run.
		if (entity.getAnimTick() == 40)
			entity.doRoarAttack();
	}
}
