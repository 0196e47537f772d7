/*
 * Renders the wither mortar turret with ModelWitherMortar and the vanilla wither texture, the same
 * texture the other turret renderers use. The pre-render hook applies a fixed uniform factor of
 * 2.5 through GlStateManager to every instance, larger than the other turrets, and 1 is given to
 * the superclass as the shadow size.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.model.ModelWitherMortar;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretMortar;

public class RenderWitherTurretMortar extends RenderLiving<EntityWitherTurretMortar> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft",
			"textures/entity/wither/wither.png");

	public RenderWitherTurretMortar(RenderManager manager) {
		super(manager, new ModelWitherMortar(), 1F);
	}

	@Override
	protected void func_77041_b(EntityWitherTurretMortar entitylivingbaseIn, float partialTickTime) {
		GlStateManager.func_179152_a(2.5F, 2.5F, 2.5F);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityWitherTurretMortar entity) {
		return TEXTURE;
	}
}
