/*
 * Hoe whose hit erases ordinary mobs, heals the attacking player and buffs them. Titans and tall
 * targets take a heavy damage hit instead, while players and golems are spared. Repairs with void
 * material.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class ItemVoidHoe extends ItemHoe {

    public ItemVoidHoe(ItemMaterial material) {
        super(material.getToolMaterial());
        this.func_77637_a(TheTitans.TAB_TOOLS);
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }

    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return !repair.func_190926_b() && repair.func_77973_b() == ItemRegistry.voidItem;
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Durability is spent before any check, so even client-side or null-argument hits cost one
        // point.
        stack.func_77972_a(1, attacker);

        // Everything after this runs only with both entities present and only where the target's
        // world has field_72995_K false.
        if (target == null || attacker == null || target.field_70170_p == null || target.field_70170_p.field_72995_K) {
            return true;
        }

        World world = target.field_70170_p;

        // Titans and large targets take heavy anti-titan damage instead of being erased
        if (net.renvizo.thetitans.util.TheTitans.isTitan(target) || target.field_70131_O >= 6.0F) {
            target.func_70097_a(DamageSourceExtra.causeAntiTitanDamage(attacker), 5000.0F);
            target.func_184185_a(TitanSounds.IRON_GOLEM_TITAN_HURT, 10.0F, 1.0F);
            return true;
        }

        // Players and golems only lose the hoe's durability point.
        if (target instanceof EntityPlayer || target instanceof EntityGolem) {
            return true;
        }

        // Max health is read before removal, e.g. a 20-health mob heals the player by 20; the
        // clamp turns a negative value into 0.
        float heal = Math.max(0.0F, target.func_110138_aP());

        target.func_70106_y();
        world.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, SoundEvents.field_187646_bt, target.func_184176_by(), 1.0F, 0.5F);

        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            // Effect at amplifier 3 for 60 ticks, given only when the attacker is a player.
            player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, 60, 3, false, false));
            player.func_70691_i(heal);

            // Only EntityMob targets grant this extra effect.
            if (target instanceof EntityMob) {
                player.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 60, 0, false, false));
            }
        }

        return true;
    }
}
