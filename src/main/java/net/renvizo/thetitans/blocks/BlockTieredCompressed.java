/*
 * A compressed block whose numeric properties scale linearly with its tier, with one value set to
 * the tier's share of maxTier; every tier reports itself as a beacon base.
 */
package net.renvizo.thetitans.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.renvizo.thetitans.TheTitans;

public class BlockTieredCompressed extends Block
{
	private final int tier;
	private final int maxTier;
	
	public BlockTieredCompressed(Material materialIn, MapColor mapColorIn, int tier, int maxTier)
	{
		super(materialIn, mapColorIn);
		// Tier is raised to at least 1 and maxTier to at least tier, so tier/maxTier lies in (0,
		// 1]; tier 3 gives 6.0 and 14.0 below, and tier 2 of 4 gives 0.5.
		this.tier = Math.max(1, tier);
		this.maxTier = Math.max(this.tier, maxTier);
		this.func_149711_c(5.0F + (this.tier - 1) * 0.5F);
		this.func_149752_b(10.0F + (this.tier - 1) * 2F);
		this.func_149647_a(TheTitans.TAB_BLOCKS);
		this.func_149672_a(materialIn == Material.field_151576_e ? SoundType.field_185851_d : SoundType.field_185852_e);
		this.func_149715_a(Math.min(1.0F, (float)this.tier / this.maxTier));
	}
	
	public int getTier()
	{
		return tier;
	}
	
	public int getMaxTier()
	{
		return maxTier;
	}
	
	@Override
	public boolean isBeaconBase(IBlockAccess worldObj, BlockPos pos, BlockPos beacon)
	{
		return true;
	}
}
