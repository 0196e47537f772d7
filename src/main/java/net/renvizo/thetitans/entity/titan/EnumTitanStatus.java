package net.renvizo.thetitans.entity.titan;

/**
 * Tiers are listed from least to most powerful.
 */
public enum EnumTitanStatus
{
	/** Use for Titans that are still getting setup, or are under construction. */
	SIMPLE,
	/** Use for non-combat Titans.
	 * <li>General Mobs (villagers, animals, pets, ect): 0 Extra Power.
	 */
	UTILITY,
	/** Use for minor Titans. */
	LESSER,
	/** Use for strong Titans. */
	AVERAGE,
	/** Use for top-tier Titans. */
	GREATER,
	/** Use for Titans beyond godly status. */
	GOD;
}
