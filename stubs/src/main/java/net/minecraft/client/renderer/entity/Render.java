// Stand-in for Minecraft 1.12.2 (host): the renderer of an entity class; drawing does nothing here.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;
    protected float field_76989_e;

    protected Render(RenderManager renderManager) {
        this.field_76990_c = renderManager;
    }

    /**
     * Always true here; Minecraft tests the entity's render box against the camera frustum.
     */
    public boolean func_177071_a(T entity, ICamera camera, double camX, double camY, double camZ) {
        return true;
    }

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
    }

    protected abstract ResourceLocation func_110775_a(T entity);

    protected boolean func_180548_c(T entity) {
        ResourceLocation texture = this.func_110775_a(entity);
        if (texture == null) {
            return false;
        }
        this.func_110776_a(texture);
        return true;
    }

    public void func_110776_a(ResourceLocation texture) {
        this.field_76990_c.field_78724_e.func_110577_a(texture);
    }

    public RenderManager func_177068_d() {
        return this.field_76990_c;
    }
}
