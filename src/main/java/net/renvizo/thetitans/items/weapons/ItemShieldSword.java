/*
 * A sword whose func_77659_a override launches the player along the look vector when func_70093_af
 * is false. In every case it returns SUCCESS with the held stack.
 */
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
 * Shield-sword, right-click without sneaking dashes forward
 */
public class ItemShieldSword extends BaseSword {
    
    /**
     * Set once at construction from the caller's value.
     */
    protected final float blockReduction;
    
    public ItemShieldSword(ItemMaterial material, float blockReduction) {
        super(material.getToolMaterial(), 0.0);
        this.blockReduction = blockReduction;
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!playerIn.func_70093_af()) {
            // The motion change is made only when field_72995_K is false.
            if (!worldIn.field_72995_K) {
                // Forward dash
                Vec3d look = playerIn.func_70040_Z();
                // Only field_70159_w and field_70179_y are overwritten, with look times 2.0, and
                // field_70181_x is left as is; e.g. look (0.6, -0.8, 0) sets field_70159_w to 1.2
                // and field_70179_y to 0.
                playerIn.field_70159_w = look.field_72450_a * 2.0;
                playerIn.field_70179_y = look.field_72449_c * 2.0;
                playerIn.field_70133_I = true;
            }
        }
        
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }
}
