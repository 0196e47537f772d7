// Stand-in for Minecraft 1.12.2 (host): the vanilla potion kinds, as plain named instances with their effects.
package net.minecraft.init;

import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.util.ResourceLocation;

public class PotionTypes {
    public static final PotionType field_185252_x = type(23, "harming", new PotionEffect(MobEffects.field_76433_i, 1, 0));
    public static final PotionType field_185219_B = type(27, "strong_poison", new PotionEffect(MobEffects.field_76436_u, 432, 1));
    public static final PotionType field_185226_I = type(34, "weakness", new PotionEffect(MobEffects.field_76437_t, 1800));

    private static PotionType type(int id, String name, PotionEffect effect) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        // Built without a base name; vanilla builds strong_poison with base name poison for its
        // translation.
        PotionType type = new PotionType(effect).setRegistryName(key);
        PotionType.field_185176_a.func_177775_a(id, key, type);
        return type;
    }
}
