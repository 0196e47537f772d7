/*
 * Renders the bedrock arrow with the standard arrow renderer and one fixed texture.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityBedrockArrow;

@SideOnly(Side.CLIENT)
public class RenderBedrockArrow extends RenderArrow<EntityBedrockArrow>
{
    /**
     * The path is built directly in the thetitans domain, not through the TheTitans.getTextures
     * helper that the other renderers use.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("thetitans", "textures/entities/new/bedrock_arrow_entity.png");

    public RenderBedrockArrow(RenderManager renderManagerIn) {
        super(renderManagerIn);
    }

    protected ResourceLocation func_110775_a(EntityBedrockArrow entity) {
        return TEXTURE;
    }
}
