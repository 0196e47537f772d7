/*
 * Exercises titan multipart hitboxes. Blows on parts lower the titan's true health, and a
 * projectile inside a part is caught and posted as an EventProjectileHitbox. The dead spider titan
 * must drop loot and XP and then be removed once its death animation ends. Further tests check
 * that a blaze titan's fireballs get out through its own parts and that a skeleton titan's volley
 * heads at its target. Caught records each hitbox event posted on the Forge bus, and count totals
 * dropped items of one type. Each test builds its own world with a single floor block under the
 * titan.
 */
package net.renvizo.thetitans.entity.titan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.ModTest;
import net.renvizo.thetitans.api.event.EventProjectileHitbox;
import net.renvizo.thetitans.entity.projectile.EntitySkeletonTitanGiantArrow;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.registries.ItemRegistry;

class TitanHitboxTest extends ModTest {
    /**
     * Listener for the Forge event bus that keeps each hitbox event in arrival order, so the test
     * can read which part and projectile it names.
     */
    public static class Caught {
        final List<EventProjectileHitbox> events = new ArrayList<>();

        @SubscribeEvent
        public void onHitbox(EventProjectileHitbox event) {
            events.add(event);
        }
    }

    private static void tick(WorldServer world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
        }
    }

    /**
     * Sums stack sizes rather than entities: two dropped stacks of 16 and 15 of the item give 31,
     * and other items are skipped.
     */
    private static int count(WorldServer world, Item item) {
        int n = 0;
        for (Entity e : world.field_72996_f) {
            if (e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == item) {
                n += ((EntityItem) e).func_92059_d().func_190916_E();
            }
        }
        return n;
    }

    @Test
    void partsTakeTheBlowsCatchProjectilesAndTheDeadTitanDropsItsLoot() {
        Caught caught = new Caught();
        MinecraftForge.EVENT_BUS.register(caught);
        WorldServer world = new WorldServer(0);
        world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        EntityPlayerMP player = spawnPlayer(world, "hunter");
        player.func_189654_d(true);
        player.func_70107_b(0.5D, 64.0D, 20.5D);
        // A creative player wakes the spider titan but is no prey to it.
        player.field_71075_bZ.field_75098_d = true;
        EntitySpiderTitan spider = new EntitySpiderTitan(world);
        spider.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(spider);
        tick(world, 1);
        // One tick after spawning, the spider titan must have built its 10 hitbox parts.
        assertEquals(10, spider.hitboxes.size());

        // The player's blow on the head goes to the titan.
        player.func_71059_n(spider.head);
        assertEquals(16000.0D - 1.0D, spider.getTrueHealth(), 1.0E-6D);

        // An arrow inside the abdomen is caught: posted, deleted, and its speed (squared, doubled: 10)
        // hurts the titan; inside the hurt window only what exceeds the last blow counts.
        EntityTippedArrow arrow = new EntityTippedArrow(world, player);
        arrow.func_70107_b(spider.abdomen.field_70165_t, spider.abdomen.field_70163_u + 1.0D, spider.abdomen.field_70161_v);
        // Motion (2, 1, 0) squares to 4 + 1 = 5, which doubled is the 10 damage asserted below.
        arrow.field_70159_w = 2.0D;
        arrow.field_70181_x = 1.0D;
        world.func_72838_d(arrow);
        tick(world, 1);
        assertEquals(1, caught.events.size());
        // Both the part and the projectile carried by the event are compared by identity.
        assertTrue(caught.events.get(0).hitbox == spider.abdomen && caught.events.get(0).projectile == arrow);
        assertTrue(arrow.field_70128_L);
        assertEquals(16000.0D - 10.0D, spider.getTrueHealth(), 1.0E-6D);

        // 20 ticks pass so that the next blow falls outside the hurt window described above and
        // lands in full.
        tick(world, 20);
        // 16000 through leg3 exceeds the 15990 left, so true health must end at exactly 0.
        spider.leg3.func_70097_a(DamageSource.func_76365_a(player), 16000.0F);
        assertEquals(0.0D, spider.getTrueHealth());
        int silk = count(world, ItemRegistry.spiderTitanSilk);
        int diamonds = count(world, Item.func_150898_a(Blocks.field_150484_ah));
        // Loot is random, so only ranges are checked: 16 to 31 silk and 64 to 72 diamond-block
        // items.
        assertTrue(silk >= 16 && silk <= 31, "silk " + silk);
        assertTrue(diamonds >= 64 && diamonds <= 72, "diamond blocks " + diamonds);
        // The stored amounts of all XP orbs in the world are added up and must total exactly
        // 30000.
        int xp = 0;
        for (Entity e : world.field_72996_f) {
            if (e instanceof EntityXPOrb) {
                xp += ((EntityXPOrb) e).field_70530_e;
            }
        }
        assertEquals(30000, xp);

        // The death animation (10) plays out its 2000 ticks, then the body is removed.
        tick(world, 1);
        assertEquals(10, spider.getAnimID());
        tick(world, 1997);
        assertFalse(spider.field_70128_L);
        tick(world, 2);
        assertTrue(spider.field_70128_L);
        assertFalse(world.field_72996_f.contains(spider));
    }

    @Test
    void theTitansOwnFireballsLeaveThroughItsParts() {
        WorldServer world = new WorldServer(0);
        world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(0.5D, 64.0D, 30.5D);
        world.func_72838_d(zombie);
        EntityBlazeTitan blaze = new EntityBlazeTitan(world);
        blaze.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(blaze);
        tick(world, 1);

        // The attack is aimed at a zombie 30 blocks along z, so the fireballs must cross the
        // titan's own parts on their way out.
        blaze.performFireballAttack(zombie);
        tick(world, 20);
        int beyond = 0;
        for (Entity e : world.field_72996_f) {
            // A fireball counts only if it is still alive and lies beyond the titan's z plus its
            // width; 3 are expected to get that far within 20 ticks.
            if (e instanceof EntityTitanFireball && !e.field_70128_L && e.field_70161_v > blaze.field_70161_v + blaze.field_70130_N) {
                beyond++;
            }
        }
        assertEquals(3, beyond);
    }

    /** The skeleton titan's volley looses its giant arrows from the titan along their aim at the target. */
    @Test
    void skeletonTitanVolleyHeadsAtItsTarget() {
        WorldServer world = new WorldServer(0);
        world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
        // A second floor block holds the zombie 38 blocks along z from the titan.
        world.func_175656_a(new BlockPos(0, 63, 38), Blocks.field_150348_b.func_176223_P());
        EntityZombie zombie = new EntityZombie(world);
        zombie.func_70107_b(0.5D, 64.0D, 38.5D);
        zombie.func_94061_f(true);
        world.func_72838_d(zombie);
        EntitySkeletonTitan titan = new EntitySkeletonTitan(world);
        titan.func_70107_b(0.5D, 64.0D, 0.5D);
        world.func_72838_d(titan);
        List<EntitySkeletonTitanGiantArrow> arrows = new ArrayList<>();
        // The target is set again before every tick, and the loop stops on the first tick any
        // giant arrow exists or after 600 ticks; 3 must have appeared together.
        for (int i = 0; i < 600 && arrows.isEmpty(); i++) {
            titan.func_70624_b(zombie);
            world.func_72835_b();
            arrows = world.func_175644_a(EntitySkeletonTitanGiantArrow.class, a -> true);
        }
        assertEquals(3, arrows.size());
        // Loosed at the titan, not ahead of it; their mean aim (each is scattered a little) meets the target.
        Vec3d motion = Vec3d.field_186680_a;
        for (EntitySkeletonTitanGiantArrow arrow : arrows) {
            // Each arrow's z must lie within half the titan's width of the titan's z, meaning it
            // was loosed from the titan and not out in front of it.
            assertTrue(Math.abs(arrow.field_70161_v - titan.field_70161_v) < titan.field_70130_N / 2.0D, "z " + arrow.field_70161_v);
            // Adding the three motion vectors gives their combined direction, in which the small
            // scatter on each arrow largely cancels out.
            motion = motion.func_72441_c(arrow.field_70159_w, arrow.field_70181_x, arrow.field_70179_y);
        }
        EntitySkeletonTitanGiantArrow arrow = arrows.get(0);
        // The aim point is a third of the zombie's height above its feet, measured from the first
        // arrow's position.
        Vec3d toTarget = new Vec3d(zombie.field_70165_t - arrow.field_70165_t, zombie.field_70163_u + zombie.field_70131_O / 3.0D - arrow.field_70163_u, zombie.field_70161_v - arrow.field_70161_v);
        // The angle is the arccosine of the dot product of the two normalised vectors, and under 5
        // degrees passes.
        double degrees = Math.toDegrees(Math.acos(motion.func_72432_b().func_72430_b(toTarget.func_72432_b())));
        assertTrue(degrees < 5.0D, degrees + " degrees off");
    }
}
