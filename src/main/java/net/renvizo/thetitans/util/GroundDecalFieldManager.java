/*
 * Keeps timed damaging ground patches on the server, grouped by dimension id in a static map.
 * spawnDecalField clamps its inputs, stores a DecalField and sends a PacketGroundDecal with the
 * visual settings to players within 64 blocks; the damage itself stays on the server. register
 * must be called once so that onWorldTick receives world ticks. Each tick ages the fields of that
 * world's dimension, damages entities on every interval-th tick and drops fields that have reached
 * their lifetime.
 */
package net.renvizo.thetitans.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketGroundDecal;

public final class GroundDecalFieldManager {

    /**
     * The one object placed on the event bus; the field lists live in the static FIELDS map, which
     * spawnDecalField and onWorldTick share.
     */
    private static final GroundDecalFieldManager INSTANCE = new GroundDecalFieldManager();
    private static final Map<Integer, List<DecalField>> FIELDS = new HashMap<>();

    private GroundDecalFieldManager() {
    }

    public static void register() {
        MinecraftForge.EVENT_BUS.register(INSTANCE);
    }

    public static void spawnDecalField(World world, Vec3d pos, float radius, String sprite, int color, float alpha, int lifetime, float damage, int interval, EntityLivingBase owner) {
        if (world == null || world.field_72995_K || pos == null) {
            return;
        }
        // These floors keep every field alive for at least 12 ticks with a radius of at least 0.6,
        // and make interval at least 4, which keeps the modulo in onWorldTick from dividing by
        // zero; for example, lifetime 5 and interval 0 become 12 and 4.
        int life = Math.max(12, lifetime);
        int rate = Math.max(4, interval);
        float r = Math.max(0.6f, radius);
        DecalField field = new DecalField(pos, r, sprite, color, alpha, life, damage, rate, owner);
        // Each dimension's list is created on first use; the packet below carries the clamped
        // radius and lifetime, so clients get the same values the server ticks with.
        FIELDS.computeIfAbsent(world.field_73011_w.getDimension(), id -> new ArrayList<>()).add(field);
        NetworkHandler.sendToAllAround(new PacketGroundDecal(pos, r, sprite, color, alpha, life), new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, 64D));
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the END phase is handled, so each field ages once per world tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        World world = event.world;
        if (world == null || world.field_72995_K) {
            return;
        }
        List<DecalField> list = FIELDS.get(world.field_73011_w.getDimension());
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<DecalField> it = list.iterator();
        while (it.hasNext()) {
            DecalField field = it.next();
            if (field == null) {
                it.remove();
                continue;
            }
            // Age is bumped before both checks, and damage runs before expiry: with interval 4 and
            // lifetime 12 the field hits at ages 4, 8 and 12, and is removed on the same tick as
            // its last hit.
            field.age++;
            if (field.age % field.interval == 0) {
                applyDamage(world, field);
            }
            if (field.age >= field.lifetime) {
                it.remove();
            }
        }
    }

    private static void applyDamage(World world, DecalField field) {
        double r = field.radius;
        // A coarse square box from 0.5 below to 1.5 above the centre gathers candidates; the
        // height-band and circle tests below narrow the set.
        AxisAlignedBB aabb = new AxisAlignedBB(field.pos.field_72450_a - r, field.pos.field_72448_b - 0.5, field.pos.field_72449_c - r, field.pos.field_72450_a + r, field.pos.field_72448_b + 1.5, field.pos.field_72449_c + r);
        List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, aabb);
        if (entities.isEmpty()) {
            return;
        }
        double rSq = r * r;
        for (EntityLivingBase entity : entities) {
            if (entity == null || !entity.func_70089_S()) {
                continue;
            }
            // The owner is compared by identity, so the entity that spawned the field never takes
            // its damage.
            if (field.owner != null && entity == field.owner) {
                continue;
            }
            if (entity instanceof EntityPlayer && ((EntityPlayer) entity).func_184812_l_()) {
                continue;
            }
            // Only entities whose bounding box touches the decal's height band are hit
            double dyMin = entity.func_174813_aQ().field_72338_b;
            double dyMax = entity.func_174813_aQ().field_72337_e;
            if (dyMin > field.pos.field_72448_b + 0.35D || dyMax < field.pos.field_72448_b - 0.1D) {
                continue;
            }
            double dx = entity.field_70165_t - field.pos.field_72450_a;
            double dz = entity.field_70161_v - field.pos.field_72449_c;
            // This is a horizontal circle test on the entity's position: with radius 2, an entity
            // at dx 1.5 and dz 1.5 gives 4.5 > 4 and is skipped, even though it lies inside the
            // square box.
            if ((dx * dx + dz * dz) > rSq) {
                continue;
            }
            entity.func_70097_a(resolveSource(field), field.damage);
        }
    }

    /**
     * Picks the damage source from the owner: a player source for a player owner, an entity source
     * for any other owner, and a fixed source when there is no owner.
     */
    private static DamageSource resolveSource(DecalField field) {
        if (field.owner instanceof EntityPlayer) {
            return DamageSource.func_76365_a((EntityPlayer) field.owner);
        }
        if (field.owner != null) {
            return DamageSource.func_76358_a(field.owner);
        }
        return DamageSource.field_76376_m;
    }

    private static final class DecalField {
        private final Vec3d pos;
        private final float radius;
        private final String sprite;
        private final int color;
        private final float alpha;
        private final int lifetime;
        private final float damage;
        private final int interval;
        private final EntityLivingBase owner;
        /**
         * Ticks since spawn, checked against interval and lifetime in onWorldTick.
         */
        private int age = 0;

        private DecalField(Vec3d pos, float radius, String sprite, int color, float alpha, int lifetime, float damage, int interval, EntityLivingBase owner) {
            this.pos = pos;
            this.radius = radius;
            this.sprite = sprite;
            this.color = color;
            this.alpha = alpha;
            this.lifetime = lifetime;
            this.damage = damage;
            this.interval = interval;
            this.owner = owner;
        }
    }
}
