/*
 * Gives the spear a charged use whose state lives in tags in getEntityData(). While use is held,
 * onTickUse pushes the player along the vector from func_70040_Z when field_72995_K is false, and
 * at most every third tick it damages one nearby living entity; when field_72995_K is true it
 * draws a spinning ring of particles instead. A release after four or more ticks launches the
 * player, plays a burst, starts an 80-tick cooldown and sets a count of rain steps. func_77663_a
 * then uses up one rain step per call while the item is selected, and each step drops several
 * spear strikes that damage and tag entities near a point ahead of the player. Shorter releases
 * are passed to ItemSpear.
 */
package net.renvizo.thetitans.items.weapons.skeleton;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemSpear;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.WeaponSwingAoeHelper;

public class ItemBoneSpear extends ItemSpear {

    /**
     * NBT_RAIN_COOLDOWN is kept in the player's getEntityData(); the four NBT_PIN keys are written
     * into each entity that a spear strike damages.
     */
    public static final String NBT_RAIN_COOLDOWN = "thetitans_bone_spear_rain_cd";
    public static final String NBT_PIN_EXPIRE = "thetitans_bone_spear_pin_expire";
    public static final String NBT_PIN_X = "thetitans_bone_spear_pin_x";
    public static final String NBT_PIN_Y = "thetitans_bone_spear_pin_y";
    public static final String NBT_PIN_Z = "thetitans_bone_spear_pin_z";

    /**
     * Number of use ticks at which charge reaches 1.0. onStopUse divides by CHARGE_FULL_TICKS + 18
     * = 46 to get power, so power fills more slowly.
     */
    private static final int CHARGE_FULL_TICKS = 28;
    /**
     * Set by a successful release and lowered by one on each func_77663_a call that has isSelected
     * true, so it lasts 80 such calls.
     */
    private static final int RAIN_COOLDOWN_TICKS = 80;
    private static final float RAIN_RANGE = 22.0F;
    private static final float RAIN_RADIUS = 4.6F;
    /**
     * Per-player tags in getEntityData(): the skull cooldown paces hits in onTickUse, and the rain
     * pair drives func_77663_a.
     */
    private static final String PLAYER_TAG_SKULL_CD = "thetitans_bone_spear_skull_cd";
    private static final String PLAYER_TAG_CONVERGE_EXPIRE = "thetitans_bone_spear_converge_expire";
    private static final String PLAYER_TAG_CONVERGE_POWER = "thetitans_bone_spear_converge_power";
    private static final String PLAYER_TAG_CONVERGE_DX = "thetitans_bone_spear_converge_dx";
    private static final String PLAYER_TAG_CONVERGE_DY = "thetitans_bone_spear_converge_dy";
    private static final String PLAYER_TAG_CONVERGE_DZ = "thetitans_bone_spear_converge_dz";
    private static final String PLAYER_TAG_RAIN_TICKS = "thetitans_bone_spear_rain_ticks";
    private static final String PLAYER_TAG_RAIN_POWER = "thetitans_bone_spear_rain_power";

    public ItemBoneSpear(ItemMaterial material) {
        super(material, 6.0F, 0.5F);
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker) {
        // Keeps the ItemSpear swing and adds a forward area effect from WeaponSwingAoeHelper,
        // using the TITAN_SKELETON_ARROW sound.
        super.onSwing(stack, world, attacker);
        SoundEvent sfx = TitanSounds.TITAN_SKELETON_ARROW;
        WeaponSwingAoeHelper.applyForwardAoe(stack, world, attacker, 7.0, 10, sfx, 0.9F, 1.25F);
    }

