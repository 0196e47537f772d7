/*
 * Adds an item that, on use, either flips a block-mode flag with endless potion effects or, when
 * func_70093_af is true, starts a timed shield wall that also buffs nearby teammates. Its hits add
 * a scaled extra strike and debuffs, plus heavier effects on targets large enough to pass isTitan.
 * State lives in the player's getEntityData() compound, not in the ItemStack. The action methods
 * write flags and tick counters, and func_77663_a counts them down each time it runs for the
 * player. performShieldCharge needs the ChargeReady flag that func_77663_a restores, and it hands
 * its 20-tick collision window to func_77663_a through ChargeTicks.
 */
package net.renvizo.thetitans.items.weapons.irongolem;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemShieldSword;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Iron Golem's shield.
 * Right-click: Toggle block mode
 * Sneak + Right-click: Shield wall (buff, protects nearby allies)
 * Hits bash the target and intimidate large entities.
 */
public class ItemIronShield extends ItemShieldSword {

    /**
     * Keys in the player's getEntityData() compound, so this state belongs to the player rather
     * than to one stack; ShieldWallDuration, ChargeTicks and Charging are written as literal keys
     * further down.
     */
    private static final String NBT_BLOCK_MODE = "BlockMode";
    private static final String NBT_SHIELD_WALL = "ShieldWall";
    private static final String NBT_CHARGE_READY = "ChargeReady";
    private static final String NBT_PERFECT_BLOCK = "PerfectBlock";

