// Stand-in for Minecraft 1.12.2 (host): the client's settings.
package net.minecraft.client.settings;

public class GameSettings {
    public boolean field_74336_f = true;
    public int field_74320_O;
    public int field_74335_Z;
    public float field_74334_X = 70.0F;
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", 29, "key.categories.movement");
    /**
     * Only sprint here; Minecraft lists every binding.
     */
    public KeyBinding[] field_74324_K = {field_151444_V};
}
