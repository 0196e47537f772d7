// Stand-in for Minecraft 1.12.2 (host): the renderer of squids, with the squid model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelSquid;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.util.ResourceLocation;

public class RenderSquid extends RenderLiving<EntitySquid> {
    private static final ResourceLocation SQUID_TEXTURES = new ResourceLocation("textures/entity/squid.png");

    public RenderSquid(RenderManager renderManager) {
        // Base rotation here; Minecraft turns squids by their own pitch and yaw.
        super(renderManager, new ModelSquid(), 0.7F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySquid entity) {
        return SQUID_TEXTURES;
    }
}
