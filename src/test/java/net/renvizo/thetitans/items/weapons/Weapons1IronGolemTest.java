/*
 * Tests the iron golem weapons. The guardian greatsword's iron rain and quick shot both spawn
 * EntityStoneWingRock with block type 1. The iron shield has a block mode and a shield wall, and
 * the justice hammer raises a domain. Rock damage expectations include 64 x 0.07 from the 64 items
 * placed in slot 1, and speed measures each rock's motion. The justice hammer tests follow one
 * anchor and the golem linked to it by anchor id through spawning, a second use, and a save and
 * reload.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.entity.misc.EntityJusticeHammerAnchor;
import net.renvizo.thetitans.entity.projectile.EntityStoneWingRock;
import net.renvizo.thetitans.entity.titan.EntityJusticeIronGolem;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class Weapons1IronGolemTest extends Weapons1Base {
    private static double speed(EntityStoneWingRock rock) {
        // Length of the rock's motion vector, for example 2.25 for each rain rock.
        return Math.sqrt(rock.field_70159_w * rock.field_70159_w + rock.field_70181_x * rock.field_70181_x + rock.field_70179_y * rock.field_70179_y);
    }

    @Test
    void guardianGreatswordRainsIronOnTheEnemyWithTheMostMaxHealth() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.guardianGreatsword);
        player.field_71071_by.func_70299_a(1, new ItemStack(Blocks.field_150339_S, 64));
        // A villager 3 blocks ahead is the nearer enemy, while the golem is farther off with 200
        // max health against the villager's 100.
        villager(world, 0.5D, 3.5D);
        EntityIronGolem golem = place(world, new EntityIronGolem(world), 8.5D, 64.0D, -10.5D, 200.0F);

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);

        List<EntityStoneWingRock> rocks = world.func_175644_a(EntityStoneWingRock.class, r -> true);
        // 16 rocks plus one for every 16 items held: 16 + 64 / 16 = 20.
        assertEquals(16 + 64 / 16, rocks.size());
        for (EntityStoneWingRock rock : rocks) {
            assertEquals(1, rock.getBlockType());
            // Each rain rock deals (8 + 64 x 0.07) x 0.45 = 12.48 x 0.45 = 5.616.
            assertEquals((8.0F + 64 * 0.07F) * 0.45F, rock.getDamage(), 1.0E-4F);
            assertEquals(2.25D, speed(rock), 1.0E-3D);
            // Height is measured from 0.55 of the golem's height; rocks start 14 to 24 above that
            // point, already falling faster than 2 per tick, and within 3.95 of the golem
            // horizontally.
            double above = rock.field_70163_u - (64.0D + golem.field_70131_O * 0.55D);
            assertTrue(above >= 14.0D && above <= 24.0D, "height " + above);
            assertTrue(rock.field_70181_x < -2.0D);
            assertTrue(Math.hypot(rock.field_70165_t - golem.field_70165_t, rock.field_70161_v - golem.field_70161_v) <= 3.95D);
        }
        // The player's NBT keeps the golem's entity id as the last target.
        assertEquals(golem.func_145782_y(), player.getEntityData().func_74762_e("thetitans_guardian_last_target"));
    }

    @Test
    void guardianGreatswordSwingFiresAQuickIronShotAndKeepsTheSwing() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.guardianGreatsword);
        player.field_71071_by.func_70299_a(1, new ItemStack(Blocks.field_150339_S, 64));

        // A swing with no use before it.
        player.func_184609_a(EnumHand.MAIN_HAND);

        List<EntityStoneWingRock> rocks = world.func_175644_a(EntityStoneWingRock.class, r -> true);
        assertEquals(1, rocks.size());
        assertEquals(1, rocks.get(0).getBlockType());
        // The quick shot deals 100 + 64 x 0.07 = 104.48 and travels at about 1.7, with more than
        // 1.5 of that along +z.
        assertEquals(100.0F + 64 * 0.07F, rocks.get(0).getDamage(), 1.0E-4F);
        assertEquals(1.7D, speed(rocks.get(0)), 0.1D);
        assertTrue(rocks.get(0).field_70179_y > 1.5D);
        // field_82175_bq is expected to be true after the shot.
        assertTrue(player.field_82175_bq);
    }

    @Test
    void ironShieldRightClickTogglesBlockMode() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("iron_shield"));
        ItemStack shield = player.func_184614_ca();

        shield.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The first use sets BlockMode, amplifier 2 of field_76429_m for Integer.MAX_VALUE ticks,
        // and amplifier 1 of field_76421_d.
        assertTrue(player.getEntityData().func_74767_n("BlockMode"));
        assertEquals(2, player.func_70660_b(MobEffects.field_76429_m).func_76458_c());
        assertEquals(Integer.MAX_VALUE, player.func_70660_b(MobEffects.field_76429_m).func_76459_b());
        assertEquals(1, player.func_70660_b(MobEffects.field_76421_d).func_76458_c());

        // The second use clears the flag and removes both effects, so uses alternate between on
        // and off.
        shield.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertFalse(player.getEntityData().func_74767_n("BlockMode"));
        assertFalse(player.func_70644_a(MobEffects.field_76429_m));
        assertFalse(player.func_70644_a(MobEffects.field_76421_d));
    }

    @Test
    void ironShieldWallGuardsThePlayerAndKeepsTeamMatesResistant() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("iron_shield"));
        // ally and stranger are both about 3.6 blocks from the player, so only team membership
        // separates them.
        EntityVillager ally = villager(world, 3.5D, 2.5D);
        EntityVillager stranger = villager(world, 2.5D, 3.5D);
        team(world, "guild", player, ally);
        // With func_70095_a(true), the same use sets ShieldWall instead of the BlockMode seen in
        // the previous test.
        player.func_70095_a(true);

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);

        assertTrue(player.getEntityData().func_74767_n("ShieldWall"));
        // The wall lasts 100 ticks, and the player gets amplifiers 3, 3 and 2.
        assertEquals(100, player.getEntityData().func_74762_e("ShieldWallDuration"));
        assertEquals(3, player.func_70660_b(MobEffects.field_76429_m).func_76458_c());
        assertEquals(3, player.func_70660_b(MobEffects.field_76444_x).func_76458_c());
        assertEquals(2, player.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(1, ally.func_70660_b(MobEffects.field_76429_m).func_76458_c());
        assertFalse(stranger.func_70644_a(MobEffects.field_76429_m));
        assertEquals(1L, played(world, TitanSounds.TITAN_SPIRIT));

        // After 21 ticks the ally's effect still has at least 99 ticks left, so it is renewed
        // while the wall lasts.
        tick(world, 21);
        assertTrue(ally.func_70660_b(MobEffects.field_76429_m).func_76459_b() >= 99);
        // 21 + 79 = 100 ticks, the wall's full duration, after which the counter is 0 and the flag
        // is cleared.
        tick(world, 79);
        assertEquals(0, player.getEntityData().func_74762_e("ShieldWallDuration"));
        assertFalse(player.getEntityData().func_74767_n("ShieldWall"));
    }

    @Test
    void justiceHammerDomainRaisesAnIronGolemAndASecondUseEndsBoth() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.justiceHammer);
        ItemStack hammer = player.func_184614_ca();

        hammer.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        List<EntityJusticeHammerAnchor> anchors = world.func_175644_a(EntityJusticeHammerAnchor.class, a -> true);
        assertEquals(1, anchors.size());
        EntityJusticeHammerAnchor anchor = anchors.get(0);
        // The anchor belongs to the player; its domain center is at y 64.02, and the anchor itself
        // sits 1.2 higher, at 65.22.
        assertEquals(player.func_110124_au(), anchor.getOwnerId());
        assertEquals(64.02D, anchor.getDomainCenter().field_72448_b, 1.0E-6D);
        assertEquals(65.22D, anchor.field_70163_u, 1.0E-6D);
        // The player's NBT holds the anchor's entity id under NBT_ANCHOR_ID.
        assertEquals(anchor.func_145782_y(), player.getEntityData().func_74762_e(ItemJusticeHammer.NBT_ANCHOR_ID));
        assertEquals(1L, played(world, TitanSounds.GROUND_SMASH));

        // After 301 ticks, (5, 64, 5) counts as inside the domain and exactly one golem exists,
        // linked back to the anchor by id.
        tick(world, 301);
        assertTrue(ItemJusticeHammer.isPositionInDomain(world, new BlockPos(5, 64, 5)));
        List<EntityJusticeIronGolem> golems = world.func_175644_a(EntityJusticeIronGolem.class, g -> true);
        assertEquals(1, golems.size());
        EntityJusticeIronGolem golem = golems.get(0);
        assertEquals(anchor.func_145782_y(), golem.getAnchorId());

        // The second use sets field_70128_L on both the anchor and the golem, zeroes the stored
        // id, and the domain no longer covers (5, 64, 5).
        hammer.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(anchor.field_70128_L);
        assertTrue(golem.field_70128_L);
        assertEquals(0, player.getEntityData().func_74762_e(ItemJusticeHammer.NBT_ANCHOR_ID));
        assertFalse(ItemJusticeHammer.isPositionInDomain(world, new BlockPos(5, 64, 5)));
    }

    @Test
    void justiceGolemKeepsItsAnchorWhenBothAreLoadedAgain() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.justiceHammer);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 301);
        EntityJusticeHammerAnchor anchor = world.func_175644_a(EntityJusticeHammerAnchor.class, a -> true).get(0);
        EntityJusticeIronGolem golem = world.func_175644_a(EntityJusticeIronGolem.class, g -> true).get(0);

        // The chunk unloads and loads again: both come back from their NBT under new entity ids.
        NBTTagCompound savedAnchor = anchor.func_189511_e(new NBTTagCompound());
        NBTTagCompound savedGolem = golem.func_189511_e(new NBTTagCompound());
        // The originals are dropped from field_72996_f before the copies are added, so the world
        // holds one anchor and one golem.
        world.field_72996_f.remove(anchor);
        world.field_72996_f.remove(golem);
        EntityJusticeHammerAnchor loadedAnchor = new EntityJusticeHammerAnchor(world);
        loadedAnchor.func_70020_e(savedAnchor);
        EntityJusticeIronGolem loadedGolem = new EntityJusticeIronGolem(world);
        loadedGolem.func_70020_e(savedGolem);
        world.func_72838_d(loadedAnchor);
        world.func_72838_d(loadedGolem);
        // After one tick the golem is expected to be alive and to hold the new anchor's id rather
        // than the one it saved.
        tick(world, 1);

        assertTrue(loadedGolem.func_70089_S());
        assertEquals(loadedAnchor.func_145782_y(), loadedGolem.getAnchorId());
    }
}
