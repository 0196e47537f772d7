/*
 * Renders the zombie pigman titan with one fixed texture for every entity and answers true from
 * shouldSpecialRender whatever the titan's state.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.client.model.ModelPigZombieTitan;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitan;

/**
 * Draws the zombie pigman titan, and its player form, with ModelPigZombieTitan.
 */
public class RenderPigZombieTitan extends RenderTitan<EntityPigZombieTitan>
{
    /**
     * The path is assembled by TheTitans.getTextures from a folder and a file name, and is built
     * once when the class loads.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/zombie_titan/pigzombie_titan/zombie_pigman_titan.png"));

    public RenderPigZombieTitan(RenderManager renderManager)
    {
        super(renderManager, new ModelPigZombieTitan(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityPigZombieTitan entity)
    {
        // There is no choice per entity, so every pigman titan looks the same.
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityPigZombieTitan titan)
    {
        return true;
    }
}
