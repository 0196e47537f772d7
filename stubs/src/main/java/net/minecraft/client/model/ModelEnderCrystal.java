// Stand-in for Minecraft 1.12.2 (host): the end crystal model, with or without its base.
package net.minecraft.client.model;

public class ModelEnderCrystal extends ModelBase {
    /**
     * Builds no parts, unlike Minecraft.
     */
    public ModelEnderCrystal(float size, boolean renderBase) {
    }
}
