package net.renvizo.thetitans.items;

import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.common.util.EnumHelper;
import net.renvizo.thetitans.TheTitans;

/**
 * One material of the mod: the tool material its weapons and tools are made from, the armor
 * material its armor pieces are made from, and the titan armor tier and resistance the health bar
 * shows for that armor.
 */
public class ItemMaterial
{
    /**
     * Each ItemMaterial creates its own tool and armor materials once; every item built from it
     * shares them.
     */
    private final Item.ToolMaterial toolMaterial;
    private final ItemArmor.ArmorMaterial armorMaterial;
    private final int titanArmorTier;
    private final float titanResistance;

    /**
     * A material for weapons and tools alone. Its armor gives no protection and has tier 0, and a
     * chestplate of it lasts about as many uses as its tools (16 is the chestplate's durability
     * factor).
     */
    public ItemMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability)
    {
        // maxUses 1500 gives a factor of 93 and a chestplate of 16 * 93 = 1488 uses; below 16 uses
        // the factor is held at 1.
        this(name, harvestLevel, maxUses, efficiency, damage, enchantability, Math.max(1, maxUses / 16), new int[] {0, 0, 0, 0}, 0.0F, 0, 0.0F);
    }

    /**
     * @param armorDurability durability factor of the armor pieces
     * @param armorReduction armor points of feet, legs, chest and head, in that order
     * @param toughness armor toughness of each piece
     * @param titanArmorTier 1 to 5 for titan armor, 0 for none
     * @param titanResistance share of damage the titan armor stands for, e.g. 0.2 for 20%
     */
    public ItemMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability,
            int armorDurability, int[] armorReduction, float toughness, int titanArmorTier, float titanResistance)
    {
        // The upper-case name names both new enum constants.
        this.toolMaterial = EnumHelper.addToolMaterial(name.toUpperCase(), harvestLevel, maxUses, efficiency, damage, enchantability);
        // The texture name gives the armor layers thetitans:textures/models/armor/<name>_layer_1/2.
        this.armorMaterial = EnumHelper.addArmorMaterial(name.toUpperCase(), TheTitans.MODID + ":" + name, armorDurability,
                armorReduction, enchantability, SoundEvents.field_187719_p, toughness);
        this.titanArmorTier = titanArmorTier;
        this.titanResistance = titanResistance;
    }

    public Item.ToolMaterial getToolMaterial()
    {
        return toolMaterial;
    }

    public ItemArmor.ArmorMaterial getArmorMaterial()
    {
        return armorMaterial;
    }

    /**
     * Attack damage of the tool material; swords add 3 and axes 6 to it.
     */
    public float getDamage()
    {
        return toolMaterial.func_78000_c();
    }

    public int getEnchantability()
    {
        // Also the enchantability the armor material was given.
        return toolMaterial.func_77995_e();
    }

    public int getTitanArmorTier()
    {
        return titanArmorTier;
    }

    public float getTitanResistance()
    {
        return titanResistance;
    }

    /**
     * Gives the item the durability of this material's tools, for items that do not take it from
     * the tool material themselves.
     */
    public Item apply(Item item)
    {
        // Returns the item itself, so registration code can keep chaining setters.
        return item.func_77656_e(toolMaterial.func_77997_a());
    }
}
