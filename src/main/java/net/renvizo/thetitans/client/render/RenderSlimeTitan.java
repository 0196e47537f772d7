/*
 * Renders the slime titan with the vanilla slime texture, which is the same for every entity, and
 * answers true from shouldSpecialRender in every state.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelSlime;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntitySlimeTitan;

/**
 * The slime cube at titan scale, drawn with the same slime model RenderTitanMinion uses for it.
 */
public class RenderSlimeTitan extends RenderTitan<EntitySlimeTitan>
{
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/slime/slime.png");

    public RenderSlimeTitan(RenderManager renderManager)
    {
        // A single slime model, built once here, is shared by every slime titan this renderer
        // draws.
        super(renderManager, new ModelSlime(0), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySlimeTitan entity)
    {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntitySlimeTitan titan)
    {
        return true;
    }
}
