/*
 * A polearm sword that keeps sweepRange and thrustRange per instance. Its func_77659_a override
 * returns SUCCESS with the held stack and produces no other effect, in either func_70093_af state.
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
 * Polearm.
 */
public class ItemHalberd extends BaseSword {
    
    /**
     * Both reach values are fixed at construction and passed in by the caller.
     */
    protected final float sweepRange;
    protected final float thrustRange;
    
    public ItemHalberd(ItemMaterial material, float sweepRange, float thrustRange) {
        super(material.getToolMaterial(), 0.0);
        this.sweepRange = sweepRange;
        this.thrustRange = thrustRange;
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (playerIn.func_70093_af()) {
        }
        
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }
}
