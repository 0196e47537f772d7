/*
 * Sword that, on each hit against a living victim, calls func_77972_a with 1. When isSpecialty
 * accepts the victim, it also deals a second hit scaled by multiplier. damage is fixed in the
 * constructor from the material. multiplier starts at 0 and is set through setDamageMultiplier, so
 * until then the second hit equals the plain damage. The use and swing hooks do nothing, and
 * ItemSacredSword replaces onAttack and the tooltip.
 */
package net.renvizo.thetitans.items;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.misc.EntityWraith;

/**
*
* A BaseSword sword.
*
* Deals bonus damage to Undead
*/
public class ItemSilverSword extends BaseSword
{
	/**
	 * Base for the extra hit: the material's func_78000_c value plus 4.
	 */
	protected float damage;
	/**
	 * Scale on the bonus part; at 0 the extra hit is just damage.
	 */
	protected float multiplier;
	
    public ItemSilverSword(Item.ToolMaterial material)
    {
        super(material, 0);
        this.damage = material.func_78000_c() + 4.0F;
        this.multiplier = 0;
        this.func_77655_b("silver_sword");
        // Only the exact class takes the silver_sword registry name; subclasses such as
        // ItemSacredSword set their own.
        if (getClass() == ItemSilverSword.class) this.setRegistryName("silver_sword");
    }
    
    /**
     * Returns this so it can be chained onto the constructor call.
     */
    public ItemSilverSword setDamageMultiplier(float multiplier)
    {
    	this.multiplier = multiplier;
    	return this;
    }
    
    public boolean isSpecialty(Entity entity)
    {
    	// Non-living entities never qualify; for living ones, func_70662_br decides.
    	return entity instanceof EntityLivingBase && ((EntityLivingBase)entity).func_70662_br();
    }
    
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        tooltip.add("Deals bonus damage to the Undead");
        // With the default multiplier of 0, this line reads 0.0 times more damage.
        tooltip.add(this.multiplier + " times more damage");
        tooltip.add(this.multiplier * (float)2 + " times damage to Wraiths");
    }

    public boolean onAttack(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex)
    {
        if (victim instanceof EntityLivingBase)
        {
            EntityLivingBase livingVictim = (EntityLivingBase)victim;
            stack.func_77972_a(1, attacker);
            float wraithDamage = 1.0F;
            // Wraiths add 1 rather than replacing the value, giving 2 before the 1.5 scaling.
            if (victim instanceof EntityWraith) wraithDamage += 1.0F;
            if (attacker.field_70181_x <= 0.0D) wraithDamage *= 1.5F;
            if (this.isSpecialty(victim))
            {
                // field_70172_ad is zeroed just before the extra damage call.
                livingVictim.field_70172_ad = 0;
                // Example: damage 8, multiplier 1.5, and a wraith with field_70181_x at or below
                // zero give a factor of 2 x 1.5 = 3, so 8 + 8 x 1.5 x 3 = 44.
                livingVictim.func_70097_a(DamageSource.func_76365_a(attacker), this.damage + this.damage * this.multiplier * wraithDamage);
            }
        }

        return true;
    }
    
    public boolean onAttackPre(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex, boolean shouldCancel)
    {
        // Passes the incoming cancel decision through unchanged.
        return shouldCancel;
    }

    public void onSwing(ItemStack stack, World world, EntityPlayer attacker)
    {
    }

    public void onStartUse(ItemStack stack, World world, EntityPlayer attacker) {}

    public void onTickUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {}

    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {}
}
