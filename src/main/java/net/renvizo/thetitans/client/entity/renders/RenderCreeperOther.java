package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderCreeper;
import net.minecraft.client.renderer.entity.RenderManager;

/**
 * Keeps the vanilla creeper look: model, texture, swelling before it explodes and the charged
 * layer when powered.
 */
public class RenderCreeperOther extends RenderCreeper {
    public RenderCreeperOther(RenderManager manager) {
        // There are no overrides, so all drawing, texture included, comes from RenderCreeper.
        super(manager);
    }
}
