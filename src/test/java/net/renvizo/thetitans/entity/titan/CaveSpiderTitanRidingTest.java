/*
 * Takes one cave spider titan from wild to ridden in a single world. It lays a floor and places a
 * creative player 12 blocks from the titan, then asserts that a golden apple subdues the titan
 * only after its stamina is spent, and that an empty hand then mounts the player. Once the stun
 * ends, it asserts that the titan follows the rider's yaw, forward input and pitch. Each block
 * relies on the state the previous one left, so the steps must stay in this order.
 */
package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;

class CaveSpiderTitanRidingTest extends ModTest {
    /**
     * Calls the world's per-tick method the given number of times, so zero or a negative count
     * does nothing.
     */
    private static void tick(WorldServer world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    @Test
    void stunnedCaveSpiderTitanTakesAGoldenAppleAndIsRiddenAndSteered() {
        WorldServer world = new WorldServer(0);
        // Lays a 61 by 61 floor at y 63, from -30 to 30 on both axes, so the titan at (0.5, 64,
        // 0.5) and the player at z 12.5 both stand on it.
        for (int x = -30; x <= 30; x++) {
            for (int z = -30; z <= 30; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        EntityPlayerMP player = spawnPlayer(world, "tamer");
        player.func_70107_b(0.5D, 64.0D, 12.5D);
        player.field_71075_bZ.field_75098_d = true;
        EntityCaveSpiderTitan spider = new EntityCaveSpiderTitan(world);
        spider.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(spider);
        tick(world, 2);

        // Unsubdued, an empty hand does nothing; a golden apple does nothing until the titan is stunned.
        assertEquals(EnumActionResult.PASS, player.func_190775_a(spider, EnumHand.MAIN_HAND));
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151153_ao));
        assertEquals(EnumActionResult.PASS, player.func_190775_a(spider, EnumHand.MAIN_HAND));
        assertFalse(spider.isSubdued());

        // Blows that use up its 2000 stamina stun it; the apple then subdues it.
        spider.head.func_70097_a(DamageSource.func_76365_a(player), 2000.0F);
        assertTrue(spider.isStunned());
        assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(spider, EnumHand.MAIN_HAND));
        assertTrue(spider.isSubdued());
        // The first message the player receives carries the subdued key, with the titan's name key
        // and the player's name as its two arguments.
        assertEquals("entity.thetitans.cave_spider_titan.subdued [thetitans.cave_spider_titan, tamer]", player.receivedMessages.get(0).func_150260_c());

        // With the apple gone, an empty hand on the now subdued titan mounts the player instead of
        // passing.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(spider, EnumHand.MAIN_HAND));
        assertSame(spider, player.func_184187_bx());

        // Once the stun wears off, the rider steers: the titan takes the rider's heading and walks it.
        tick(world, 700);
        assertFalse(spider.isStunned());
        double x = spider.field_70165_t;
        player.field_70177_z = -90.0F;
        // Forward input is set again before each of the 10 ticks under yaw -90, so the titan must
        // gain more than one block in x while z stays at 0.5 within 1e-6.
        for (int i = 0; i < 10; i++) {
            player.field_191988_bg = 1.0F;
            tick(world, 1);
        }
        assertEquals(-90.0F, spider.field_70177_z);
        assertTrue(spider.field_70165_t > x + 1.0D, "walked " + (spider.field_70165_t - x));
        assertEquals(0.0D, spider.field_70161_v - 0.5D, 1.0E-6D);

        // Looking straight up makes it jump.
        player.field_70125_A = -85.0F;
        // A pitch of -85 held for one tick must leave the titan with upward motion.
        tick(world, 1);
        assertTrue(spider.field_70181_x > 0.0D);
    }
}
