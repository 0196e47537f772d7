/*
 * After each living entity renders, a petrified entity's model is drawn a second time with the
 * stone block texture. The pass is translucent (alpha 0.85) with culling off. A polygon offset
 * keeps it from z-fighting with the model already drawn.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class PetrifyStoneOverlayRenderHandler
{
	private static final ResourceLocation STONE = new ResourceLocation("minecraft:textures/blocks/stone.png");

	// Petrified means strong slowness, mining fatigue and weakness at once
	private static boolean isPetrified(EntityLivingBase e)
	{
		if (e == null) return false;

		// All three effects are checked for presence first, so none of the lookups below can
		// return null.
		if (!e.func_70644_a(MobEffects.field_76421_d)) return false;
		if (!e.func_70644_a(MobEffects.field_76419_f)) return false;
		if (!e.func_70644_a(MobEffects.field_76437_t)) return false;

		// Amplifiers are zero-based, so requiring slowness ≥ 4 means level V or higher.
		int slow = e.func_70660_b(MobEffects.field_76421_d).func_76458_c();
		int fatigue = e.func_70660_b(MobEffects.field_76419_f).func_76458_c();
		int weak = e.func_70660_b(MobEffects.field_76437_t).func_76458_c();

		return slow >= 4 && fatigue >= 2 && weak >= 1;
	}

	@SubscribeEvent
	public void onRenderLivingPost(RenderLivingEvent.Post<EntityLivingBase> event)
	{
		EntityLivingBase e = event.getEntity();
		if (!isPetrified(e)) return;
		if (event.getRenderer() == null || event.getRenderer().func_177087_b() == null) return;

		ModelBase model = event.getRenderer().func_177087_b();

		// The stone texture is bound before the model draws, so the model renders with it instead
		// of its own skin.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(STONE);

		GlStateManager.func_179094_E();
		// The renderer has already restored its matrix, so place and orient the model on the entity again.
		float partial = event.getPartialRenderTick();
		float bodyYaw = e.field_70760_ar + (e.field_70761_aq - e.field_70760_ar) * partial;
		GlStateManager.func_179137_b(event.getX(), event.getY(), event.getZ());
		// This repeats the living renderer's setup: turn to face the body yaw, flip X and Y to
		// match model space, and shift down to the model origin.
		GlStateManager.func_179114_b(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
		GlStateManager.func_179109_b(0.0F, -1.501F, 0.0F);
		GlStateManager.func_179147_l();
		// Standard alpha blending: source alpha and one minus source alpha.
		GlStateManager.func_179120_a(770, 771, 1, 0);
		GlStateManager.func_179129_p();

		GlStateManager.func_179088_q();
		// The negative offset pulls the overlay toward the camera so it wins the depth test
		// against the identical geometry beneath it.
		GlStateManager.func_179136_a(-1.0F, -10.0F);

		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.85F);

		float limbSwing = e.field_184619_aG;
		float limbSwingAmount = e.field_70721_aZ;
		float age = e.field_70173_aa + event.getPartialRenderTick();
		// Head yaw relative to the body, wrapped into the range -180 to 180.
		float headYaw = MathHelper.func_76142_g(e.field_70759_as - bodyYaw);
		float headPitch = e.field_70125_A;

		// The scale 0.0625 is one sixteenth, the size of one model pixel in blocks.
		model.func_78088_a(e, limbSwing, limbSwingAmount, age, headYaw, headPitch, 0.0625F);

		// States are reset in reverse order, and the pop balances the earlier push.
		GlStateManager.func_179136_a(0.0F, 0.0F);
		GlStateManager.func_179113_r();

		GlStateManager.func_179089_o();
		GlStateManager.func_179084_k();
		GlStateManager.func_179121_F();
	}
}
