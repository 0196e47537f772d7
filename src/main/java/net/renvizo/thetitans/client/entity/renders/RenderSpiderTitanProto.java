package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelSpider;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntitySpiderTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderSpiderTitanProto extends RenderPreTitan<EntitySpiderTitanProto> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spider/spider.png");

    public RenderSpiderTitanProto(RenderManager manager) {
        // Passes 1.0 where the cave spider passes 0.7, and adds no extra scale of its own.
        super(manager, new ModelSpider(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySpiderTitanProto entity) {
        // One vanilla texture, with no eyes layer added here.
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntitySpiderTitanProto titan) {
        return true;
    }

    /**
     * Rolls onto its back when it dies, as its base mob does; RenderPreTitan lifts the body while
     * it turns.
     */
    @Override
    protected float func_77037_a(EntitySpiderTitanProto entity) {
        return 180.0F;
    }
}
