/*
 * Minion whose only setup is passing the SPIDER variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntitySpiderMinion extends EntityVariantMinion
{
    public EntitySpiderMinion(World worldIn)
    {
        super(worldIn, MinionVariant.SPIDER);
    }
}
