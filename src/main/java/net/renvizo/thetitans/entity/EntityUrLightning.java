package net.renvizo.thetitans.entity;

import net.minecraft.world.World;

/**
 * A coloured bolt of the same kind as EntityGammaLightning; its renderer draws it the same way.
 */
public class EntityUrLightning extends EntityGammaLightning
{
    /**
     * Adds no state; every argument goes straight to EntityGammaLightning.
     */
    public EntityUrLightning(World worldIn, double x, double y, double z, boolean effectOnly, float red, float green, float blue)
    {
        super(worldIn, x, y, z, effectOnly, red, green, blue);
    }
}
