/*
 * Spawns the mod's smaller mobs on stone floors, in a Nether world (dimension -1) and an overworld
 * one. It then checks their rolled variants, their survival over 40 steps, their loot and their
 * special defences: the harcadium golem's damage threshold and reflection, the skulling's shield,
 * and the wraith's arrow immunity, rallying and on-hit effects. spawn() runs a spawner's setup
 * before adding the mob. kill() clears old items, kills the mob with a player's hit and gathers
 * the new drops, so drop sets from separate kills never mix.
 */
package net.renvizo.thetitans.entity.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.ItemRegistry;

class MobTest extends ModTest {
    /**
     * The floor runs x -4..43 at y 63. That covers the mobs set 5 blocks apart from x 0.5 to 30.5
     * and the void golem at 40.5.
     */
    private static WorldServer floor(int dimension) {
        WorldServer world = new WorldServer(dimension);
        for (int x = -4; x < 44; x++)
            for (int z = -4; z < 5; z++)
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        return world;
    }

    /** Spawns the mob as a spawner does, at x along the floor. */
    private static <T extends EntityLiving> T spawn(WorldServer world, T mob, double x) {
        mob.func_70107_b(x, 64.0D, 0.5D);
        // Setup uses the difficulty at the mob's own block and a null data argument before the mob
        // joins the world.
        mob.func_180482_a(world.func_175649_E(new BlockPos(mob)), null);
        world.func_72838_d(mob);
        return mob;
    }

    /** Kills the mob with a player's hit and returns the items it dropped. */
    private static Set<Item> kill(WorldServer world, EntityLiving mob, EntityPlayerMP player) {
        // Item entities already in the world are removed first, so the returned set holds only
        // what this kill produced.
        world.field_72996_f.removeIf(e -> e instanceof EntityItem);
        // Float.MAX_VALUE from a player source must kill the mob. If it survives, the assertion
        // fails and names the mob.
        mob.func_70097_a(DamageSource.func_76365_a(player), Float.MAX_VALUE);
        assertFalse(mob.func_70089_S(), mob.toString());
        // A set keeps item types only, so several stacks of one item count once.
        Set<Item> drops = new HashSet<>();
        for (EntityItem item : world.func_175644_a(EntityItem.class, e -> true))
            drops.add(item.func_92059_d().func_77973_b());
        return drops;
    }

    @Test
    void mobsSpawnWithTheirVariantsLiveAndDropTheirLoot() {
        WorldServer nether = floor(-1);
        EntityPlayerMP player = spawnPlayer(nether, "hunter");
        // The player stands at z 100.5, away from the mobs lined along z 0.5.
        player.func_70107_b(20.5D, 64.0D, 100.5D);
        EntityEvilGolem golem = spawn(nether, new EntityEvilGolem(nether), 0.5D);
        EntitySlimeOther slime = spawn(nether, new EntitySlimeOther(nether), 5.5D);
        EntityThinUndeadOther undead = spawn(nether, new EntityThinUndeadOther(nether), 10.5D);
        EntityWraith wraith = spawn(nether, new EntityWraith(nether), 15.5D);
        EntityEnderSquid squid = spawn(nether, new EntityEnderSquid(nether), 20.5D);
        EntitySkulling skulling = spawn(nether, new EntitySkulling(nether), 25.5D);
        EntityCreeperOther creeper = spawn(nether, new EntityCreeperOther(nether), 30.5D);
        // Golems hunt monsters, so they get a world of their own.
        WorldServer world = floor(0);
        EntityHarcadiumGolem harcadium = spawn(world, new EntityHarcadiumGolem(world), 0.5D);
        EntityVoidGolem voidGolem = spawn(world, new EntityVoidGolem(world), 40.5D);
        // Both worlds step together 40 times. Afterwards each mob must still be alive and still in
        // its world's entity list, the same list kill() prunes.
        for (int i = 0; i < 40; i++) {
            nether.func_72835_b();
            world.func_72835_b();
        }
        for (EntityLiving mob : new EntityLiving[] {golem, slime, undead, wraith, squid, skulling, creeper, harcadium, voidGolem})
            assertTrue(mob.func_70089_S() && mob.field_70170_p.field_72996_f.contains(mob), mob.toString());

        // The evil golem takes its rolled variant's stats; Nether slimes are fire-immune magma of size 3;
        // Nether thin undead are ash skeletons (type 2: 25 health, 3 attack).
        assertEquals(golem.getMobAttack(), golem.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 0.01D);
        assertEquals(1, slime.getMobType());
        assertEquals(3, slime.func_70809_q());
        assertTrue(slime.func_70045_F());
        assertEquals(2, undead.getMobType());
        assertEquals(25.0F, undead.func_110138_aP(), 0.01F);
        assertEquals("entity.SkeletonAsh.name", undead.func_70005_c_());

        // The expected drops come from the golem's rolled variant, so the check passes for any
        // variant.
        assertTrue(kill(nether, golem, player).containsAll(golem.getVariant().getPrimaryDrops()));
        assertTrue(kill(nether, wraith, player).contains(Items.field_151078_bh));
        assertTrue(kill(nether, squid, player).contains(Items.field_151100_aR));
        assertTrue(kill(world, harcadium, player).contains(ItemRegistry.harcadium));
        assertTrue(kill(world, voidGolem, player).contains(Items.field_151079_bi));
    }

