// Stand-in for Minecraft 1.12.2 (host): the renderer of a mob.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLiving;

public abstract class RenderLiving<T extends EntityLiving> extends RenderLivingBase<T> {
    public RenderLiving(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    /** Puts the entity's own light back after a layer drew at a fixed light; nothing to do here. */
    public void func_177105_a(T entity) {
    }
}
