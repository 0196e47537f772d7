/*
 * Draws the husk pre-titan from the vanilla zombie model and the vanilla husk texture, plus a
 * small scale of its own on top of the parent's.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntityHuskTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderHuskTitanProto extends RenderPreTitan<EntityHuskTitanProto> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/husk.png");

    public RenderHuskTitanProto(RenderManager manager) {
        super(manager, new ModelZombie(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityHuskTitanProto entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityHuskTitanProto titan) {
        return true;
    }

    @Override
    protected void func_77041_b(EntityHuskTitanProto titan, float partialTickTime) {
        // Runs after super, so the factor multiplies the scale the parent has already set; a
        // parent scale s ends as s × 1.0625.
        super.func_77041_b(titan, partialTickTime);
        // A husk is drawn 1.0625 times a zombie's size.
        GlStateManager.func_179152_a(1.0625F, 1.0625F, 1.0625F);
    }
}
