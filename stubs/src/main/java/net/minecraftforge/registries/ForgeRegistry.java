// Stand-in for Forge 1.12.2 (host): the registry behind IForgeRegistry: keeps entries in registration order and refuses an
// unnamed entry or a name given twice.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> type) {
        this.type = type;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return type;
    }

    @Override
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        if (entries.containsKey(key)) {
            throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + entries.get(key) + " and " + value);
        }
        entries.put(key, value);
        // The numeric id here is a fixed base plus the entry's position in this registry, whereas
        // Forge gives each entry the next free id of its registry.
        addToVanillaRegistry(key, value, entries.size() - 1);
    }

    /** Items, blocks, potions and enchantments are also found by name and id through the vanilla registries, after the vanilla ids. */
    private static void addToVanillaRegistry(ResourceLocation key, Object value, int index) {
        if (value instanceof Block) {
            Block.field_149771_c.func_177775_a(1000 + index, key, (Block) value);
        } else if (value instanceof Item) {
            Item.field_150901_e.func_177775_a(5000 + index, key, (Item) value);
        } else if (value instanceof Potion) {
            Potion.field_188414_b.func_177775_a(100 + index, key, (Potion) value);
        } else if (value instanceof Enchantment) {
            Enchantment.field_185264_b.func_177775_a(100 + index, key, (Enchantment) value);
        }
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V value : values) {
            register(value);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return entries.keySet();
    }

    @Override
    public Collection<V> getValuesCollection() {
        return entries.values();
    }

    @Override
    public Iterator<V> iterator() {
        return entries.values().iterator();
    }
}
