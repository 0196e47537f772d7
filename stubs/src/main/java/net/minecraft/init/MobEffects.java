// Stand-in for Minecraft 1.12.2 (host): the vanilla effects, as plain named instances.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

public class MobEffects {
    public static final Potion field_76424_c = effect("speed", false);
    public static final Potion field_76421_d = effect("slowness", true);
    public static final Potion field_76422_e = effect("haste", false);
    public static final Potion field_76419_f = effect("mining_fatigue", true);
    public static final Potion field_76420_g = effect("strength", false);
    public static final Potion field_76430_j = effect("jump_boost", false);
    public static final Potion field_76431_k = effect("nausea", true);
    public static final Potion field_76428_l = effect("regeneration", false);
    public static final Potion field_76429_m = effect("resistance", false);
    public static final Potion field_76426_n = effect("fire_resistance", false);
    public static final Potion field_76427_o = effect("water_breathing", false);
    public static final Potion field_76440_q = effect("blindness", true);
    public static final Potion field_76439_r = effect("night_vision", false);
    public static final Potion field_76438_s = effect("hunger", true);
    public static final Potion field_76437_t = effect("weakness", true);
    public static final Potion field_76436_u = effect("poison", true);
    public static final Potion field_82731_v = effect("wither", true);
    public static final Potion field_76444_x = effect("absorption", false);

    private static Potion effect(String name, boolean bad) {
        Potion p = new Potion(bad, 0) { }.func_76390_b("effect." + name);
        return p.setRegistryName(new ResourceLocation("minecraft", name));
    }
}
