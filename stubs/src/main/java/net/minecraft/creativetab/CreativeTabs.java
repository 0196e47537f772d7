// Stand-in for Minecraft 1.12.2 (host): a tab of the creative inventory, with its label and icon.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final List<CreativeTabs> TABS = new ArrayList<>();
    public static final CreativeTabs field_78030_b = new CreativeTabs("buildingBlocks") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(net.minecraft.init.Blocks.field_150348_b);
        }
    };

    private final int index;
    private final String tabLabel;

    public CreativeTabs(String label) {
        this.index = TABS.size();
        this.tabLabel = label;
        TABS.add(this);
    }

    public abstract ItemStack func_78016_d();
}
