/*
 * Bow settings that drive ItemTitanBow: timing windows, damage, void arrows as the only accepted
 * ammo, and a fresh void arrow stack as the default.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.renvizo.thetitans.registries.ItemRegistry;

public class ItemVoidBow extends ItemTitanBow {
    public ItemVoidBow() {
        super(5000000, 3.0F);
    }

    @Override
    protected int getAutoFireWindowTicks() {
        return 5;
    }

    @Override
    protected int getMaxBowDuration() {
        return 60;
    }

    @Override
    protected float getDamage() {
        return 30.0F;
    }

    @Override
    protected int getAutoFireTimeLeft(ItemStack stack, EntityPlayer player) {
        // Subtracts ten charge ticks from the use duration and clamps at zero, e.g. 100 gives 90
        // and anything below 10 gives 0.
        int chargeTicks = 10;
        return Math.max(0, func_77626_a(stack) - chargeTicks);
    }

    protected boolean func_185058_h_(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() == ItemRegistry.voidArrow;
    }

    @Override
    protected ItemStack getDefaultAmmoStack(EntityPlayer player, ItemStack bowStack) {
        // Builds a new one-item stack on every call rather than taking ammo from the inventory.
        return new ItemStack(ItemRegistry.voidArrow);
    }
}
