// Stand-in for Minecraft 1.12.2 (host): reads and writes the enchantments in a stack's "ench" list.
package net.minecraft.enchantment;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    /** The level of the enchantment on the stack, 0 when it has none. */
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b()) {
            return 0;
        }
        int id = Enchantment.field_185264_b.func_148757_b(enchantment);
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound tag = list.func_150305_b(i);
            if (tag.func_74765_d("id") == id) {
                return tag.func_74765_d("lvl");
            }
        }
        return 0;
    }

    /** Replaces the stack's enchantments with the map's, leaving out levels of 0 or less. */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            if (e.getKey() != null && e.getValue() > 0) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74777_a("id", (short) Enchantment.field_185264_b.func_148757_b(e.getKey()));
                tag.func_74777_a("lvl", (short) e.getValue().intValue());
                list.func_74742_a(tag);
            }
        }
        // Books also get an "ench" list here, and an empty map tags an untagged stack; Minecraft
        // does neither.
        NBTTagCompound root = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        if (list.func_74745_c() == 0) {
            root.func_82580_o("ench");
        } else {
            root.func_74782_a("ench", list);
        }
        stack.func_77982_d(root);
    }

    /** The highest level of the enchantment on anything the entity holds or wears. */
    public static int func_185284_a(Enchantment enchantment, EntityLivingBase entity) {
        int max = 0;
        // Every slot counts here; Minecraft checks only the enchantment's slots.
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            max = Math.max(max, func_77506_a(enchantment, entity.func_184582_a(slot)));
        }
        return max;
    }

    /** Thorns on the user's gear hurt the attacker; no thorns enchantment exists in the stand-in. */
    public static void func_151384_a(EntityLivingBase user, Entity attacker) {
    }

    /** Bane of arthropods on the user's weapon slows the target; no such enchantment exists in the stand-in. */
    public static void func_151385_b(EntityLivingBase user, Entity target) {
    }
}
