package net.renvizo.thetitans.api;

import net.minecraft.entity.Entity;
import net.renvizo.thetitans.entity.titan.EntityTitan;

/**
 * TITAN API CLASS<p>
 * A class that is used to check if an entity is a giant
 */
public class TitanAPI
{
	/**
	 * Checks if this entity can be counted as a giant
	 * 
	 * @param entityIn The entity that needs checking
	 * @return Returns true if it is a giant
	 */
	public static boolean isEntityGiant(Entity entityIn)
	{
		// Any EntityTitan counts regardless of size. Other entities count only when field_70131_O
		// is strictly above 6.0, and null is never a giant.
		return entityIn instanceof EntityTitan || (entityIn != null && entityIn.field_70131_O > 6.0F);
	}
}
