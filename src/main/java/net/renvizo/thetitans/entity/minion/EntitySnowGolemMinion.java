/*
 * Minion whose only setup is handing the SNOW_GOLEM variant to EntityVariantMinion.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntitySnowGolemMinion extends EntityVariantMinion
{
    public EntitySnowGolemMinion(World worldIn)
    {
        super(worldIn, MinionVariant.SNOW_GOLEM);
    }
}
