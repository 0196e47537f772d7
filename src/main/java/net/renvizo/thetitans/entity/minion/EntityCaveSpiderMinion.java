/*
 * Minion whose only setup is handing the CAVE_SPIDER variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityCaveSpiderMinion extends EntityVariantMinion
{
    public EntityCaveSpiderMinion(World worldIn)
    {
        super(worldIn, MinionVariant.CAVE_SPIDER);
    }
}
