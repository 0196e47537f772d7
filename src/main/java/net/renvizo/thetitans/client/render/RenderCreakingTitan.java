/*
 * Renders the creaking titan with its model scaled by the entity's render size, a shadow tied to
 * its width, and no death tilt. A second layer draws glowing eyes. That layer binds the eye
 * texture and draws the same model again with additive blending and a fixed lightmap value. It
 * then restores the entity's own lightmap and re-enables the alpha test and disables the blending
 * it had changed.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelCreakingTitan;
import net.renvizo.thetitans.entity.titan.EntityCreakingTitan;

public class RenderCreakingTitan extends RenderLiving<EntityCreakingTitan>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/creaking_titan/creaking_titan.png"));
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/creaking_titan/creaking_titan_eye.png"));

    public RenderCreakingTitan(RenderManager renderManager) {
        super(renderManager, new ModelCreakingTitan(), 1F);
        func_177094_a(new LayerCreakingTitanEyes(this));
    }

    protected ResourceLocation func_110775_a(EntityCreakingTitan entity) {
        return TEXTURE;
    }

    protected void func_77041_b(EntityCreakingTitan entity, float partialTickTime) {
        float scale = entity.getRenderSizeMultiplier();
        // The shadow is 0.35 of the entity width clamped to 0.5–8: width 4 gives 1.4, width 1
        // gives 0.5, and width 30 gives 8.
        this.field_76989_e = Math.min(8F, Math.max(0.5F, entity.field_70130_N * 0.35F));
        GlStateManager.func_179152_a(scale, scale, scale);
    }

    protected float func_77037_a(EntityCreakingTitan entityLivingBaseIn) {
        // A zero maximum death rotation keeps the body upright while it dies instead of tipping it
        // over.
        return 0.0F;
    }

    private static final class LayerCreakingTitanEyes
            implements LayerRenderer<EntityCreakingTitan> {
        private final RenderCreakingTitan renderer;

        private LayerCreakingTitanEyes(RenderCreakingTitan renderer) {
            this.renderer = renderer;
        }

        public void func_177141_a(EntityCreakingTitan entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
            this.renderer.func_110776_a(RenderCreakingTitan.EYES_TEXTURE);
            GlStateManager.func_179147_l();
            GlStateManager.func_179118_c();
            // ONE/ONE blending adds the eye colors onto what is already drawn, so black texels
            // leave the body unchanged.
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
            // Depth writes are switched off while the entity is invisible.
            GlStateManager.func_179132_a(!entity.func_82150_aj());

            // 61680 is below 65536, so j becomes 61680 and k becomes 0 before both go to the
            // lightmap.
            int i = 61680;
            int j = i % 65536;
            int k = i / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // The entity renderer's fog-color switch is turned on for the eye draw and off again
            // right after.
            Minecraft.func_71410_x().field_71460_t.func_191514_d(true);
            this.renderer.func_177087_b().func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            Minecraft.func_71410_x().field_71460_t.func_191514_d(false);

            // The entity's own brightness is split the same way and restored, so anything drawn
            // afterwards is not lit at the eye pass's fixed value.
            i = entity.func_70070_b();
            j = i % 65536;
            k = i / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
            this.renderer.func_177105_a(entity);
            GlStateManager.func_179084_k();
            GlStateManager.func_179141_d();
        }

        public boolean func_177142_b() {
            return false;
        }
    }
}
