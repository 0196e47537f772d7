// Stand-in for Minecraft 1.12.2 (host): the vanilla effects, as plain named instances registered under their numeric ids.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

public class MobEffects {
    public static final Potion field_76424_c = effect(1, "speed", false);
    public static final Potion field_76421_d = effect(2, "slowness", true);
    public static final Potion field_76422_e = effect(3, "haste", false);
    public static final Potion field_76419_f = effect(4, "mining_fatigue", true);
    public static final Potion field_76420_g = effect(5, "strength", false);
    public static final Potion field_76433_i = effect(7, "instant_damage", true);
    public static final Potion field_76430_j = effect(8, "jump_boost", false);
    public static final Potion field_76431_k = effect(9, "nausea", true);
    public static final Potion field_76428_l = effect(10, "regeneration", false);
    public static final Potion field_76429_m = effect(11, "resistance", false);
    public static final Potion field_76426_n = effect(12, "fire_resistance", false);
    public static final Potion field_76427_o = effect(13, "water_breathing", false);
    public static final Potion field_76440_q = effect(15, "blindness", true);
    public static final Potion field_76439_r = effect(16, "night_vision", false);
    public static final Potion field_76438_s = effect(17, "hunger", true);
    public static final Potion field_76437_t = effect(18, "weakness", true);
    public static final Potion field_76436_u = effect(19, "poison", true);
    public static final Potion field_82731_v = effect(20, "wither", true);
    public static final Potion field_76444_x = effect(22, "absorption", false);
    public static final Potion field_188424_y = effect(25, "levitation", true);

    private static Potion effect(int id, String name, boolean bad) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        // All effects get colour 0, a key of effect. plus the registry name, and no attribute
        // modifiers; vanilla has a colour for each, keys such as effect.moveSpeed, and modifiers
        // for speed and others.
        Potion p = new Potion(bad, 0) { }.func_76390_b("effect." + name).setRegistryName(key);
        Potion.field_188414_b.func_177775_a(id, key, p);
        return p;
    }
}
