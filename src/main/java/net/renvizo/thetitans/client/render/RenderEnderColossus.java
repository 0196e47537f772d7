/*
 * Renders the ender colossus, choosing one of six textures from its variant and whether it is
 * alive. The model is scaled by the titan size multiplier before drawing. The shadow is fixed and
 * the death rotation is zero.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelEnderColossus;
import net.renvizo.thetitans.entity.titan.EntityEnderColossus;

public class RenderEnderColossus extends RenderLiving<EntityEnderColossus>
{
    /**
     * The textures come in living and dead pairs for the default, holy and hell variants.
     */
    private static final ResourceLocation ENDER_COLOSSUS_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/ender_colossus/ender_colossus.png"));
    private static final ResourceLocation ENDER_COLOSSUS_DEAD_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/ender_colossus/ender_colossus_dead.png"));
    private static final ResourceLocation HOLY_ENDER_COLOSSUS_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/ender_colossus/holy_ender_colossus.png"));
    private static final ResourceLocation HOLY_ENDER_COLOSSUS_DEAD_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/ender_colossus/holy_ender_colossus_dead.png"));
    private static final ResourceLocation HELL_ENDER_COLOSSUS_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/ender_colossus/hell_colossus.png"));
    private static final ResourceLocation HELL_ENDER_COLOSSUS_DEAD_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/ender_colossus/hell_colossus_dead.png"));

    public RenderEnderColossus(RenderManager renderManager) {
        super(renderManager, new ModelEnderColossus(), 0.5F);
    }

    protected ResourceLocation func_110775_a(EntityEnderColossus entity) {
        // Dead is the inverse of the alive check, so the dead texture shows as soon as the entity
        // stops counting as alive, including during its death animation.
        boolean dead = !entity.func_70089_S();
        // Variant 1 picks the holy pair and 2 the hell pair; 0 or any other value falls through to
        // the default pair.
        switch (entity.getTitanVariant()) {
            case 1:
                return dead ? HOLY_ENDER_COLOSSUS_DEAD_TEXTURE : HOLY_ENDER_COLOSSUS_TEXTURE;
            case 2:
                return dead ? HELL_ENDER_COLOSSUS_DEAD_TEXTURE : HELL_ENDER_COLOSSUS_TEXTURE;
        }
        return dead ? ENDER_COLOSSUS_DEAD_TEXTURE : ENDER_COLOSSUS_TEXTURE;
    }

    protected void func_77041_b(EntityEnderColossus entity, float partialTickTime) {
        float scale = entity.getTitanSizeMultiplier();
        // The shadow stays 0.5 whatever the size multiplier.
        this.field_76989_e = 0.5F;
        GlStateManager.func_179152_a(scale, scale, scale);
        // The translation comes after the scale, so the 0.015 offset is scaled too: at scale 10
        // the model shifts 0.15 units along y.
        GlStateManager.func_179109_b(0.0F, 0.015F, 0.0F);
    }

    protected float func_77037_a(EntityEnderColossus entityLivingBaseIn) {
        return 0.0F;
    }
}
