/*
 * Contract for an entity that exposes an array of entities and takes damage passed in through an
 * EntityTitanPart, with its source and amount.
 */
package net.renvizo.thetitans.entity.titan;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.renvizo.thetitans.entity.EntityTitanPart;

public interface ITitanHitbox
{
	Entity[] getArray();
	boolean attackEntityFromPart(EntityTitanPart pt, DamageSource ds, float f);
}
