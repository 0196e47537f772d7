/*
 * Defines a block built from a fixed material with the caller's map colour and name, placed in the
 * mod's blocks tab; it counts as a beacon base and stores a burn time.
 */
package net.renvizo.thetitans.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.renvizo.thetitans.TheTitans;

public class BlockNormalCompressed extends Block
{
	/**
	 * Holds zero until setBurnTime runs; within this class only getBurnTime reads it back.
	 */
	private int burnTime;
	
	public BlockNormalCompressed(MapColor materialColor, String s)
	{
		super(Material.field_151573_f, materialColor);
		this.func_149752_b(3.0F);
		this.func_149711_c(5.0F);
		this.func_149672_a(SoundType.field_185852_e);
		this.func_149647_a(TheTitans.TAB_BLOCKS);
		this.func_149663_c(s);
	}
    
	@Override
    public boolean isBeaconBase(IBlockAccess worldObj, BlockPos pos, BlockPos beacon)
    {
        // True at any position, wherever the beacon stands.
        return true;
    }
    
	public void refreshTextures()
	{
	}
	
	public void setBurnTime(int i)
	{
		this.burnTime = i;
	}
	
	public int getBurnTime()
	{
		return this.burnTime;
	}

}
