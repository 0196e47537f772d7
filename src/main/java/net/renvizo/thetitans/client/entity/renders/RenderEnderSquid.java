/*
 * Gives every squid this renderer is bound to one fixed texture from the mod's own assets.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSquid;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;

/**
 * Keeps the model and tentacle animation of RenderSquid and swaps only the texture.
 */
public class RenderEnderSquid extends RenderSquid {
    /**
     * Resolves to "thetitans:textures/entities/mobs/ender_squid.png" and is built once, when the
     * class loads.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(
            TheTitans.getTextures("textures/entities", "mobs/ender_squid.png"));

    public RenderEnderSquid(RenderManager manager) {
        super(manager);
    }

    /**
     * Typed on EntitySquid to match the parent, so there is no per-entity choice.
     */
    @Override
    protected ResourceLocation func_110775_a(EntitySquid entity) {
        return TEXTURE;
    }
}
