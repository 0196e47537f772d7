// Stand-in for Minecraft 1.12.2 (host): the enderman model.
package net.minecraft.client.model;

public class ModelEnderman extends ModelBiped {
    public ModelEnderman(float size) {
        super(size, -14.0F, 64, 32);
    }
}
