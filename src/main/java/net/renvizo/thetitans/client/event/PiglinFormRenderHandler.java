/*
 * Draws a slightly see-through pig zombie titan model over each player in the client world whose
 * entity data has the piglin form flag set. It runs once per frame after the world is drawn. For
 * each player, it works out a size from the form-switch tick data and places the model at the
 * player's interpolated position relative to the camera. It then copies the player's movement,
 * rotations and the PiglinFormState animation id and tick onto a cached dummy entity, which drives
 * the model's own posing. The model and dummy are built lazily in static fields, so every instance
 * of this handler shares them.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelPigZombieTitan;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitan;
import net.renvizo.thetitans.items.weapons.zombiepigman.PiglinFormState;

@SideOnly(Side.CLIENT)
public class PiglinFormRenderHandler
{
	/**
	 * This texture is bound for each draw, so the model shows this titan texture rather than the
	 * player's skin.
	 */
	private static final ResourceLocation TEX = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/zombie_titan/pigzombie_titan/zombie_pigman_titan.png"));
	private static ModelPigZombieTitan model;
	private static EntityPigZombieTitan dummy;

	private static ModelPigZombieTitan model()
	{
		if (model == null)
			model = new ModelPigZombieTitan();
		return model;
	}

	/**
	 * Returns null when there is no client world. Otherwise it reuses the cached dummy, building a
	 * new one whenever the world changes, so the dummy always belongs to the current client world.
	 */
	private static EntityPigZombieTitan dummy(Minecraft mc)
	{
		if (mc == null || mc.field_71441_e == null)
			return null;
		if (dummy == null || dummy.field_70170_p != mc.field_71441_e)
			dummy = new EntityPigZombieTitan(mc.field_71441_e);
		return dummy;
	}

	@SubscribeEvent
	public void onRenderWorldLast(RenderWorldLastEvent event)
	{
		Minecraft mc = Minecraft.func_71410_x();
		if (mc == null || mc.field_71441_e == null)
			return;

		RenderManager rm = mc.func_175598_ae();
		if (rm == null)
			return;

		float partial = event.getPartialTicks();

		// The camera position is subtracted from each player's position below, giving the offset
		// the model is translated by.
		double camX = rm.field_78730_l;
		double camY = rm.field_78731_m;
		double camZ = rm.field_78728_n;

		for (EntityPlayer p : mc.field_71441_e.field_73010_i)
		{
			if (p == null)
				continue;
			if (!p.getEntityData().func_74767_n("thetitans_piglin_form_active"))
				continue;

			// A grow (switch_to true) lasts 12 ticks and a shrink lasts 10. sw counts the ticks
			// left, so t runs from 0 to 1 as sw falls to 0, and t is 1 when sw is 0 or less.
			int sw = p.getEntityData().func_74762_e("thetitans_piglin_form_switch_ticks");
			boolean to = p.getEntityData().func_74767_n("thetitans_piglin_form_switch_to");
			int dur = to ? 12 : 10;
			float t = sw > 0 ? 1.0F - MathHelper.func_76131_a((float)sw / (float)dur, 0.0F, 1.0F) : 1.0F;
			// This is a smoothstep curve. For example, growing with sw = 6 gives t = 0.5, ease =
			// 0.5, scale = 0.5 and s = 2.8 + 0.8 = 3.6. With sw at 0, a finished grow draws at s =
			// 4.4 and a finished shrink draws at s = 2.8.
			float ease = t * t * (3.0F - 2.0F * t);
			float scale = to ? ease : 1.0F - ease;

			// Blending last-tick and current-tick positions by the partial tick keeps the model
			// moving smoothly with the player between ticks.
			double px = p.field_70169_q + (p.field_70165_t - p.field_70169_q) * partial;
			double py = p.field_70167_r + (p.field_70163_u - p.field_70167_r) * partial;
			double pz = p.field_70166_s + (p.field_70161_v - p.field_70166_s) * partial;

			GlStateManager.func_179094_E();
			GlStateManager.func_179137_b(px - camX, py - camY, pz - camZ);
			float yaw = p.field_70126_B + (p.field_70177_z - p.field_70126_B) * partial;
			GlStateManager.func_179114_b(180.0F - yaw, 0.0F, 1.0F, 0.0F);
			GlStateManager.func_179109_b(0.0F, 7.0F, 0.0F);
			float s = 2.8F + (1.6F * scale);
			GlStateManager.func_179152_a(s, s, s);
			// The negative X and Y scale turns the model upright; entity models are built with Y
			// pointing down.
			GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);

			// The GL state set here is reset after the draw, and the matrix pushed above is popped
			// at the end of each loop pass, so one player's transform and state never carry over
			// to the next.
			GlStateManager.func_179129_p();
			GlStateManager.func_179147_l();
			GlStateManager.func_179120_a(770, 771, 1, 0);
			GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.95F);
			mc.func_110434_K().func_110577_a(TEX);

			ModelPigZombieTitan m = model();
			EntityPigZombieTitan fake = dummy(mc);
			if (fake != null)
			{
				// The dummy takes the player's position, rotations, limb swing and tick count, so
				// the model's own angle code poses it like the player.
				fake.func_70107_b(px, py, pz);
				fake.field_70126_B = p.field_70126_B;
				fake.field_70177_z = p.field_70177_z;
				fake.field_70127_C = p.field_70127_C;
				fake.field_70125_A = p.field_70125_A;
				fake.field_70759_as = p.field_70759_as;
				fake.field_70758_at = p.field_70758_at;
				fake.field_184619_aG = p.field_184619_aG;
				fake.field_70721_aZ = p.field_70721_aZ;
				fake.field_70173_aa = p.field_70173_aa;

				fake.setAnimID(PiglinFormState.getAnimId(p));
				fake.setAnimTick(PiglinFormState.getAnimTick(p));

				// The age argument is the tick count plus the partial tick, so tick-driven motion
				// advances smoothly within a tick.
				m.func_78088_a(fake, p.field_184619_aG, p.field_70721_aZ, (float)p.field_70173_aa + partial, p.field_70759_as, p.field_70125_A, 0.0625F);
			}
			else
			{
				// Without a dummy, the model is posed by setAngles and only the two thighs and
				// torso are drawn, at the same 1/16 unit scale.
				m.setAngles();
				m.RightThigh.func_78785_a(0.0625F);
				m.Torso.func_78785_a(0.0625F);
				m.LeftThigh.func_78785_a(0.0625F);
			}

			GlStateManager.func_179084_k();
			GlStateManager.func_179089_o();
			GlStateManager.func_179121_F();
		}
	}
}
