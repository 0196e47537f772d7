package net.renvizo.thetitans.items.weapons;

import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.renvizo.thetitans.items.BaseArmor;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Boots made of a weapon material. A weapon material's own armor gives no protection, so the boots
 * carry their armor points themselves.
 */
public class ItemCombatBoots extends BaseArmor
{
    /**
     * Fixed, so the modifier is the same each time the boots are put on and does not stack.
     */
    private static final UUID ARMOR_UUID = UUID.fromString("5e0c3a52-9b8f-4c1d-a7e2-6f3b8d2c9a14");

    /**
     * Armor points the boots add while worn on the feet.
     */
    protected final float armor;

    public ItemCombatBoots(ItemMaterial material, float armor)
    {
        super(material, EntityEquipmentSlot.FEET);
        this.armor = armor;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot)
    {
        // Starts from the parent's modifiers so those are kept.
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        // Only the feet slot gets the armor, so the boots give none in a hand. Operation 0 adds
        // the points as a flat amount.
        if (slot == EntityEquipmentSlot.FEET)
            map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(), new AttributeModifier(ARMOR_UUID, "Combat boots armor", this.armor, 0));
        return map;
    }
}
