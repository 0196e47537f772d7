/*
 * Renders the spider titan with the vanilla spider texture and model and answers true from
 * shouldSpecialRender in every state. RenderCaveSpiderTitan extends this class and replaces only
 * the texture.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

/**
 * The vanilla spider model at titan scale; RenderTitan does the scaling.
 */
public class RenderSpiderTitan extends RenderTitan<EntitySpiderTitan>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spider/spider.png");

    public RenderSpiderTitan(RenderManager renderManager)
    {
        super(renderManager, new ModelSpider(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySpiderTitan entity)
    {
        // Overridden in RenderCaveSpiderTitan, so changes here do not reach the cave spider.
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntitySpiderTitan titan)
    {
        return true;
    }
}
