package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Titan sword whose bonus follows the giant-mob damage bonus: 1.25 times the attack against
 * titans and 0.5 times against other giants.
 */
public class ItemTitanSword extends BaseTitanSword
{
    public ItemTitanSword(Item.ToolMaterial material)
    {
        super(material);
    }

    @Override
    protected float getTitanBonusMultiplier(EntityLivingBase target)
    {
        // The giant-mob factor minus one is only the extra part. A factor of 2.25 gives the 1.25
        // bonus, and a factor of 1 gives none.
        return TheTitans.getBonusDamageVSGiantMobs(target) - 1.0F;
    }
}
