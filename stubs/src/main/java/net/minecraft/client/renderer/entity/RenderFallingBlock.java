// Stand-in for Minecraft 1.12.2 (host): the renderer of falling blocks.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.util.ResourceLocation;

/**
 * Draws no block here; Minecraft draws the falling block's model.
 */
public class RenderFallingBlock extends Render<EntityFallingBlock> {
    public RenderFallingBlock(RenderManager renderManager) {
        super(renderManager);
        this.field_76989_e = 0.5F;
    }

    @Override
    protected ResourceLocation func_110775_a(EntityFallingBlock entity) {
        return TextureMap.field_110575_b;
    }
}
