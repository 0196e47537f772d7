/*
 * Minion whose only setup is handing the MAGMA_CUBE variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityMagmaCubeMinion extends EntityVariantMinion
{
    public EntityMagmaCubeMinion(World worldIn)
    {
        super(worldIn, MinionVariant.MAGMA_CUBE);
    }
}
