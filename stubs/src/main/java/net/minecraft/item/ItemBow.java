// Stand-in for Minecraft 1.12.2 (host): a bow: drawn while used, it looses an arrow from the player's ammo when released.
package net.minecraft.item;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class ItemBow extends Item {
    /**
     * No creative tab or pull and pulling overrides, and enchantability stays 0; vanilla bows sit
     * in the combat tab with enchantability 1.
     */
    public ItemBow() {
        this.field_77777_bU = 1;
        this.func_77656_e(384);
    }

    /** The ammo to shoot: off hand, then main hand, then the inventory in slot order. */
    protected ItemStack func_185060_a(EntityPlayer player) {
        if (func_185058_h_(player.func_184586_b(EnumHand.OFF_HAND))) {
            return player.func_184586_b(EnumHand.OFF_HAND);
        }
        if (func_185058_h_(player.func_184586_b(EnumHand.MAIN_HAND))) {
            return player.func_184586_b(EnumHand.MAIN_HAND);
        }
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (func_185058_h_(stack)) {
                return stack;
            }
        }
        return ItemStack.field_190927_a;
    }

    protected boolean func_185058_h_(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemArrow;
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
        if (!(entity instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer player = (EntityPlayer) entity;
        boolean infinite = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
        ItemStack ammo = func_185060_a(player);
        if (ammo.func_190926_b() && !infinite) {
            return;
        }
        if (ammo.func_190926_b()) {
            ammo = new ItemStack(Items.field_151032_g);
        }
        // No Forge arrow-loose event fires first, so the draw time cannot be changed or the shot
        // cancelled as Forge allows.
        float velocity = func_185059_b(func_77626_a(stack) - timeLeft);
        if (velocity < 0.1F) {
            return;
        }
        boolean keepAmmo = player.field_71075_bZ.field_75098_d
                || ammo.func_77973_b() instanceof ItemArrow && ((ItemArrow) ammo.func_77973_b()).isInfinite(ammo, stack, player);
        if (!world.field_72995_K) {
            ItemArrow arrowItem = (ItemArrow) (ammo.func_77973_b() instanceof ItemArrow ? ammo.func_77973_b() : Items.field_151032_g);
            EntityArrow arrow = arrowItem.func_185052_a(world, ammo, player);
            arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 1.0F);
            if (velocity == 1.0F) {
                arrow.func_70243_d(true);
            }
            // Power, Punch and Flame are not applied to the arrow here; vanilla raises its damage,
            // knockback and fire.
            stack.func_77972_a(1, player);
            world.func_72838_d(arrow);
        }
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187737_v, SoundCategory.PLAYERS,
                1.0F, 1.0F / (world.field_73012_v.nextFloat() * 0.4F + 1.2F) + velocity * 0.5F);
        if (!keepAmmo) {
            ammo.func_190918_g(1);
            if (ammo.func_190926_b()) {
                player.field_71071_by.func_184437_d(ammo);
            }
        }
    }

    /** Draw strength from 0 to 1 for the ticks the bow was drawn. */
    public static float func_185059_b(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return f > 1.0F ? 1.0F : f;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    /** Starts drawing when there is ammo or the player is in creative. */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        // No arrow-nock event fires here, unlike Forge.
        if (!player.field_71075_bZ.field_75098_d && func_185060_a(player).func_190926_b()) {
            return new ActionResult<>(EnumActionResult.FAIL, held);
        }
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, held);
    }
}
