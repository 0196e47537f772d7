// Stand-in for Minecraft 1.12.2 (host): the squid model.
package net.minecraft.client.model;

public class ModelSquid extends ModelBase {
    /**
     * Builds no body parts, unlike Minecraft's squid model.
     */
    public ModelSquid() {
    }
}
