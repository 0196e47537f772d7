// Stand-in for Minecraft 1.12.2 (host): a crop growing on farmland, with its age 0 to 7. It drops its seed, or
// grown its crop and up to 3 seeds.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Nothing here raises the age, unlike Minecraft's crops, which grow on random ticks.
 */
public class BlockCrops extends Block implements IGrowable {
    public static final PropertyInteger field_176488_a = PropertyInteger.func_177719_a("age", 0, 7);

    protected BlockCrops() {
        super(Material.field_151585_k);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_176488_a, 0));
    }

    protected Item func_149866_i() {
        return Items.field_151014_N;
    }

    protected Item func_149865_P() {
        return Items.field_151015_O;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return state.func_177229_b(field_176488_a) >= 7 ? func_149865_P() : func_149866_i();
    }

    @Override
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        super.func_180653_a(world, pos, state, chance, 0);
        int age = state.func_177229_b(field_176488_a);
        if (!world.field_72995_K && age >= 7) {
            for (int i = 0; i < 3 + fortune; ++i) {
                if (world.field_73012_v.nextInt(14) <= age) {
                    world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, new ItemStack(func_149866_i())));
                }
            }
        }
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] {field_176488_a});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Meta above 7 is masked here, where Minecraft's crop throws for an age out of range.
        return func_176223_P().func_177226_a(field_176488_a, meta & 7);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176488_a);
    }
}
