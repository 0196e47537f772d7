/*
 * Minion whose only setup is passing the ENDERMAN variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityEndermanMinion extends EntityVariantMinion
{
    public EntityEndermanMinion(World worldIn)
    {
        super(worldIn, MinionVariant.ENDERMAN);
    }
}
