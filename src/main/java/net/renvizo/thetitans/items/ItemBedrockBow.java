/*
 * Tunes ItemTitanBow for bedrock arrows, passing 8000000 and 3.5F to its constructor and returning
 * 6 auto-fire ticks, 70 maximum bow ticks and 45.0 damage; only a non-empty
 * ItemRegistry.bedrockArrow stack counts as ammo, and the default ammo is a new single
 * bedrockArrow stack.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.renvizo.thetitans.registries.ItemRegistry;

public class ItemBedrockBow extends ItemTitanBow
{
    public ItemBedrockBow()
    {
        super(8000000, 3.5F);
    }

    @Override
    protected int getAutoFireWindowTicks()
    {
        return 6;
    }

    @Override
    protected int getMaxBowDuration()
    {
        return 70;
    }

    @Override
    protected float getDamage()
    {
        return 45.0F;
    }

    @Override
    protected boolean func_185058_h_(ItemStack stack)
    {
        return !stack.func_190926_b() && stack.func_77973_b() == ItemRegistry.bedrockArrow;
    }

    @Override
    protected ItemStack getDefaultAmmoStack(EntityPlayer player, ItemStack bowStack)
    {
        return new ItemStack(ItemRegistry.bedrockArrow);
    }
}
