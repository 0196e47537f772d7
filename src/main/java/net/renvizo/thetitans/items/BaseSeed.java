package net.renvizo.thetitans.items;

import net.minecraft.block.Block;
import net.minecraft.item.ItemSeeds;

/**
 * Seed that plants the crop block on the soil block.
 */
public class BaseSeed extends ItemSeeds
{
    public BaseSeed(Block crop, Block soil)
    {
        super(crop, soil);
    }
}
