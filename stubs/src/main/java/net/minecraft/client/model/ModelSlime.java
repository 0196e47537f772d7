// Stand-in for Minecraft 1.12.2 (host): the slime model.
package net.minecraft.client.model;

public class ModelSlime extends ModelBase {
    /**
     * The offset is ignored and no cubes are built, unlike Minecraft.
     */
    public ModelSlime(int textureOffsetY) {
    }
}
