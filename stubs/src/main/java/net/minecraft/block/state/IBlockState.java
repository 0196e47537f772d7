// Stand-in for Minecraft 1.12.2 (host): a block with its property values.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public interface IBlockState {
    Block func_177230_c();

    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    /** The state of the same block with the property set to the value. */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    Material func_185904_a();

    float func_185887_b(World world, BlockPos pos);

    boolean func_185914_p();

    boolean func_185917_h();

    boolean func_185915_l();

    /** Forge: whether the given face is solid. */
    boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side);
}
