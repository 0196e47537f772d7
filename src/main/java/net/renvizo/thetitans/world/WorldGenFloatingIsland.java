/*
 * Builds a square floating island of field_150349_c over field_150346_d, with scattered trees and
 * plants, above an inverted stepped stone base. func_180709_b accepts the point only when
 * func_175623_d holds and y lies between func_76557_i() - 24 and getActualHeight(). It then calls
 * generateIsland and turns any exception into false.
 */
package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeDesert;
import net.minecraft.world.biome.BiomeJungle;
import net.minecraft.world.gen.feature.WorldGenAbstractTree;
import net.minecraft.world.gen.feature.WorldGenTrees;

public class WorldGenFloatingIsland extends WorldGeneratorBase {
	@Override
	public boolean func_180709_b(World world, Random rand, BlockPos pos) {
		int x = pos.func_177958_n();
		int y = pos.func_177956_o();
		int z = pos.func_177952_p();
		if (!world.field_72995_K
		        && world.func_175623_d(pos) 
		        && y >= world.field_73011_w.func_76557_i() - 24 
		        && y <= world.field_73011_w.getActualHeight()) {
			try {
			    this.generateIsland(world, rand, x, y, z);
			    return true;
			}
			catch (Exception e) {
			    return false;
			}
		}
		return false;
	}
	
	public boolean generateIsland(World world, Random rand, int x, int y, int z) {
        Biome biome = world.func_180494_b(new BlockPos(x, y, z));
        int planktype = 0;
        if (biome.func_150561_m() == Biome.TempCategory.COLD) planktype = 1;
        if ((Object)biome instanceof BiomeDesert) planktype = 2;
        if ((Object)biome instanceof BiomeJungle) planktype = 3;
        // area ranges from 8 to 15, so the top is between 17x17 and 31x31 columns.
        int size = rand.nextInt(8);
        int area = 8 + size;
        for (int i = -area; i <= area; ++i) {
            for (int j = -area; j <= area; ++j) {
                world.func_180501_a(new BlockPos(x + i, y, z + j), Blocks.field_150349_c.func_176223_P(), 2);
                world.func_180501_a(new BlockPos(x + i, y - 1, z + j), Blocks.field_150346_d.func_176223_P(), 2);
                // In each column, a 1 in 30 tree, a 1 in 20 field_150327_N and a 1 in 15
                // field_150329_H all target y + 1. Later placements overwrite earlier ones, so a
                // plant can replace a tree's lowest block.
                if (rand.nextInt(30) == 0) {
                    WorldGenAbstractTree tree = new WorldGenTrees(true, 4 + rand.nextInt(2), Blocks.field_150364_r.func_176223_P(), Blocks.field_150362_t.func_176223_P(), false);
                    tree.func_180709_b(world, rand, new BlockPos(x + i, y + 1, z + j));
                }
                if (rand.nextInt(20) == 0) {
                    world.func_180501_a(new BlockPos(x + i, y + 1, z + j), Blocks.field_150327_N.func_176223_P(), 2);
                }
                if (rand.nextInt(15) == 0) {
                    world.func_180501_a(new BlockPos(x + i, y + 1, z + j), Blocks.field_150329_H.func_176223_P(), 2);
                }
            }
        }
        // stone underside, shrinking by one block per layer
        for (int layer = 0; layer <= area - 2; ++layer) {
            // Layer n sits at y - 2 - n with a half-width of area - n; for area 8 that gives seven
            // layers, from 17x17 down to 5x5.
            for (int i = -area + layer; i <= area - layer; ++i) {
                for (int j = -area + layer; j <= area - layer; ++j) {
                    world.func_180501_a(new BlockPos(x - i, y - 2 - layer, z - j), Blocks.field_150348_b.func_176223_P(), 2);
                }
            }
        }
        return true;
    }

}
