// Stand-in for Minecraft 1.12.2 (host): the statistics, made on first use.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class StatList {
    private static final Map<Item, StatBase> OBJECT_USE_STATS = new HashMap<>();

    /** The "used" statistic of the item. */
    public static StatBase func_188057_b(Item item) {
        // The id keeps the colon here; vanilla turns it into a dot.
        return OBJECT_USE_STATS.computeIfAbsent(item, i -> new StatBase("stat.useItem." + i.getRegistryName()));
    }
}
