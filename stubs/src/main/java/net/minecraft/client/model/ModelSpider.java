// Stand-in for Minecraft 1.12.2 (host): the spider model.
package net.minecraft.client.model;

public class ModelSpider extends ModelBase {
    /**
     * Builds no body parts, unlike Minecraft's spider model.
     */
    public ModelSpider() {
    }
}
