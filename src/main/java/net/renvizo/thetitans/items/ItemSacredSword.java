/*
 * Silver sword variant whose onAttack raises the bonus factor for wraiths, withers and minions,
 * and whose func_77636_d always returns true. damage and multiplier come from ItemSilverSword, and
 * the parent constructor leaves the registry name for subclasses to set. As in the parent, the
 * extra hit lands only when isSpecialty accepts the victim.
 */
package net.renvizo.thetitans.items;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.entity.misc.EntityWraith;

/**
*
* A Enhanced Silver Sword.
*
* Deals bonus damage to Undead
* Deals 2x bonus damage to Wraiths
* Deals 4x bonus damage to Withers and minions
*/
public class ItemSacredSword extends ItemSilverSword
{
    public ItemSacredSword(Item.ToolMaterial material)
    {
        super(material);
        this.func_77655_b("sacred_sword");
        this.setRegistryName("sacred_sword");
    }

    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack)
    {
        return true;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        tooltip.add("A Silver Sword encrused with gems and alloyed with gold and steel.");
        tooltip.add("It has greatly enhanced Undead killing abilities.");
        // The tooltip factors leave out the 1.5 scaling that onAttack applies.
        tooltip.add(this.multiplier + " times more damage");
        tooltip.add(this.multiplier * (float)2 + " times damage to Wraiths");
        tooltip.add(this.multiplier * (float)4 + " times damage to Withers");
    }

    public boolean onAttack(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex)
    {
        if (victim instanceof EntityLivingBase)
        {
            EntityLivingBase livingVictim = (EntityLivingBase)victim;
            // Runs for every living victim, even when isSpecialty rejects it and no bonus is
            // dealt.
            stack.func_77972_a(1, attacker);
            float wraithDamage = 1.0F;
            if (victim instanceof EntityWraith) wraithDamage = 2.0F;
            // Later checks overwrite rather than add, so a wraith that is also an IMinion gets 4,
            // not 2 or 6.
            if (victim instanceof EntityWither) wraithDamage = 4.0F;
            if (victim instanceof IMinion) wraithDamage = 4.0F;
            // A wither with field_70181_x at or below zero gets 4 x 1.5 = 6.
            if (attacker.field_70181_x <= 0.0D) wraithDamage *= 1.5F;
            if (this.isSpecialty(victim))
            {
                // field_70172_ad is zeroed just before the extra damage call.
                livingVictim.field_70172_ad = 0;
                // Example: damage 10, multiplier 2, and a wither with field_70181_x at or below
                // zero give 10 + 10 x 2 x 6 = 130.
                livingVictim.func_70097_a(DamageSource.func_76365_a(attacker), this.damage + this.damage * this.multiplier * wraithDamage);
            }
        }

        return true;
    }
}
