/*
 * Renders the wither turret with ModelWitherTurret and the vanilla wither texture, the same
 * texture the ground and mortar turret renderers use. Before drawing, every turret is enlarged by
 * a fixed uniform factor of 2 through GlStateManager, and 0.8 is passed to the superclass as the
 * shadow size.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.model.ModelWitherTurret;
import net.renvizo.thetitans.entity.misc.EntityWitherTurret;

public class RenderWitherTurret extends RenderLiving<EntityWitherTurret> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft",
			"textures/entity/wither/wither.png");

	public RenderWitherTurret(RenderManager manager) {
		super(manager, new ModelWitherTurret(0F), 0.8F);
	}

	@Override
	protected void func_77041_b(EntityWitherTurret entitylivingbaseIn, float partialTickTime) {
		GlStateManager.func_179152_a(2F, 2F, 2F);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityWitherTurret entity) {
		return TEXTURE;
	}
}
