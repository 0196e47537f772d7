package net.renvizo.thetitans.items;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;

/**
 * Armor piece of an ItemMaterial. The player's health bar reads its titan tier, armor and
 * resistance.
 */
public class BaseArmor extends ItemArmor
{
    protected final ItemMaterial material;

    public BaseArmor(ItemMaterial material, EntityEquipmentSlot equipmentSlot)
    {
        // Every piece of one ItemMaterial shares its single armor material, texture included.
        super(material.getArmorMaterial(), 0, equipmentSlot);
        this.material = material;
    }

    /**
     * 1 to 5 for titan armor; 0 when the material has none.
     */
    public int getTitanArmorTier()
    {
        return material.getTitanArmorTier();
    }

    /**
     * The armor points of this piece.
     */
    public float getTitanArmor()
    {
        return (float) this.field_77879_b;
    }

    /**
     * The same for every piece of the material, and 0 when it has no titan armor.
     */
    public float getTitanResistance()
    {
        return material.getTitanResistance();
    }
}
