package net.renvizo.thetitans.items;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.DamageSourceExtra;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Sword made against titans: a hit on a titan or another giant mob (4 blocks tall or more) adds
 * anti-titan damage of the player's attack times getTitanBonusMultiplier.
 */
public abstract class BaseTitanSword extends BaseSword
{
    public BaseTitanSword(Item.ToolMaterial material)
    {
        // No extra damage; the titan bonus comes through onAttack.
        super(material, 0.0D);
    }

    protected abstract float getTitanBonusMultiplier(EntityLivingBase target);

    @Override
    public boolean onAttack(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex)
    {
        // Server only. Non-living victims get no bonus, and returning true lets the extra targets
        // go on.
        if (world.field_72995_K || !(victim instanceof EntityLivingBase))
            return true;

        EntityLivingBase target = (EntityLivingBase) victim;
        // A giant-mob multiplier of 1 or less means the target counts as no giant, so it gets no
        // bonus.
        if (TheTitans.getBonusDamageVSGiantMobs(target) <= 1.0F)
            return true;

        // An attack damage of 10 with a multiplier of 0.5 adds 5 anti-titan damage.
        float bonus = (float) attacker.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * getTitanBonusMultiplier(target);
        if (bonus > 0.0F)
        {
            // The normal hit just made would absorb the bonus without this.
            target.field_70172_ad = 0;
            target.func_70097_a(DamageSourceExtra.causeAntiTitanDamage(attacker), bonus);
        }
        return true;
    }
}
