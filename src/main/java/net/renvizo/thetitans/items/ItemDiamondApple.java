/*
 * Eats like ItemEffectFood and then, when worldIn.field_72995_K is false, also calls
 * func_70691_i(24.0F) on the player.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class ItemDiamondApple extends ItemEffectFood
{
    public ItemDiamondApple(int amount, float saturation, boolean isWolfFood, EnumRarity rarity, Potion[] effectsToRemove, PotionEffect... effectsToAdd)
    {
        super(amount, saturation, isWolfFood, rarity, effectsToRemove, effectsToAdd);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World worldIn, EntityPlayer player)
    {
        // super runs first, so the configured removals and additions happen before the extra 24.0F
        // call.
        super.func_77849_c(stack, worldIn, player);

        if (!worldIn.field_72995_K)
        {
            player.func_70691_i(24.0F);
        }
    }
}
