/*
 * Minion whose only setup is passing the BLAZE variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityBlazeMinion extends EntityVariantMinion
{
    public EntityBlazeMinion(World worldIn)
    {
        super(worldIn, MinionVariant.BLAZE);
    }
}
