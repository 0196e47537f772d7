package net.renvizo.thetitans.items;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.registries.BlockRegistry;

/**
 * Pleasant blade crop seed; falls back to the Malgrum crop when that block is missing
 */
public class ItemPleasantBladeSeed extends BaseSeed
{
    public ItemPleasantBladeSeed()
    {
        // The seed can only be planted on farmland.
        super(getCrop(), Blocks.field_150458_ak);
        this.func_77637_a(TheTitans.TAB_ITEMS);
    }

    private static Block getCrop()
    {
        Block block = BlockRegistry.PLEASANT_BLADE_CROP;
        // getCrop is called during construction, so it reads whatever the registry holds at that
        // moment.
        if (block == null) block = BlockRegistry.MALGRUM_CROP;
        return block;
    }
}
