// Stand-in for Minecraft 1.12.2 (host): the grass block.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Drops itself here; Minecraft's grass drops dirt.
 */
public class BlockGrass extends Block implements IGrowable {
    protected BlockGrass() {
        super(Material.field_151577_b);
    }
}
