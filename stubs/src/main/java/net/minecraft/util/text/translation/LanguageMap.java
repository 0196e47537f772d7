// Stand-in for Minecraft 1.12.2 (host): the one table of translated strings. No language files are read here,
// so it holds only what is put in it; a key without an entry translates to itself.
package net.minecraft.util.text.translation;

import java.util.HashMap;
import java.util.Map;

public class LanguageMap {
    private static final LanguageMap field_74817_a = new LanguageMap();
    private final Map<String, String> field_74816_c = new HashMap<>();

    static LanguageMap func_74808_a() {
        return field_74817_a;
    }

    synchronized String func_74805_b(String key) {
        String value = field_74816_c.get(key);
        return value == null ? key : value;
    }
}
