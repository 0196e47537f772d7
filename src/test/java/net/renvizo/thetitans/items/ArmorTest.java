/*
 * Puts armor on one player in a small world and checks, tick by tick, the potion effects, sounds
 * and aura damage that each piece or full set brings. wear equips pieces, and tick advances the
 * world. lastVolume finds the newest harcadium hum among the world's recorded sounds. The steps
 * share the player and run in order: one adminium piece, the adminium set, a harcadium piece and
 * then the set, the void set, and finally pig iron. Each step's set replaces the slots the
 * previous one filled.
 */
package net.renvizo.thetitans.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class ArmorTest extends ModTest {
    private static void wear(EntityPlayerMP player, Item... pieces) {
        for (Item piece : pieces) {
            // Each piece goes into the slot stored on the armor itself, so a later piece for that
            // slot replaces the earlier one.
            player.func_184201_a(((BaseArmor) piece).field_77881_a, new ItemStack(piece));
        }
    }

    private static void tick(WorldServer world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    private static float lastVolume(World world) {
        // The search runs from the end so the most recent hum is returned. It returns -1 when no
        // hum has been recorded.
        for (int i = world.sounds.size() - 1; i >= 0; i--) {
            if (world.sounds.get(i).sound == TitanSounds.HARCADIUM_HUM) {
                return world.sounds.get(i).volume;
            }
        }
        return -1.0F;
    }

    @Test
    void wornPiecesGiveTheirEffectsAndFullSetsAddTheirs() {
        WorldServer world = new WorldServer(0);
        for (int x = -1; x <= 2; x++) {
            world.func_175656_a(new BlockPos(x, 63, 0), Blocks.field_150348_b.func_176223_P());
        }
        EntityPlayerMP player = spawnPlayer(world, "wearer");
        // This effect is given before any armor is worn. The single adminium piece must remove it
        // within one tick.
        player.func_70690_d(new PotionEffect(MobEffects.field_76440_q, 600));
        wear(player, ItemRegistry.adminiumArmorSet[0]);
        tick(world, 1);
        // A single adminium piece gives field_76439_r for 400 ticks and grants field_76427_o. It
        // does not give field_76444_x, which first appears with the full set.
        assertEquals(400, player.func_70660_b(MobEffects.field_76439_r).func_76459_b());
        assertTrue(player.func_70644_a(MobEffects.field_76427_o));
        assertFalse(player.func_70644_a(MobEffects.field_76440_q));
        assertNull(player.func_70660_b(MobEffects.field_76444_x));

        wear(player, ItemRegistry.adminiumArmorSet);
        // A fall distance of 5 is set before the tick. Health still at 20 afterwards shows that no
        // fall damage was taken with the full set on.
        player.field_70143_R = 5.0F;
        tick(world, 1);
        // The full adminium set raises field_76420_g to amplifier 99, field_76424_c to 39 and
        // field_76444_x to 2.
        assertEquals(99, player.func_70660_b(MobEffects.field_76420_g).func_76458_c());
        assertEquals(39, player.func_70660_b(MobEffects.field_76424_c).func_76458_c());
        assertEquals(2, player.func_70660_b(MobEffects.field_76444_x).func_76458_c());
        assertEquals(20.0F, player.func_110143_aJ());

        // The harcadium set hums louder in full and grows absorption at full health.
        wear(player, ItemRegistry.harcadiumArmorSet[2]);
        // Ticks up to the next multiple of 80 in the player's age, when the hum plays. For
        // example, at age 3 it runs 77 ticks.
        tick(world, 80 - player.field_70173_aa % 80);
        assertEquals(0.1F, lastVolume(world));
        wear(player, ItemRegistry.harcadiumArmorSet);
        // Absorption is emptied first, so the later check shows that the full set refilled it.
        player.func_110149_m(0.0F);
        tick(world, 80);
        // The full harcadium set hums at 0.4, four times the single piece's 0.1, and gives
        // field_76444_x amplifier 49.
        assertEquals(0.4F, lastVolume(world));
        assertEquals(49, player.func_70660_b(MobEffects.field_76444_x).func_76458_c());
        assertTrue(player.func_110139_bj() > 0.0F);

        // The void set's aura hurts a mob beside the wearer once every 20 ticks.
        wear(player, ItemRegistry.voidArmorSet);
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(player.field_70165_t + 1.0D, player.field_70163_u, player.field_70161_v);
        world.func_72838_d(zombie);
        // The zombie stands one block from the wearer. After 19 ticks it is untouched; the 20th
        // tick takes it from 20 to 19.5 and gives it field_76431_k, while the wearer stays at 20.
        tick(world, 19);
        assertEquals(20.0F, zombie.func_110143_aJ());
        tick(world, 1);
        assertEquals(19.5F, zombie.func_110143_aJ());
        assertTrue(zombie.func_70644_a(MobEffects.field_76431_k));
        assertEquals(20.0F, player.func_110143_aJ());

        // Pig iron oinks within 1080 ticks of being put on.
        zombie.func_70106_y();
        wear(player, ItemRegistry.pigIronArmorSet[0]);
        // Sounds are cleared so only those from the next 1080 ticks are searched for the oink.
        world.sounds.clear();
        tick(world, 1080);
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound == SoundEvents.field_187697_dL));
    }
}
