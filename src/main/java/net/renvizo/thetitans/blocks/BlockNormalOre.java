/*
 * Defines an ore block whose harvest level and two strength values are each the larger of the
 * caller's number and the base block's, with stone as the base when none or stone is given. Ores
 * built with harvest level 8 or more stay locked until EventData marks PostWither or PostDragon
 * for the world: while locked, drops are suppressed, the parent func_180663_b runs only when the
 * nearest player found has field_75098_d set, and the tooltip gets a locked line. Drop item, count
 * and experience are set by setters after construction, two of them chainable.
 */
package net.renvizo.thetitans.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOre;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.util.EventData;

public class BlockNormalOre extends BlockOre
{
	private boolean greaterOre;
	protected String materialName;
	protected String oreName;
	public Block baseBlock;
	private Item customDrop;
	private int dropAmount;
	private int[] experienceRange;
	private Random rand;

	public BlockNormalOre(String material, int harvestLevel, float hardness, float resistance)
	{
		this(null, material, harvestLevel, hardness, resistance);
	}

	public BlockNormalOre(Block baseBlock, String material, int harvestLevel, float hardness, float resistance)
	{
		// Defaults are one item per drop and an experience range of {0, 0}, which yields no
		// experience.
		dropAmount = 1;
		experienceRange = new int[2];
		rand = new Random();
		String s = material + "_ore";
		// Passing stone explicitly takes the same path as null, so the name gets no suffix.
		if (baseBlock != null && !baseBlock.equals(Blocks.field_150348_b))
		{
			this.baseBlock = baseBlock;
			// The first five characters of the base block's func_149739_a string are dropped; with
			// material "copper" and a string "tile.abc" the name becomes "copper_ore.abc".
			s += "." + this.baseBlock.func_149739_a().substring(5);
			this.setHarvestLevel("pickaxe", Math.max(harvestLevel, baseBlock.getHarvestLevel(baseBlock.func_176223_P())));
            this.func_149752_b(Math.max(resistance, baseBlock.func_149638_a(null)));
            this.func_149711_c(Math.max(hardness, baseBlock.func_176195_g(baseBlock.func_176223_P(), null, BlockPos.field_177992_a)));
		}
		else
		{
			this.baseBlock = Blocks.field_150348_b;
			this.setHarvestLevel("pickaxe", Math.max(harvestLevel, Blocks.field_150348_b.getHarvestLevel(Blocks.field_150348_b.func_176223_P())));
            this.func_149752_b(Math.max(resistance, Blocks.field_150348_b.func_149638_a(null)));
            this.func_149711_c(Math.max(hardness, Blocks.field_150348_b.func_176195_g(Blocks.field_150348_b.func_176223_P(), null, BlockPos.field_177992_a)));
		}
		this.materialName = material;
		this.func_149663_c(s);
		this.func_149647_a(TheTitans.TAB_BLOCKS);
		this.func_149672_a(SoundType.field_185851_d);
		// Uses the caller's level, not the maxed one: level 7 on a base of level 9 is still not a
		// greater ore.
		greaterOre = harvestLevel >= 8;
	}

	public String func_149732_F()
	{
		return new TextComponentTranslation("tile." + materialName + ".name", new Object[0]).func_150260_c();
	}

	@Override
	public int func_149745_a(Random ran)
	{
		// Ignores the random source, so the count stays fixed at dropAmount.
		return dropAmount;
	}

	public BlockNormalOre setAmountDrop(int i)
	{
		dropAmount = i;
		return this;
	}

	@Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune)
    {
        if ((experienceRange[0] + experienceRange[1]) == 0)
            return 0;
        // Any nonzero sum reaches MathHelper.func_76136_a with the two stored bounds as its
        // arguments.
        return MathHelper.func_76136_a(rand, experienceRange[0], experienceRange[1]);
    }

	/**
	 * Sets the range to {0, i}; setExpDrop(5) stores {0, 5}.
	 */
	public BlockNormalOre setExpDrop(int i)
	{
		this.setExpDrop(0, i);
		return this;
	}

	public void setExpDrop(int i, int j)
	{
		experienceRange[0] = i;
		experienceRange[1] = j;
	}

	@Override
	public Item func_180660_a(IBlockState state, Random ran, int fortune)
	{
		// Because this passes null, checkBossProgression returns true. The item choice is
		// therefore never locked here, and drops are blocked in func_180653_a.
		return greaterOre && !checkBossProgression(null) ? null
				: customDrop == null ? super.func_180660_a(state, ran, fortune) : customDrop;
	}

	/**
	 * Passing null falls back to the inherited item choice.
	 */
	public BlockNormalOre setItemDropped(Item item)
	{
		customDrop = item;
		return this;
	}

	@Override
	public void func_180653_a(World worldIn, BlockPos pos, IBlockState state, float chance, int fortune)
	{
		// With a real world here the EventData flags are read, so a locked ore returns before any
		// drop spawns.
		if (greaterOre && !checkBossProgression(worldIn))
			return;
		super.func_180653_a(worldIn, pos, state, chance, fortune);
	}

	private boolean checkBossProgression(@Nullable World world)
	{
		// A null world counts as unlocked, which also keeps the locked tooltip line off when no
		// world is given.
		if (world == null)
			return true;
		else
			return EventData.getBool(world, "PostWither") || EventData.getBool(world, "PostDragon");
	}

	@Override
	public void func_180663_b(World world, BlockPos pos, IBlockState state)
	{
		// Looked up before the lock check and may be null, which the creative check guards
		// against.
		EntityPlayer player = world.func_184137_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 10, false);
		if (greaterOre && !checkBossProgression(world))
		{
			if (player != null && player.field_71075_bZ.field_75098_d)
				super.func_180663_b(world, pos, state);
		}
		else
			super.func_180663_b(world, pos, state);
	}

	public void refreshTextures()
	{
	}

	@SideOnly(Side.CLIENT)
	public void func_190948_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag advanced)
	{
		if (greaterOre && !checkBossProgression(worldIn))
		{
			tooltip.add(new TextComponentTranslation("tooltip.ore.locked", new Object[0]).func_150260_c());
		}
	}
	
}
