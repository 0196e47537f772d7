/*
 * Checks how defeated bosses scale values and gate titan spawning. adjustValueToProgressionSystem
 * multiplies by postDragonMultiplier and postWitherMultiplier once the PostDragon and PostWither
 * flags are set in EventData. canTitansSpawn reads the same flags when the require options are on.
 * The tests change static TitanConfig fields, so restoreConfig puts them back after each test.
 */
package net.renvizo.thetitans.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.config.TitanConfig;

class ProgressionTest extends ModTest {
    @AfterEach
    void restoreConfig() {
        TitanConfig.enableProgressionSystem = true;
        TitanConfig.enableTitanSpawning = true;
        TitanConfig.requirePostDragon = false;
        TitanConfig.requirePostWither = false;
    }

    @Test
    void killingTheDragonAndTheWitherSetsTheirFlags() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "slayer");
        EntityDragon dragon = new EntityDragon(world);
        world.func_72838_d(dragon);
        // A 1000 hit from the player on the dragon must set PostDragon, which shows in the value
        // now carrying the dragon multiplier.
        dragon.func_70097_a(DamageSource.func_76365_a(player), 1000.0F);
        assertEquals(10.0F * TitanConfig.postDragonMultiplier, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        EntityWither wither = new EntityWither(world);
        world.func_72838_d(wither);
        wither.func_70097_a(DamageSource.func_76365_a(player), 1000.0F);
        assertEquals(10.0F * TitanConfig.postDragonMultiplier * TitanConfig.postWitherMultiplier, TheTitans.adjustValueToProgressionSystem(10.0F, world));
    }

    @Test
    void progressionMultipliesByEachDefeatedBoss() {
        WorldServer world = new WorldServer(0);
        assertEquals(10.0F, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        EventData.setBool(world, "PostDragon", true);
        assertEquals(10.0F * TitanConfig.postDragonMultiplier, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        EventData.setBool(world, "PostWither", true);
        assertEquals(10.0F * TitanConfig.postDragonMultiplier * TitanConfig.postWitherMultiplier, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        // With progression off, 10 comes back unchanged even though both flags are set, instead of
        // 10 × postDragonMultiplier × postWitherMultiplier.
        TitanConfig.enableProgressionSystem = false;
        assertEquals(10.0F, TheTitans.adjustValueToProgressionSystem(10.0F, world));
    }

    @Test
    void titansSpawnOnlyOnceTheRequiredBossesAreDefeated() {
        WorldServer world = new WorldServer(0);
        // With no requirement a fresh world allows titans. Requiring both bosses blocks them until
        // both flags are set, and enableTitanSpawning false blocks them even then.
        assertTrue(TheTitans.canTitansSpawn(world));
        TitanConfig.requirePostDragon = true;
        TitanConfig.requirePostWither = true;
        assertFalse(TheTitans.canTitansSpawn(world));
        EventData.setBool(world, "PostDragon", true);
        assertFalse(TheTitans.canTitansSpawn(world));
        EventData.setBool(world, "PostWither", true);
        assertTrue(TheTitans.canTitansSpawn(world));
        TitanConfig.enableTitanSpawning = false;
        assertFalse(TheTitans.canTitansSpawn(world));
    }
}
