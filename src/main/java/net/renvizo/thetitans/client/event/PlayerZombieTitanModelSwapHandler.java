/*
 * Replaces the normal player draw with a zombie titan model textured with the player's own skin,
 * for players that PlayerAnimationState marks for it. It cancels the player render event and
 * copies the player's position, rotations, limb swing and animation state onto a cached dummy
 * titan. It then draws the model at RENDER_SCALE with its held-item part hidden. The model and
 * dummy are built lazily in static fields, and the dummy is rebuilt when the client world changes.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.model.ModelZombieTitan;
import net.renvizo.thetitans.entity.titan.EntityZombieTitan;
import net.renvizo.thetitans.player.PlayerAnimationState;

@SideOnly(Side.CLIENT)
public class PlayerZombieTitanModelSwapHandler
{
	/** Scale applied to the titan model when drawn in place of the player. */
	private static final float RENDER_SCALE = 2.0F;

	private static ModelZombieTitan model;
	private static EntityZombieTitan dummy;

	private static ModelZombieTitan model()
	{
		if (model == null)
			model = new ModelZombieTitan();
		return model;
	}

	private static EntityZombieTitan dummy(Minecraft mc)
	{
		if (mc == null || mc.field_71441_e == null)
			return null;
		if (dummy == null || dummy.field_70170_p != mc.field_71441_e)
			dummy = new EntityZombieTitan(mc.field_71441_e);
		return dummy;
	}

	@SubscribeEvent
	public void onRenderPlayer(RenderPlayerEvent.Pre event)
	{
		AbstractClientPlayer player = (AbstractClientPlayer)event.getEntityPlayer();
		if (!PlayerAnimationState.shouldUseZombieTitanModel(player))
			return;

		Minecraft mc = Minecraft.func_71410_x();
		RenderManager rm = mc.func_175598_ae();
		if (rm == null)
			return;

		final EntityZombieTitan titan = dummy(mc);
		if (titan == null)
			return;

		// Cancelling only after the render manager and dummy checks pass means the vanilla player
		// draw still happens whenever the titan cannot be drawn.
		event.setCanceled(true);

		float partial = event.getPartialRenderTick();
		double x = event.getX();
		double y = event.getY();
		double z = event.getZ();

		// Body yaw, pitch and head yaw are blended by the partial tick. The model is then given
		// head yaw relative to body yaw.
		float yaw = player.field_70760_ar + (player.field_70761_aq - player.field_70760_ar) * partial;
		float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partial;
		float headYaw = player.field_70758_at + (player.field_70759_as - player.field_70758_at) * partial;

		titan.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
		titan.field_70126_B = player.field_70126_B;
		titan.field_70177_z = player.field_70177_z;
		titan.field_70127_C = player.field_70127_C;
		titan.field_70125_A = player.field_70125_A;
		titan.field_70761_aq = player.field_70761_aq;
		titan.field_70760_ar = player.field_70760_ar;
		titan.field_70759_as = player.field_70759_as;
		titan.field_70758_at = player.field_70758_at;
		titan.field_184619_aG = player.field_184619_aG;
		titan.field_70721_aZ = player.field_70721_aZ;
		titan.field_70173_aa = player.field_70173_aa;
		// These flags are cleared on every draw, so the dummy always renders in the same plain
		// form.
		titan.setChild(false);
		titan.setVillager(false);
		titan.setArmed(false);
		titan.setSwordSoft(false);

		int animId = PlayerAnimationState.getAnimId(player);
		// Id 101 is shown with the titan's pose for id 3. All other ids pass through unchanged.
		if (animId == 101)
			animId = 3;
		titan.setAnimID(animId);
		titan.setAnimTick(PlayerAnimationState.getAnimTick(player));

		ResourceLocation skin = player.func_110306_p();
		GlStateManager.func_179094_E();
		// With RENDER_SCALE 2.0, the lift is 2.0 * 1.45 = 2.9, applied before the flip and scale.
		double yOffset = RENDER_SCALE * 1.45D;
		GlStateManager.func_179137_b(x, y + yOffset, z);
		GlStateManager.func_179114_b(180.0F - yaw, 0.0F, 1.0F, 0.0F);
		// Flips X and Y to turn the model upright, then scales it to RENDER_SCALE.
		GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
		GlStateManager.func_179152_a(RENDER_SCALE, RENDER_SCALE, RENDER_SCALE);
		GlStateManager.func_179129_p();
		mc.func_110434_K().func_110577_a(skin);
		ModelZombieTitan m = model();
		// The held-item part is hidden only for this draw, and its earlier visibility is put back
		// afterwards, so later users of the shared static model find it as it was.
		boolean prevHidden = m.HeldItem.field_78807_k;
		m.HeldItem.field_78807_k = true;
		m.func_78088_a(titan, titan.field_184619_aG, titan.field_70721_aZ, player.field_70173_aa + partial, headYaw - yaw, pitch, 0.0625F);
		m.HeldItem.field_78807_k = prevHidden;
		GlStateManager.func_179089_o();
		GlStateManager.func_179121_F();
	}
}
