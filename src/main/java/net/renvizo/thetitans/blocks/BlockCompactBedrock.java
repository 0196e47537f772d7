/*
 * Defines a block that joins the mod's blocks tab, uses a pickaxe harvest level of 10000000 and
 * refuses destruction by entities; the other constructor calls pass fixed numbers and the given
 * name to inherited setters.
 */
package net.renvizo.thetitans.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.renvizo.thetitans.TheTitans;

public class BlockCompactBedrock extends Block
{

	public BlockCompactBedrock(Material materialIn, String s)
	{
		super(materialIn);
		this.setHarvestLevel("pickaxe", 10000000);
		this.func_149752_b(90000F);
		this.func_149711_c(54000000F);
		this.func_149647_a(TheTitans.TAB_BLOCKS);
		this.func_149663_c(s);
		this.func_149672_a(SoundType.field_185851_d);
	}
	
	@Override
	public boolean canEntityDestroy(IBlockState state, IBlockAccess world, BlockPos pos, Entity entity) {
        // Returns false for every state, position and entity, so no entity passes this check.
        return false;
    }

}
