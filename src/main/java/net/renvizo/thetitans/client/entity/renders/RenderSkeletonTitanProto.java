/*
 * Draws the skeleton pre-titan from the vanilla skeleton model and texture, with no death roll or
 * extra scale of its own.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelSkeleton;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.boss.EntitySkeletonTitanProto;

/**
 * Draws the pre-titan as its vanilla base mob, scaled up by RenderPreTitan.
 */
public class RenderSkeletonTitanProto extends RenderPreTitan<EntitySkeletonTitanProto> {
    /**
     * The path has no domain, so it loads minecraft's own skeleton texture.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/skeleton/skeleton.png");

    public RenderSkeletonTitanProto(RenderManager manager) {
        super(manager, new ModelSkeleton(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySkeletonTitanProto entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntitySkeletonTitanProto titan) {
        return true;
    }
}
