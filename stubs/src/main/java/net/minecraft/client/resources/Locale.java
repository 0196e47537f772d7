// Stand-in for Minecraft 1.12.2 (host): the client's loaded translations, key to text.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class Locale {
    Map<String, String> field_135032_a = new HashMap<>();

    public String func_135023_a(String key, Object[] args) {
        String text = field_135032_a.get(key);
        if (text == null) {
            return key;
        }
        try {
            return String.format(text, args);
        } catch (IllegalArgumentException e) {
            return "Format error: " + text;
        }
    }
}
