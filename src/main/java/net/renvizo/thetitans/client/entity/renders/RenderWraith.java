/*
 * Renders the wraith with ModelWraith and a mod texture resolved once through
 * TheTitans.getTextures. No scaling or layers are added, so the model is drawn at its own size
 * with a 0.5 shadow.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelWraith;
import net.renvizo.thetitans.entity.misc.EntityWraith;

public class RenderWraith extends RenderLiving<EntityWraith> {
	private static final ResourceLocation TEXTURE = new ResourceLocation(
			TheTitans.getTextures("textures/entities", "mobs/wraith.png"));

	public RenderWraith(RenderManager manager) {
		super(manager, new ModelWraith(), 0.5F);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityWraith entity) {
		return TEXTURE;
	}
}
