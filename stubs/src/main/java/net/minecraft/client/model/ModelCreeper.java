// Stand-in for Minecraft 1.12.2 (host): the creeper model; a size above zero makes the charged shell.
package net.minecraft.client.model;

public class ModelCreeper extends ModelBase {
    public ModelCreeper() {
        this(0.0F);
    }

    /**
     * Size is ignored and no parts are built, unlike Minecraft.
     */
    public ModelCreeper(float size) {
    }
}
