/*
 * Tests both teleporter items from the mod's registry, calling the item's right-click directly on
 * a player in a fresh world. Used at the End's centre, teleporter moves the player to dimension
 * 312 (the void provider) and teleporter2 to 313 (the nowhere provider), each onto obsidian. Every
 * use must send exactly one translated message, whose key the use helper returns. A refusal also
 * sets a 20-tick portal cooldown and leaves the player where they were. Refusals are checked for
 * standing off centre, a living vanilla dragon in the End, an unregistered target dimension, and
 * use from the overworld, the Nether or either target dimension.
 */
package net.renvizo.thetitans.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.ItemRegistry;

class TeleporterTest extends ModTest {
    @Test
    void teleportersTakeThePlayerFromTheEndCentreToTheVoidAndTheNowhere() {
        WorldServer end = new WorldServer(1);
        EntityPlayerMP player = spawnPlayer(end, "Steve");
        assertEquals("item.thetitans.teleporter.void_ready", use(player, ItemRegistry.teleporter));
        assertTrue(player.field_70170_p.field_73011_w instanceof WorldProviderVoid);
        assertEquals(312, player.field_70170_p.field_73011_w.getDimension());
        assertEquals(Blocks.field_150343_Z, player.field_70170_p.func_180495_p(player.func_180425_c().func_177977_b()).func_177230_c(), "lands on a platform");
        // A successful jump sets a portal cooldown of 300 ticks, against 20 after a refusal.
        assertEquals(300, player.field_71088_bW);

        // A second player is needed, because the first one has already left the End.
        player = spawnPlayer(end, "Alex");
        assertEquals("item.thetitans.teleporter2.nowhere_ready", use(player, ItemRegistry.teleporter2));
        assertTrue(player.field_70170_p.field_73011_w instanceof WorldProviderNowhere);
        assertEquals(313, player.field_70170_p.field_73011_w.getDimension());
        assertEquals(Blocks.field_150343_Z, player.field_70170_p.func_180495_p(player.func_180425_c().func_177977_b()).func_177230_c(), "lands on the arena floor");
    }

    @Test
    void eachRefusalSendsItsMessage() {
        Object[][] cases = {{ItemRegistry.teleporter, "teleporter", 312, "void"}, {ItemRegistry.teleporter2, "teleporter2", 313, "nowhere"}};
        for (Object[] c : cases) {
            Item item = (Item) c[0];
            String key = "item.thetitans." + c[1] + ".";
            int dim = (Integer) c[2];
            WorldServer end = new WorldServer(1);
            EntityPlayerMP player = spawnPlayer(end, "Steve");

            // Five blocks east of the centre counts as off centre and is refused.
            player.func_70107_b(5.5D, 64.0D, 0.5D);
            assertEquals(key + "center", use(player, item));
            assertEquals(20, player.field_71088_bW);
            player.field_71088_bW = 0;
            player.func_70107_b(0.5D, 64.0D, 0.5D);

            EntityDragon dragon = new EntityDragon(end);
            // Even 200 blocks out, a vanilla dragon in the End still blocks the jump.
            dragon.func_70107_b(200.0D, 80.0D, 0.0D);
            end.func_72838_d(dragon);
            assertEquals(key + "dragon_blocked", use(player, item));
            assertEquals(20, player.field_71088_bW);
            player.field_71088_bW = 0;
            // With the dragon removed, the next use gets as far as the dimension check.
            end.func_72900_e(dragon);

            DimensionType type = DimensionManager.getProviderType(dim);
            // The provider type is read before unregistering, so the dimension can be registered
            // again with it for the following cases.
            DimensionManager.unregisterDimension(dim);
            assertEquals(key + c[3] + "_disabled", use(player, item));
            DimensionManager.registerDimension(dim, type);
            // After the disabled refusal the player is still in the same End world object.
            assertSame(end, player.field_70170_p);

            // Each of these uses is made by a new player in a new world, and each item has its own
            // key for every dimension.
            assertEquals(key + "default", use(spawnPlayer(new WorldServer(0), "A"), item));
            assertEquals(key + "nether_hint", use(spawnPlayer(new WorldServer(-1), "B"), item));
            assertEquals(key + "in_void", use(spawnPlayer(new WorldServer(312), "C"), item));
            assertEquals(key + "in_nowhere", use(spawnPlayer(new WorldServer(313), "D"), item));
        }
    }

    /** Right-clicks the registered item in the main hand and returns the key of the last message sent. */
    private static String use(EntityPlayerMP player, Item item) {
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item));
        // The count taken before the click locates the new message, and the assertion demands
        // exactly one.
        int before = player.receivedMessages.size();
        item.func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
        assertEquals(before + 1, player.receivedMessages.size());
        // The cast requires a TextComponentTranslation; the key is compared, not translated text.
        return ((TextComponentTranslation) player.receivedMessages.get(before)).func_150268_i();
    }
}
