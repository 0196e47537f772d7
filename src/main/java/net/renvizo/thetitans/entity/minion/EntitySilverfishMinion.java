/*
 * Minion whose only setup is handing the SILVERFISH variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntitySilverfishMinion extends EntityVariantMinion
{
    public EntitySilverfishMinion(World worldIn)
    {
        super(worldIn, MinionVariant.SILVERFISH);
    }
}
