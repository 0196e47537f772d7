package net.renvizo.thetitans.items;

import net.minecraft.item.ItemAxe;

/**
 * Axe of an ItemMaterial. Like the adminium axe, its attack damage is the material damage plus 6
 * and its attack speed modifier -3.0.
 */
public class BaseAxe extends ItemAxe
{
    public BaseAxe(ItemMaterial material)
    {
        // With a material damage of 4, the axe gets an attack damage of 10.
        super(material.getToolMaterial(), material.getDamage() + 6.0F, -3.0F);
    }
}
