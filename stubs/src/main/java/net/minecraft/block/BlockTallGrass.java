// Stand-in for Minecraft 1.12.2 (host): tall grass: a plant that is replaced by anything placed on it.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Drops itself here; Minecraft's tall grass does not.
 */
public class BlockTallGrass extends Block implements IGrowable {
    protected BlockTallGrass() {
        super(Material.field_151582_l);
    }
}
