/*
 * Animation 5 lasts 50 ticks: each tick it passes the target to the func_70671_ap() helper and
 * calls doLightningAttack at tick 25; a stun or passing tick 50 stops it.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan5LightningAttack extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan5LightningAttack(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 5;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 50;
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
		
		// The strike is tied to the single tick 25, so a stun or a lost target before then means
		// no lightning for this run.
		if (entity.getAnimTick() == 25 && entity.func_70638_az() != null)
			entity.doLightningAttack(entity.func_70638_az());
	}
}
