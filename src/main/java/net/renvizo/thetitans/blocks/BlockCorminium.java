/*
 * Subclass of BaseBlock whose constructor adds two inherited setup calls, including the blocks
 * tab.
 */
package net.renvizo.thetitans.blocks;

import net.renvizo.thetitans.TheTitans;

public class BlockCorminium extends BaseBlock
{
    public BlockCorminium() {
        func_149722_s();
        func_149647_a(TheTitans.TAB_BLOCKS);
    }
}
