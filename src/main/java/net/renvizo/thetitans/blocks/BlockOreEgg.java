/*
 * Breaks into extra rewards: after the superclass drop logic runs, and only when the world's
 * field_72995_K flag is false, two independent coin flips decide whether experience is granted and
 * whether a creature is spawned. The creature comes from createEntity, which picks it by the
 * current dimension.
 */
package net.renvizo.thetitans.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityEnderSquid;
import net.renvizo.thetitans.entity.misc.EntitySilverfishOther;
import net.renvizo.thetitans.entity.misc.EntityUndeadOther;
import net.renvizo.thetitans.entity.misc.EntityWraith;

public class BlockOreEgg extends Block
{
	public BlockOreEgg(String name)
	{
		super(Material.field_151571_B);
		func_149752_b(0.5F);
		func_149711_c(1.0F);
		func_149672_a(SoundType.field_185851_d);
		func_149647_a(CreativeTabs.field_78030_b);
		func_149663_c(name);
	}
	
	@Override
	public void func_180653_a(World worldIn, BlockPos pos, IBlockState state, float chance, int fortune)
	{
		super.func_180653_a(worldIn, pos, state, chance, fortune);

        if (!worldIn.field_72995_K)
        {
        	// Each nextInt(3) adds 0 to 2, so the amount ranges from 5 to 9; rolls of 1 and 2 give
        	// 8.
        	int experience = 5 + worldIn.field_73012_v.nextInt(3) + worldIn.field_73012_v.nextInt(3);
        	if (worldIn.field_73012_v.nextInt(2) == 1)
        		this.func_180637_b(worldIn, pos, experience);

        	if (worldIn.field_73012_v.nextInt(2) == 0)
        	{
                EntityLiving entity = this.createEntity(worldIn);
                // createEntity is protected and can be overridden, so a subclass may return null;
                // spawning is then skipped, while any experience already granted stands.
                if (entity != null)
                {
                	// The entity is centred on the block's x and z at the block's own y, with a
                	// random yaw in [0, 360) and zero pitch.
                	entity.func_70012_b((double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o(), (double)pos.func_177952_p() + 0.5D, worldIn.field_73012_v.nextFloat() * 360.0F, 0.0F);
                    worldIn.func_72838_d(entity);
                    entity.func_70642_aH();
                }
        	}
        }
	}
	
	/**
	 * In the Nether a fair coin picks EntityUndeadOther or EntityWraith, in the End it is
	 * EntityEnderSquid, and any other dimension yields EntitySilverfishOther.
	 */
	protected EntityLiving createEntity(World world)
	{
		DimensionType type = world.field_73011_w.func_186058_p();
        if (type == DimensionType.NETHER)
        	return world.field_73012_v.nextBoolean() ? new EntityUndeadOther(world) : new EntityWraith(world);
        else if (type == DimensionType.THE_END)
        	return new EntityEnderSquid(world);
        else
        	return new EntitySilverfishOther(world);
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return true;
	}
	
	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return true;
	}
}
