// Stand-in for Minecraft 1.12.2 (host): seeds that plant their crop on top of their soil.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSeeds extends Item {
    private final Block field_150925_a;
    private final Block field_77838_b;

    public ItemSeeds(Block crops, Block soil) {
        this.field_150925_a = crops;
        this.field_77838_b = soil;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // Unlike Minecraft, which asks the soil's canSustainPlant and checks edit permission, this
        // stub needs the exact soil block given in the constructor.
        if (facing == EnumFacing.UP && world.func_180495_p(pos).func_177230_c() == field_77838_b && world.func_175623_d(pos.func_177984_a())) {
            world.func_175656_a(pos.func_177984_a(), field_150925_a.func_176223_P());
            stack.func_190918_g(1);
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }
}
