/*
 * Checks three groups of entities in a test server world with a stone floor. The first is an item
 * bomb that bursts only when an entity hits it. The second is titan item drops that merge with
 * each other and with loose items before a nearby player collects them. The third is falling
 * blocks and debris that land, hurt what is below them and leave nothing behind. Each test builds
 * its own world with floor(), spawns entities at set x positions, steps the world a fixed number
 * of times and then checks the results.
 */
package net.renvizo.thetitans.entity.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.EntitySolidBlock;

class ItemAndBlockEntityTest extends ModTest {
    /**
     * Lays stone at y 63 over x -4..11 and z -4..4, so entities placed at y 64 stand on it.
     * Anything spawned outside that 16 by 9 patch has no floor.
     */
    private static WorldServer floor() {
        WorldServer world = new WorldServer(0);
        for (int x = -4; x < 12; x++)
            for (int z = -4; z < 5; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return world;
    }

    @Test
    void itemBombBurstsIntoItsItemsOnlyWhenAnEntityHitsIt() {
        WorldServer world = floor();
        EntityPlayerMP player = spawnPlayer(world, "looter");
        EntityItemBomb bomb = new EntityItemBomb(world, 8.5D, 64.0D, 0.5D);
        bomb.setEntityItemStack(new ItemStack(Items.field_151045_i));
        bomb.setItemCount(5);
        world.func_72838_d(bomb);
        // A hit of 10 from a source with no entity must leave the bomb alive, so damage alone does
        // not make it burst.
        bomb.func_70097_a(DamageSource.field_76371_c, 10.0F);
        assertFalse(bomb.field_70128_L);

        // A 1-point hit from the player is enough. The burst yields one item entity per count, so
        // the count of 5 set above becomes 5 entities, each carrying the bomb's item.
        bomb.func_70097_a(DamageSource.func_76365_a(player), 1.0F);
        assertTrue(bomb.field_70128_L);
        List<EntityItem> items = world.func_175644_a(EntityItem.class, e -> true);
        assertEquals(5, items.size());
        for (EntityItem item : items)
            assertSame(Items.field_151045_i, item.func_92059_d().func_77973_b());
    }

    @Test
    void titanItemDropMergesLikeItemsAndFillsThePlayersInventory() {
        WorldServer world = floor();
        // The totals line up with the last constructor arguments: 60 + 40 from the two drops plus
        // the loose 5 gives the 105 checked below. The stack sizes 7 and 1 add nothing to that
        // total.
        EntityTitanItemDrop drop = new EntityTitanItemDrop(world, 6.5D, 64.0D, 0.5D, new ItemStack(Blocks.field_150347_e, 7), 60);
        world.func_72838_d(drop);
        world.func_72838_d(new EntityTitanItemDrop(world, 7.5D, 64.0D, 0.5D, new ItemStack(Blocks.field_150347_e), 40));
        EntityItem loose = new EntityItem(world, 5.5D, 64.0D, 0.5D, new ItemStack(Blocks.field_150347_e, 5));
        // The loose stack still merges in despite the value of 100 set on it here: it is absorbed
        // within the 10 steps below and marked dead.
        loose.func_174867_a(100);
        world.func_72838_d(loose);
        for (int i = 0; i < 10; i++)
            world.func_72835_b();
        assertEquals(105, drop.getTotalCount());
        assertTrue(loose.field_70128_L);

        EntityPlayerMP player = spawnPlayer(world, "collector");
        // Moving the player onto the drop's x is all the pickup needs. The 105 items split into a
        // full 64 in the first slot and the remaining 41 in the second.
        player.func_70107_b(drop.field_70165_t, 64.0D, 0.5D);
        for (int i = 0; i < 12; i++)
            world.func_72835_b();
        assertTrue(drop.field_70128_L);
        assertEquals(64, player.field_71071_by.field_70462_a.get(0).func_190916_E());
        assertEquals(41, player.field_71071_by.field_70462_a.get(1).func_190916_E());
    }

    @Test
    void fallingBlocksAndDebrisFallHurtWhatTheyLandOnAndLeaveNoItems() {
        WorldServer world = floor();
        // A titan's falling block takes the block from its origin and lands on the floor, putting
        // the block down there only.
        world.func_175656_a(new BlockPos(0, 70, 0), Blocks.field_150347_e.func_176223_P());
        world.func_72838_d(new EntityFallingBlockTitan(world, 0.5D, 70.0D, 0.5D, Blocks.field_150347_e.func_176223_P()));
        // Debris falls 6 blocks onto a zombie: 2 per block past the first, at most 6.
        EntityZombie zombie = new EntityZombie(world);
        // The zombie stands under the debris at x 4.5 with its armour zeroed, so the fall damage
        // reaches its health unreduced. Six blocks give 2 x 5 = 10, capped at 6, leaving 20 - 6 =
        // 14.
        zombie.func_70107_b(4.5D, 64.0D, 0.5D);
        zombie.func_94061_f(true);
        zombie.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0.0D);
        world.func_72838_d(zombie);
        EntityTitanDebris debris = new EntityTitanDebris(world, 4.5D, 70.0D, 0.5D, Blocks.field_150348_b.func_176223_P());
        world.func_72838_d(debris);
        // Stone-wing debris spins down and vanishes on the ground without placing anything.
        EntityStoneWingDebrisBlock wing = new EntityStoneWingDebrisBlock(world, 8.5D, 70.0D, 0.5D, Blocks.field_150348_b.func_176223_P());
        world.func_72838_d(wing);
        // A solid block falls beside the living and lands.
        EntitySolidBlock solid = new EntitySolidBlock(world, 10.5D, 70.0D, 3.5D, Blocks.field_150347_e.func_176223_P());
        world.func_72838_d(solid);
        // All four falling entities share these 40 steps, and the checks below expect each one to
        // have landed by the end.
        for (int i = 0; i < 40; i++)
            world.func_72835_b();

        // The falling block rests on the floor at y 64, and its starting cell at y 70 must now be
        // empty.
        assertSame(Blocks.field_150347_e, world.func_180495_p(new BlockPos(0, 64, 0)).func_177230_c());
        assertTrue(world.func_175623_d(new BlockPos(0, 70, 0)));
        assertTrue(debris.field_70128_L && wing.field_70128_L);
        // The solid block's own y settles at 64 within 1e-6.
        assertEquals(64.0D, solid.field_70163_u, 1.0E-6D);
        assertEquals(14.0F, zombie.func_110143_aJ(), 0.01F);
        assertTrue(world.func_175623_d(new BlockPos(8, 64, 0)));
        // No item entity exists anywhere in the world, so neither the landed blocks nor the
        // vanished debris dropped anything.
        assertTrue(world.func_175644_a(EntityItem.class, e -> true).isEmpty());
    }
}
