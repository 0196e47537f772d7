// Stand-in for Minecraft 1.12.2 (host): the model overrides of an item; none here.
package net.minecraft.client.renderer.block.model;

public class ItemOverrideList {
    public static final ItemOverrideList field_188022_a = new ItemOverrideList();
}
