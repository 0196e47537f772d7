/*
 * Applies one forward area hit for a weapon, and only when field_72995_K is false. It searches a
 * box pushed ahead along the attacker's look vector and damages up to maxTargets living entities
 * that pass the friendly-fire check. If anything was hit, it then wears the stack by one and plays
 * the sound once. Returns true only when at least one entity was damaged.
 */
package net.renvizo.thetitans.util;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Shared forward AoE application for weapons.
 */
public final class WeaponSwingAoeHelper {

    private WeaponSwingAoeHelper() { }

    /**
     * Applies forward AoE damage to living entities in front of the attacker.
     */
    public static boolean applyForwardAoe(ItemStack stack, World world, EntityPlayer attacker,
                                          double range, int maxTargets, SoundEvent sound, float volume, float pitch) {
        if (world == null || world.field_72995_K || attacker == null || stack == null || stack.func_190926_b()) {
            return false;
        }
        if (range <= 0.01 || maxTargets <= 0) {
            return false;
        }
        Vec3d look = attacker.func_70040_Z();
        if (look == null) {
            return false;
        }

        double dx = look.field_72450_a * range * 0.95;
        double dy = attacker.func_70047_e() + look.field_72448_b * range * 0.95;
        double dz = look.field_72449_c * range * 0.95;
        // The search box is the attacker's box grown by range sideways and by half range
        // vertically, then moved 0.95 × range along the look vector and up by func_70047_e; with
        // range 4, looking level along +x shifts it 3.8 in x.
        AxisAlignedBB searchBox = attacker.func_174813_aQ().func_72314_b(range, range * 0.5, range).func_72317_d(dx, dy, dz);
        List<Entity> entities = world.func_72839_b(attacker, searchBox);
        if (entities == null || entities.isEmpty()) {
            return false;
        }

        // Every target takes the same amount, the attacker's current attribute value, with no
        // falloff by distance.
        float base = (float) attacker.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        int hitCount = 0;
        boolean damaged = false;
        for (Entity e : entities) {
            if (!(e instanceof EntityLivingBase) || !e.func_70089_S()) {
                continue;
            }
            if (TheTitans.checkFriendlyFire(attacker, e)) {
                continue;
            }
            ((EntityLivingBase) e).func_70097_a(DamageSource.func_76365_a(attacker), base);
            hitCount++;
            damaged = true;
            // Targets are taken in list order, so when more than maxTargets qualify, that order
            // decides which ones are hit.
            if (hitCount >= maxTargets) {
                break;
            }
        }

        if (damaged) {
            // Durability drops by one per call, not per target.
            stack.func_77972_a(1, attacker);
            if (sound != null) {
                world.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, sound, attacker.func_184176_by(), volume, pitch);
            }
        }
        return damaged;
    }
}
