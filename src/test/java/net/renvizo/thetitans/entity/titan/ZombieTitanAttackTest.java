/*
 * Runs a zombie titan through four attacks on a player in a stone-floored world and checks when
 * and how each one lands. A Blows listener on the Forge event bus records each hurt the titan
 * deals the player, tagged with the titan's animation id at that moment. ticksUntil advances the
 * world until a condition holds and reports how many ticks that took. standBack resets the player
 * between attacks, so each count starts from the same distance. The titan's random seed is fixed
 * before it spawns, so the asserted tick counts repeat from run to run.
 */
package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;

class ZombieTitanAttackTest extends ModTest {
    /** The titan's blows on the player, as "animation id:damage". */
    public static class Blows {
        final List<String> list = new ArrayList<>();
        Entity titan;

        @SubscribeEvent
        public void onHurt(LivingHurtEvent event) {
            // Only hurts on a player whose source entity is this titan are kept. Each entry uses
            // the titan's current animation id, for example "3:320.0" for the slam.
            if (event.getEntityLiving() instanceof EntityPlayerMP && event.getSource().func_76346_g() == titan) {
                list.add(((EntityTitan) titan).getAnimID() + ":" + event.getAmount());
            }
        }
    }

    /** World ticks until the condition holds (at most max). */
    private static int ticksUntil(WorldServer world, BooleanSupplier condition, int max) {
        // Counting starts at 1 and the condition is checked after each tick, so the result is the
        // number of ticks taken. A result of -1 means the condition never held within max, and the
        // exact-count asserts then fail.
        for (int i = 1; i <= max; i++) {
            world.func_72835_b();
            if (condition.getAsBoolean()) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the player back 40 blocks in front of the titan, at rest, after the last blow threw it. */
    private static void standBack(EntityPlayerMP player) {
        player.func_70107_b(0.5D, 64.0D, 40.5D);
        // Motion is zeroed together with the position, so no velocity left over from the previous
        // blow moves the player during the next attack.
        player.field_70159_w = player.field_70181_x = player.field_70179_y = 0.0D;
    }

    private static long count(WorldServer world, Class<?> type) {
        // Matches are summed over both of the world's entity lists, so an entity of the type is
        // counted whichever list it was added to.
        return world.field_72996_f.stream().filter(type::isInstance).count()
                + world.field_73007_j.stream().filter(type::isInstance).count();
    }

    @Test
    void zombieTitanArmsItselfAndRunsItsSlamLightningRoarAndProtoballs() {
        WorldServer world = new WorldServer(0);
        // The stone floor spans x -20 to 20 and z -10 to 50. It covers the titan at z 0.5 and the
        // player standing at z 40.5.
        for (int x = -20; x <= 20; x++) {
            for (int z = -10; z <= 50; z++) {
                world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
            }
        }
        EntityPlayerMP player = spawnPlayer(world, "prey");
        standBack(player);
        // Max health and health are both raised to 100000, so the 320-point slam and the later
        // blows never kill the player.
        player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100000.0D);
        player.func_70606_j(100000.0F);
        EntityZombieTitan zombie = new EntityZombieTitan(world);
        zombie.func_70107_b(0.5D, 64.0D, 0.5D);
        zombie.func_70681_au().setSeed(1L);
        world.func_72838_d(zombie);
        Blows blows = new Blows();
        blows.titan = zombie;
        MinecraftForge.EVENT_BUS.register(blows);

        // Unarmed, it first rebuilds its sword (2), armed halfway through.
        assertTrue(ticksUntil(world, zombie::isArmed, 60) > 0);
        // The titan is armed while still in animation 2, so the sword is ready before that
        // animation ends.
        assertEquals(2, zombie.getAnimID());

        // Each attack lands at its task's tick (one more world tick: the task starts on the next one).
        zombie.queueAnim(3);
        // 21 is the slam's hit tick of 20 plus the one tick the task needs to start.
        assertEquals(21, ticksUntil(world, () -> !blows.list.isEmpty(), 40));
        // The slam: 4 x the attack (40), doubled while armed.
        assertEquals("[3:320.0]", blows.list.toString());

        standBack(player);
        zombie.queueAnim(5);
        // The lightning attack counts as landed once five bolts exist. Its blow records 160, half
        // the slam's 320.
        assertEquals(26, ticksUntil(world, () -> count(world, EntityLightningBolt.class) == 5, 50));
        assertEquals("[3:320.0, 5:160.0]", blows.list.toString());

        standBack(player);
        zombie.queueAnim(11);
        // The roar is detected by the player gaining field_76437_t at tick 41. field_76421_d must
        // be present by the same tick.
        assertEquals(41, ticksUntil(world, () -> player.func_70660_b(MobEffects.field_76437_t) != null, 80));
        assertTrue(player.func_70660_b(MobEffects.field_76421_d) != null);

        standBack(player);
        zombie.queueAnim(12);
        // The protoball attack is complete once three EntityProtoBall entities exist, 31 ticks
        // after it is queued.
        assertEquals(31, ticksUntil(world, () -> count(world, EntityProtoBall.class) == 3, 60));
    }
}
