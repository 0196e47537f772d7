/*
 * Builds hit, sweep, drill, quake and trail visuals for weapons. Each method computes positions
 * from the entities involved and passes them, with sizes, colours and alpha values, to the FX
 * calls on net.renvizo.thetitans.TheTitans.proxy. Every spawn method returns without drawing
 * unless the world is non-null and field_72995_K is true, so calls made where that flag is false
 * do nothing. spawnTrail relies on safeSide for a sideways vector, and materialColorFallback turns
 * a material name into a colour that callers can pass as a color argument.
 */
package net.renvizo.thetitans.util;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Shared client-safe FX helpers for handheld weapons.
 * Uses existing TheTitans proxy FX primitives and keeps all visuals local to client.
 */
public final class WeaponFXHelper {

    private WeaponFXHelper() { }

    public static void spawnTinyWhiteHit(World world, EntityLivingBase target) {
        if (world == null || !world.field_72995_K || target == null) {
            return;
        }
        // The flash sits above the target's func_174791_d point by 55% of field_70131_O, and is
        // smaller and fainter than the one in spawnBasicHit.
        Vec3d hitPos = target.func_174791_d().func_72441_c(0.0, target.field_70131_O * 0.55, 0.0);
        net.renvizo.thetitans.TheTitans.proxy.spawnFlashFX(world, hitPos, 0.28f, 0xFFFFFF, 0.55f);
    }

    public static void spawnBasicHit(World world, EntityLivingBase attacker, EntityLivingBase target, int color) {
        if (world == null || !world.field_72995_K || attacker == null || target == null) {
            return;
        }
        Vec3d hitPos = target.func_174791_d().func_72441_c(0.0, target.field_70131_O * 0.55, 0.0);
        net.renvizo.thetitans.TheTitans.proxy.spawnFlashFX(world, hitPos, 0.55f, color, 0.75f);
    }

    public static void spawnSweepHit(World world, EntityPlayer attacker, EntityLivingBase target, int color, float sweepRadius) {
        if (world == null || !world.field_72995_K || attacker == null) {
            return;
        }
        // With no target, the flash is centred on the attacker at 60% of func_70047_e instead.
        Vec3d center = target != null
                ? target.func_174791_d().func_72441_c(0.0, target.field_70131_O * 0.50, 0.0)
                : attacker.func_174791_d().func_72441_c(0.0, attacker.func_70047_e() * 0.60, 0.0);
        // The flash grows with the sweep but never drops below 0.65: sweepRadius 3 gives 0.6,
        // which is raised to 0.65, while 5 gives 1.0.
        net.renvizo.thetitans.TheTitans.proxy.spawnFlashFX(world, center, Math.max(0.65f, sweepRadius * 0.20f), color, 0.55f);
    }

    public static void spawnDrillHit(World world, EntityLivingBase attacker, EntityLivingBase target) {
        if (world == null || !world.field_72995_K || attacker == null || target == null) {
            return;
        }
        Vec3d hitPos = target.func_174791_d().func_72441_c(0.0, target.field_70131_O * 0.50, 0.0);
        // The rays start just above the lowest point of the target's bounding box, at the target's
        // x and z.
        Vec3d groundPos = new Vec3d(target.field_70165_t, target.func_174813_aQ().field_72338_b + 0.02, target.field_70161_v);

        int steel = 0xBFC7D5;
        int spark = 0xFFE7A3;
        net.renvizo.thetitans.TheTitans.proxy.spawnFlashFX(world, hitPos, 0.80f, spark, 0.75f);
        net.renvizo.thetitans.TheTitans.proxy.spawnRaysFX(world, groundPos, 1.6f, steel, 0.75f, 16, 0.06f);
        // The helix runs from the attacker's func_174824_e point to the hit point.
        net.renvizo.thetitans.TheTitans.proxy.spawnHelixFX(world, attacker.func_174824_e(1.0f), hitPos, 0.20f, steel, 0.85f, 3);

        // Three extra sparks are jittered around the hit point, by up to 0.3 in x and z and 0.2 in
        // y.
        for (int i = 0; i < 3; i++) {
            double ox = (world.field_73012_v.nextDouble() - 0.5) * 0.6;
            double oy = (world.field_73012_v.nextDouble() - 0.5) * 0.4;
            double oz = (world.field_73012_v.nextDouble() - 0.5) * 0.6;
            net.renvizo.thetitans.TheTitans.proxy.spawnFlashFX(world, hitPos.func_72441_c(ox, oy, oz), 0.45f, spark, 0.55f);
        }
    }

