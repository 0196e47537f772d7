// Stand-in for Minecraft 1.12.2 (host): a shovel.
package net.minecraft.item;

/**
 * No grass path on right click, unlike the game.
 */
public class ItemSpade extends ItemTool {
    public ItemSpade(Item.ToolMaterial material) {
        super(1.5F, -3.0F, material);
    }
}
