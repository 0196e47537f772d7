package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

/**
 * Uses the PIG_ZOMBIE variant; all behaviour comes from EntityVariantMinion.
 */
public class EntityPigZombieMinion extends EntityVariantMinion
{
    public EntityPigZombieMinion(World worldIn)
    {
        // The variant is fixed here; this class adds nothing else.
        super(worldIn, MinionVariant.PIG_ZOMBIE);
    }
}
