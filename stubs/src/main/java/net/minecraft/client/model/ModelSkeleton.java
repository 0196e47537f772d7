// Stand-in for Minecraft 1.12.2 (host): the skeleton model.
package net.minecraft.client.model;

public class ModelSkeleton extends ModelBiped {
    /**
     * Keeps the plain biped limbs; Minecraft's skeleton swaps in thin arms and legs.
     */
    public ModelSkeleton() {
        super(0.0F);
    }
}
