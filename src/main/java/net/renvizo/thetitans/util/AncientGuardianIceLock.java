/*
 * Puts the ice-lock debuff set on a living entity and tests whether that set is still in force.
 * apply adds all four effects with one shared duration. isActive reports true only when all four
 * are present and the three scaled debuffs are at least as strong as the amplifier constants.
 */
package net.renvizo.thetitans.util;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

/**
 * Ice-lock trap debuffs for the given duration: slowness (amplifier 10), mining fatigue (3), weakness (3) and water breathing.
 */
public final class AncientGuardianIceLock {

    public static final int SLOWNESS_AMP = 10;
    public static final int FATIGUE_AMP = 3;
    public static final int WEAKNESS_AMP = 3;

    private AncientGuardianIceLock() {}

    public static void apply(@Nullable EntityLivingBase target, int durationTicks) {
        if (target == null) return;
        // Durations below 2 are raised to 2, so 0 or -5 give 2 ticks while 40 stays 40.
        int d = Math.max(2, durationTicks);
        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, d, SLOWNESS_AMP, true, true));
        target.func_70690_d(new PotionEffect(MobEffects.field_76419_f, d, FATIGUE_AMP, true, true));
        target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, d, WEAKNESS_AMP, true, true));
        // Water breathing uses amplifier 0, and its last flag is false, so unlike the three
        // debuffs it shows no particles.
        target.func_70690_d(new PotionEffect(MobEffects.field_76427_o, d, 0, true, false));
    }

    public static boolean isActive(@Nullable EntityLivingBase e) {
        if (e == null) return false;
        if (!e.func_70644_a(MobEffects.field_76421_d)) return false;
        if (!e.func_70644_a(MobEffects.field_76419_f)) return false;
        if (!e.func_70644_a(MobEffects.field_76437_t)) return false;
        if (!e.func_70644_a(MobEffects.field_76427_o)) return false;
        int slow = e.func_70660_b(MobEffects.field_76421_d).func_76458_c();
        int fatigue = e.func_70660_b(MobEffects.field_76419_f).func_76458_c();
        int weak = e.func_70660_b(MobEffects.field_76437_t).func_76458_c();
        // The test is "at least", so a stronger copy applied from elsewhere also counts. Water
        // breathing is checked only for presence.
        return slow >= SLOWNESS_AMP && fatigue >= FATIGUE_AMP && weak >= WEAKNESS_AMP;
    }
}
