/*
 * Renders the blaze titan with the vanilla blaze texture, which is the same for every entity, and
 * answers true from shouldSpecialRender in every state.
 */
package net.renvizo.thetitans.client.renderer.entity;

import net.minecraft.client.model.ModelBlaze;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;

/**
 * The vanilla blaze model, its rods turning with the entity's age, at titan scale.
 */
@SideOnly(Side.CLIENT)
public class RenderBlazeTitan extends RenderTitan<EntityBlazeTitan> {
    /**
     * This is a vanilla path, so the titan reuses the base game blaze texture.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/blaze.png");

    public RenderBlazeTitan(RenderManager renderManager) {
        // A single ModelBlaze instance is created here and shared by every blaze titan this
        // renderer draws.
        super(renderManager, new ModelBlaze(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityBlazeTitan entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityBlazeTitan titan) {
        return true;
    }
}
