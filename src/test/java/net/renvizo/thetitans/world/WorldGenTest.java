/*
 * Runs the mod's world generators through GameRegistry.generateWorld, one chunk at a time, on test
 * worlds that share one seed, and checks what they place. Ground is laid by hand with fill first,
 * and find scans an inclusive box for the first block of a kind. Checked are a mobhenge with four
 * loyalist minions and a loot chest, a cobblestone boulder around a zombie spawner, adamantium
 * ore, a floating island and a Nether turret on obsidian. Bare ground gets nothing, and one hole
 * under the turret pad stops its tower.
 */
package net.renvizo.thetitans.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.minion.EnumMinionType;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.entity.misc.EntityWitherTurretGround;
import net.renvizo.thetitans.registries.BlockRegistry;

class WorldGenTest extends ModTest {
    /**
     * With this seed the registered generators put a mobhenge in overworld chunk (0,0), a boulder
     * in (0,1), a floating island in (8,3), and a turret tower in Nether chunk (24,0).
     */
    private static final long SEED = 2652L;

    @Test
    void generatorsBuildOnGoodSitesOnly() {
        WorldServer world = world(0);
        // Stone fills blocks x 0 to 31 and z 0 to 47 up to y 63, that is chunk columns x 0 to 1
        // and z 0 to 2, so the areas for chunks (0,0) and (0,1), each shifted 8 blocks, lie on
        // stone.
        fill(world, Blocks.field_150348_b, 0, 0, 31, 47, 0, 63);
        GameRegistry.generateWorld(0, 0, world, null, null);
        GameRegistry.generateWorld(0, 1, world, null, null);

        List<Entity> minions = world.func_175644_a(Entity.class, e -> e instanceof IMinion);
        assertEquals(4, minions.size(), "a minion on each mobhenge pillar");
        for (Entity minion : minions)
            assertEquals(EnumMinionType.LOYALIST, ((IMinion) minion).getMinionType());
        // The loot chest stands three blocks north of the centre that the four pillars surround.
        int cx = (int) Math.floor(minions.stream().mapToDouble(e -> e.field_70165_t).average().getAsDouble());
        int cz = (int) Math.floor(minions.stream().mapToDouble(e -> e.field_70161_v).average().getAsDouble());
        // The height lookup gives the first free spot of the column three blocks north, and the
        // block just below it is where the chest must be.
        TileEntity chest = world.func_175625_s(world.func_175645_m(new BlockPos(cx, 0, cz - 3)).func_177977_b());
        assertEquals(LootTableList.field_186422_d, ((TileEntityChest) chest).func_184276_b());

        // The spawner is searched for from z 16 on and at y 63 to 66, the top of the stone and
        // just above it.
        BlockPos spawner = find(world, Blocks.field_150474_ac, 0, 16, 31, 47, 63, 66);
        assertNotNull(spawner, "boulder with its spawner");
        // All six neighbours of the spawner must be cobblestone, so it is closed in on every side.
        for (EnumFacing side : EnumFacing.values())
            assertEquals(Blocks.field_150347_e, world.func_180495_p(spawner.func_177972_a(side)).func_177230_c());
        assertEquals(new ResourceLocation("minecraft:zombie"), ((TileEntityMobSpawner) world.func_175625_s(spawner)).func_145881_a().func_190895_g());
        assertNotNull(find(world, BlockRegistry.adamantium_ore[0], 0, 0, 31, 47, 4, 42), "ore in the stone");

        GameRegistry.generateWorld(8, 3, world, null, null);
        // The search box is the chunk shifted by 8 blocks: 8 × 16 + 8 = 136 and 3 × 16 + 8 = 56,
        // each 16 wide, and high above the ground at y 120 to 200.
        assertNotNull(find(world, Blocks.field_150349_c, 136, 56, 151, 71, 120, 200), "floating island");

        WorldServer nether = world(-1);
        // A single netherrack layer at y 40 covers x 392 to 407 and z 8 to 23, that is 24 × 16 + 8
        // = 392 and 0 × 16 + 8 = 8, the shifted area for chunk (24,0).
        fill(nether, Blocks.field_150424_aL, 392, 8, 407, 23, 40, 40);
        GameRegistry.generateWorld(24, 0, nether, null, null);
        EntityWitherTurretGround turret = nether.func_175644_a(EntityWitherTurretGround.class, e -> true).get(0);
        // The pad is the block just under the turret's feet.
        BlockPos pad = new BlockPos(turret.field_70165_t, turret.field_70163_u - 1, turret.field_70161_v);
        assertEquals(Blocks.field_150343_Z, nether.func_180495_p(pad).func_177230_c(), "turret on its obsidian pad");

        // With no ground the same chunk gets nothing; one hole under the pad's edge stops the tower.
        WorldServer bare = world(0);
        GameRegistry.generateWorld(0, 0, bare, null, null);
        // A block count of zero means that without ground neither the mobhenge nor the boulder
        // builds anything.
        assertEquals(0, bare.getBlockCount());
        assertTrue(bare.field_72996_f.isEmpty());
        WorldServer holed = world(-1);
        fill(holed, Blocks.field_150424_aL, 392, 8, 407, 23, 40, 40);
        // One block is removed two below the pad's level, two east and one south of it, before the
        // tower would be built.
        holed.func_175698_g(pad.func_177982_a(2, -2, 1));
        GameRegistry.generateWorld(24, 0, holed, null, null);
        assertTrue(holed.field_72996_f.isEmpty());
        // Null here means that no obsidian was placed just above the netherrack layer.
        assertEquals(null, find(holed, Blocks.field_150343_Z, 392, 8, 407, 23, 41, 42));
    }

    /**
     * The shared seed matters because GameRegistry.generateWorld seeds its random from the world
     * seed and the chunk coordinates, so the holed Nether world picks the same tower site as the
     * first and the pad found there still applies.
     */
    private static WorldServer world(int dimension) {
        WorldServer world = new WorldServer(dimension);
        world.setSeed(SEED);
        return world;
    }

    /**
     * Sets the default state on every block of the box, with all bounds inclusive; the arguments
     * come as x0, z0, x1, z1 and then y0, y1.
     */
    private static void fill(World world, Block block, int x0, int z0, int x1, int z1, int y0, int y1) {
        for (int x = x0; x <= x1; ++x)
            for (int z = z0; z <= z1; ++z)
                for (int y = y0; y <= y1; ++y)
                    world.func_175656_a(new BlockPos(x, y, z), block.func_176223_P());
    }

    /**
     * Scans x, then z, then y, with all bounds inclusive, and returns the first match, or null if
     * there is none.
     */
    private static BlockPos find(World world, Block block, int x0, int z0, int x1, int z1, int y0, int y1) {
        for (int x = x0; x <= x1; ++x)
            for (int z = z0; z <= z1; ++z)
                for (int y = y0; y <= y1; ++y)
                    if (world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block)
                        return new BlockPos(x, y, z);
        return null;
    }
}
