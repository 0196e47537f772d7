// Stand-in for Minecraft 1.12.2 (host): the renderer of spiders, with the spider model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.util.ResourceLocation;

public class RenderSpider<T extends EntitySpider> extends RenderLiving<T> {
    private static final ResourceLocation SPIDER_TEXTURES = new ResourceLocation("textures/entity/spider/spider.png");

    public RenderSpider(RenderManager renderManager) {
        // No eyes layer or 180-degree death tip, unlike Minecraft.
        super(renderManager, new ModelSpider(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(T entity) {
        return SPIDER_TEXTURES;
    }
}
