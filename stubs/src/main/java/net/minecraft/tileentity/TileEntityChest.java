// Stand-in for Minecraft 1.12.2 (host): a chest: 27 slots and the loot table it fills from when first opened.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public class TileEntityChest extends TileEntity {
    private final NonNullList<ItemStack> chestContents = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
    protected ResourceLocation field_184284_m;
    protected long field_184285_n;

    public void func_189404_a(ResourceLocation lootTable, long seed) {
        field_184284_m = lootTable;
        field_184285_n = seed;
    }

    public ResourceLocation func_184276_b() {
        return field_184284_m;
    }

    /**
     * Minecraft first fills the chest from its loot table here, and this stub never does.
     */
    public ItemStack func_70301_a(int index) {
        return chestContents.get(index);
    }

    public void func_70299_a(int index, ItemStack stack) {
        chestContents.set(index, stack);
    }

    public int func_70302_i_() {
        return chestContents.size();
    }
}
