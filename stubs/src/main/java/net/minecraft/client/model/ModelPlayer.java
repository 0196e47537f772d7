// Stand-in for Minecraft 1.12.2 (host): the player model.
package net.minecraft.client.model;

public class ModelPlayer extends ModelBiped {
    /**
     * smallArms is ignored here; Minecraft makes narrower arms.
     */
    public ModelPlayer(float size, boolean smallArms) {
        super(size, 0.0F, 64, 64);
    }
}
