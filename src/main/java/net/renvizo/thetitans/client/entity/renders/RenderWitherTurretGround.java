/*
 * Renders the ground wither turret with ModelWitherMachineGun and the vanilla wither texture, the
 * same texture the other turret renderers use. The pre-render hook applies a fixed uniform factor
 * of 2 through GlStateManager to every instance, and 0.8 is given to the superclass as the shadow
 * size.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.model.ModelWitherMachineGun;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretGround;

public class RenderWitherTurretGround extends RenderLiving<EntityWitherTurretGround> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft",
			"textures/entity/wither/wither.png");

	public RenderWitherTurretGround(RenderManager manager) {
		super(manager, new ModelWitherMachineGun(), 0.8F);
	}

	@Override
	protected void func_77041_b(EntityWitherTurretGround entitylivingbaseIn, float partialTickTime) {
		GlStateManager.func_179152_a(2F, 2F, 2F);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityWitherTurretGround entity) {
		return TEXTURE;
	}
}
