// Stand-in for Minecraft 1.12.2 (host): the ghast model.
package net.minecraft.client.model;

public class ModelGhast extends ModelBase {
    /**
     * Builds no parts, unlike Minecraft.
     */
    public ModelGhast() {
    }
}
