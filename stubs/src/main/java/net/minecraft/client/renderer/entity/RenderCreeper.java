// Stand-in for Minecraft 1.12.2 (host): the renderer of creepers, with the creeper model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelCreeper;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.util.ResourceLocation;

public class RenderCreeper extends RenderLiving<EntityCreeper> {
    private static final ResourceLocation CREEPER_TEXTURES = new ResourceLocation("textures/entity/creeper/creeper.png");

    public RenderCreeper(RenderManager renderManager) {
        // No charge layer or swelling scale, unlike Minecraft's creeper renderer.
        super(renderManager, new ModelCreeper(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityCreeper entity) {
        return CREEPER_TEXTURES;
    }
}
