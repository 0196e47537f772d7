// Stand-in for Minecraft 1.12.2 (host): an entity's tracked values by key. Keys are numbered per class hierarchy, as in the host.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID_MAP = new HashMap<>();
    private final Map<Integer, Object> entries = new HashMap<>();
    private final Entity entity;
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id;
        if (NEXT_ID_MAP.containsKey(clazz)) {
            id = NEXT_ID_MAP.get(clazz) + 1;
        } else {
            int i = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (NEXT_ID_MAP.containsKey(c)) {
                    i = NEXT_ID_MAP.get(c) + 1;
                    break;
                }
            }
            id = i;
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        NEXT_ID_MAP.put(clazz, id);
        return serializer.func_187161_a(id);
    }

    /**
     * Unlike Minecraft, which also rejects ids above 254 and unregistered serializers, this stub
     * only checks for a duplicate id.
     */
    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        }
        entries.put(key.func_187155_a(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!entries.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("No data value for id " + key.func_187155_a());
        }
        return (T) entries.get(key.func_187155_a());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!entries.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("No data value for id " + key.func_187155_a());
        }
        // Minecraft also marks the single changed entry dirty, but this stub sets only the
        // manager-wide flag.
        if (!Objects.equals(value, entries.put(key.func_187155_a(), value))) {
            entity.func_184206_a(key);
            dirty = true;
        }
    }
}
