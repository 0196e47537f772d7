package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.pattern.BlockMatcher;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.renvizo.thetitans.registries.BlockRegistry;

/**
 * Places the ores and the ore egg in the overworld, the Nether and the End, each in the variant of
 * that dimension's base block, and the boulders and floating islands in the overworld. Other
 * dimensions, the Void and the Nowhere among them, get nothing.
 */
public class WorldGenStuffs implements IWorldGenerator
{
	private final WorldGenBoulder boulder = new WorldGenBoulder();
	private final WorldGenFloatingIsland floatingIsland = new WorldGenFloatingIsland();

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider)
	{
		// Chunk corner. Ore veins land within this chunk's 16 blocks, while structures add 8 to
		// reach the middle of the population area.
		int x = chunkX * 16;
		int z = chunkZ * 16;
		DimensionType type = world.field_73011_w.func_186058_p();
		if (type == DimensionType.OVERWORLD)
		{
			// Stone variant, heights 4 to 40.
			generateOres(world, random, x, z, 0, 4, 40);
			// Structures are centred in the middle of the chunk's 2x2 population area, as vanilla
			// decoration is. A boulder needs flat ground, so many of these tries fail.
			if (random.nextInt(12) == 0)
				boulder.func_180709_b(world, random, world.func_175672_r(new BlockPos(x + 8 + random.nextInt(16), 0, z + 8 + random.nextInt(16))));
			// One chunk in 300; the island floats at heights 120 to 199.
			if (random.nextInt(300) == 0)
				floatingIsland.func_180709_b(world, random, new BlockPos(x + 8 + random.nextInt(16), 120 + random.nextInt(80), z + 8 + random.nextInt(16)));
		}
		else if (type == DimensionType.NETHER)
			generateOres(world, random, x, z, 1, 4, 123);
		else if (type == DimensionType.THE_END)
			generateOres(world, random, x, z, 2, 10, 79);
	}

	/**
	 * One variant of each ore (0 stone, 1 nether, 2 end) and the ore egg, in that variant's base
	 * block between minY and maxY. Adamantium is the commonest; void ore comes in one chunk of
	 * three.
	 */
	private void generateOres(World world, Random random, int x, int z, int variant, int minY, int maxY)
	{
		// The variant indexes every ore array, so it must be 0, 1 or 2.
		Block base = BlockRegistry.adamantium_ore[variant].baseBlock;
		generateOre(world, random, x, z, BlockRegistry.adamantium_ore[variant].func_176223_P(), base, 5, 2, minY, maxY);
		generateOre(world, random, x, z, BlockRegistry.harcadium_ore[variant].func_176223_P(), base, 4, 1, minY, maxY);
		// Always rolled, so the random sequence keeps the same length whether or not void ore is
		// placed.
		if (random.nextInt(3) == 0)
			generateOre(world, random, x, z, BlockRegistry.void_ore[variant].func_176223_P(), base, 3, 1, minY, maxY);
		generateOre(world, random, x, z, BlockRegistry.ORE_EGG.func_176223_P(), base, 5, 3, minY, maxY);
	}

	/**
	 * Places the given number of veins at random spots in the chunk, each up to veinSize blocks.
	 * The height range includes both ends: 4 to 40 gives 37 values. maxY below minY makes nextInt
	 * throw.
	 */
	private void generateOre(World world, Random random, int x, int z, IBlockState ore, Block base, int veinSize, int veins, int minY, int maxY)
	{
		// The matcher lets ore replace only the base block, so veins never cut into other blocks.
		WorldGenMinable vein = new WorldGenMinable(ore, veinSize, BlockMatcher.func_177642_a(base));
		for (int i = 0; i < veins; ++i)
			vein.func_180709_b(world, random, new BlockPos(x + random.nextInt(16), minY + random.nextInt(maxY - minY + 1), z + random.nextInt(16)));
	}
}
