/*
 * Checks TheTitans.checkFriendlyFire, whose true result marks the hit as refused. With
 * enableFriendlyFire on, two players are refused only once both are on team red. With it off, two
 * players are refused even without a team. An EntityItem target or a null attacker is not refused.
 */
package net.renvizo.thetitans.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.config.TitanConfig;

class DamageRulesTest extends ModTest {
    @Test
    void friendlyFireIsRefusedBetweenTeamMatesAndLikeKinds() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP a = spawnPlayer(world, "alice");
        EntityPlayerMP b = spawnPlayer(world, "bob");
        EntityItem item = new EntityItem(world);
        // The option is turned on inside try and turned off again in finally, so a failing
        // assertion doesn't leave it on for other tests.
        TitanConfig.enableFriendlyFire = true;
        try {
            assertFalse(TheTitans.checkFriendlyFire(a, b));
            world.func_96441_U().func_96527_f("red");
            world.func_96441_U().func_151392_a("alice", "red");
            assertFalse(TheTitans.checkFriendlyFire(a, b));
            world.func_96441_U().func_151392_a("bob", "red");
            assertTrue(TheTitans.checkFriendlyFire(a, b));
        } finally {
            TitanConfig.enableFriendlyFire = false;
        }
        EntityPlayerMP c = spawnPlayer(world, "carol");
        assertTrue(TheTitans.checkFriendlyFire(a, c));
        assertFalse(TheTitans.checkFriendlyFire(a, item));
        assertFalse(TheTitans.checkFriendlyFire(null, a));
    }
}
