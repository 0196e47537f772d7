package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * ItemWhip - Melee weapon with a whip range setting
 *
 * - Right-click: pulls the player in the direction they are looking
 */

public class ItemWhip extends BaseSword
{
    protected final float whipRange;

    public ItemWhip(ItemMaterial material, float whipRange)
    {
        super(material.getToolMaterial(), 0.0D);
        this.whipRange = whipRange;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        // Impulse is added to current motion, so repeated use keeps stacking speed. Horizontal
        // gain is 1.5 and vertical 1.2.
        if (!worldIn.field_72995_K)
        {
            // Pull the player in the direction they are looking
            Vec3d look = playerIn.func_70040_Z();
            playerIn.field_70159_w += look.field_72450_a * 1.5D;
            playerIn.field_70181_x += look.field_72448_b * 1.2D;
            playerIn.field_70179_y += look.field_72449_c * 1.5D;
            // Marks velocity changed so the server's new motion is sent to the client.
            playerIn.field_70133_I = true;
        }

        return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }
}
