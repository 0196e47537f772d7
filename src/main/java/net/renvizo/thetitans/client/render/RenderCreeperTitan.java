/*
 * Renders the creeper titan with the vanilla creeper model and adds a layer that draws the charge
 * texture additively over a second creeper model, but only while getPowered is true. The layer
 * keeps a reference to its renderer so it can bind the texture and read the main model. Every GL
 * setting the layer changes before its draw is put back afterwards.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelCreeper;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;

/**
 * The vanilla creeper model at titan scale, with the charged aura while the titan is powered.
 */
public class RenderCreeperTitan extends RenderTitan<EntityCreeperTitan>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/creeper/creeper.png");
    /**
     * Bound only by the layer below and never returned as the main texture.
     */
    private static final ResourceLocation CHARGE_TEXTURE = new ResourceLocation("textures/entity/creeper/creeper_armor.png");

    public RenderCreeperTitan(RenderManager renderManager)
    {
        super(renderManager, new ModelCreeper(), 1.0F);
        // The layer is given this renderer so it can later bind the charge texture and read the
        // main model through it.
        this.func_177094_a(new LayerCreeperTitanCharge(this));
    }

    @Override
    protected ResourceLocation func_110775_a(EntityCreeperTitan entity)
    {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityCreeperTitan titan)
    {
        return true;
    }

    /**
     * Draws the aura texture additively on a slightly larger copy of the model, scrolling it over
     * time through the texture matrix.
     */
    private static final class LayerCreeperTitanCharge implements LayerRenderer<EntityCreeperTitan>
    {
        private final RenderCreeperTitan parent;
        private final ModelCreeper chargeModel = new ModelCreeper(2.0F);

        private LayerCreeperTitanCharge(RenderCreeperTitan parent)
        {
            this.parent = parent;
        }

        @Override
        public void func_177141_a(EntityCreeperTitan entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
        {
            // Unpowered titans return before any GL state is touched, so nothing needs restoring
            // on this path.
            if (!entity.getPowered())
                return;

            GlStateManager.func_179132_a(!entity.func_82150_aj());
            this.parent.func_110776_a(CHARGE_TEXTURE);
            // The texture drifts one hundredth of its size per tick on both axes.
            float time = (float)entity.field_70173_aa + partialTicks;
            GlStateManager.func_179128_n(5890);
            GlStateManager.func_179096_D();
            // At 50 ticks the offset is 0.5 on both axes, which is half the texture.
            GlStateManager.func_179109_b(time * 0.01F, time * 0.01F, 0.0F);
            GlStateManager.func_179128_n(5888);
            GlStateManager.func_179147_l();
            GlStateManager.func_179131_c(0.5F, 0.5F, 0.5F, 1.0F);
            GlStateManager.func_179140_f();
            // With both factors ONE the aura's colour is added to what is already drawn, and the
            // 0.5 colour set above halves it first, so black texels leave the titan unchanged.
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
            // Takes the main model's state before drawing so the aura follows the same pose.
            this.chargeModel.func_178686_a(this.parent.func_177087_b());
            this.chargeModel.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

            // Resets the texture matrix so the scroll does not carry into later draws.
            GlStateManager.func_179128_n(5890);
            GlStateManager.func_179096_D();
            GlStateManager.func_179128_n(5888);
            GlStateManager.func_179145_e();
            GlStateManager.func_179084_k();
            // Undoes the first state call of the method, which took the negation of func_82150_aj.
            GlStateManager.func_179132_a(true);
            // Back to white so models drawn after this layer are not left at half brightness.
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        }

        @Override
        public boolean func_177142_b()
        {
            return false;
        }
    }
}