    public static void spawnQuake(World world, EntityPlayer player, int crackColor, int ringColor, float radius) {
        if (world == null || !world.field_72995_K || player == null) {
            return;
        }
        Vec3d center = player.func_174791_d().func_72441_c(0.0, 0.05, 0.0);
        net.renvizo.thetitans.TheTitans.proxy.spawnCrackFX(world, center, radius, crackColor, 0.95f);
        // Ray thickness scales with radius but has a floor: radius 4 gives 0.2 for the cracks and
        // 0.16 for the ring, while radius 1 gives 0.06 and 0.05.
        net.renvizo.thetitans.TheTitans.proxy.spawnRaysFX(world, center, radius * 1.05f, crackColor, 0.95f, 18, Math.max(0.06f, radius * 0.05f));
        net.renvizo.thetitans.TheTitans.proxy.spawnRaysFX(world, center, radius * 0.85f, ringColor, 0.55f, 10, Math.max(0.05f, radius * 0.04f));
        net.renvizo.thetitans.TheTitans.proxy.spawnFlashFX(world, center.func_72441_c(0.15, 0.0, 0.15), radius * 0.55f, ringColor, 0.60f);
    }

    public static void spawnTrail(World world, EntityLivingBase attacker, Vec3d hitPos, int color, float width) {
        if (world == null || !world.field_72995_K || attacker == null || hitPos == null) {
            return;
        }
        Vec3d origin = attacker.func_174824_e(1.0f);
        Vec3d dir = hitPos.func_178788_d(origin);
        double len = dir.func_72433_c();
        // A hit point almost on top of the origin has no usable direction, and dividing by such a
        // small length would blow the vector up.
        if (len < 0.001) {
            return;
        }
        Vec3d forward = dir.func_186678_a(1.0 / len);
        Vec3d side = safeSide(forward).func_186678_a(Math.max(0.08, width));
        // The tip lies len + 0.75 ahead, held between 2.2 and 6.5: len 1 gives 2.2, len 3 gives
        // 3.75 and len 10 gives 6.5; the trail itself starts 0.25 ahead of the origin.
        Vec3d tip = origin.func_178787_e(forward.func_186678_a(Math.min(6.5, Math.max(2.2, len + 0.75))));
        net.renvizo.thetitans.TheTitans.proxy.spawnSwordTrailFX(attacker, origin.func_178787_e(forward.func_186678_a(0.25)), tip, side, color);
    }

    public static int materialColorFallback(String materialName, int fallback) {
        if (materialName == null) {
            return fallback;
        }
        String m = materialName.toLowerCase();
        // The checks run in order and the first match wins, so a name holding both void and omni
        // gets the void colour; matching ignores case.
        if (m.contains("void")) {
            return 0xB6A2FF;
        }
        if (m.contains("harcadium")) {
            return 0x77E27E;
        }
        if (m.contains("adamantium")) {
            return 0xD2D8E2;
        }
        if (m.contains("omni") || m.contains("ultima") || m.contains("optima")) {
            return 0x6FE7FF;
        }
        return fallback;
    }

    private static Vec3d safeSide(Vec3d forward) {
        Vec3d up = new Vec3d(0.0, 1.0, 0.0);
        Vec3d side = forward.func_72431_c(up);
        // Looking straight up or down gives no usable cross product
        if (side.func_189985_c() < 1.0e-4) {
            // Here forward is vertical, so any horizontal axis is perpendicular to it.
            side = new Vec3d(1.0, 0.0, 0.0);
        }
        return side.func_72432_b();
    }
}
