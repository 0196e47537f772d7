/*
 * Heals a player who hits with this scythe by a tenth of one of their attribute values, and when
 * the target is large also deals five extra hits at once. Only the server branch heals or deals
 * the extra damage.
 */
package net.renvizo.thetitans.items.weapons.zombie;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemScythe;

public class ItemRottenScythe extends ItemScythe{
    public ItemRottenScythe(ItemMaterial material) {
        super(material, 5);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        boolean result = super.func_77644_a(stack, target, attacker);
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            // If the attribute value is 10, the heal is 10 * 0.1 = 1.0.
            float rotHealAmount = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.1f;
            player.func_70691_i(rotHealAmount);
            
            if (isTitan(target)) {
                applyBleedingEffect(target, player);
            }
        }
        return result;
    }
    
    private boolean isTitan(EntityLivingBase entity) {
        // The target counts as large when either size field passes its limit, field_70131_O above
        // 6 or field_70130_N above 3.
        return entity.field_70131_O > 6 || entity.field_70130_N > 3;
    }
    
    private void applyBleedingEffect(EntityLivingBase target, EntityPlayer attacker) {
        int duration = 100;
        // Each call asks for damagePerTick * 20, five times in a row. For a func_110138_aP() of
        // 200 that is 1.0 * 20 = 20 per call, up to 100 in total. field_70172_ad is zeroed before
        // every call.
        float damagePerTick = target.func_110138_aP() * 0.005f;
        for(int i = 0; i < 5; ++i) {
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSource.func_76365_a(attacker), damagePerTick * 20);
        }
    }
}
