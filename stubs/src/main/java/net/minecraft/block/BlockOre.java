// Stand-in for Minecraft 1.12.2 (host): an ore block of rock.
package net.minecraft.block;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

public class BlockOre extends Block {
    /**
     * Null map colour here; Minecraft uses stone's.
     */
    public BlockOre() {
        this(null);
    }

    public BlockOre(MapColor color) {
        super(Material.field_151576_e, color);
    }
}
