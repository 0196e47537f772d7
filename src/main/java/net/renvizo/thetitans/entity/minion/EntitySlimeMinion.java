/*
 * Minion whose only setup is passing the SLIME variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntitySlimeMinion extends EntityVariantMinion
{
    public EntitySlimeMinion(World worldIn)
    {
        super(worldIn, MinionVariant.SLIME);
    }
}