    public ItemIronShield(ItemMaterial material) {
        super(material, 0.8F);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // State only changes when field_72995_K is false; when it is true the call still returns
        // SUCCESS with the unchanged stack.
        if (!worldIn.field_72995_K) {
            if (playerIn.func_70093_af()) {
                // Shield wall ability
                activateShieldWall(playerIn);
            } else {
                // Toggle block mode
                toggleBlockMode(playerIn);
            }
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // The super call runs first and its result is returned unchanged, so the bash below adds
        // to the normal hit rather than replacing it.
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;

            // Shield bash effect
            float baseDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            // field_70172_ad is reset to 0 immediately before this second func_70097_a call of the
            // hit, so keep that order if the calls move; the bash is 0.8 of the attacker's
            // field_111264_e value, e.g. 10 gives 8.0.
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.func_76365_a(player), baseDamage * 0.8f);
            // Both debuffs last 40 ticks, with amplifier 3 on field_76421_d and 1 on
            // field_76437_t; amplifiers count from 0, so these are levels 4 and 2.
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 3));
            target.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 40, 1));

            // Titan intimidation check
            if (isTitan(target)) {
                // Targets accepted by isTitan take intimidateTitan's effects on top of the bash,
                // including its own extra damage call.
                intimidateTitan(target, player);
            }

            // Sound effect
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                    TitanSounds.TITAN_STRIKE, player.func_184176_by(), 1.0F, 0.7F);
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                    SoundEvents.field_187689_f, player.func_184176_by(), 1.2F, 1.0F);
        }
        return result;
    }

    private void toggleBlockMode(EntityPlayer player) {
        // blockMode holds the state before the flip, and the branch below tests that old value, so
        // false here means block mode is being switched on.
        boolean blockMode = player.getEntityData().func_74767_n(NBT_BLOCK_MODE);
        player.getEntityData().func_74757_a(NBT_BLOCK_MODE, !blockMode);

        if (!blockMode) {
            // An Integer.MAX_VALUE duration keeps these effects until the else branch removes both
            // potion types.
            player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, Integer.MAX_VALUE, 2));
            player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, Integer.MAX_VALUE, 1));
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187767_eL, player.func_184176_by(), 1.0F, 1.0F);
        } else {
            player.func_184589_d(MobEffects.field_76429_m);
            player.func_184589_d(MobEffects.field_76421_d);
        }

        if (player.field_70170_p.field_72995_K) {
            renderBlockMode(player, !blockMode);
        }
    }

    private void activateShieldWall(EntityPlayer player) {
        World world = player.field_70170_p;
        if (!world.field_72995_K) {
            // ShieldWallDuration starts at 100, matching the 100-tick length of the three effects
            // below, and func_77663_a counts it down one step per call.
            player.getEntityData().func_74757_a(NBT_SHIELD_WALL, true);
            // The shield wall effects replace the block mode effects, so block mode ends here.
            player.getEntityData().func_74757_a(NBT_BLOCK_MODE, false);
            player.getEntityData().func_74768_a("ShieldWallDuration", 100);

            // Apply strong resistance, absorption and slowness
            player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 3));
            player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 100, 3));
            player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));

            // Protect nearby allies
            protectAllies(player);

            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    TitanSounds.TITAN_SPIRIT, player.func_184176_by(), 1.5F, 0.8F);
        }

        if (world.field_72995_K) {
            renderShieldWall(player);
        }
    }

    /**
     * Runs once on activation and again from func_77663_a whenever the shield wall countdown reads
     * a multiple of 20.
     */
    private void protectAllies(EntityPlayer player) {
        // Scans func_174813_aQ().func_72314_b(6, 3, 6) around the player; every entity other than
        // the player for which func_184191_r(player) is true gets field_76429_m amplifier 1 for
        // 100 ticks.
        List<EntityLivingBase> allies = player.field_70170_p.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(6, 3, 6));

        for (EntityLivingBase entity : allies) {
            if (entity != player && entity.func_184191_r(player)) {
                entity.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 1));
                if (player.field_70170_p.field_72995_K) {
                    renderProtection(entity);
                }
            }
        }
    }

    public void performShieldCharge(EntityPlayer player) {
        World world = player.field_70170_p;
        // Does nothing unless ChargeReady is true; the flag is cleared at the end, and
        // func_77663_a sets it again at the next field_70173_aa multiple of 100.
        if (!world.field_72995_K && player.getEntityData().func_74767_n(NBT_CHARGE_READY)) {
            Vec3d look = player.func_70040_Z();
            // field_70159_w and field_70179_y take twice the x and z parts of the func_70040_Z
            // vector, field_70181_x is fixed at 0.3, and field_70133_I is set true.
            player.field_70159_w = look.field_72450_a * 2;
            player.field_70181_x = 0.3;
            player.field_70179_y = look.field_72449_c * 2;
            player.field_70133_I = true;

            player.getEntityData().func_74757_a("Charging", true);
            // ChargeTicks of 20 opens the collision window that func_77663_a works through, one
            // step per call.
            player.getEntityData().func_74768_a("ChargeTicks", 20);

            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    TitanSounds.TITAN_SWING, player.func_184176_by(), 1.5F, 0.8F);

            player.getEntityData().func_74757_a(NBT_CHARGE_READY, false);
        }

        if (world.field_72995_K) {
            renderCharge(player);
        }
    }

    private void intimidateTitan(EntityLivingBase titan, EntityPlayer player) {
        // Apply strong intimidation effects
        titan.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 200, 3));
        // Both intimidation debuffs last 200 ticks, far longer than the 40-tick bash debuffs they
        // follow.
        titan.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 2));

        // Deal minor damage based on max health
        float intimidateDamage = titan.func_110138_aP() * 0.05f;
        // Damage is 5% of func_110138_aP, e.g. 300 gives 15.0, dealt through
        // DamageSource.field_76376_m rather than as coming from the player.
        titan.func_70097_a(DamageSource.field_76376_m, intimidateDamage);

        // These tags go on the target's own getEntityData(), so they stay with the target, not the
        // player.
        titan.getEntityData().func_74757_a("Intimidated", true);
        titan.getEntityData().func_74768_a("IntimidateDuration", 200);
    }

    public void performPerfectBlock(EntityPlayer player, DamageSource source, float damage) {
        World world = player.field_70170_p;
        if (!world.field_72995_K) {
            player.getEntityData().func_74757_a(NBT_PERFECT_BLOCK, true);

            // Counter attack damage
            if (source.func_76346_g() instanceof EntityLivingBase) {
                EntityLivingBase attacker = (EntityLivingBase) source.func_76346_g();
                // The counter is half the damage argument, e.g. 12 gives 6.0, and only applies
                // when func_76346_g() is an EntityLivingBase; other sources just get the flag and
                // the sound.
                float counterDamage = damage * 0.5f;
                attacker.func_70097_a(DamageSource.func_76365_a(player), counterDamage);

                // Knockback
                Vec3d direction = attacker.func_174791_d().func_178788_d(player.func_174791_d()).func_72432_b();
                // The push follows the normalized vector from the player to the attacker, scaled
                // by 1.5 horizontally, with a fixed 0.5 upward.
                attacker.field_70159_w = direction.field_72450_a * 1.5;
                attacker.field_70181_x = 0.5;
                attacker.field_70179_y = direction.field_72449_c * 1.5;
                attacker.field_70133_I = true;
            }

            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187767_eL, player.func_184176_by(), 2.0F, 1.5F);
        }

        if (world.field_72995_K) {
            renderPerfectBlock(player);
        }
    }

    @SideOnly(Side.CLIENT)
    private void renderBlockMode(EntityPlayer player, boolean active) {
    }

    @SideOnly(Side.CLIENT)
    private void renderShieldWall(EntityPlayer player) {
    }

    @SideOnly(Side.CLIENT)
    private void renderProtection(EntityLivingBase ally) {
    }

    @SideOnly(Side.CLIENT)
    private void renderCharge(EntityPlayer player) {
    }

    @SideOnly(Side.CLIENT)
    private void renderPerfectBlock(EntityPlayer player) {
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // super runs first; everything after it only applies when the holder is an EntityPlayer.
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);

        // The counters sit on the player, so each call of this method for that player, from any
        // stack of this item, steps them by one.
        if (entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;

            // Handle shield wall duration
            int shieldWallDuration = player.getEntityData().func_74762_e("ShieldWallDuration");
            // The counter is read before it is decremented, so the values tested run from 100 down
            // to 1. ShieldWall is cleared on the reading of 1, and protectAllies runs on the
            // readings 100, 80, 60, 40 and 20. That is five calls on top of the one in
            // activateShieldWall.
            if (shieldWallDuration > 0) {
                player.getEntityData().func_74768_a("ShieldWallDuration", shieldWallDuration - 1);
                if (shieldWallDuration == 1) {
                    player.getEntityData().func_74757_a(NBT_SHIELD_WALL, false);
                }
                if (shieldWallDuration % 20 == 0) {
                    protectAllies(player);
                }
            }

            // Handle charge collisions
            int chargeTicks = player.getEntityData().func_74762_e("ChargeTicks");
            if (chargeTicks > 0) {
                player.getEntityData().func_74768_a("ChargeTicks", chargeTicks - 1);
                // Each call during the window hits every non-teammate in
                // func_174813_aQ().func_72314_b(1.5, 1, 1.5), so an entity that stays close can be
                // hit on several calls.
                List<EntityLivingBase> hit = worldIn.func_72872_a(EntityLivingBase.class,
                        player.func_174813_aQ().func_72314_b(1.5, 1, 1.5));

                for (EntityLivingBase entity : hit) {
                    if (entity != player && !entity.func_184191_r(player)) {
                        // Charge damage is 1.5 times the player's field_111264_e value, e.g. 10
                        // gives 15.0; the knockback below is double the normalized
                        // player-to-target direction horizontally, plus 0.8 upward.
                        float chargeDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 1.5f;
                        entity.func_70097_a(DamageSource.func_76365_a(player), chargeDamage);

                        Vec3d direction = entity.func_174791_d().func_178788_d(player.func_174791_d()).func_72432_b();
                        entity.field_70159_w = direction.field_72450_a * 2;
                        entity.field_70181_x = 0.8;
                        entity.field_70179_y = direction.field_72449_c * 2;
                        entity.field_70133_I = true;
                    }
                }
                // Charging is cleared on the reading of 1, the same call that brings ChargeTicks
                // to 0.
                if (chargeTicks == 1) {
                    player.getEntityData().func_74757_a("Charging", false);
                }
            }

            // Recharge ability cooldowns
            if (!player.getEntityData().func_74767_n(NBT_CHARGE_READY) && player.field_70173_aa % 100 == 0) {
                // This only fires on a call where field_70173_aa is an exact multiple of 100.
                // Charging at counter value 250 makes the player ready again at 300, and if no
                // call lands on 300, at 400.
                player.getEntityData().func_74757_a(NBT_CHARGE_READY, true);
            }
        }
    }

    private boolean isTitan(EntityLivingBase entity) {
        // Both comparisons are strict: field_70131_O of exactly 6.0 together with field_70130_N of
        // exactly 3.0 does not count.
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F; // Treats large entities as titans
    }
}
