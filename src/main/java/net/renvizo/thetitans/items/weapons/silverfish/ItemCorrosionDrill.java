/*
 * Gives a drill weapon that charges while held in use and, on release, launches the player along
 * their look direction in a dash that passes through blocks and damages what it hits. Charge time
 * is the part of the 72000-tick use duration that has elapsed. onTickUse shows client dust while
 * charging. onStopUse sets velocity, starts the dash through DashAttackHelper, and turns on the
 * two flags and the marker tag. While the dash lasts, the held-item update keeps ticking it and
 * onPlayerTickServer keeps the flags on, clearing them once it ends; onDashImpact sets the damage
 * for each hit.
 */
package net.renvizo.thetitans.items.weapons.silverfish;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DashAttackHelper;
import net.renvizo.thetitans.util.TheTitans;
import net.renvizo.thetitans.util.WeaponSwingAoeHelper;

public class ItemCorrosionDrill extends BaseSword implements DashAttackHelper.DashImpactWeapon, DashAttackHelper.DashImpactWeaponExt {

    /**
     * Zero, so any tick of holding counts as charge; the dust needs at least 2 ticks and the dash
     * at least 1.
     */
    private static final int CHARGE_MIN_TICKS = 0;
    /**
     * Marks that this class turned the flags on, so the player tick reverts them only for players
     * it changed.
     */
    private static final String TAG_DRILL_NOCLIP = "thetitans_drill_dash_noclip";

    public ItemCorrosionDrill(ItemMaterial material) {
        super(material.getToolMaterial(), 0D);
    }

