/*
 * Renders the harcadium arrow and its void variant with the vanilla arrow renderer, changing only
 * the texture chosen for each entity.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityHarcadiumArrow;

@SideOnly(Side.CLIENT)
public class RenderHarcadiumArrow extends RenderArrow<EntityHarcadiumArrow>
{
    /**
     * The void arrow shares the entity class and differs only by its arrow type.
     */
    private static final ResourceLocation HARCADIUM_TEXTURE = new ResourceLocation("thetitans", "textures/entities/new/harcadium_arrow_entity.png");
    /**
     * Both textures live under the thetitans domain, not the vanilla one.
     */
    private static final ResourceLocation VOID_TEXTURE = new ResourceLocation("thetitans", "textures/entities/new/void_arrow_entity.png");

    public RenderHarcadiumArrow(RenderManager renderManagerIn) {
        super(renderManagerIn);
    }

    protected ResourceLocation func_110775_a(EntityHarcadiumArrow entity) {
        // The type is read on every draw. TYPE_VOID gives the void texture, and any other value,
        // unknown ones included, falls back to the harcadium texture.
        return entity.getArrowType() == EntityHarcadiumArrow.TYPE_VOID ? VOID_TEXTURE : HARCADIUM_TEXTURE;
    }
}
