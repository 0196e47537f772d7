// Stand-in for Minecraft 1.12.2 (host): the blaze model.
package net.minecraft.client.model;

public class ModelBlaze extends ModelBase {
    /**
     * Builds no parts, unlike Minecraft.
     */
    public ModelBlaze() {
    }
}
