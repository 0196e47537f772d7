/*
 * Draws the zombie pigman pre-titan from the vanilla zombie model and the vanilla pigman texture,
 * with no death roll or extra scale of its own.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelZombie;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntityPigZombieTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderPigZombieTitanProto extends RenderPreTitan<EntityPigZombieTitanProto> {
    /**
     * The path has no domain, so it resolves under minecraft's own assets rather than this mod's.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie_pigman.png");

    public RenderPigZombieTitanProto(RenderManager manager) {
        super(manager, new ModelZombie(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityPigZombieTitanProto entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityPigZombieTitanProto titan) {
        return true;
    }
}
