/*
 * Checks the executor dragon's hunting flight, the length of its queued animation, and how the
 * Nowhere world changes the damage it takes. Three helpers support the tests: one ticks the world,
 * one collects the Witherzilla skulls present, and one measures distance in the x–z plane.
 * dragonNear sets up the player at (200.5, 64, 0.5) and places a dragon 30 blocks away along z at
 * the same height. The hunting test runs that setup twice in fresh worlds: first with a survival
 * player as prey, then with a creative player it must ignore.
 */
package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;
import net.renvizo.thetitans.entity.projectile.EntityWitherzillaSkull;
import net.renvizo.thetitans.world.WorldProviderNowhere;

class ExecutorDragonTest extends ModTest {
    private static void tick(WorldServer world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    /**
     * Walks the world's entity collection and keeps only the Witherzilla skulls, in collection
     * order, so callers can count them and read the first one's shooter and power.
     */
    private static List<EntityWitherzillaSkull> skulls(WorldServer world) {
        List<EntityWitherzillaSkull> out = new ArrayList<>();
        for (Entity e : world.field_72996_f) {
            if (e instanceof EntityWitherzillaSkull) {
                out.add((EntityWitherzillaSkull) e);
            }
        }
        return out;
    }

    /**
     * Ignores height, so a dragon at (200.5, y, 30.5) is 30 from (200.5, 0.5) whatever its y.
     */
    private static double horizontal(Entity a, double x, double z) {
        return Math.sqrt((a.field_70165_t - x) * (a.field_70165_t - x) + (a.field_70161_v - z) * (a.field_70161_v - z));
    }

    /** A dragon 30 blocks from a player at its height, 200 blocks from the arena centre (0, 80, 0). */
    private static EntityExecutorDragon dragonNear(WorldServer world, EntityPlayerMP player) {
        // The player sits 200 blocks along x from the arena centre, with the dragon placed 30
        // further along z.
        player.func_70107_b(200.5D, 64.0D, 0.5D);
        player.func_189654_d(true);
        player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000.0D);
        player.func_70606_j(1000.0F);
        EntityExecutorDragon dragon = new EntityExecutorDragon(world);
        dragon.func_70107_b(200.5D, 64.0D, 30.5D);
        world.func_72838_d(dragon);
        return dragon;
    }

    @Test
    void dragonCirclesItsTargetFiringSkullsOrElseCirclesTheArenaCentre() {
        WorldServer world = new WorldServer(0);
        EntityPlayerMP player = spawnPlayer(world, "prey");
        EntityExecutorDragon dragon = dragonNear(world, player);
        // The first skull leaves 60 ticks after it takes aim, the tick after it finds its prey.
        tick(world, 62);
        assertSame(player, dragon.func_70638_az());
        List<EntityWitherzillaSkull> fired = skulls(world);
        assertEquals(1, fired.size());
        assertSame(dragon, fired.get(0).field_70235_a);
        assertEquals(6, fired.get(0).explosionPower);
        // 338 more ticks make 400 in all, the same span the creative-player run below uses.
        tick(world, 338);
        // It keeps circling above its prey, climbing to 30 above it (or 45 above the arena centre).
        assertTrue(horizontal(dragon, 200.5D, 0.5D) < 30.0D, "near its prey: " + horizontal(dragon, 200.5D, 0.5D));
        // The dragon starts at y 64, so this needs a climb of more than 36 blocks in 400 ticks.
        assertTrue(dragon.field_70163_u > 100.0D, "climbing: " + dragon.field_70163_u);

        // With nothing to hunt (a creative player) it heads for the arena centre and circles there.
        world = new WorldServer(0);
        player = spawnPlayer(world, "watcher");
        player.field_71075_bZ.field_75098_d = true;
        dragon = dragonNear(world, player);
        tick(world, 400);
        assertNull(dragon.func_70638_az());
        assertTrue(skulls(world).isEmpty());
        // The dragon starts about 202 blocks from the centre (the square root of 200² + 30²), so
        // being within 180 means it closed at least 22 blocks in 400 ticks.
        assertTrue(horizontal(dragon, 0.5D, 0.5D) < 180.0D, "toward the arena: " + horizontal(dragon, 0.5D, 0.5D));
    }

    @Test
    void theExecutionAnimationLastsItsEightyTicks() {
        WorldServer world = new WorldServer(0);
        EntityExecutorDragon dragon = new EntityExecutorDragon(world);
        world.func_72838_d(dragon);
        // The id must still read 20 after 80 ticks and drop to 0 on the 81st, which pins the
        // animation to exactly 80 ticks.
        dragon.queueAnim(20);
        tick(world, 80);
        assertEquals(20, dragon.getAnimID());
        tick(world, 1);
        assertEquals(0, dragon.getAnimID());
    }

    @Test
    void inTheNowhereTheFightManagerRulesTheDamage() {
        // Dimension 313 yields a world whose provider is WorldProviderNowhere, as asserted next;
        // the fight-manager rules below depend on that provider.
        WorldServer nowhere = new WorldServer(313);
        assertTrue(nowhere.field_73011_w instanceof WorldProviderNowhere);
        EntityPlayerMP player = spawnPlayer(nowhere, "challenger");
        player.field_71075_bZ.field_75098_d = true;
        EntityExecutorDragon dragon = new EntityExecutorDragon(nowhere);
        dragon.func_70107_b(0.5D, 100.0D, 0.5D);
        nowhere.func_72838_d(dragon);
        tick(nowhere, 1);
        // One tick after spawning, the true health is taken as the baseline for both damage
        // checks.
        double full = dragon.getTrueHealth();

        // Outside its vulnerable window a player's blow is blocked and an explosion does a tenth.
        assertFalse(dragon.func_70097_a(DamageSource.func_76365_a(player), 1000.0F));
        assertEquals(full, dragon.getTrueHealth());
        assertTrue(dragon.func_70097_a(DamageSource.func_188405_b(player), 1000.0F));
        assertEquals(full - 100.0D, dragon.getTrueHealth(), 1.0E-3D);

        // The same blow lands in full in another world.
        WorldServer overworld = new WorldServer(0);
        // In world 0 the same 1000-point player blow is accepted and takes exactly 1000 from the
        // true max health, showing that the cut above comes from the Nowhere world.
        EntityExecutorDragon other = new EntityExecutorDragon(overworld);
        overworld.func_72838_d(other);
        assertTrue(other.func_70097_a(DamageSource.func_76365_a(player), 1000.0F));
        assertEquals(other.getTrueMaxHealth() - 1000.0D, other.getTrueHealth(), 1.0E-3D);
    }
}
