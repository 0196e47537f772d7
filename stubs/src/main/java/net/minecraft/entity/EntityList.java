// Stand-in for Minecraft 1.12.2 (host): the registered entity classes by name.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class EntityList {
    private static final Map<Class<? extends Entity>, ResourceLocation> KEYS = new LinkedHashMap<>();
    private static final Map<Class<? extends Entity>, String> NAMES = new LinkedHashMap<>();

    public static void register(ResourceLocation key, Class<? extends Entity> clazz, String name) {
        KEYS.put(clazz, key);
        NAMES.put(clazz, name);
    }

    public static String func_75621_b(Entity entity) {
        return NAMES.get(entity.getClass());
    }
}
