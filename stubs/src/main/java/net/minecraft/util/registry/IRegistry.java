// Stand-in for Minecraft 1.12.2 (host): a registry of values by key.
package net.minecraft.util.registry;

import java.util.Set;

public interface IRegistry<K, V> extends Iterable<V> {
    V func_82594_a(K name);

    void func_82595_a(K key, V value);

    Set<K> func_148742_b();
}
