/*
 * Holds a global on/off flag and an alpha in volatile fields, so a write on one thread is seen by
 * readers on another.
 */
package net.renvizo.thetitans.util;

/**
 * Shared drill x-ray flags: active state and render alpha (clamped to 0.02-0.9).
 */
public final class DrillXrayHooks {

    private static volatile boolean ACTIVE = false;
    private static volatile float ALPHA = 0.35F;

    private DrillXrayHooks() {}

    public static boolean isActive() {
        return ACTIVE;
    }

    public static float getAlpha() {
        return ALPHA;
    }

    public static void setActive(boolean active) {
        ACTIVE = active;
    }

    public static void setAlpha(float alpha) {
        // NaN would pass through max and min unchanged, so it is dropped. A value such as 1.5 is
        // clamped to 0.9.
        if (Float.isNaN(alpha)) return;
        ALPHA = Math.max(0.02F, Math.min(0.9F, alpha));
    }
}
