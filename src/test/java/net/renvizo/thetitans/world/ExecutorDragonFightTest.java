/*
 * Tests the boss fight in a dimension 313 world, driving it by ticking the world and posting Forge
 * events. The first tick builds the arena with a beacon above its centre and spawns a single
 * Executor Dragon. A right-click on a ring's beacon lights that ring's lamps. A tick with the
 * dragon over that ring then makes a mark and two or three dragon minions. Until all four rings
 * are marked the dragon refuses player damage. Ring beacons can't be broken, explosions deal a
 * tenth, and a dragon that leaves the world is waited for or replaced.
 */
package net.renvizo.thetitans.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;
import net.renvizo.thetitans.entity.titan.minion.EntityDragonMinion;

class ExecutorDragonFightTest extends ModTest {
    /**
     * The arena centre is at y 80; the checks look for the centre beacon six blocks above it and
     * for the egg seven above.
     */
    private static final BlockPos CENTER = new BlockPos(0, 80, 0);
    /** The ring centres, 48 blocks north, east, south and west of the arena centre. */
    private static final BlockPos[] RINGS = {CENTER.func_177982_a(0, 0, -48), CENTER.func_177982_a(48, 0, 0), CENTER.func_177982_a(0, 0, 48), CENTER.func_177982_a(-48, 0, 0)};

    @Test
    void marksAtFourLitRingsMakeTheDragonVulnerableAndItsDeathLeavesTheEgg() {
        WorldServer world = new WorldServer(313);
        // Seeding the world's random makes the minion rolls repeatable, though the check below
        // still accepts either two or three.
        world.field_73012_v.setSeed(7L);
        EntityPlayerMP player = spawnPlayer(world, "Steve");
        player.func_70107_b(0.5D, 81.0D, 6.5D);
        // A single tick must be enough to build the arena and spawn the dragon, since both are
        // asserted straight after it.
        world.func_72835_b();
        assertEquals(Blocks.field_150461_bJ, block(world, CENTER.func_177981_b(6)), "arena built");
        List<EntityExecutorDragon> dragons = world.func_175644_a(EntityExecutorDragon.class, e -> true);
        assertEquals(1, dragons.size(), "dragon spawned");
        EntityExecutorDragon dragon = dragons.get(0);

        // Before every mark, the fourth ring's included, the dragon still refuses damage, so three
        // marks are not enough to make it vulnerable.
        for (BlockPos ring : RINGS) {
            float health = dragon.getTitanHealth();
            // The call returning false and the unchanged health together show that the hit was
            // rejected, not just absorbed.
            assertFalse(dragon.func_70097_a(DamageSource.func_76365_a(player), 50.0F));
            assertEquals(health, dragon.getTitanHealth(), "no damage while not vulnerable");

            // The beacon is one block above the ring centre, and the lamp two blocks east of that
            // beacon is checked as lit.
            BlockPos beacon = ring.func_177984_a();
            assertTrue(click(player, beacon), "ring beacon click handled");
            assertEquals(Blocks.field_150374_bv, block(world, beacon.func_177982_a(2, 0, 0)), "ring lamps lit");

            // Counting before and after the tick isolates the minions of this mark, since those
            // from earlier rings are still in the world.
            int minions = world.func_175644_a(EntityDragonMinion.class, e -> true).size();
            // The dragon is put six blocks above the ring centre, in the middle of the block; the
            // next tick is what makes the mark.
            dragon.func_70107_b(ring.func_177958_n() + 0.5D, ring.func_177956_o() + 6.0D, ring.func_177952_p() + 0.5D);
            world.func_72835_b();
            int spawned = world.func_175644_a(EntityDragonMinion.class, e -> true).size() - minions;
            assertTrue(spawned == 2 || spawned == 3, "the mark spawns dragon minions: " + spawned);
        }
        // Marking does not switch a ring's lamps off: one block up and two north of every centre
        // the lamp is still lit.
        for (BlockPos ring : RINGS)
            assertEquals(Blocks.field_150374_bv, block(world, ring.func_177982_a(0, 1, -2)), "all lamps lit while vulnerable");

        float health = dragon.getTitanHealth();
        // Once all four rings are marked a hit of 50 lands whole, so health falls by exactly 50,
        // within 0.01.
        assertTrue(dragon.func_70097_a(DamageSource.func_76365_a(player), 50.0F));
        assertEquals(health - 50.0F, dragon.getTitanHealth(), 0.01F, "full damage while vulnerable");

        // Even with the dragon vulnerable, a handler cancels the break of the first ring's beacon.
        BlockEvent.BreakEvent breakBeacon = new BlockEvent.BreakEvent(world, RINGS[0].func_177984_a(), Blocks.field_150461_bJ.func_176223_P(), player);
        MinecraftForge.EVENT_BUS.post(breakBeacon);
        assertTrue(breakBeacon.isCanceled(), "a ring beacon cannot be broken");

        // Out-of-world damage of Float.MAX_VALUE kills the dragon at once; the egg then sits seven
        // above the centre, on top of the beacon.
        dragon.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
        assertEquals(Blocks.field_150380_bt, block(world, CENTER.func_177981_b(7)), "egg on top of the centre pillar");
    }

