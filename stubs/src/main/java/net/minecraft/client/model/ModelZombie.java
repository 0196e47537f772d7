// Stand-in for Minecraft 1.12.2 (host): the zombie model.
package net.minecraft.client.model;

public class ModelZombie extends ModelBiped {
    public ModelZombie() {
        this(0.0F, false);
    }

    public ModelZombie(float size, boolean armor) {
        super(size, 0.0F, 64, armor ? 32 : 64);
    }
}