    @Override
    public void onTickUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {
        if (world == null || attacker == null) {
            return;
        }

        // Ticks of use so far. The first two ticks (used 0 and 1) do nothing on either side.
        int used = func_77626_a(stack) - timeLeft;
        if (used < 2) {
            return;
        }

        // Example: used 14 gives a charge of 0.5 and a chargeSq of 0.25. From used 28 on, both are
        // 1.0.
        float charge = MathHelper.func_76131_a((float) used / (float) CHARGE_FULL_TICKS, 0.0F, 1.0F);
        float chargeSq = charge * charge;

        if (!world.field_72995_K) {
            Vec3d look = attacker.func_70040_Z();
            if (look != null) {
                // Velocity is added to each tick, not replaced. At chargeSq 0.25, accel is 0.075
                // and the horizontal cap is 1.25; at full charge they are 0.15 and 1.70. The
                // vertical gain is 65% of accel and is always capped at 0.45 in either direction.
                double accel = 0.05D + 0.10D * chargeSq;
                double max = 1.10D + 0.60D * chargeSq;
                attacker.field_70159_w = MathHelper.func_151237_a(attacker.field_70159_w + (look.field_72450_a * accel), -max, max);
                attacker.field_70181_x = MathHelper.func_151237_a(attacker.field_70181_x + (look.field_72448_b * (accel * 0.65D)), -0.45D, 0.45D);
                attacker.field_70179_y = MathHelper.func_151237_a(attacker.field_70179_y + (look.field_72449_c * accel), -max, max);
                attacker.field_70133_I = true;
                attacker.field_70143_R = 0.0F;
            }

            // Math.max guards against a negative stored value. After a hit the counter is set to
            // 2, then reads 1 and 0 on the next ticks, so a hit can land at most every third tick.
            // While no target is found it stays at 0 and a search runs every tick.
            int cd = Math.max(0, attacker.getEntityData().func_74762_e(PLAYER_TAG_SKULL_CD));
            if (cd > 0) {
                attacker.getEntityData().func_74768_a(PLAYER_TAG_SKULL_CD, cd - 1);
            } else {
                // findTargetEntity is inherited and is given a reach of 14.0; its result is
                // filtered again at the damage step.
                EntityLivingBase target = findTargetEntity(world, attacker, 14.0D);
                if (target == null) {
                    // Fall back to the nearest living entity around the attacker
                    AxisAlignedBB box = attacker.func_174813_aQ().func_72314_b(10.0D, 4.0D, 10.0D);
                    // Starting best at 11.0 keeps only entities closer than 11.0, even though the
                    // box reaches further at its corners. The closest remaining candidate wins.
                    double best = 11.0D;
                    for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
                        // Skips the attacker and any entity whose func_70089_S is false or whose
                        // func_184191_r(attacker) is true.
                        if (e == attacker || !e.func_70089_S() || e.func_184191_r(attacker)) {
                            continue;
                        }
                        double d = e.func_70032_d(attacker);
                        if (d < best) {
                            best = d;
                            target = e;
                        }
                    }
                }

                // Applies the same filters to a result from findTargetEntity, which the fallback
                // loop did not check.
                if (target != null && target.func_70089_S() && !target.func_184191_r(attacker)) {
                    float base = (float) attacker.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                    // Example: a base of 10 gives 1.45 damage at chargeSq 0.25 and 2.2 at full
                    // charge. Any result below 1.0 is raised to 1.0.
                    float dmg = Math.max(1.0F, base * (0.12F + 0.10F * chargeSq));
                    target.field_70172_ad = 0;
                    target.func_70097_a(DamageSource.func_76365_a(attacker), dmg);
                    world.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, TitanSounds.TITAN_SKELETON_ARROW, SoundCategory.PLAYERS, 0.45F, 1.65F);
                    target.field_70181_x += 0.05D + 0.04D * chargeSq;
                    target.field_70133_I = true;
                    attacker.getEntityData().func_74768_a(PLAYER_TAG_SKULL_CD, 2);
                }
            }
            // When field_72995_K is false the method ends here, so the particle ring below runs
            // only when it is true.
            return;
        }

        // The ring radius grows from 0.8 to 1.45 with charge. The count is 4 at low charge, 6 at
        // charge 0.5 and 8 at full charge. Adding field_70173_aa * 0.35 to each evenly spaced
        // angle spins the ring over time, and the sin(angle * 1.5) term moves each particle up and
        // down by up to 0.15.
        double radius = 0.8D + 0.65D * charge;
        int skulls = 4 + (int) (charge * 4.0F);
        for (int i = 0; i < skulls; i++) {
            double angle = (attacker.field_70173_aa * 0.35D) + (i * (Math.PI * 2.0D / skulls));
            double ox = Math.cos(angle) * radius;
            double oz = Math.sin(angle) * radius;
            double oy = attacker.field_70163_u + attacker.func_70047_e() * 0.55D + Math.sin(angle * 1.5D) * 0.15D;
            world.func_175688_a(EnumParticleTypes.ITEM_CRACK, attacker.field_70165_t + ox, oy, attacker.field_70161_v + oz, 0.0D, 0.02D, 0.0D, new int[] {Item.func_150891_b(Items.field_151144_bL), 0});
        }
    }

    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
        if (world == null || player == null) {
            return;
        }

        int used = func_77626_a(stack) - timeLeft;
        if (used <= 0) {
            return;
        }

        // Releases under four ticks fall back to the plain ItemSpear release and skip the thrust,
        // the cooldown and the rain.
        if (used < 4) {
            super.onStopUse(stack, world, player, timeLeft);
            return;
        }

        float charge = MathHelper.func_76131_a((float) used / (float) CHARGE_FULL_TICKS, 0.0F, 1.0F);
        // Example: used 23 gives a charge of about 0.82 and a power of (23 / 46)^2 = 0.25. Power
        // reaches 1.0 only at 46 ticks, well after charge has capped at 28.
        float power = MathHelper.func_76131_a((float) used / (float) (CHARGE_FULL_TICKS + 18), 0.0F, 1.0F);
        power *= power;

        Vec3d look = player.func_70040_Z();
        if (look == null) {
            look = new Vec3d(0.0D, 0.0D, 1.0D);
        }
        // Falls back to (0, 0, 1) when look is null or its func_189985_c is under 1.0E-6;
        // otherwise it uses func_72432_b of look. playConvergeFX and tickSpearRain repeat this
        // step.
        Vec3d forward = look.func_189985_c() < 1.0E-6D ? new Vec3d(0.0D, 0.0D, 1.0D) : look.func_72432_b();

        // These tags are written before the field_72995_K check, so both sides store them on every
        // release of four ticks or more, even when the rain cooldown blocks the rest. The expiry
        // is 18 ticks past the player's field_70173_aa.
        player.getEntityData().func_74768_a(PLAYER_TAG_CONVERGE_EXPIRE, player.field_70173_aa + 18);
        player.getEntityData().func_74776_a(PLAYER_TAG_CONVERGE_POWER, power);
        player.getEntityData().func_74780_a(PLAYER_TAG_CONVERGE_DX, forward.field_72450_a);
        player.getEntityData().func_74780_a(PLAYER_TAG_CONVERGE_DY, forward.field_72448_b);
        player.getEntityData().func_74780_a(PLAYER_TAG_CONVERGE_DZ, forward.field_72449_c);

        if (world.field_72995_K) {
            return;
        }

        // Only one thrust and rain can start per cooldown. An early return here leaves the rain
        // tags untouched, so a rain that is already running keeps going.
        int cooldown = Math.max(0, player.getEntityData().func_74762_e(NBT_RAIN_COOLDOWN));
        if (cooldown > 0) {
            return;
        }
        // Charge is floored at 0.15. This only matters at used 4, where charge is 4 / 28, about
        // 0.14.
        performSkyThrust(player, Math.max(0.15F, charge));
        playConvergeFX(world, player, power);
        player.getEntityData().func_74768_a(NBT_RAIN_COOLDOWN, RAIN_COOLDOWN_TICKS);
        // The rain lasts 32 + (int)(26 * power) calls: 38 at power 0.25 and 58 at full power.
        int rainTicks = 32 + (int) (26.0F * MathHelper.func_76131_a(power, 0.0F, 1.0F));
        player.getEntityData().func_74768_a(PLAYER_TAG_RAIN_TICKS, rainTicks);
        player.getEntityData().func_74776_a(PLAYER_TAG_RAIN_POWER, power);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        // The cooldown and the rain advance only on calls where field_72995_K is false, the holder
        // is an EntityPlayer and isSelected is true, so both pause while the item is not selected.
        if (worldIn == null || worldIn.field_72995_K) {
            return;
        }
        if (!(entityIn instanceof EntityPlayer)) {
            return;
        }
        if (!isSelected) {
            return;
        }

        EntityPlayer player = (EntityPlayer) entityIn;
        int cd = player.getEntityData().func_74762_e(NBT_RAIN_COOLDOWN);
        if (cd > 0) {
            player.getEntityData().func_74768_a(NBT_RAIN_COOLDOWN, cd - 1);
        }

        // Power is clamped to 0..1 again when read. tickSpearRain runs before the counter drops,
        // so a stored count of 58 gives 58 rain steps.
        int rainTicks = player.getEntityData().func_74762_e(PLAYER_TAG_RAIN_TICKS);
        if (rainTicks > 0) {
            float power = MathHelper.func_76131_a(player.getEntityData().func_74760_g(PLAYER_TAG_RAIN_POWER), 0.0F, 1.0F);
            tickSpearRain(worldIn, player, power);
            player.getEntityData().func_74768_a(PLAYER_TAG_RAIN_TICKS, rainTicks - 1);
        }
    }

    private static void performSkyThrust(EntityPlayer player, float power) {
        if (player == null) {
            return;
        }
        Vec3d look = player.func_70040_Z();
        if (look == null) {
            return;
        }
        // Velocity is replaced here, not added to. Speed runs from 6 * 0.6175 = 3.705 at the 0.15
        // floor that onStopUse passes, up to 6.0 at power 1. It multiplies the func_70040_Z vector
        // as returned, with no func_72432_b step.
        double speed = 6.0D * (0.55D + 0.45D * MathHelper.func_76131_a(power, 0.0F, 1.0F));
        player.field_70159_w = look.field_72450_a * speed;
        player.field_70181_x = look.field_72448_b * speed;
        player.field_70179_y = look.field_72449_c * speed;
        player.field_70143_R = 0.0F;
        player.field_70133_I = true;
    }

    private static void playConvergeFX(World world, EntityPlayer player, float power) {
        if (world == null || player == null) {
            return;
        }
        Vec3d look = player.func_70040_Z();
        if (look == null) {
            look = new Vec3d(0.0D, 0.0D, 1.0D);
        }
        Vec3d forward = look.func_189985_c() < 1.0E-6D ? new Vec3d(0.0D, 0.0D, 1.0D) : look.func_72432_b();

        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, TitanSounds.TITAN_SKELETON_ARROW, SoundCategory.PLAYERS, 1.0F, 0.85F);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, TitanSounds.TITAN_STRIKE, SoundCategory.PLAYERS, 0.85F, 1.35F);

        // The burst has 26 particles at power 0, 30 at 0.25 and 44 at 1.0. They sit at random
        // angles on a ring from 0.8 out to 0.8 + 2.4 + 1.6 * power, around a point 55% of
        // func_70047_e above func_174791_d.
        int count = 26 + (int) (18.0F * power);
        Vec3d origin = player.func_174791_d().func_72441_c(0.0D, player.func_70047_e() * 0.55D, 0.0D);
        for (int i = 0; i < count; i++) {
            double ang = world.field_73012_v.nextDouble() * Math.PI * 2.0D;
            double rad = 0.8D + world.field_73012_v.nextDouble() * (2.4D + 1.6D * power);
            double sx = origin.field_72450_a + Math.cos(ang) * rad;
            double sy = origin.field_72448_b + (world.field_73012_v.nextDouble() - 0.5D) * (0.9D + 0.8D * power);
            double sz = origin.field_72449_c + Math.sin(ang) * rad;
            // Each particle moves along forward at 0.55 + 0.65 * power, with up to ±0.025 of
            // random jitter per axis. Every third particle also gets smoke moving at a quarter of
            // that velocity.
            double vx = forward.field_72450_a * (0.55D + 0.65D * power) + (world.field_73012_v.nextDouble() - 0.5D) * 0.05D;
            double vy = forward.field_72448_b * (0.55D + 0.65D * power) + (world.field_73012_v.nextDouble() - 0.5D) * 0.05D;
            double vz = forward.field_72449_c * (0.55D + 0.65D * power) + (world.field_73012_v.nextDouble() - 0.5D) * 0.05D;
            world.func_175688_a(EnumParticleTypes.ITEM_CRACK, sx, sy, sz, vx, vy, vz, new int[] {Item.func_150891_b(Items.field_151103_aS), 0});
            if (i % 3 == 0) {
                world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, sx, sy, sz, vx * 0.25D, vy * 0.25D, vz * 0.25D, new int[0]);
            }
        }
    }

    private void spawnSpearStrike(World world, EntityPlayer player, Vec3d hitPos, float power) {
        if (world == null || player == null || hitPos == null) {
            return;
        }

        // Particle trail falling from high above down to the strike point
        double top = hitPos.field_72448_b + 24.0D + world.field_73012_v.nextDouble() * 10.0D;
        // Dividing by steps - 1 makes t run from 0 to 1 inclusive, so the ten points go from top
        // (24 to 34 above hitPos) down to exactly hitPos. Smoke is added at i = 0, 3, 6 and 9.
        int steps = 10;
        for (int i = 0; i < steps; i++) {
            double t = (double) i / (double) (steps - 1);
            double y = top + (hitPos.field_72448_b - top) * t;
            spawnParticle(world, EnumParticleTypes.ITEM_CRACK, hitPos.field_72450_a, y, hitPos.field_72449_c, 1, 0.08D, 0.08D, 0.08D, 0.02D, Item.func_150891_b(Items.field_151103_aS), 0);
            if (i % 3 == 0) {
                spawnParticle(world, EnumParticleTypes.SMOKE_LARGE, hitPos.field_72450_a, y, hitPos.field_72449_c, 1, 0.04D, 0.04D, 0.04D, 0.01D);
            }
        }

        // The damage box is 2.2 wide in x and z and spans from 0.6 below hitPos to 1.6 above it.
        AxisAlignedBB box = new AxisAlignedBB(hitPos.field_72450_a - 1.1D, hitPos.field_72448_b - 0.6D, hitPos.field_72449_c - 1.1D, hitPos.field_72450_a + 1.1D, hitPos.field_72448_b + 1.6D, hitPos.field_72449_c + 1.1D);
        float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Example: a base of 8 and a power of 0.25 give 8 * 0.5375 = 4.3. Results below 0.5 are
        // raised to 0.5.
        float damage = base * (0.45F + 0.35F * power);
        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box)) {
            if (e == player || !e.func_70089_S() || e.func_184191_r(player)) {
                continue;
            }
            e.field_70172_ad = 0;
            e.func_70097_a(DamageSource.func_76365_a(player), Math.max(0.5F, damage));
            // The pin expiry counts from the player's field_70173_aa, not the target's: 30 ticks
            // ahead at power 0 and 50 at power 1. A later strike that hits the same entity
            // overwrites the pin data with its own point.
            e.getEntityData().func_74768_a(NBT_PIN_EXPIRE, player.field_70173_aa + 30 + (int) (20.0F * power));
            e.getEntityData().func_74780_a(NBT_PIN_X, hitPos.field_72450_a);
            e.getEntityData().func_74780_a(NBT_PIN_Y, hitPos.field_72448_b);
            e.getEntityData().func_74780_a(NBT_PIN_Z, hitPos.field_72449_c);
        }
    }

    private void tickSpearRain(World world, EntityPlayer player, float power) {
        if (world == null || player == null) {
            return;
        }

        // Picks a base point by ray tracing from func_174824_e(1.0F) along forward for 7 + 6 *
        // power (7 to 13). It uses the hit position if there is one and the end of the ray
        // otherwise.
        Vec3d start = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        if (look == null) {
            look = new Vec3d(0.0D, 0.0D, 1.0D);
        }
        Vec3d forward = look.func_189985_c() < 1.0E-6D ? new Vec3d(0.0D, 0.0D, 1.0D) : look.func_72432_b();

        double dist = 7.0D + 6.0D * power;
        Vec3d end = start.func_178787_e(forward.func_186678_a(dist));
        RayTraceResult hit = world.func_147447_a(start, end, false, true, false);
        Vec3d base = hit != null && hit.field_72307_f != null ? hit.field_72307_f : end;

        // Each call drops 2 strikes below power 0.5, 3 from 0.5 and 4 at 1.0, so a 58-call rain at
        // full power drops 232 strikes. Each strike lands in a disc of radius 2.8 + 2 * power at
        // the base's height. Taking r uniformly puts more strikes near the centre than near the
        // edge.
        int spearsPerTick = 2 + (int) (2.0F * power);
        double radius = 2.8D + 2.0D * power;
        for (int i = 0; i < spearsPerTick; i++) {
            double ang = world.field_73012_v.nextDouble() * Math.PI * 2.0D;
            double r = world.field_73012_v.nextDouble() * radius;
            double x = base.field_72450_a + Math.cos(ang) * r;
            double z = base.field_72449_c + Math.sin(ang) * r;
            double y = base.field_72448_b;
            Vec3d strike = new Vec3d(x, y, z);
            spawnSpearStrike(world, player, strike, power);
        }

        // The sound plays only when the player's field_70173_aa is even.
        if ((player.field_70173_aa % 2) == 0) {
            world.func_184148_a(null, base.field_72450_a, base.field_72448_b, base.field_72449_c, TitanSounds.TITAN_STRIKE, SoundCategory.PLAYERS, 0.45F, 1.65F);
        }
    }

    /**
     * On a WorldServer it passes count, offsets and speed to func_175739_a. Otherwise it makes one
     * func_175688_a call that ignores count and speed, with ox, oy and oz filling the three
     * arguments after the position.
     */
    private static void spawnParticle(World world, EnumParticleTypes type, double x, double y, double z, int count, double ox, double oy, double oz, double speed, int... args) {
        if (world instanceof WorldServer) {
            ((WorldServer) world).func_175739_a(type, x, y, z, count, ox, oy, oz, speed, args);
        } else {
            world.func_175688_a(type, x, y, z, ox, oy, oz, args);
        }
    }
}
