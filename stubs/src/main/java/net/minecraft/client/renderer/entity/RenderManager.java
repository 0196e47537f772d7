// Stand-in for Minecraft 1.12.2 (host): the entity renderers by entity class, and the camera position.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();
    public TextureManager field_78724_e;
    public GameSettings field_78733_k;
    public float field_78735_i;
    public float field_78732_j;
    public double field_78730_l;
    public double field_78731_m;
    public double field_78728_n;

    /**
     * Registers no renderers; Minecraft's fills the map here.
     */
    public RenderManager(TextureManager textureManager) {
        this.field_78724_e = textureManager;
    }

    /** The renderer of the class, else of its nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> func_78715_a(Class<? extends Entity> entityClass) {
        Render<? extends Entity> render = field_78729_o.get(entityClass);
        if (render == null && entityClass != Entity.class) {
            render = func_78715_a((Class<? extends Entity>) entityClass.getSuperclass());
            field_78729_o.put(entityClass, render);
        }
        return (Render<T>) render;
    }
}
