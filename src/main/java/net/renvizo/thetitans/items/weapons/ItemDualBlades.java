/*
 * A sword variant that stores attackSpeedBonus at construction; its hit handling passes straight
 * through to BaseSword.
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Twin blade sword.
 */
public class ItemDualBlades extends BaseSword {
    
    protected final float attackSpeedBonus;
    
    public ItemDualBlades(ItemMaterial material, float attackSpeedBonus) {
        super(material.getToolMaterial(), 0.0);
        this.attackSpeedBonus = attackSpeedBonus;
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // The base hit result is returned as is, with no added effect.
        boolean result = super.func_77644_a(stack, target, attacker);
        
        return result;
    }
}
