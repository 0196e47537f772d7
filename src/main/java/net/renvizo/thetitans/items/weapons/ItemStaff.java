/*
 * Defines a melee weapon built from an ItemMaterial that stores a projectile range; its
 * func_77659_a makes no change on either side and reports success with the stack in the given
 * hand.
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * ItemStaff - Melee weapon with a projectile range setting
 */

public class ItemStaff extends BaseSword
{
    /**
     * Set once in the constructor.
     */
    protected final float projectileRange;

    public ItemStaff(ItemMaterial material, float projectileRange)
    {
        super(material.getToolMaterial(), 0.0D);
        this.projectileRange = projectileRange;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        if (!worldIn.field_72995_K)
        {
        }

        return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }
}
