// Stand-in for Minecraft 1.12.2 (host): a block that faces one of the six directions.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No facing property here, unlike Minecraft's.
 */
public abstract class BlockDirectional extends Block {
    protected BlockDirectional(Material material) {
        super(material);
    }
}
