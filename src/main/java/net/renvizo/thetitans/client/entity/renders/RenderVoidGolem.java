/*
 * Draws iron golems with the vanilla iron golem renderer but a mod texture in place of the vanilla
 * one. The texture is resolved once, through TheTitans.getTextures, from a directory and a file
 * name.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderIronGolem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;

public class RenderVoidGolem extends RenderIronGolem {
	private static final ResourceLocation TEXTURE = new ResourceLocation(
			TheTitans.getTextures("textures/entities", "mobs/void_golem.png"));

	public RenderVoidGolem(RenderManager manager) {
		super(manager);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityIronGolem entity) {
		return TEXTURE;
	}
}
