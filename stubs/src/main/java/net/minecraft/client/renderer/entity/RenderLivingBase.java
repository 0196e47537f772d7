// Stand-in for Minecraft 1.12.2 (host): the renderer of a living entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected RenderLivingBase(RenderManager renderManager) {
        super(renderManager);
    }
}
