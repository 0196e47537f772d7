// Stand-in for Minecraft 1.12.2 (host): the names of the vanilla loot tables.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;

public class LootTableList {
    public static final ResourceLocation field_186421_c = new ResourceLocation("minecraft", "chests/end_city_treasure");
    public static final ResourceLocation field_186422_d = new ResourceLocation("minecraft", "chests/simple_dungeon");
    public static final ResourceLocation field_186425_g = new ResourceLocation("minecraft", "chests/nether_bridge");
}
