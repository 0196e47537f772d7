// Stand-in for Minecraft 1.12.2 (host): draws items that have a renderer of their own; does nothing here.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {
    public static TileEntityItemStackRenderer field_179024_a = new TileEntityItemStackRenderer();

    public void func_179022_a(ItemStack stack) {
    }
}
