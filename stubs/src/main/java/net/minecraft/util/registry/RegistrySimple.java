// Stand-in for Minecraft 1.12.2 (host): a registry of values by key, kept in insertion order.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistrySimple<K, V> implements IRegistry<K, V> {
    /**
     * Keeps insertion order here, while Minecraft uses a plain HashMap, so its order differs.
     */
    protected final Map<K, V> field_82596_a = new LinkedHashMap<>();

    @Override
    public V func_82594_a(K name) {
        return field_82596_a.get(name);
    }

    @Override
    public void func_82595_a(K key, V value) {
        field_82596_a.put(key, value);
    }

    @Override
    public Set<K> func_148742_b() {
        return Collections.unmodifiableSet(field_82596_a.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return field_82596_a.values().iterator();
    }
}
