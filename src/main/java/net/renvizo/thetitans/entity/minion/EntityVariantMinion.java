package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

/**
 * Convenience base class for minions that always share an {@link MinionVariant}.
 */
public abstract class EntityVariantMinion extends EntityTitanMinion
{
    protected EntityVariantMinion(World worldIn, MinionVariant variant)
    {
        super(worldIn);
        // Runs after the parent constructor registered AI tasks, so addVariantTasks there saw the
        // default variant.
        setVariant(variant);
    }
}
