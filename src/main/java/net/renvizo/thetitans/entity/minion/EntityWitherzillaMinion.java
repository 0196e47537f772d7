/*
 * A second minion class fixed to the WITHER variant through the same constructor.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityWitherzillaMinion extends EntityVariantMinion
{
    public EntityWitherzillaMinion(World worldIn)
    {
        super(worldIn, MinionVariant.WITHER);
    }
}
