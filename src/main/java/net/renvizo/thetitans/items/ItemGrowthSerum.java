/*
 * Throws a growth serum projectile along the player's look on right-click and uses up one serum
 * unless the player is in creative mode.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityGrowthSerum;

/**
 * Thrown like a splash potion: the serum it throws grows the mob it hits into that mob's titan.
 */
public class ItemGrowthSerum extends Item
{
    public ItemGrowthSerum()
    {
        // A stack holds at most 16 serums.
        this.func_77625_d(16);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Only the server spawns the projectile, while the client still runs the stack shrink
        // below, so both sides keep the same count.
        if (!worldIn.field_72995_K)
        {
            EntityGrowthSerum serum = new EntityGrowthSerum(worldIn, playerIn);
            // Tilted 20 degrees above the player's pitch, at speed 0.5 with inaccuracy 1.
            serum.func_184538_a(playerIn, playerIn.field_70125_A, playerIn.field_70177_z, -20.0F, 0.5F, 1.0F);
            worldIn.func_72838_d(serum);
        }

        // Creative players keep their serum.
        if (!playerIn.field_71075_bZ.field_75098_d)
            stack.func_190918_g(1);

        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }
}
