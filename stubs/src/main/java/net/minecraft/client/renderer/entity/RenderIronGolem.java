// Stand-in for Minecraft 1.12.2 (host): the renderer of iron golems, with the iron golem model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelIronGolem;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.util.ResourceLocation;

public class RenderIronGolem extends RenderLiving<EntityIronGolem> {
    private static final ResourceLocation IRON_GOLEM_TEXTURES = new ResourceLocation("textures/entity/iron_golem.png");

    public RenderIronGolem(RenderManager renderManager) {
        // No flower layer is added, unlike Minecraft.
        super(renderManager, new ModelIronGolem(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityIronGolem entity) {
        return IRON_GOLEM_TEXTURES;
    }
}
