package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

/**
 * Uses the ZOMBIE variant; all behaviour comes from EntityVariantMinion.
 */
public class EntityZombieMinion extends EntityVariantMinion
{
    public EntityZombieMinion(World worldIn)
    {
        super(worldIn, MinionVariant.ZOMBIE);
    }
}
