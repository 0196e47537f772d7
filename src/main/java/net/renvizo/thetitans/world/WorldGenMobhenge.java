/*
 * Builds a minion shrine at surface level: four short columns, each with a spawned minion, plus
 * four marker blocks further out and a loot chest. func_180709_b needs pos to fail the material
 * tests func_76220_a and func_76224_d, and needs pos.func_177977_b() to pass func_76220_a. It then
 * calls generateMobhenge and reports success or the exception message through TheTitans.debug. The
 * chosen minion name also decides the marker block.
 */
package net.renvizo.thetitans.world;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTableList;
import net.renvizo.thetitans.entity.minion.EnumMinionType;
import net.renvizo.thetitans.entity.minion.MinionRegistry;
import net.renvizo.thetitans.util.TheTitans;

public class WorldGenMobhenge extends WorldGeneratorBase {
    
    @Override
    public boolean func_180709_b(World world, Random rand, BlockPos pos) {
        int x = pos.func_177958_n();
        int y = pos.func_177956_o();
        int z = pos.func_177952_p();
        
        if (!world.field_72995_K && !world.func_180495_p(pos).func_185904_a().func_76220_a() &&
            !world.func_180495_p(pos).func_185904_a().func_76224_d() &&
            world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76220_a()) {
            
            try {
                this.generateMobhenge(world, rand, x, y, z);
                TheTitans.debug("Mobhenge at " + x + ", " + y + ", " + z);
                return true;
            } catch (Exception e) {
                TheTitans.debug("Failed to generate Mobhenge at " + x + ", " + y + ", " + z + ": " + e.getMessage());
                return false;
            }
        }
        
        return false;
    }
    
    public boolean generateMobhenge(World world, Random rand, int x, int y, int z) {
        String mob = "thetitans.ZombieMinion";
        
        // From nextInt(8), 0 falls to the default (SilverfishMinion), and 1 and 5 both give
        // ZombieMinion. So zombies come up 2 in 8 and every other minion 1 in 8; the initial value
        // is always replaced.
        switch(rand.nextInt(8)) {
	        case 1:
	        	mob = "thetitans.ZombieMinion";
	        	break;
	        case 2:
	        	mob = "thetitans.SpiderMinion";
	        	break;
	        case 3:
	        	mob = "thetitans.CaveSpiderMinion";
	        	break;
	        case 4:
	        	mob = "thetitans.CreeperMinion";
	        	break;
	        case 5:
	        	mob = "thetitans.ZombieMinion";
	        	break;
	        case 6:
	        	mob = "thetitans.EndermanMinion";
	        	break;
	        case 7:
	        	mob = "thetitans.PigZombieMinion";
	        	break;
	        default:
	        	mob = "thetitans.SilverfishMinion";
	        	break;
        }
        
        // Each column's base y is the func_175645_m height of its own column, four blocks out on x
        // or z, so the columns follow the ground.
        genColumn(world, rand, x + 4, world.func_175645_m(new BlockPos(x + 4, 0, z)).func_177956_o(), z, 4,  mob);
        genColumn(world, rand, x - 4, world.func_175645_m(new BlockPos(x - 4, 0, z)).func_177956_o(), z, 4,  mob);
        genColumn(world, rand, x, world.func_175645_m(new BlockPos(x, 0, z + 4)).func_177956_o(), z + 4, 4,  mob);
        genColumn(world, rand, x, world.func_175645_m(new BlockPos(x, 0, z - 4)).func_177956_o(), z - 4, 4,  mob);

        // The marker block is field_150347_e by default and is replaced for silverfish, pig zombie
        // and enderman minions. These checks match the exact strings set in the switch.
        Block block = Blocks.field_150347_e;
        
        if(mob.equals("thetitans.SilverfishMinion")) {
        	block = Blocks.field_150418_aU;
        }
        
        if(mob.equals("thetitans.PigZombieMinion")) {
        	block = Blocks.field_150385_bj;
        }
        
        if(mob.equals("thetitans.EndermanMinion")) {
        	block = Blocks.field_150377_bs;
        }

        int[][] offsets = {{12,0},{-12,0},{0,12},{0,-12}};
        for (int[] offset : offsets) {
            BlockPos markerPos = world.func_175645_m(new BlockPos(x + offset[0], 0, z + offset[1]));
            world.func_180501_a(markerPos, block.func_176223_P(), 2);
        }
        
        // The chest goes three blocks toward negative z, at that column's func_175645_m height.
        // Its loot table and a random seed are set only if a TileEntityChest is found there.
        BlockPos chestPos = world.func_175645_m(new BlockPos(x, 0, z - 3));
        world.func_180501_a(chestPos, Blocks.field_150486_ae.func_176223_P(), 2);
        TileEntityChest chest = (TileEntityChest)world.func_175625_s(chestPos);
        if (chest != null) {
            chest.func_189404_a(LootTableList.field_186422_d, rand.nextLong());
        }
        
        return true;
    }
    
    /**
     * Stacks height field_150341_Y blocks upward from (x, y, z), puts field_150411_aY at y +
     * height and field_150478_aa one above it, then spawns the minion when field_72995_K is false.
     */
    public void genColumn(World world, Random rand, int x, int y, int z, int height, String mob) {
        BlockPos base = new BlockPos(x, y, z);
        
        for (int i = 0; i < height; ++i) {
            world.func_180501_a(base.func_177981_b(i), Blocks.field_150341_Y.func_176223_P(), 2);
        }
        
        world.func_180501_a(base.func_177981_b(height), Blocks.field_150411_aY.func_176223_P(), 2);
        world.func_180501_a(base.func_177981_b(height + 1), Blocks.field_150478_aa.func_176223_P(), 2);

        if (!world.field_72995_K) {
            // If MinionRegistry.spawn returns null, the column is left without a minion.
            EntityLiving minion = MinionRegistry.spawn(mob, world, null, EnumMinionType.LOYALIST);
            
            if (minion != null) {
                // With height 4, the minion is centred at y + 4.5, inside the field_150411_aY
                // layer at y + 4.
                minion.func_70107_b(x + 0.5, y + height + 0.5, z + 0.5);
                world.func_72838_d(minion);
            }
        }
    }
}
