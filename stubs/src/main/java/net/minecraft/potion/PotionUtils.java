// Stand-in for Minecraft 1.12.2 (host): reads and writes the potion kind held in an item stack's tag.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class PotionUtils {
    /** Copies of the effects of the potion kind stored in the stack; empty when there is none. */
    public static List<PotionEffect> func_185189_a(ItemStack stack) {
        List<PotionEffect> list = new ArrayList<>();
        // Custom effects in the tag are ignored here; vanilla adds them too.
        PotionType type = stack.func_77942_o() ? PotionType.func_185168_a(stack.func_77978_p().func_74779_i("Potion")) : null;
        if (type != null) {
            for (PotionEffect effect : type.func_185170_a()) {
                list.add(new PotionEffect(effect));
            }
        }
        return list;
    }

    /** Stores the potion kind under "Potion" in the stack's tag. */
    public static ItemStack func_185188_a(ItemStack stack, PotionType type) {
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        tag.func_74778_a("Potion", String.valueOf(type.getRegistryName()));
        stack.func_77982_d(tag);
        return stack;
    }
}
