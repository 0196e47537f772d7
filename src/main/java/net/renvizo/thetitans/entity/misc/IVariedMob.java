package net.renvizo.thetitans.entity.misc;

/**
 * Mob with several variants, chosen by an integer type ID, each with its own base stats.
 */
public interface IVariedMob
{
	/** Sets the ID of the mob type **/
	public void setMobType(int mobTypeIn);
	
	/** Gets the ID of the mob type **/
	public int getMobType();
	
	/** Gets all of the names of each varient **/
	public String getVarientNames();
	
	/** Returns the base health of the mob **/
	public double getMobHealth();
	
	/** Returns the base attack of the mob (ignore if NA) **/
	public double getMobAttack();
	
	/** Returns the base speed of the mob (ignore if NA) **/
	public double getMobSpeed();
}
