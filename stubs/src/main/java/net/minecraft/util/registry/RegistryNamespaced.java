// Stand-in for Minecraft 1.12.2 (host): a registry whose values also have a number and can be looked up by it
// or asked for their key.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
    private final Map<Integer, V> byId = new HashMap<>();
    private final Map<V, Integer> ids = new HashMap<>();
    private final Map<V, K> keys = new HashMap<>();

    public void func_177775_a(int id, K key, V value) {
        byId.put(id, value);
        ids.put(value, id);
        func_82595_a(key, value);
    }

    @Override
    public void func_82595_a(K key, V value) {
        super.func_82595_a(key, value);
        keys.put(value, key);
    }

    /** The key of the value, or null when it is not registered. */
    public K func_177774_c(V value) {
        return keys.get(value);
    }

    /** The number of the value, or -1 when it has none. */
    public int func_148757_b(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    public V func_148754_a(int id) {
        return byId.get(id);
    }
}
