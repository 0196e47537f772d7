package net.renvizo.thetitans.util;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Dash-attack helper. Any dash-capable weapon implements {@link DashImpactWeapon} and starts a dash via {@link #startDash}.
 */
public final class DashAttackHelper {
    /** Reference speed for dash speed checks. */
    public static final double TITAN_DASH_SPEED = 6.0D;

    /**
     * Dash state lives in the player's entity NBT under these keys, so only one weapon can own the
     * dash at a time.
     */
    private static final String DASH_TAG_ITEM = "thetitans_dash_item";
    private static final String DASH_TAG_TICKS = "thetitans_dash_ticks";
    private static final String DASH_TAG_POWER = "thetitans_dash_power";
    private static final String DASH_TAG_SMOKE = "thetitans_dash_smoke";
    private static final String DASH_TAG_SFX_TICK = "thetitans_dash_sfx_tick";

    private DashAttackHelper() {}

    public interface DashImpactWeapon {
        void onDashImpact(ItemStack stack, World world, EntityPlayer player, EntityLivingBase target, float dashPower);
        /** Overload that also receives the entity actually hit (may be a multipart part). */
        default void onDashImpact(ItemStack stack, World world, EntityPlayer player, Entity hitEntity, EntityLivingBase target, float dashPower) {
            onDashImpact(stack, world, player, target, dashPower);
        }
    }

    /** Optional: weapons implementing this may bypass the standard hurt-resistant-time gate. */
    public interface DashImpactWeaponExt {
        default boolean ignoreHurtResistantTime(ItemStack stack, World world, EntityPlayer player, EntityLivingBase target, float dashPower) {
            return false;
        }
    }

    /**
     * Returns 0 unless this exact item started the current dash.
     */
    public static int getDashTicks(EntityPlayer player, ItemStack stack) {
        if (player == null || stack == null || stack.func_190926_b()) return 0;
        return isDashing(player, stack) ? player.getEntityData().func_74762_e(DASH_TAG_TICKS) : 0;
    }

    public static float getDashPower(EntityPlayer player) {
        if (player == null) return 0f;
        return MathHelper.func_76131_a(player.getEntityData().func_74760_g(DASH_TAG_POWER), 0f, 1f);
    }

    public static boolean isDashing(EntityPlayer player, ItemStack stack) {
        if (player == null || stack == null || stack.func_190926_b()) return false;
        // Items without a registry name can never dash, since the owner is matched by that name.
        if (stack.func_77973_b().getRegistryName() == null) return false;

        NBTTagCompound data = player.getEntityData();
        if (data.func_74762_e(DASH_TAG_TICKS) <= 0) return false;

        // Compared by item registry name, so any stack of the same item counts as the dashing
        // weapon.
        return stack.func_77973_b().getRegistryName().toString().equals(data.func_74779_i(DASH_TAG_ITEM));
    }

    /**
     * Starts a dash window for this weapon. If the player is already dashing with this weapon, the dash data is
     * refreshed but the start sound is not played again.
     *
     * @param ticks  number of ticks to track.
     * @param smoke  whether the tick() client will spawn smoke particles.
     */
    public static boolean startDash(EntityPlayer player, ItemStack stack, float power, int ticks, boolean smoke) {
        if (player == null || stack == null || stack.func_190926_b()) return false;
        if (ticks <= 0) return false;
        if (stack.func_77973_b().getRegistryName() == null) return false;

        // Read before overwriting so a refresh can be told apart from a fresh start.
        boolean already = isDashing(player, stack);

        NBTTagCompound data = player.getEntityData();
        data.func_74778_a(DASH_TAG_ITEM, stack.func_77973_b().getRegistryName().toString());
        data.func_74776_a(DASH_TAG_POWER, MathHelper.func_76131_a(power, 0f, 1f));
        data.func_74768_a(DASH_TAG_TICKS, ticks);
        data.func_74757_a(DASH_TAG_SMOKE, smoke);

        // Play the swing sound once per dash start, server-side.
        if (!already && player.field_70170_p != null && !player.field_70170_p.field_72995_K) {
            int now = player.field_70173_aa;
            // Guards against playing the sound twice in the same tick if a dash is restarted then.
            if (data.func_74762_e(DASH_TAG_SFX_TICK) != now) {
                data.func_74768_a(DASH_TAG_SFX_TICK, now);
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                        TitanSounds.TITAN_SWING,
                        player.func_184176_by(), 0.9f, 1.1f);
            }
        }
        return true;
    }

    /**
     * Must be called on both sides (tick). Both sides decrement ticks; the server scans for hits, the client spawns smoke.
     *
     * @param dashSpeedReference reference max speed (use {@link #TITAN_DASH_SPEED}).
     * @param extraReach         extra scan reach for this weapon.
     * @param maxHitsPerTick     cap on AOE hit count server-side.
     */
    public static void tick(EntityPlayer player, ItemStack stack, double dashSpeedReference, double extraReach, int maxHitsPerTick) {
        if (player == null || stack == null || stack.func_190926_b()) return;
        World world = player.field_70170_p;
        if (world == null) return;

        if (!isDashing(player, stack)) return;

        NBTTagCompound data = player.getEntityData();
        int ticks = data.func_74762_e(DASH_TAG_TICKS);
        if (ticks <= 0) return;

        float power = MathHelper.func_76131_a(data.func_74760_g(DASH_TAG_POWER), 0f, 1f);

        // Both sides run the countdown below, so client and server stay in step on ticks left.
        if (world.field_72995_K) {
            // Client: particles only (scanning is server-side).
            if (data.func_74767_n(DASH_TAG_SMOKE) && (player.field_70173_aa % 2) == 0) {
                for (int i = 0; i < 3; i++) {
                    world.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
                            player.field_70165_t + (Math.random() - 0.5D) * 0.1D,
                            player.field_70163_u + (Math.random() - 0.5D) * 0.1D,
                            player.field_70161_v + (Math.random() - 0.5D) * 0.1D,
                            -player.field_70159_w * 0.25D, -player.field_70181_x * 0.25D, -player.field_70179_y * 0.25D);
                }
            }
        } else {
            // Server: scan and hit.
            scanAndHit(player, stack, dashSpeedReference, extraReach, maxHitsPerTick, power);
        }

        // Ticks are clamped at 0 so the stored count never goes negative.
        if (--ticks < 0) ticks = 0;
        data.func_74768_a(DASH_TAG_TICKS, ticks);

        // End the dash in water or when speed has dropped a lot.
        double speed = Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70181_x * player.field_70181_x + player.field_70179_y * player.field_70179_y);
        // Ends early in water or at speed ratio 0.18 or below; with the reference 6.0 that is a
        // speed of 1.08 or less.
        if (player.func_70090_H() || (speed / dashSpeedReference) <= 0.18D) {
            data.func_74768_a(DASH_TAG_TICKS, 0);
        }
    }

    private static void scanAndHit(EntityPlayer player, ItemStack stack, double dashSpeedReference, double extraReach, int maxHitsPerTick, float power) {
        if (!(stack.func_77973_b() instanceof DashImpactWeapon)) return;
        DashImpactWeapon weapon = (DashImpactWeapon)stack.func_77973_b();
        DashImpactWeaponExt ext = (weapon instanceof DashImpactWeaponExt) ? (DashImpactWeaponExt)weapon : null;

        Vec3d motion = new Vec3d(player.field_70159_w, player.field_70181_x, player.field_70179_y);
        double speed = motion.func_72433_c();
        if (speed <= 1e-6D) return;

        // Only hit while moving fast relative to the reference speed.
        double speedRatio = speed / dashSpeedReference;

        // Hits need speed ratio above 0.25, e.g. above 1.5 at reference 6.0, stricter than the
        // 0.18 end threshold.
        if (speedRatio <= 0.25D) return;

        // Scan box direction and length.
        Vec3d dir = motion.func_72432_b();
        // Power 1 adds 2.2, so reach runs from 2.8 to 5.0 plus extraReach.
        double reach = 2.8D + extraReach + (2.2D * MathHelper.func_76131_a(power, 0f, 1f));
        AxisAlignedBB playerBox = player.func_174813_aQ();
        Vec3d start = center(playerBox);
        // End point is one tick of motion ahead plus reach along the motion direction.
        Vec3d end = start.func_72441_c(player.field_70159_w, player.field_70181_x, player.field_70179_y).func_72441_c(dir.field_72450_a * reach, dir.field_72448_b * reach, dir.field_72449_c * reach);

        AxisAlignedBB scan = new AxisAlignedBB(
                Math.min(start.field_72450_a, end.field_72450_a),
                Math.min(start.field_72448_b, end.field_72448_b),
                Math.min(start.field_72449_c, end.field_72449_c),
                Math.max(start.field_72450_a, end.field_72450_a),
                Math.max(start.field_72448_b, end.field_72448_b),
                Math.max(start.field_72449_c, end.field_72449_c)
        ).func_72314_b(1.6D, 1.4D, 1.6D);

        Set<Integer> hitIds = new HashSet<>();
        int hitCount = 0;
        for (Entity e : player.field_70170_p.func_72872_a(Entity.class, scan)) {
            if (e == player || !e.func_70089_S()) continue;
            EntityLivingBase target = resolveDashTarget(e);
            if (target == null) continue;
            if (target == player) continue;
            // Titans and dragons are hit even during their hurt-resistant time.
            boolean ignoreGate = (ext != null && ext.ignoreHurtResistantTime(stack, player.field_70170_p, player, target, power))
                    || (target instanceof EntityTitan) || ((target instanceof EntityDragon)); // bosses / titans bypass immunity too
            if (target.field_70172_ad > 0 && !ignoreGate) continue;
            if (TheTitans.checkFriendlyFire(player, target)) continue;

            // Only hit entities whose slightly grown box is crossed by the dash segment.
            AxisAlignedBB eBox = e.func_174813_aQ();
            AxisAlignedBB hitBox = eBox.func_72314_b(0.6D, 0.35D, 0.6D);
            if (!segmentHitsAABB(start, end, hitBox)) continue;
            // Dedup by root id so several parts of the same parent don't double-hit.
            if (!hitIds.add(target.func_145782_y())) continue;

            // Passes the entity actually found (maybe a part) along with its resolved living
            // target.
            weapon.onDashImpact(stack, player.field_70170_p, player, e, target, power);
            hitCount++;
            // A cap of zero or below still allows one hit.
            if (hitCount >= Math.max(1, maxHitsPerTick)) break;
        }
    }

    /** Prefer the real EntityLivingBase; otherwise use the living parent of a multipart part (none for EntityMultiPart parts whose canDamage is false). */
    private static EntityLivingBase resolveDashTarget(Entity e) {
        if (e instanceof EntityLivingBase) return (EntityLivingBase)e;
        if (e instanceof EntityMultiPart) {
            EntityMultiPart mp = (EntityMultiPart)e;
            // Parts with canDamage false are never dash targets.
            if (!mp.canDamage) return null;
            IEntityMultiPart root = mp.field_70259_a;
            if (root instanceof EntityLivingBase) return (EntityLivingBase)root;
        }
        if (e instanceof MultiPartEntityPart) {
            MultiPartEntityPart part = (MultiPartEntityPart)e;
            IEntityMultiPart root = part.field_70259_a;
            if (root instanceof EntityLivingBase) return (EntityLivingBase)root;
        }
        return null;
    }

    private static boolean segmentHitsAABB(Vec3d start, Vec3d end, AxisAlignedBB box) {
        // Counts a hit when either endpoint is inside the box, which the ray intercept alone can
        // miss.
        return box.func_72318_a(start) || box.func_72318_a(end) || box.func_72327_a(start, end) != null;
    }

    /** Shared impact VFX: drop some particles around the target. Call from the server. */
    public static void spawnImpactParticles(World world, EntityLivingBase target, EnumParticleTypes type, int count) {
        // Only WorldServer can broadcast particles; other worlds are ignored. Count is raised to
        // at least 1.
        if (!(world instanceof WorldServer)) return;
        if (target == null) return;
        WorldServer ws = (WorldServer)world;
        ws.func_175739_a(type, target.field_70165_t,
                target.field_70163_u + (target.field_70131_O * 0.5D), target.field_70161_v,
                Math.max(1, count), 0.25D, 0.25D, 0.25D, 0.02D);
    }

    private static Vec3d center(AxisAlignedBB box) {
        return new Vec3d((box.field_72340_a + box.field_72336_d) * 0.5D,
                (box.field_72338_b + box.field_72337_e) * 0.5D,
                (box.field_72339_c + box.field_72334_f) * 0.5D);
    }
}