    @Test
    void onlyEmptyHandedBeaconClicksAndKeyBlocksAreHeldAndExplosionsDealATenth() {
        WorldServer world = new WorldServer(313);
        EntityPlayerMP player = spawnPlayer(world, "Steve");
        world.func_72835_b();
        EntityExecutorDragon dragon = world.func_175644_a(EntityExecutorDragon.class, e -> true).get(0);
        BlockPos beacon = RINGS[1].func_177984_a();

        // With an item in hand the click is not taken: no handler cancels the event, and the east
        // ring's lamps stay dark.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151040_l));
        assertFalse(click(player, beacon), "a full hand does not activate the ring");
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // The ring centre, one block below the beacon, is not taken as a ring beacon.
        assertFalse(click(player, RINGS[1]), "the floor under the beacon is no ring beacon");
        assertEquals(Blocks.field_150379_bu, block(world, beacon.func_177982_a(2, 0, 0)), "lamps stay dark");

        // A dragon far from the active ring gets no mark.
        assertTrue(click(player, beacon));
        // At y 140 the dragon is 60 blocks above the arena centre and far from the east ring, so
        // this tick makes no mark and no minions.
        dragon.func_70107_b(0.5D, 140.0D, 0.5D);
        world.func_72835_b();
        assertTrue(world.func_175644_a(EntityDragonMinion.class, e -> true).isEmpty());

        // The event carries obsidian at the east ring centre and stays uncancelled; the guard
        // covers the beacons, not the floor.
        BlockEvent.BreakEvent breakFloor = new BlockEvent.BreakEvent(world, RINGS[1], Blocks.field_150343_Z.func_176223_P(), player);
        MinecraftForge.EVENT_BUS.post(breakFloor);
        assertFalse(breakFloor.isCanceled(), "ordinary arena blocks can be broken");

        float health = dragon.getTitanHealth();
        // An explosion with no placer deals 50 × 0.1 = 5, and it lands although no ring is marked,
        // unlike the player hits above.
        assertTrue(dragon.func_70097_a(DamageSource.func_188405_b(null), 50.0F));
        assertEquals(health - 5.0F, dragon.getTitanHealth(), 0.01F);
    }

    @Test
    void aDragonOutOfTheLoadedWorldIsWaitedForThenReplaced() {
        WorldServer world = new WorldServer(313);
        spawnPlayer(world, "Steve");
        world.func_72835_b();
        EntityExecutorDragon dragon = world.func_175644_a(EntityExecutorDragon.class, e -> true).get(0);

        // Its chunk unloads for 300 ticks and loads again: no second dragon.
        world.field_72996_f.remove(dragon);
        for (int i = 0; i < 300; i++)
            world.func_72835_b();
        // The same entity object comes back after 300 ticks away, and a count of one shows no
        // replacement was spawned meanwhile.
        world.field_72996_f.add(dragon);
        world.func_72835_b();
        assertEquals(1, world.func_175644_a(EntityExecutorDragon.class, e -> true).size());

        // Removed without dying (as on Peaceful): another comes 1200 ticks later.
        world.func_72900_e(dragon);
        // 1300 ticks run 100 past the 1200-tick wait; a count of one then means exactly one new
        // dragon, neither none nor two.
        for (int i = 0; i < 1300; i++)
            world.func_72835_b();
        assertEquals(1, world.func_175644_a(EntityExecutorDragon.class, e -> true).size());
    }

    /**
     * Right-clicks the top face with the main hand, hit point at the block's corner, and returns
     * whether a handler cancelled the event, which is how the handlers mark a click as taken.
     */
    private static boolean click(EntityPlayerMP player, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos, EnumFacing.UP, new Vec3d(pos));
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled();
    }

    private static Block block(WorldServer world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c();
    }
}
