// Stand-in for Minecraft 1.12.2 (host): client translation; a key with no text comes back as itself.
package net.minecraft.client.resources;

public class I18n {
    private static Locale field_135054_a = new Locale();

    public static String func_135052_a(String key, Object... args) {
        return field_135054_a.func_135023_a(key, args);
    }
}
