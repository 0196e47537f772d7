/*
 * Draws the titan arrow with the inherited arrow renderer, supplying only its texture. The texture
 * is the standard arrow image, so the titan arrow looks like a normal arrow.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityTitanArrow;

@SideOnly(Side.CLIENT)
public class RenderTitanArrow extends RenderArrow<EntityTitanArrow>
{
    /**
     * A path with no namespace, so it resolves in the default minecraft namespace.
     */
    private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation("textures/entity/projectiles/arrow.png");

    public RenderTitanArrow(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    protected ResourceLocation func_110775_a(EntityTitanArrow entity)
    {
        return ARROW_TEXTURE;
    }
}
