/*
 * Places a boulder of a biome-dependent rock block at a point that has open space around it and
 * support beneath it, and half the time buries a mob spawner inside. func_180709_b checks the site
 * and hands off to generateBoulder, turning any exception thrown there into false.
 */
package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeDesert;
import net.minecraft.world.biome.BiomeHills;
import net.minecraft.world.biome.BiomeMesa;

public class WorldGenBoulder extends WorldGeneratorBase {
	@Override
	public boolean func_180709_b(World world, Random rand, BlockPos pos) {
		int x = pos.func_177958_n();
		int y = pos.func_177956_o();
		int z = pos.func_177952_p();
		// The material test func_76220_a must fail at pos and at its four
		// func_177974_f/func_177976_e/func_177968_d/func_177978_c neighbours, and it must pass for
		// each of those five positions shifted by func_177977_b.
		if (!world.field_72995_K
                && !world.func_180495_p(pos).func_185904_a().func_76220_a() 
                && !world.func_180495_p(pos.func_177974_f()).func_185904_a().func_76220_a() 
                && !world.func_180495_p(pos.func_177976_e()).func_185904_a().func_76220_a() 
                && !world.func_180495_p(pos.func_177968_d()).func_185904_a().func_76220_a() 
                && !world.func_180495_p(pos.func_177978_c()).func_185904_a().func_76220_a() 
                && world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a()
                && world.func_180495_p(pos.func_177974_f().func_177977_b()).func_185904_a().func_76220_a() 
                && world.func_180495_p(pos.func_177976_e().func_177977_b()).func_185904_a().func_76220_a() 
                && world.func_180495_p(pos.func_177968_d().func_177977_b()).func_185904_a().func_76220_a() 
                && world.func_180495_p(pos.func_177978_c().func_177977_b()).func_185904_a().func_76220_a()) {
            try {
                this.generateBoulder(world, rand, x, y, z);
                return true;
            }
			catch (Exception e) {
			    return false;
			}
		}
		return false;
	}
	
	public boolean generateBoulder(World world, Random rand, int x, int y, int z) {
        Biome biome = world.func_180494_b(new BlockPos(x, y, z));
        Block rock = Blocks.field_150347_e;
        // Later matches overwrite earlier ones, so a cold BiomeHills still ends up with
        // field_150348_b.
        if (biome.func_150561_m() == Biome.TempCategory.COLD) rock = Blocks.field_150341_Y;
        if ((Object)biome instanceof BiomeDesert) rock = Blocks.field_150322_A;
        if ((Object)biome instanceof BiomeMesa) rock = Blocks.field_180395_cM;
        if ((Object)biome instanceof BiomeHills) rock = Blocks.field_150348_b;
        // nextInt(15) is drawn before the instanceof test, so it uses up a random value in every
        // biome; only BiomeHills acts on the 1 in 15 result.
        if (rand.nextInt(15) == 0 && (Object)biome instanceof BiomeHills) rock = Blocks.field_150418_aU;
        // Builds a 3x3x3 cube of 27 blocks around (x, y, z); k is the vertical offset and j the z
        // offset.
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                for (int k = -1; k <= 1; ++k) {
                    world.func_180501_a(new BlockPos(x + i, y + k, z + j), rock.func_176223_P(), 2);
                }
            }
        }
        // Half the time, a 3x3 plate is added two blocks out on each of the six faces (54 blocks).
        // This rounds the cube into a 5x5x5 shape without edges or corners, and the centre block
        // becomes a spawner.
        if (rand.nextInt(2) == 0) {
            for (int i = -1; i <= 1; ++i) {
                for (int k = -1; k <= 1; ++k) {
                    world.func_180501_a(new BlockPos(x + i, y + k, z + 2), rock.func_176223_P(), 2);
                    world.func_180501_a(new BlockPos(x + i, y + k, z - 2), rock.func_176223_P(), 2);
                    world.func_180501_a(new BlockPos(x + 2, y + k, z + i), rock.func_176223_P(), 2);
                    world.func_180501_a(new BlockPos(x - 2, y + k, z + i), rock.func_176223_P(), 2);
                }
                for (int j = -1; j <= 1; ++j) {
                    world.func_180501_a(new BlockPos(x + i, y + 2, z + j), rock.func_176223_P(), 2);
                    world.func_180501_a(new BlockPos(x + i, y - 2, z + j), rock.func_176223_P(), 2);
                }
            }
            // The mob is chosen from the final rock, so only a field_150418_aU boulder spawns
            // silverfish.
            String mob = rock == Blocks.field_150418_aU ? "minecraft:silverfish" : "minecraft:zombie";
            IBlockState spawnerState = Blocks.field_150474_ac.func_176223_P();
            world.func_180501_a(new BlockPos(x, y, z), spawnerState, 2);
            // The tile entity is looked up after the spawner block is set; if none comes back, no
            // mob is assigned.
            TileEntityMobSpawner spawner = (TileEntityMobSpawner)world.func_175625_s(new BlockPos(x, y, z));
            if (spawner != null) {
                spawner.func_145881_a().func_190894_a(new ResourceLocation(mob));
            }
        }
        return true;
    }

}