    /**
     * The use pose is the bow draw, matching the hold-to-charge behaviour.
     */
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // A long use duration lets the charge last until release; the other methods subtract
        // timeLeft from this to get ticks held.
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Starting active use is what later leads to onTickUse and onStopUse with a shrinking
        // timeLeft.
        playerIn.func_184598_c(handIn);
        if (worldIn != null) {
            worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v,
                    TitanSounds.OMEGAFISH_BURROW, SoundCategory.PLAYERS, 0.7F, 1.15F);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void onTickUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {
        if (world == null || attacker == null) return;
        // Dust here is client-side only.
        if (!world.field_72995_K) return;
        int used = this.func_77626_a(stack) - timeLeft;
        if (used <= CHARGE_MIN_TICKS + 1) return;
        // Dust ramps up over 18 ticks: at 9 ticks held, t is 0.5, giving 5 particles at speed
        // 0.23.
        float t = MathHelper.func_76131_a((used) / 18.0F, 0, 1);
        int count = 2 + (int) (6 * t);
        spawnStoneDust(world, attacker, count, 0.18D + 0.10D * t);
    }

    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {
        if (world == null || attacker == null) return;
        int used = this.func_77626_a(stack) - timeLeft;
        if (used <= CHARGE_MIN_TICKS) return;
        // Power is squared, so early charge gives little. At 11 of the 22 ticks, 0.5 becomes 0.25,
        // speed becomes 6*(0.55+0.1125)=3.975, and the dash lasts 12+2=14 ticks. A full charge
        // gives speed 6 and 22 ticks.
        float power = MathHelper.func_76131_a((used - CHARGE_MIN_TICKS) / 22.0F, 0, 1);
        power = power * power;
        Vec3d look = attacker.func_70040_Z();
        if (look == null) return;
        float speed = 6.0F * (0.55F + 0.45F * power);
        attacker.field_70159_w = look.field_72450_a * speed;
        // Subtracts a downward bias that grows with power, 0.3875*speed at power 0.25, so a level
        // look sends the player down into the ground.
        attacker.field_70181_x = look.field_72448_b * speed - (0.30D + 0.35D * power) * speed;
        attacker.field_70179_y = look.field_72449_c * speed;
        attacker.field_70133_I = true;
        attacker.field_70143_R = 0.0F;
        DashAttackHelper.startDash(attacker, stack, power, 12 + (int) (10 * power), false);
        // No side check here, so both sides set the flags at release.
        attacker.getEntityData().func_74757_a(TAG_DRILL_NOCLIP, true);
        attacker.field_70145_X = true;
        attacker.func_189654_d(true);
        world.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v,
                TitanSounds.TITAN_SILVERFISH_LIVING, SoundCategory.PLAYERS, 0.8F, 1.25F);
        // Runs one dash tick at once, so the dash acts on the release tick too.
        DashAttackHelper.tick(attacker, stack, 6.0D, 1.15D, 6);
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker) {
        WeaponSwingAoeHelper.applyForwardAoe(stack, world, attacker, 7.0D, 10,
                TitanSounds.TITAN_SILVERFISH_HURT, 0.75F, 1.35F);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        if (worldIn == null) return;
        if (!isSelected) return;
        if (!(entityIn instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entityIn;
        // Only the stack in the main hand drives the dash, and only while it still has dash ticks
        // left.
        if (!ItemStack.func_77989_b(player.func_184614_ca(), stack)) return;
        if (DashAttackHelper.getDashTicks(player, stack) > 0) {
            DashAttackHelper.tick(player, stack, 6.0D, 1.25D, 10);
        }
    }

    /**
     * Called each tick for each player. While a held drill is dashing it reapplies the flags and
     * dust every tick. Once the dash ends or the drill is dropped, it clears them, but only when
     * the tag shows this class set them.
     */
    public static void onPlayerTickServer(EntityPlayer player) {
        if (player == null || player.field_70170_p == null) return;
        World world = player.field_70170_p;
        ItemStack main = player.func_184614_ca();
        boolean holding = !main.func_190926_b() && main.func_77973_b() instanceof ItemCorrosionDrill;
        boolean dashing = holding && DashAttackHelper.isDashing(player, main);
        if (dashing) {
            player.getEntityData().func_74757_a(TAG_DRILL_NOCLIP, true);
            player.field_70145_X = true;
            player.func_189654_d(true);
            player.field_70143_R = 0.0F;
            if (player.field_70173_aa % 1 == 0) {
                spawnStoneDust(world, player, 10, 0.24D);
            }
            return;
        }
        if (player.getEntityData().func_74767_n(TAG_DRILL_NOCLIP)) {
            player.getEntityData().func_74757_a(TAG_DRILL_NOCLIP, false);
            player.field_70145_X = false;
            player.func_189654_d(false);
        }
    }

    @Override
    public boolean ignoreHurtResistantTime(ItemStack stack, World world, EntityPlayer player, EntityLivingBase target, float power) {
        // Every dash impact ignores the target's hurt timer, for any power.
        return true;
    }

    @Override
    public void onDashImpact(ItemStack stack, World world, EntityPlayer player, EntityLivingBase target, float power) {
        if (world == null || world.field_72995_K || player == null || target == null) return;
        if (TheTitans.checkFriendlyFire(player, target)) return;
        float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Damage ranges from 70% to 125% of the attack attribute. With 10 and power 0.25, that is
        // 10*0.8375=8.375; it never falls below 0.5.
        float damage = base * (0.70F + 0.55F * MathHelper.func_76131_a(power, 0, 1));
        target.field_70172_ad = 0;
        target.func_70097_a(DamageSource.func_76365_a(player), Math.max(0.5F, damage));
        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                TitanSounds.TITAN_SILVERFISH_HURT, player.func_184176_by(), 0.8F, 1.15F);
    }

    /**
     * Dust starts near the player's middle: 0.45 of func_70047_e above their position.
     */
    private static void spawnStoneDust(World world, EntityPlayer player, int count, double speed) {
        if (world == null || player == null || count <= 0) return;
        double px = player.field_70165_t;
        double py = player.field_70163_u + player.func_70047_e() * 0.45D;
        double pz = player.field_70161_v;
        int stateId = Block.func_176210_f(Blocks.field_150348_b.func_176223_P());
        // The server batches all particles in one call with spread 0.45/0.35/0.45. The client loop
        // rolls each offset and velocity itself within the same ranges, scaled by speed.
        if (world instanceof WorldServer) {
            WorldServer ws = (WorldServer) world;
            ws.func_175739_a(EnumParticleTypes.BLOCK_CRACK, px, py, pz, count , 0.45D, 0.35D, 0.45D, speed, stateId);
        } else {
            for (int i = 0; i < count; i++) {
                double ox = (world.field_73012_v.nextDouble() - 0.5D) * 0.85D;
                double oy = (world.field_73012_v.nextDouble() - 0.5D) * 0.55D;
                double oz = (world.field_73012_v.nextDouble() - 0.5D) * 0.85D;
                double vx = (world.field_73012_v.nextDouble() - 0.5D) * speed;
                double vy = (world.field_73012_v.nextDouble() - 0.5D) * speed;
                double vz = (world.field_73012_v.nextDouble() - 0.5D) * speed;
                world.func_175688_a(EnumParticleTypes.BLOCK_CRACK, px + ox, py + oy, pz + oz, vx, vy, vz, stateId);
            }
        }
    }
}
