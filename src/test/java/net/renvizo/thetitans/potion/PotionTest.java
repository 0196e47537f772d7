/*
 * Checks the mod's four potion effects on a fresh player in a new world for each test. It covers
 * when bleeding, lead poisoning and tin lodged deal damage and how much, and how lead poisoning
 * and berserk change the speed value while active. speed reads the attribute the tests compare,
 * and tick steps the world one tick at a time so damage timing can be checked to the tick.
 */
package net.renvizo.thetitans.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;

class PotionTest extends ModTest {
    private static void tick(WorldServer world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    private static double speed(EntityPlayerMP player) {
        // Tests read this once before the effect as the base, then compare later reads with
        // multiples of it.
        return player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    @Test
    void bleedingHurtsWhenTheRemainingDurationReachesItsInterval() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "bleeder");
        // Bleeding for 50 ticks at level 0 deals nothing through tick 10, then 1 at tick 11 and 1
        // more twenty ticks later: 20, then 19, then 18.
        PotionBleeding.applyBleeding(player, 50, 0);
        tick(world, 10);
        assertEquals(20.0F, player.func_110143_aJ());
        tick(world, 1);
        assertEquals(19.0F, player.func_110143_aJ());
        // The last damage source must be named bleeding and report true from func_76363_c.
        assertEquals("bleeding", player.func_189748_bU().func_76355_l());
        assertTrue(player.func_189748_bU().func_76363_c());
        tick(world, 20);
        assertEquals(18.0F, player.func_110143_aJ());
        assertEquals(0, PotionBleeding.getBleedingLevel(player));
        // cure removes the effect, and getBleedingLevel then reports -1, which is distinct from
        // level 0.
        PotionBleeding.cure(player);
        assertEquals(-1, PotionBleeding.getBleedingLevel(player));
    }

    @Test
    void leadPoisoningHurtsAtItsIntervalAndSpeedsUp() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "poisoned");
        double base = speed(player);
        // Lead poisoning for 22 ticks at amplifier 1 gives 1.7 times the speed and deals 1.75 plus
        // particles on the first tick, then nothing for 20 ticks. Speed stays raised through tick
        // 21 and returns to base on tick 22.
        player.func_70690_d(PotionLeadPoisoning.createEffect(22, 1));
        assertEquals(base * 1.7D, speed(player), 1.0E-9D);
        tick(world, 1);
        assertEquals(20.0F - 1.75F, player.func_110143_aJ(), 1.0E-6F);
        assertFalse(world.particles.isEmpty());
        tick(world, 20);
        assertEquals(20.0F - 1.75F, player.func_110143_aJ(), 1.0E-6F);
        assertEquals(base * 1.7D, speed(player), 1.0E-9D);
        tick(world, 1);
        assertEquals(base, speed(player), 1.0E-9D);
    }

    @Test
    void berserkSpeedScalesWithAmplifierAndEndsWithTheEffect() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "berserker");
        double base = speed(player);
        // Berserk for 5 ticks at amplifier 2 gives 1.9 times the speed, returns to base after the
        // fifth tick, and deals no damage.
        player.func_70690_d(PotionBerserk.createEffect(5, 2));
        assertEquals(base * 1.9D, speed(player), 1.0E-9D);
        tick(world, 5);
        assertEquals(base, speed(player), 1.0E-9D);
        assertEquals(20.0F, player.func_110143_aJ());
    }

    @Test
    void tinLodgedDealsMagicDamageOnTheServerOnly() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "lodged");
        // Tin lodged at amplifier 2 deals nothing for 4 ticks, then 1.6 on the fifth. The source
        // reports true from func_82725_o, and getLevel reads back 2.
        player.func_70690_d(PotionTinLodged.createEffect(30, 2));
        tick(world, 4);
        assertEquals(20.0F, player.func_110143_aJ());
        tick(world, 1);
        assertEquals(20.0F - 1.6F, player.func_110143_aJ(), 1.0E-6F);
        assertTrue(player.func_189748_bU().func_82725_o());
        assertEquals(2, PotionTinLodged.getLevel(player));
    }
}
