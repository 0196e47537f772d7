// Stand-in for Minecraft 1.12.2 (host): the vanilla enchantments, as plain named instances with their numeric ids.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;

public class Enchantments {
    public static final Enchantment field_185307_s = enchantment(34, "unbreaking");
    public static final Enchantment field_185309_u = enchantment(48, "power");
    public static final Enchantment field_185310_v = enchantment(49, "punch");
    public static final Enchantment field_185311_w = enchantment(50, "flame");
    public static final Enchantment field_185312_x = enchantment(51, "infinity");

    private static Enchantment enchantment(int id, String name) {
        ResourceLocation rl = new ResourceLocation("minecraft", name);
        // Bare Enchantment instances; vanilla makes each its own subclass with rarity, type and
        // slots.
        Enchantment e = new Enchantment().setRegistryName(rl);
        Enchantment.field_185264_b.func_177775_a(id, rl, e);
        return e;
    }
}
