/*
 * Draws the silverfish titan with ModelOmegafish, scaling the model and field_76989_e by the
 * entity's size multiplier on each func_77041_b call. An inner layer, added once in the
 * constructor, draws a second ModelOmegafish over the body while the entity passes func_70089_S
 * and isArmored. That pass uses a scrolling texture, ONE/ONE blending and half-strength colour. It
 * changes shared GlStateManager state and sets the depth flag, colour and matrices back itself
 * before returning.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.titan.EntitySilverfishTitan;
import net.renvizo.thetitans.models.ModelOmegafish;

public class RenderSilverfishTitan extends RenderLiving<EntitySilverfishTitan>
{
   private static final ResourceLocation OMEGAFISH_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/omegafish/omegafish.png"));
   /**
    * The layer binds this texture, while func_110775_a still returns OMEGAFISH_TEXTURE for the
    * body.
    */
   private static final ResourceLocation ARMORED_OVERLAY_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "32x64_disintigration.png"));

   public RenderSilverfishTitan(RenderManager renderManager)
   {
      super(renderManager, new ModelOmegafish(), 2.5F);
      this.func_177094_a(new LayerSilverfishTitanArmoredOverlay(this));
   }

   @Override
   protected ResourceLocation func_110775_a(EntitySilverfishTitan entity)
   {
      return OMEGAFISH_TEXTURE;
   }

   @Override
   protected void func_77041_b(EntitySilverfishTitan entity, float partialTickTime)
   {
      float scale = entity.getTitanSizeMultiplier();

      // Recomputed on every call from the 2.5F base also given to super, so a multiplier of 4
      // yields 10.0. The GL scale below uses the same factor.
      this.field_76989_e = 2.5F * scale;

      GlStateManager.func_179152_a(scale, scale, scale);
   }

   @Override
   protected float func_77037_a(EntitySilverfishTitan entityLivingBaseIn)
   {
      return 0;
   }

   private static final class LayerSilverfishTitanArmoredOverlay implements LayerRenderer<EntitySilverfishTitan>
   {
      private final RenderSilverfishTitan parent;
      private final ModelOmegafish overlayModel = new ModelOmegafish();

      private LayerSilverfishTitanArmoredOverlay(RenderSilverfishTitan parent)
      {
         this.parent = parent;
      }

      @Override
      public void func_177141_a(EntitySilverfishTitan entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
      {
         // Returning here skips every state change in the pass, so nothing has to be restored on
         // this path.
         if (!entity.func_70089_S() || !entity.isArmored())
            return;

         GlStateManager.func_179132_a(!entity.func_82150_aj());
         this.parent.func_110776_a(ARMORED_OVERLAY_TEXTURE);
         // Adding partialTicks to the tick count keeps the scroll moving smoothly between ticks.
         float time = (float)entity.field_70173_aa + partialTicks;
         // Scroll the overlay texture over time via the texture matrix
         GlStateManager.func_179128_n(5890);
         GlStateManager.func_179096_D();
         float f2 = MathHelper.func_76134_b(time * 0.05F) * 3.0F;
         // f3 grows linearly, so at time 100 it is 1.0, while f2 at that time is func_76134_b(5.0)
         // times 3.
         float f3 = time * 0.01F;
         GlStateManager.func_179109_b(f2, f3, 0.0F);
         GlStateManager.func_179128_n(5888);

         GlStateManager.func_179147_l();
         GlStateManager.func_179140_f();
         // ONE, ONE adds the overlay colour onto what is already drawn rather than replacing it.
         // The 0.5 colour below halves the added amount.
         GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);

         GlStateManager.func_179131_c(0.5F, 0.5F, 0.5F, 1.0F);
         this.overlayModel.func_178686_a(this.parent.func_177087_b());
         this.overlayModel.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

         // Resets the matrix the scroll was applied to and then returns to 5888, so the
         // translation does not carry over into later draws.
         GlStateManager.func_179128_n(5890);
         GlStateManager.func_179096_D();
         GlStateManager.func_179128_n(5888);
         GlStateManager.func_179145_e();
         GlStateManager.func_179084_k();
         GlStateManager.func_179132_a(true);
         GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
      }

      @Override
      public boolean func_177142_b()
      {
         return false;
      }
   }
}
