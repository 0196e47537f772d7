// Stand-in for Minecraft 1.12.2 (host): the silverfish model.
package net.minecraft.client.model;

public class ModelSilverfish extends ModelBase {
    /**
     * Builds no body parts, unlike Minecraft's silverfish model.
     */
    public ModelSilverfish() {
    }
}
