// Stand-in for Minecraft 1.12.2 (host): the wither model.
package net.minecraft.client.model;

public class ModelWither extends ModelBase {
    public ModelWither(float size) {
    }
}
