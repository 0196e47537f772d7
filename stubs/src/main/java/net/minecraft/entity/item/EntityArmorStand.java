// Stand-in for Minecraft 1.12.2 (host): an armour stand; it holds items and armour and does nothing else.
package net.minecraft.entity.item;

import java.util.Arrays;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase {
    private final ItemStack[] handItems = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final ItemStack[] armorItems = {ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a, ItemStack.field_190927_a};

    public EntityArmorStand(World world) {
        super(world);
        this.func_70105_a(0.5F, 1.975F);
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? handItems[slot.func_188454_b()] : armorItems[slot.func_188454_b()];
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        // Unlike the game's armour stand, this stores the stack without playing the equip sound.
        if (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND) {
            handItems[slot.func_188454_b()] = stack;
        } else {
            armorItems[slot.func_188454_b()] = stack;
        }
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return Arrays.asList(armorItems);
    }
}
