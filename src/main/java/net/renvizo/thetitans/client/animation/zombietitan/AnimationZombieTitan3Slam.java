/*
 * Animation 3 is a 40-tick slam: each tick it passes the target to the func_70671_ap() helper, it
 * calls doAreaAttack once at tick 20, and a stun ends it early.
 */
package net.renvizo.thetitans.client.animation.zombietitan;

import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationZombieTitan3Slam extends AIAnimation 
{
	private EntityZombieTitan entity;
	public AnimationZombieTitan3Slam(EntityZombieTitan test) 
	{
		super(test);
		entity = test;
	}
	public int getAnimID() 
	{
		return 3;
	}
	public boolean isAutomatic() 
	{
		return true;
	}
	
	public int getDuration()
	{
		return 40;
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
		
		// Its arguments are larger than animation 1's: a range of 12, a fourth argument of 2 plus
		// nextFloat, in [2, 3), and a 2 where animation 1 passes 1.
		if (entity.getAnimTick() == 20 && entity.func_70638_az() != null)
			entity.doAreaAttack(entity.func_70638_az(), entity.body, 12D, 2F + entity.func_70681_au().nextFloat(), 4F, 2, 0F, 2F, 1F, false);
	}
}
