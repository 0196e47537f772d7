package net.renvizo.thetitans.entity;

import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.world.World;

/**
 * A lightning bolt drawn in its own colour. It strikes like a vanilla bolt (unless it is only an
 * effect); the colour is for the renderer.
 */
public class EntityGammaLightning extends EntityLightningBolt
{
    /**
     * Set once in the constructor and final, so a bolt keeps its colour for its whole life.
     */
    public final float red;
    public final float green;
    public final float blue;

    public EntityGammaLightning(World worldIn, double x, double y, double z, boolean effectOnly, float red, float green, float blue)
    {
        super(worldIn, x, y, z, effectOnly);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
