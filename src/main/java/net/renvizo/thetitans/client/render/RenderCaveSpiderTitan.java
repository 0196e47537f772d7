package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

/**
 * Same as RenderSpiderTitan with the cave spider texture. The smaller size comes from the cave
 * spider titan's own size multiplier.
 */
public class RenderCaveSpiderTitan extends RenderSpiderTitan
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spider/cave_spider.png");

    public RenderCaveSpiderTitan(RenderManager renderManager)
    {
        super(renderManager);
    }

    /**
     * Only the texture differs from RenderSpiderTitan; the model, the scaling and the special
     * render flag are all inherited.
     */
    @Override
    protected ResourceLocation func_110775_a(EntitySpiderTitan entity)
    {
        return TEXTURE;
    }
}
