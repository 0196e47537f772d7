package net.renvizo.thetitans.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.WorldProviderSurface;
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
    void eventDataKeepsItsFlagsPerWorld() {
        WorldServer overworld = new WorldServer(0);
        WorldServer nether = new WorldServer(-1);
        EventData.setBool(overworld, "PostDragon", true);
        EventData.setInt(overworld, "Kills", 3);
        EventData.setString(overworld, "Last", "wither");
        assertTrue(EventData.getBool(overworld, "PostDragon"));
        assertFalse(EventData.getBool(nether, "PostDragon"));
        assertEquals(3, EventData.getInt(overworld, "Kills"));
        assertEquals("wither", EventData.getString(overworld, "Last"));
        EventData.removeKey(overworld, "Kills");
        assertFalse(EventData.hasKey(overworld, "Kills"));

        WorldClient client = new WorldClient(new WorldProviderSurface());
        EventData.setBool(client, "PostDragon", true);
        assertFalse(EventData.getBool(client, "PostDragon"));
    }

    @Test
    void progressionMultipliesByEachDefeatedBoss() {
        WorldServer world = new WorldServer(0);
        assertEquals(10.0F, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        EventData.setBool(world, "PostDragon", true);
        assertEquals(10.0F * TitanConfig.postDragonMultiplier, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        EventData.setBool(world, "PostWither", true);
        assertEquals(10.0F * TitanConfig.postDragonMultiplier * TitanConfig.postWitherMultiplier, TheTitans.adjustValueToProgressionSystem(10.0F, world));
        TitanConfig.enableProgressionSystem = false;
        assertEquals(10.0F, TheTitans.adjustValueToProgressionSystem(10.0F, world));
    }

    @Test
    void titansSpawnOnlyOnceTheRequiredBossesAreDefeated() {
        WorldServer world = new WorldServer(0);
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
