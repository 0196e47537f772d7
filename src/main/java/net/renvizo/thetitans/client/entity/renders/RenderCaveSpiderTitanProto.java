package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntityCaveSpiderTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderCaveSpiderTitanProto extends RenderPreTitan<EntityCaveSpiderTitanProto> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/spider/cave_spider.png");

    public RenderCaveSpiderTitanProto(RenderManager manager) {
        // The same 0.7 as the model scale below.
        super(manager, new ModelSpider(), 0.7F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityCaveSpiderTitanProto entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityCaveSpiderTitanProto titan) {
        return true;
    }

    /**
     * Rolls onto its back when it dies, as its base mob does; RenderPreTitan lifts the body while
     * it turns.
     */
    @Override
    protected float func_77037_a(EntityCaveSpiderTitanProto entity) {
        return 180.0F;
    }

    @Override
    protected void func_77041_b(EntityCaveSpiderTitanProto titan, float partialTickTime) {
        // The parent's scaling runs first, and this multiplies it by 0.7.
        super.func_77041_b(titan, partialTickTime);
        // The spider model is drawn at the cave spider's 0.7 of a spider's size.
        GlStateManager.func_179152_a(0.7F, 0.7F, 0.7F);
    }
}
