/*
 * Reuses RenderGammaLightning's rendering unchanged and only passes the render manager through.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderManager;

public class RenderUrLightning extends RenderGammaLightning {
	public RenderUrLightning(RenderManager manager) {
		super(manager);
	}
}
