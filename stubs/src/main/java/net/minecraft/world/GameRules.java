// Stand-in for Minecraft 1.12.2 (host): a world's game rules, as strings by name. The vanilla boolean rules start
// true; a rule that was never set reads as false.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        for (String rule : new String[] {"doFireTick", "mobGriefing", "keepInventory", "doMobSpawning", "doMobLoot", "doTileDrops",
                "doEntityDrops", "naturalRegeneration", "doDaylightCycle", "showDeathMessages"}) {
            // keepInventory true here; Minecraft defaults false.
            rules.put(rule, "true");
        }
    }

    public boolean func_82766_b(String name) {
        return "true".equals(rules.get(name));
    }
}
