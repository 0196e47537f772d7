// Stand-in for Minecraft 1.12.2 (host): what every block state answers by asking its block.
package net.minecraft.block.state;

import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public abstract class BlockStateBase implements IBlockState {
    @Override
    public Material func_185904_a() {
        return func_177230_c().func_149688_o(this);
    }

    @Override
    public float func_185887_b(World world, BlockPos pos) {
        return func_177230_c().func_176195_g(this, world, pos);
    }

    @Override
    public boolean func_185914_p() {
        return func_177230_c().func_149662_c(this);
    }

    @Override
    public boolean func_185917_h() {
        return func_177230_c().func_149686_d(this);
    }

    @Override
    public boolean func_185915_l() {
        return func_177230_c().func_149721_r(this);
    }

    @Override
    public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) {
        return func_177230_c().isSideSolid(this, world, pos, side);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(func_177230_c().getRegistryName()));
        if (!func_177228_b().isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<IProperty<?>, Comparable<?>> e : func_177228_b().entrySet()) {
                IProperty p = e.getKey();
                sb.append(first ? "" : ",").append(p.func_177701_a()).append('=').append(p.func_177702_a((Comparable) e.getValue()));
                first = false;
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
