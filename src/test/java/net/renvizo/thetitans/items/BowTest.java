/*
 * Tests the mod's bows through drawAndRelease, which builds a fresh world and player on each call.
 * It starts using the bow with 16 matching arrows in slot 1, ticks for the given time, then stops
 * using the bow. The return value is the number of arrows slot 1 lost. firstArrow holds the first
 * arrow seen in the world, so callers can check its type, damage and critical flag after the call.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.projectile.EntityBedrockArrow;
import net.renvizo.thetitans.entity.projectile.EntityHarcadiumArrow;
import net.renvizo.thetitans.registries.ItemRegistry;

class BowTest extends ModTest {
    /**
     * Reset and filled by each drawAndRelease call. It stays null when no arrow was fired.
     */
    private EntityArrow firstArrow;

    /** Draws the bow with 16 of its arrows for the ticks, then lets go; returns the arrows used. */
    private int drawAndRelease(Item bow, Item arrows, int ticks) {
        WorldServer world = new WorldServer(0);
        world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = spawnPlayer(world, "archer");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(bow));
        player.field_71071_by.func_70299_a(1, new ItemStack(arrows, 16));
        // The bow must accept the use with arrows in the inventory; any other result fails the
        // test at this point.
        assertEquals(EnumActionResult.SUCCESS, bow.func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a());
        firstArrow = null;
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
            if (firstArrow == null) {
                // The world is searched on every tick until an arrow is found, so the first shot a
                // held bow fires by itself is kept even if more follow.
                world.func_175644_a(EntityArrow.class, a -> true).stream().findFirst().ifPresent(a -> firstArrow = a);
            }
        }
        // Stopping the use can release a shot, so the world is searched again when no arrow was
        // found during the ticks.
        player.func_184597_cx();
        if (firstArrow == null) {
            world.func_175644_a(EntityArrow.class, a -> true).stream().findFirst().ifPresent(a -> firstArrow = a);
        }
        // Shots are counted from slot 1 alone; for example, 13 arrows left there means 3 were
        // used.
        return 16 - player.field_71071_by.func_70301_a(1).func_190916_E();
    }

    @Test
    void titanBowsShootTheirArrowsWithTheirDamage() {
        assertEquals(1, drawAndRelease(ItemRegistry.harcadiumBow, ItemRegistry.harcadiumArrow, 40));
        assertEquals(0, ((EntityHarcadiumArrow) firstArrow).getArrowType());
        // A harcadium arrow from this bow after a 40-tick draw carries 30 damage.
        assertEquals(15.0D + 15.0D, firstArrow.func_70242_d());

        // Let go at the full draw: one critical shot.
        assertEquals(1, drawAndRelease(ItemRegistry.bedrockBow, ItemRegistry.bedrockArrow, 70));
        assertTrue(firstArrow instanceof EntityBedrockArrow);
        // Released at the 70-tick draw, the bedrock arrow carries 140 damage and is flagged
        // critical.
        assertEquals(95.0D + 45.0D, firstArrow.func_70242_d());
        assertTrue(firstArrow.func_70241_g());
    }

    @Test
    void heldBowsFireByThemselvesAtTheirPace() {
        // Harcadium: from the full 80-tick draw, every 10 ticks; letting go then adds no shot.
        assertEquals(0, drawAndRelease(ItemRegistry.harcadiumBow, ItemRegistry.harcadiumArrow, 1));
        // The draw fills at 80 ticks, leaving room for three 10-tick shots by tick 101. The
        // release adds none.
        assertEquals(3, drawAndRelease(ItemRegistry.harcadiumBow, ItemRegistry.harcadiumArrow, 101));
        // Void: from a 10-tick charge, every 5 ticks, each a full shot.
        assertEquals(3, drawAndRelease(ItemRegistry.voidBow, ItemRegistry.voidArrow, 21));
        // The void bow's arrow is an EntityHarcadiumArrow with arrow type 1, 110 damage and the
        // critical flag set.
        assertEquals(1, ((EntityHarcadiumArrow) firstArrow).getArrowType());
        assertEquals(80.0D + 30.0D, firstArrow.func_70242_d());
        assertTrue(firstArrow.func_70241_g());
    }
}
