/*
 * Implements a spear that sets the player's velocity along the look direction, starts a dash
 * through DashAttackHelper, and strikes when that dash runs out. A charged release from onStopUse
 * turns hold time into a squared power from 0 to 1. A swing instead stores a 4-tick countdown and
 * a fixed 0.35 power in the player's entity data, and func_77663_a counts that down before
 * thrusting. func_77663_a also advances the dash on the server and calls finalStrike on the tick
 * the dash count reaches zero. finalStrike hands the nearest entity in a forward cone to
 * onDashImpact, which deals power-scaled damage, a weakpoint bonus and splash damage.
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DashAttackHelper;

/**
 * ItemSpear - Thrusting weapon
 *
 * - Right-click: hold to charge, release to lunge forward into a dash
 * - Swing: queues a short, weak lunge after a brief delay
 * - Dash end: strikes the nearest entity in front, with splash damage around it
 * - Weakpoint: extra damage when the target lies almost directly along the look direction
 */

public class ItemSpear extends BaseSword implements DashAttackHelper.DashImpactWeapon
{
    /**
     * Both keys live in the player's entity data rather than the stack, so the countdown belongs
     * to the player; onSwing writes them and func_77663_a reads them.
     */
    private static final String NBT_SPEAR_LUNGE_TICKS = "SpearLungeTicks";
    private static final String NBT_SPEAR_LUNGE_POWER = "SpearLungePower";
    /**
     * A swing's lunge fires on the fourth func_77663_a call after the swing, when the stored count
     * drops from 1 to 0.
     */
    private static final int SWING_LUNGE_DELAY_TICKS = 4;

    /**
     * The base dash length: performThrust adds up to 10 more ticks by power, so a dash lasts from
     * 10 ticks at power 0 to 20 ticks at power 1.
     */
    private static final int CHARGE_MIN_TICKS = 10;
    /**
     * The lunge speed is this value times 0.55 to 1.0, so from 3.3 at power 0 to 6.0 at power 1;
     * the same value is also passed to every DashAttackHelper.tick call.
     */
    private static final float THRUST_SPEED = 6.0F;
    /**
     * Compared squared (6.76) against each candidate's distance from the struck target in
     * applyCleave.
     */
    private static final float CLEAVE_RADIUS = 2.6F;
    /**
     * Splash damage is this fraction of the player's base attack damage, for example 5.5 when the
     * base is 10.
     */
    private static final float CLEAVE_MULT = 0.55F;

    /**
     * Read only through getThrustRange.
     */
    protected final float thrustRange;
    /**
     * Multiplies the player's base attack damage to give the extra weakpoint hit, for example base
     * 8 with 0.5 gives 4.
     */
    protected final float bonusCritDamage;

    public ItemSpear(ItemMaterial material, float thrustRange, float bonusCritDamage)
    {
        super(material.getToolMaterial(), 0.0D);
        this.thrustRange = thrustRange;
        this.bonusCritDamage = bonusCritDamage;
    }

