/*
 * Checks that using the mod's magic pumpkin item on top of a T of body blocks over a base block
 * turns the pattern into one golem and clears the pattern's blocks. The build helper sets up a
 * pattern along x, places the pumpkin and asserts the spawn, and the first test reads the built
 * golem's stats. A second test lays the T along z next to an unrelated block, to check that only
 * the pattern's own blocks are removed.
 */
package net.renvizo.thetitans.entity.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.BlockRegistry;

class MagicPumpkinTest extends ModTest {
    @Test
    void pumpkinOnEachPatternBuildsItsGolem() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "builder");
        // Each build is 20 blocks further along x in the same world, so the patterns stay apart
        // and each golem class is counted on its own.
        EntityGargoyle gargoyle = build(world, player, 0, Blocks.field_150339_S, Blocks.field_150357_h, EntityGargoyle.class);
        // Iron body: gargoyle type 1, 300 health and armour 8.
        assertEquals(300.0F, gargoyle.func_110138_aP(), 0.01F);
        assertEquals(8, gargoyle.func_70658_aO());
        assertTrue(gargoyle.func_70850_q());
        // The T's arms at x -1 and 1 are cleared as well as the pumpkin spot and base that build()
        // checks.
        assertTrue(world.func_175623_d(new BlockPos(-1, 62, 0)) && world.func_175623_d(new BlockPos(1, 62, 0)));

        // Harcadium and void golems use one block for both body and base.
        assertTrue(build(world, player, 20, BlockRegistry.HARCADIUM_BLOCK, BlockRegistry.HARCADIUM_BLOCK, EntityHarcadiumGolem.class).func_70850_q());
        assertTrue(build(world, player, 40, BlockRegistry.VOID_BLOCK, BlockRegistry.VOID_BLOCK, EntityVoidGolem.class).func_70850_q());
    }

    @Test
    void pumpkinOnAPatternAlongZClearsItsOwnArmsOnly() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "builder");
        // A base at y 61 and a three-block bar along z at y 62 make the T on the z axis.
        world.func_175656_a(new BlockPos(0, 61, 0), Blocks.field_150357_h.func_176223_P());
        for (int dz = -1; dz <= 1; dz++)
            world.func_175656_a(new BlockPos(0, 62, dz), Blocks.field_150339_S.func_176223_P());
        // This extra block sits where an x-axis arm would be. It must survive, so only the z
        // pattern is cleared.
        world.func_175656_a(new BlockPos(-1, 62, 0), Blocks.field_150346_d.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(BlockRegistry.MAGIC_PUMPKIN)));
        // Using the pumpkin on the top face of the centre body block puts it at y 63.
        player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_180614_a(player, world, new BlockPos(0, 62, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);

        assertEquals(1, world.func_175644_a(EntityGargoyle.class, e -> true).size());
        assertTrue(world.func_175623_d(new BlockPos(0, 62, -1)) && world.func_175623_d(new BlockPos(0, 62, 1)));
        assertEquals(Blocks.field_150346_d, world.func_180495_p(new BlockPos(-1, 62, 0)).func_177230_c());
    }

    /** A T of body blocks over a base block at x, then the registered pumpkin placed on top by the player. */
    private static <T extends EntityLiving> T build(WorldServer world, EntityPlayerMP player, int x, Block body, Block base, Class<T> type) {
        world.func_175656_a(new BlockPos(x, 61, 0), base.func_176223_P());
        for (int dx = -1; dx <= 1; dx++)
            world.func_175656_a(new BlockPos(x + dx, 62, 0), body.func_176223_P());
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(BlockRegistry.MAGIC_PUMPKIN)));
        player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b().func_180614_a(player, world, new BlockPos(x, 62, 0), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        // Filtering by the exact golem class means golems of other classes built earlier in the
        // same world are not counted.
        List<T> built = world.func_175644_a(type, e -> true);
        assertEquals(1, built.size());
        // Once the golem exists, both the pumpkin's cell above the centre and the base below it
        // must be empty.
        assertTrue(world.func_175623_d(new BlockPos(x, 63, 0)) && world.func_175623_d(new BlockPos(x, 61, 0)));
        return built.get(0);
    }
}
