package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/**
 * Places the structures that come with mobs: a mobhenge with its minions in one overworld chunk of
 * 200, and a ground turret tower on netherrack in one Nether chunk of 48.
 */
public class WorldGenMobs implements IWorldGenerator
{
	/**
	 * Both generators are kept and reused for every chunk.
	 */
	private final WorldGenMobhenge mobhenge = new WorldGenMobhenge();
	/**
	 * The tower is given netherrack as its base block.
	 */
	private final WorldGenGroundTurretTowers turretTower = new WorldGenGroundTurretTowers(Blocks.field_150424_aL);

	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider)
	{
		// Centred in the middle of the chunk's 2x2 population area, as vanilla decoration is.
		int x = chunkX * 16 + 8 + random.nextInt(16);
		int z = chunkZ * 16 + 8 + random.nextInt(16);
		DimensionType type = world.field_73011_w.func_186058_p();
		// x and z are rolled for every chunk before the chance, so the rolls come first in every
		// dimension.
		if (type == DimensionType.OVERWORLD && random.nextInt(200) == 0)
			mobhenge.func_180709_b(world, random, world.func_175672_r(new BlockPos(x, 0, z)));
		else if (type == DimensionType.NETHER && random.nextInt(48) == 0)
		{
			// The first air block over netherrack above the lava sea; the tower checks the rest.
			for (int y = 32; y < 120; ++y)
			{
				// Scans upward from 32 to 119, so the lowest match wins; a chunk with no match
				// gets no tower.
				BlockPos pos = new BlockPos(x, y, z);
				if (world.func_175623_d(pos) && world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150424_aL)
				{
					turretTower.func_180709_b(world, random, pos);
					break;
				}
			}
		}
	}
}
