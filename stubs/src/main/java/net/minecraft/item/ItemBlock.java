// Stand-in for Minecraft 1.12.2 (host): the item form of a block, which places the block.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    /** Places the block at the clicked spot if it is replaceable, else against the clicked face. */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) {
            pos = pos.func_177972_a(facing);
        }
        if (stack.func_190926_b() || !field_150939_a.func_176196_c(world, pos)) {
            return EnumActionResult.FAIL;
        }
        // The default state is placed, ignoring facing, hit point and stack meta, unlike the
        // game's getStateForPlacement.
        IBlockState state = field_150939_a.func_176223_P();
        world.func_180501_a(pos, state, 11);
        // The placer hook runs only if the block is still there (its own add hook may have removed it).
        if (world.func_180495_p(pos).func_177230_c() == field_150939_a) {
            field_150939_a.func_180633_a(world, pos, state, player, stack);
        }
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }
}
