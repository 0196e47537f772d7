/*
 * Animation 12 lasts 60 ticks: while there is a target, each tick passes it to the func_70671_ap()
 * helper with 5 and 40, and shootProtoballs fires once at tick 30; a stun ends it early.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan12Protoballs extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan12Protoballs(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 12;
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
		if (entity.func_70638_az() != null)
			entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 5.0F, 40.0F);
		
		// The target is read again at tick 30 rather than saved, so if it is gone by then nothing
		// is shot, yet the animation keeps running.
		if (entity.getAnimTick() == 30 && entity.func_70638_az() != null)
			entity.shootProtoballs(entity.func_70638_az());
	}
}
