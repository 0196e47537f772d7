// Stand-in for Minecraft 1.12.2 (host): a player's items: 36 main slots (0-8 the hotbar), four armour slots (feet first) and the off hand. Its tick (func_70429_k) ticks each stack held.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    public ItemStack func_70301_a(int index) {
        if (index < 36) {
            return field_70462_a.get(index);
        }
        if (index < 40) {
            return field_70460_b.get(index - 36);
        }
        return field_184439_c.get(index - 40);
    }

    public void func_70299_a(int index, ItemStack stack) {
        if (index < 36) {
            field_70462_a.set(index, stack);
        } else if (index < 40) {
            field_70460_b.set(index - 36, stack);
        } else {
            field_184439_c.set(index - 40, stack);
        }
    }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); ++i) {
            if (field_70462_a.get(i).func_190926_b()) {
                return i;
            }
        }
        return -1;
    }

    /** Merges into matching stacks first, then fills an empty slot; what is left stays in the stack. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        // The game tries the held slot and the off hand first; this stub merges only into main
        // slots, in index order.
        for (ItemStack slot : field_70462_a) {
            if (!slot.func_190926_b() && ItemStack.func_179545_c(slot, stack) && ItemStack.func_77970_a(slot, stack)) {
                int move = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
                if (move > 0) {
                    slot.func_190917_f(move);
                    stack.func_190918_g(move);
                }
                if (stack.func_190926_b()) {
                    return true;
                }
            }
        }
        int free = func_70447_i();
        if (free < 0) {
            return false;
        }
        field_70462_a.set(free, stack.func_77946_l());
        stack.func_190920_e(0);
        return true;
    }

    /** Takes that very stack out of whichever slot holds it. */
    public void func_184437_d(ItemStack stack) {
        for (NonNullList<ItemStack> list : Arrays.asList(field_70462_a, field_70460_b, field_184439_c)) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.field_190927_a);
                    return;
                }
            }
        }
    }

    /** Each tick: every stack held gets its inventory tick (func_77663_a) with its slot; the held hotbar slot is the selected one. */
    public void func_70429_k() {
        for (NonNullList<ItemStack> list : Arrays.asList(field_70462_a, field_70460_b, field_184439_c)) {
            for (int i = 0; i < list.size(); ++i) {
                if (!list.get(i).func_190926_b()) {
                    // The game passes currentItem == i for every list, not only the main one.
                    list.get(i).func_77973_b().func_77663_a(list.get(i), field_70458_d.field_70170_p, field_70458_d, i, list == field_70462_a && i == field_70461_c);
                }
            }
        }
    }

    /**
     * Empty here; the game's version counts the change.
     */
    public void func_70296_d() {
    }
}
