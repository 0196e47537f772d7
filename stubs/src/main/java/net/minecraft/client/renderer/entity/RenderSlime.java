// Stand-in for Minecraft 1.12.2 (host): the renderer of slimes, with the slime model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSlime;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.util.ResourceLocation;

public class RenderSlime extends RenderLiving<EntitySlime> {
    private static final ResourceLocation SLIME_TEXTURES = new ResourceLocation("textures/entity/slime/slime.png");

    public RenderSlime(RenderManager renderManager) {
        // No gel layer or size scaling here, unlike Minecraft's slime renderer.
        super(renderManager, new ModelSlime(16), 0.25F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySlime entity) {
        return SLIME_TEXTURES;
    }
}
