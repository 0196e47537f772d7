/*
 * A sword that adds a second damage instance after the base hit, but only when the target's world
 * has field_72995_K false, the attacker is an EntityPlayer and func_70093_af is true. The extra
 * amount comes from the player's SharedMonsterAttributes.field_111264_e value times
 * (sneakCritMultiplier - 1).
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Dagger-like sword.
 * QoL functionality: sneak bonus damage.
 */
public class ItemDagger extends BaseSword {
    
    /**
     * Only the part above 1 becomes extra damage; e.g. 1.5 with an attribute value of 8 adds 4,
     * and 1.0 adds nothing.
     */
    protected final float sneakCritMultiplier;
    
    public ItemDagger(ItemMaterial material, float sneakCritMultiplier) {
        super(material.getToolMaterial(), 0.0);
        this.sneakCritMultiplier = sneakCritMultiplier;
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        boolean result = super.func_77644_a(stack, target, attacker);
        
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            
            if (player.func_70093_af()) {
                // Sneak: extra damage scaled from the attack damage attribute
                float extraDamage = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() *
                                   (sneakCritMultiplier - 1.0F);
                target.field_70172_ad = 0;
                target.func_70097_a(DamageSource.func_76365_a(player), extraDamage);
            }
        }
        
        // The base result is returned unchanged, whether or not extra damage was dealt.
        return result;
    }
}
