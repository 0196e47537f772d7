/*
 * Minion whose only setup is passing the GHAST variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityGhastMinion extends EntityVariantMinion
{
    public EntityGhastMinion(World worldIn)
    {
        super(worldIn, MinionVariant.GHAST);
    }
}
