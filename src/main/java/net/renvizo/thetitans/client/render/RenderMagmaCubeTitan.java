/*
 * Renders the magma cube titan with the vanilla magma cube texture, which is the same for every
 * entity, and answers true from shouldSpecialRender in every state.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelSlime;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntityMagmaCubeTitan;

/**
 * The magma cube cube at titan scale, drawn with the same slime model RenderTitanMinion uses for it.
 */
public class RenderMagmaCubeTitan extends RenderTitan<EntityMagmaCubeTitan>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/slime/magmacube.png");

    public RenderMagmaCubeTitan(RenderManager renderManager)
    {
        // One slime model is built here and reused for every magma cube titan this renderer draws.
        super(renderManager, new ModelSlime(0), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityMagmaCubeTitan entity)
    {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityMagmaCubeTitan titan)
    {
        return true;
    }
}
