/*
 * Places a short round field_150343_Z tower with an EntityWitherTurretGround on top, but only on a
 * site fully backed by the block passed to the constructor. func_180709_b checks the start
 * position and the footprint beneath it, then fills the tower. It spawns the turret unless
 * field_72995_K is set.
 */
package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretGround;

public class WorldGenGroundTurretTowers extends WorldGenerator
{      
    private Block baseBlock;
    
    public WorldGenGroundTurretTowers(Block baseBlock) {
		this.baseBlock = baseBlock;
	}

    @Override
	public boolean func_180709_b(World worldIn, Random rand, BlockPos position) {
        // This first test compares against the exact default state below, while the footprint loop
        // that follows compares only the block.
        if (worldIn.func_175623_d(position) && worldIn.func_180495_p(position.func_177977_b()) == baseBlock.func_176223_P()) {
            int height = 2;
            int radius = 2;
            
            // the whole footprint must rest on the base block
            for (int x = position.func_177958_n() - radius; x <= position.func_177958_n() + radius; x++) {
                for (int z = position.func_177952_p() - radius; z <= position.func_177952_p() + radius; z++) {
                    int dx = x - position.func_177958_n();
                    int dz = z - position.func_177952_p();
                    // dx^2 + dz^2 <= 5 keeps the 5x5 square minus its four corners: (2, 1) gives 5
                    // and stays, (2, 2) gives 8 and is dropped, leaving 21 cells.
                    if (dx * dx + dz * dz <= radius * radius + 1) {
                        if (worldIn.func_180495_p(new BlockPos(x, position.func_177956_o() - 1, z)).func_177230_c() != baseBlock) {
                            return false;
                        }
                    }
                }
            }

            // Fills two layers of that footprint, 42 blocks in all, staying below y = 256.
            for (int y = position.func_177956_o(); y < position.func_177956_o() + height && y < 256; y++) {
                for (int x = position.func_177958_n() - radius; x <= position.func_177958_n() + radius; x++) {
                    for (int z = position.func_177952_p() - radius; z <= position.func_177952_p() + radius; z++) {
                        int dx = x - position.func_177958_n();
                        int dz = z - position.func_177952_p();
                        if (dx * dx + dz * dz <= radius * radius + 1) {
                            worldIn.func_180501_a(new BlockPos(x, y, z), Blocks.field_150343_Z.func_176223_P(), 2);
                        }
                    }
                }
            }

            if (!worldIn.field_72995_K) {
                EntityWitherTurretGround turret = new EntityWitherTurretGround(worldIn);
                // The turret is centred on the column and stands at position.y + height, the top
                // face of the tower.
                turret.func_70107_b(position.func_177958_n() + 0.5, position.func_177956_o() + height, position.func_177952_p() + 0.5);
                // Sets a random facing in [0, 360) and copies it into field_70761_aq so both
                // values agree at spawn.
                turret.field_70177_z = rand.nextFloat() * 360.0F;
                turret.field_70761_aq = turret.field_70177_z;

                worldIn.func_72838_d(turret);
            }

            return true;
        }

    	return false;
    }
}
