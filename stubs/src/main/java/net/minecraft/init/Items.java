// Stand-in for Minecraft 1.12.2 (host): the vanilla items, as plain named instances.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item field_190931_a = item("air");
    public static final Item field_185160_cR = item("elytra").func_77656_e(432);

    private static Item item(String name) {
        return new Item().func_77655_b(name).setRegistryName(new ResourceLocation("minecraft", name));
    }
}
