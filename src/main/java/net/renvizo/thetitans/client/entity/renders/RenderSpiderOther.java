/*
 * Draws spiders with the vanilla spider renderer and always binds the vanilla spider texture,
 * whatever entity is passed in.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSpider;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.util.ResourceLocation;

public class RenderSpiderOther extends RenderSpider<EntitySpider> {
    private static final ResourceLocation SPIDER_TEXTURE = new ResourceLocation("textures/entity/spider/spider.png");

    public RenderSpiderOther(RenderManager renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySpider entity) {
        // No entity state is read, so every spider given to this renderer shares this one texture.
        return SPIDER_TEXTURE;
    }
}
