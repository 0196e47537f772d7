/*
 * Pairs the vanilla zombie model with the game's own zombie texture for the zombie pre-titan,
 * returning that one texture for every instance.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelZombie;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntityZombieTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderZombieTitanProto extends RenderPreTitan<EntityZombieTitanProto> {
    /**
     * The path has no domain prefix, so it resolves in the minecraft namespace.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public RenderZombieTitanProto(RenderManager manager) {
        super(manager, new ModelZombie(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityZombieTitanProto entity) {
        return TEXTURE;
    }

    /**
     * Returns true unconditionally, so every instance takes the parent renderer's special-render
     * path.
     */
    @Override
    public boolean shouldSpecialRender(EntityZombieTitanProto titan) {
        return true;
    }
}