    @Test
    void harcadiumGolemShrugsOffWeakHitsAndReflectsTheSmallest() {
        WorldServer world = floor(0);
        EntityPlayerMP player = spawnPlayer(world, "smith");
        EntityHarcadiumGolem golem = spawn(world, new EntityHarcadiumGolem(world), 5.5D);
        float full = golem.func_110143_aJ();
        // A 2-point hit is refused and comes back to the player, whose 20 health drops to 18.
        assertFalse(golem.func_70097_a(DamageSource.func_76365_a(player), 2.0F));
        assertEquals(18.0F, player.func_110143_aJ(), 0.01F);
        // A hit of 20 is still refused, and the source used next is refused even at 500.
        assertFalse(golem.func_70097_a(DamageSource.func_76365_a(player), 20.0F));
        assertFalse(golem.func_70097_a(DamageSource.field_76376_m, 500.0F));
        // Armour 24 leaves a 25th of a hit above 20; it regains 1 a tick.
        assertTrue(golem.func_70097_a(DamageSource.func_76365_a(player), 100.0F));
        assertEquals(full - 4.0F, golem.func_110143_aJ(), 0.01F);
        world.func_72835_b();
        assertEquals(full - 3.0F, golem.func_110143_aJ(), 0.01F);
    }

    @Test
    void skullingHidesAfterAHeavyHitAndThenTakesAFifth() {
        WorldServer world = floor(0);
        EntityPlayerMP player = spawnPlayer(world, "miner");
        EntitySkulling skulling = spawn(world, new EntitySkulling(world), 5.5D);
        // 12 damage is the heavy hit. The 10 steps that follow are when the skulling must raise
        // its shield.
        skulling.func_70097_a(DamageSource.func_76365_a(player), 12.0F);
        for (int i = 0; i < 10; i++)
            world.func_72835_b();
        assertTrue(skulling.isShielded());
        // While shielded, a 10-point hit costs a fifth of itself, 2, and the skulling's health
        // must then read 10.
        skulling.func_70097_a(DamageSource.func_76365_a(player), 10.0F);
        assertEquals(10.0F, skulling.func_110143_aJ(), 0.01F);
    }

    @Test
    void wraithsIgnoreArrowsRallyTogetherAndSickenWhatTheyHit() {
        WorldServer nether = floor(-1);
        EntityPlayerMP player = spawnPlayer(nether, "knight");
        EntityWraith wraith = spawn(nether, new EntityWraith(nether), 5.5D);
        // The second wraith stands 25 blocks from the first.
        EntityWraith other = spawn(nether, new EntityWraith(nether), 30.5D);
        // Damage through an arrow source is refused outright, even at 10.
        assertFalse(wraith.func_70097_a(DamageSource.func_76353_a(new EntityTippedArrow(nether, player), player), 10.0F));
        assertTrue(wraith.func_70097_a(DamageSource.func_76365_a(player), 10.0F));
        // Only the first wraith was hit, yet the other one must already return the player from
        // this query.
        assertSame(player, other.func_70643_av());

        // Normal difficulty: hunger 15 s, nausea 10 s, slowness 5 s.
        assertTrue(wraith.func_70652_k(player));
        assertEquals(300, player.func_70660_b(MobEffects.field_76438_s).func_76459_b());
        assertEquals(200, player.func_70660_b(MobEffects.field_76431_k).func_76459_b());
        assertEquals(100, player.func_70660_b(MobEffects.field_76421_d).func_76459_b());
    }
}
