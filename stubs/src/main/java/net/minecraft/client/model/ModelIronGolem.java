// Stand-in for Minecraft 1.12.2 (host): the iron golem model.
package net.minecraft.client.model;

public class ModelIronGolem extends ModelBase {
    /**
     * Builds no parts, unlike Minecraft.
     */
    public ModelIronGolem() {
    }
}
