package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelSkeleton;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntitySkeletonTitan;

/**
 * Draws the skeleton titan and the wither skeleton titan with the vanilla skeleton model; the
 * texture follows the skeleton type.
 */
public class RenderSkeletonTitanFixed extends RenderTitan<EntitySkeletonTitan>
{
    private static final ResourceLocation SKELETON_TEXTURE = new ResourceLocation("textures/entity/skeleton/skeleton.png");
    private static final ResourceLocation WITHER_SKELETON_TEXTURE = new ResourceLocation("textures/entity/skeleton/wither_skeleton.png");
    private static final ResourceLocation STRAY_TEXTURE = new ResourceLocation("textures/entity/skeleton/stray.png");

    public RenderSkeletonTitanFixed(RenderManager renderManager)
    {
        // One model serves all three textures; only the texture changes with the skeleton type.
        super(renderManager, new ModelSkeleton(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySkeletonTitan entity)
    {
        // The wither flag wins over the type, so a wither skeleton titan is never drawn as a stray.
        if (entity.isWitherSkeleton() || entity.getSkeletonType() == 1)
            return WITHER_SKELETON_TEXTURE;
        // Type 2 reaches this check only without the wither flag; any other type, 0 and unknown
        // values included, falls through to the plain skeleton texture.
        if (entity.getSkeletonType() == 2)
            return STRAY_TEXTURE;
        return SKELETON_TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntitySkeletonTitan titan)
    {
        return true;
    }
}
