// Stand-in for Minecraft 1.12.2 (host): the monster spawner block, with its spawner tile entity.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.world.World;

/**
 * Drops itself; Minecraft's spawner gives only experience.
 */
public class BlockMobSpawner extends Block {
    protected BlockMobSpawner() {
        super(Material.field_151576_e);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityMobSpawner();
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }
}