    public float getThrustRange() { return thrustRange; }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // Spear thrust is charged: hold to load, release to lunge.
        playerIn.func_184598_c(handIn);
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    public int func_77626_a(ItemStack stack)
    {
        // Long use duration so the thrust can be held while charging
        return 72000;
    }

    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer player, int timeLeft)
    {
        if (player == null) return;

        // Ticks the use was held, since the countdown starts at 72000: timeLeft 71986 gives 14
        // ticks.
        int used = func_77626_a(stack) - timeLeft;
        // A zero-length use returns without a thrust.
        if (used <= 0) return;

        // Full power needs 29 held ticks; 14 ticks gives 14/29 ≈ 0.483.
        float power = MathHelper.func_76131_a(used / 29.0F, 0.0F, 1.0F);
        // Squaring makes short holds weak: 0.483 becomes about 0.233, and half charge gives
        // quarter power.
        power *= power;

        performThrust(stack, world, player, power);
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker)
    {
        if (attacker == null) return;

        Vec3d look = attacker.func_70040_Z();
        if (look != null)
        {
            // Subtracting a quarter of the horizontal look pushes the player slightly backward
            // before the queued lunge.
            attacker.field_70159_w -= look.field_72450_a * 0.25D;
            attacker.field_70179_y -= look.field_72449_c * 0.25D;
            attacker.field_70133_I = true;
        }

        attacker.getEntityData().func_74768_a(NBT_SPEAR_LUNGE_TICKS, SWING_LUNGE_DELAY_TICKS);
        // With power 0.35 the later thrust moves at 6 × (0.55 + 0.1575) ≈ 4.25 and the dash lasts
        // 10 + 3 = 13 ticks.
        attacker.getEntityData().func_74776_a(NBT_SPEAR_LUNGE_POWER, 0.35F);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        // Dash, strike and countdown logic runs only on the server.
        if (worldIn == null || worldIn.field_72995_K) return;
        if (!isSelected || !(entityIn instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer) entityIn;
        // Only proceeds when the player's stack matches this one, so a spear elsewhere in the
        // inventory does nothing.
        if (!ItemStack.func_77989_b(player.func_184614_ca(), stack)) return;

        // Advance an active dash and strike once it ends
        int dashBefore = DashAttackHelper.getDashTicks(player, stack);

        // The dash count is read before and after the tick so the strike fires only on the
        // transition from a positive count to zero, once per dash.
        if (dashBefore > 0)
        {
            DashAttackHelper.tick(player, stack, THRUST_SPEED, 1.35D, 10);
            int dashAfter = DashAttackHelper.getDashTicks(player, stack);
            if (!worldIn.field_72995_K && dashBefore > 0 && dashAfter == 0)
            {
                finalStrike(stack, worldIn, player, DashAttackHelper.getDashPower(player));
            }
        }

        // The lunge countdown is handled after the dash step, so a swing's thrust starts its new
        // dash within this same call.
        int ticks = player.getEntityData().func_74762_e(NBT_SPEAR_LUNGE_TICKS);
        if (ticks <= 0) return;

        ticks--;
        player.getEntityData().func_74768_a(NBT_SPEAR_LUNGE_TICKS, ticks);

        if (ticks == 0)
        {
            // Power is re-clamped because it is read back from entity data.
            float power = MathHelper.func_76131_a(player.getEntityData().func_74760_g(NBT_SPEAR_LUNGE_POWER), 0.0F, 1.0F);
            performThrust(stack, worldIn, player, power);
        }
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        // The normal hit result is returned unchanged; the weakpoint hit is an extra damage call.
        boolean result = super.func_77644_a(stack, target, attacker);

        // Critical hit check for extra damage on weakpoints
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) attacker;
            boolean isWeakpoint = isWeakpointHit(player, target);

            if (isWeakpoint)
            {
                float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                float extraDamage = base * bonusCritDamage;
                // The target's hurt cooldown is cleared so the second hit lands in full.
                target.field_70172_ad = 0;
                target.func_70097_a(DamageSource.func_76365_a(player), extraDamage);
            }
        }

        return result;
    }

    /**
     * Both vectors use entity positions, not eye height, so a height difference lowers the dot
     * product; 0.95 allows roughly 18 degrees off the look direction.
     */
    protected boolean isWeakpointHit(EntityPlayer player, EntityLivingBase target)
    {
        // Weakpoint detection based on how closely the target lies along the look direction
        Vec3d playerLook = player.func_70040_Z();
        Vec3d toTarget = target.func_174791_d().func_178788_d(player.func_174791_d()).func_72432_b();
        double dotProduct = playerLook.func_72430_b(toTarget);
        return dotProduct > 0.95; // Hitting roughly in front
    }

    private void performThrust(ItemStack stack, World world, EntityPlayer player, float power)
    {
        if (world == null || player == null) return;

        Vec3d look = player.func_70040_Z();
        if (look == null) return;

        // Clamping keeps speed between 0.55 and 1.0 times THRUST_SPEED even if power falls outside
        // 0 to 1.
        float p = MathHelper.func_76131_a(power, 0.0F, 1.0F);
        float speed = THRUST_SPEED * (0.55F + 0.45F * p);

        // Lunge forward.
        player.field_70159_w = look.field_72450_a * speed;
        // Taking the max means a thrust never lowers existing upward velocity; looking down cannot
        // drive the player into the ground, and looking up adds at most 35% lift.
        player.field_70181_x = Math.max(player.field_70181_x, look.field_72448_b * speed * 0.35D);
        player.field_70179_y = look.field_72449_c * speed;
        player.field_70133_I = true;

        if (!world.field_72995_K)
        {
            // The dash length is clamped separately, so it stays between 10 and 20 ticks.
            DashAttackHelper.startDash(player, stack, power,
                    CHARGE_MIN_TICKS + (int) (10.0F * MathHelper.func_76131_a(power, 0.0F, 1.0F)), false);
            // The dash is advanced once in the same call that starts it.
            DashAttackHelper.tick(player, stack, THRUST_SPEED, 0.0D, 2);
        }
    }

    private void finalStrike(ItemStack stack, World world, EntityPlayer player, float power)
    {
        if (world == null || world.field_72995_K || player == null) return;

        Vec3d look = player.func_70040_Z();
        if (look == null) return;

        // The search box grows 1.6 blocks horizontally and 1.2 vertically around the player's box,
        // so only close targets count.
        AxisAlignedBB area = player.func_174813_aQ().func_72314_b(1.6D, 1.2D, 1.6D);
        EntityLivingBase best = null;
        double bestDistSq = Double.MAX_VALUE;

        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, area))
        {
            // Skips the player itself and any entity rejected by either check.
            if (e == player || !e.func_70089_S()) continue;
            if (e.func_184191_r(player)) continue;

            Vec3d to = e.func_174791_d().func_178788_d(player.func_174791_d()).func_72432_b();
            // A dot product of 0.45 or more keeps targets within about 63 degrees of the look
            // direction.
            if (look.func_72430_b(to) < 0.45D) continue;

            // Squared distance picks the nearest candidate; on a tie the first one found is kept.
            double d = e.func_70068_e(player);
            if (d < bestDistSq)
            {
                bestDistSq = d;
                best = e;
            }
        }

        // With no candidate the dash ends without damage, sound or particles.
        if (best != null)
        {
            onDashImpact(stack, world, player, best, power);
        }
    }

    protected EntityLivingBase findTargetEntity(World world, EntityPlayer player, double range)
    {
        Vec3d start = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        Vec3d end = start.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);

        EntityLivingBase closestEntity = null;
        // Starting at range drops entities farther than range from the start point; each accepted
        // entity tightens the limit to its own distance.
        double closestDistance = range;

        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(range, range, range)))
        {
            if (entity == player || entity.func_184191_r(player)) continue;

            // Check if entity is roughly in line of sight
            Vec3d entityPos = entity.func_174791_d().func_72441_c(0, entity.field_70131_O / 2.0F, 0);
            double distance = entityPos.func_72438_d(start);

            if (distance < closestDistance)
            {
                // Check alignment
                Vec3d toEntity = entityPos.func_178788_d(start).func_72432_b();
                double dotProduct = look.func_72430_b(toEntity);

                // Requires about 23 degrees or less off the look direction, and the point must lie
                // within range + 1 of the ray's end point.
                if (dotProduct > 0.92 && entityPos.func_72438_d(end) <= range + 1.0D)
                {
                    closestEntity = entity;
                    closestDistance = distance;
                }
            }
        }

        return closestEntity;
    }

    private void applyCleave(World world, EntityPlayer attacker, Vec3d center, EntityLivingBase exclude, float damage)
    {
        if (world == null || attacker == null || center == null) return;

        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class,
                attacker.func_174813_aQ().func_72314_b(CLEAVE_RADIUS, 1.5D, CLEAVE_RADIUS)))
        {
            // The struck target is excluded so it does not take splash damage on top of the main
            // hit.
            if (e == attacker || e == exclude) continue;
            if (e.func_184191_r(attacker)) continue;
            if (e.func_70092_e(center.field_72450_a, center.field_72448_b, center.field_72449_c) > (CLEAVE_RADIUS * CLEAVE_RADIUS)) continue;
            e.func_70097_a(DamageSource.func_76365_a(attacker), damage);
        }
    }

    private void playHitSound(World world, EntityPlayer player)
    {
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.TITAN_STRIKE, SoundCategory.PLAYERS, 1.2F, 1.15F);
    }

    @Override
    public void onDashImpact(ItemStack stack, World world, EntityPlayer player, EntityLivingBase target, float power)
    {
        if (world == null || world.field_72995_K || player == null || target == null) return;
        if (target.func_184191_r(player)) return;

        float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Damage is 1.05 to 1.4 times base: base 10 gives 10.5 at power 0 and 14 at power 1.
        float dmg = base * (1.05F + 0.35F * MathHelper.func_76131_a(power, 0.0F, 1.0F));
        target.func_70097_a(DamageSource.func_76365_a(player), dmg);

        // Check weakpoint hit for bonus damage
        if (isWeakpointHit(player, target))
        {
            float extraDamage = base * bonusCritDamage;
            // The main hit just landed, so the hurt cooldown is cleared again for the bonus to
            // apply.
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.func_76365_a(player), extraDamage);
        }

        // Splash damage to entities near the struck target
        applyCleave(world, player, target.func_174791_d(), target, base * CLEAVE_MULT);
        playHitSound(world, player);

        DashAttackHelper.spawnImpactParticles(world, target, EnumParticleTypes.CLOUD, 18);
    }
}
