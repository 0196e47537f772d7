package net.renvizo.thetitans.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;

/**
 * Plain stone-like block; subclasses set their hardness, tab and the rest after this constructor.
 */
public class BaseBlock extends Block
{
    public BaseBlock()
    {
        // The material and sound are fixed here. Subclasses change only what comes after this
        // constructor.
        super(Material.field_151576_e);
        this.func_149672_a(SoundType.field_185851_d);
    }
}
