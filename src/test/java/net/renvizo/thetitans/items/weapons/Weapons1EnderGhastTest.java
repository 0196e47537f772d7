/*
 * Drives the ender bow, ghost bow and void staff in floor worlds from Weapons1Base, then checks
 * what their projectiles and uses leave behind. That covers tags on arrows, targets and the
 * player, effect amplifiers, lost health, recorded explosions, sounds, ammo and wear. shoot
 * requires exactly one arrow in the world, so every bow test works from a single shot.
 * tickUntilGone then runs the world until that projectile dies. Random outcomes are pinned by
 * writing the tag a roll would set before ticking.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.world.Explosion;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.registries.TitanSounds;

class Weapons1EnderGhastTest extends Weapons1Base {
    /** Draws the held bow for the given ticks with 64 arrows in the inventory, releases it and returns the arrow shot. */
    private static EntityArrow shoot(WorldServer world, EntityPlayerMP player, int ticks) {
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151032_g, 64));
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, ticks);
        player.func_184597_cx();
        List<EntityArrow> arrows = world.func_175644_a(EntityArrow.class, a -> true);
        assertEquals(1, arrows.size());
        // The game's own arrow class, which the server knows how to send to clients.
        assertTrue(arrows.get(0) instanceof EntityTippedArrow);
        return arrows.get(0);
    }

    private static void tickUntilGone(WorldServer world, Entity projectile) {
        // Capped at 40 ticks; the assertion after the loop fails the test if the projectile is
        // still alive by then.
        for (int i = 0; i < 40 && !projectile.field_70128_L; i++) {
            world.func_72835_b();
        }
        assertTrue(projectile.field_70128_L);
    }

    @Test
    void enderBowShotIsAStrongTaggedArrowThatUsesAmmoAndDurability() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("ender_bow"));
        EntityArrow arrow = shoot(world, player, 20);

        // 3.0 is the ender arrow's base value, and the weak ghost shot gets 2.6. 3.5 is the length
        // of the vector made of the three fields read next, within 0.1.
        assertEquals(3.0D, arrow.func_70242_d(), 1.0E-6D);
        assertEquals(3.5D, Math.sqrt(arrow.field_70159_w * arrow.field_70159_w + arrow.field_70181_x * arrow.field_70181_x
                + arrow.field_70179_y * arrow.field_70179_y), 0.1D);
        assertEquals(5, arrow.getEntityData().func_74762_e("PiercingLevel"));
        // Only the key's presence is checked, since its value comes from a 50 % roll.
        assertTrue(arrow.getEntityData().func_74764_b("TeleportArrow"));
        assertEquals(1L, played(world, TitanSounds.TITAN_SKELETON_ARROW));
        assertEquals(1L, played(world, SoundEvents.field_187534_aX));
        // Slot 1 drops from 64 to 63, and the bow takes one point of wear for the shot.
        assertEquals(63, player.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(1, player.func_184614_ca().func_77952_i());
    }

    @Test
    void bowShotsThatTakeNoArrowCannotBePickedUpForOne() {
        for (String bow : new String[] { "ender_bow", "ghost_bow" }) {
            WorldServer world = floorWorld();
            EntityPlayerMP player = holding(world, item(bow));
            // With this flag set, the shot must come out as pickup CREATIVE_ONLY; the bow's name
            // labels a failure.
            player.field_71075_bZ.field_75098_d = true;
            assertEquals(EntityArrow.PickupStatus.CREATIVE_ONLY, shoot(world, player, 20).field_70251_a, bow);
        }
    }

    @Test
    void enderArrowMarksWithersAndAtFiveMarksBurstsAndTeleportsTheShooter() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("ender_bow"));
        // The last argument, 200, is the base of the 40 lost asserted below (20 % of 200). The
        // golem's z of 8.5 is where the shooter ends up.
        EntityIronGolem golem = place(world, new EntityIronGolem(world), 0.5D, 64.0D, 8.5D, 200.0F);
        // Marked by four earlier shots: this one is the fifth.
        golem.getEntityData().func_74768_a("VoidMarks", 4);
        EntityArrow arrow = shoot(world, player, 20);
        // The 50 % roll, fixed.
        arrow.getEntityData().func_74757_a("TeleportArrow", true);

        tickUntilGone(world, arrow);

        // The fifth mark resets the counter to 0 and applies the effect at amplifier 1. The first
        // recorded explosion has strength 3 and leaves terrain untouched.
        assertEquals(0, golem.getEntityData().func_74762_e("VoidMarks"));
        assertEquals(1, golem.func_70660_b(MobEffects.field_82731_v).func_76458_c());
        // 20 % of the max health lands over the arrow's own damage.
        assertEquals(40.0F, lost(golem), 1.0E-3F);
        Explosion burst = world.explosions.get(0);
        assertEquals(3.0F, burst.strength);
        assertFalse(burst.damagesTerrain);
        assertEquals(8.5D, player.field_70161_v, 1.0E-6D);
    }

    @Test
    void ghostArrowHomesOntoTheNearestEnemyExplodesAndInterruptsATitan() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("ghost_bow"));
        // Four blocks aside from the line of a weak shot: only the homing brings the arrow there.
        EntityGhast titan = place(world, new EntityGhast(world), 4.5D, 64.0D, 7.5D, 100.0F);
        EntityArrow arrow = shoot(world, player, 8);

        // The ghost arrow's value, 2.6, is lower than the ender arrow's 3.0. It carries the
        // tracking tag and piercing 3 in place of 5.
        assertEquals(2.6D, arrow.func_70242_d(), 1.0E-6D);
        assertTrue(arrow.getEntityData().func_74767_n("TrackingArrow"));
        assertEquals(3, arrow.getEntityData().func_74762_e("PiercingLevel"));
        assertEquals(63, player.field_71071_by.func_70301_a(1).func_190916_E());
        assertEquals(1, player.func_184614_ca().func_77952_i());
        tickUntilGone(world, arrow);

        // Damage shows the homing reached the ghast. The blast's exploder is the arrow itself,
        // with strength 2 and no terrain damage.
        assertTrue(lost(titan) > 0.0F);
        Explosion blast = world.explosions.get(0);
        assertSame(arrow, blast.exploder);
        assertEquals(2.0F, blast.strength);
        assertFalse(blast.damagesTerrain);
        // The hit applies two effects at amplifiers 4 and 2, and sets the interrupt tags with a
        // 40-tick count.
        assertEquals(4, titan.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(2, titan.func_70660_b(MobEffects.field_76437_t).func_76458_c());
        assertTrue(titan.getEntityData().func_74767_n("SkillInterrupt"));
        assertEquals(40, titan.getEntityData().func_74762_e("InterruptTicks"));
    }

    @Test
    void voidStaffFireballBurnsExplodesAndDrainsATitanForThePlayer() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("void_staff"));
        EntityGhast titan = place(world, new EntityGhast(world), 0.5D, 64.0D, 9.0D, 100.0F);
        // The 10.0 set here is the baseline for the 11.5 asserted at the end: the drain returns
        // 1.5 of the 8.0 the titan loses.
        player.func_70606_j(10.0F);

        // Use fires at once with no draw. Exactly one fireball must exist, starting at z 2.5, with
        // one point of wear taken.
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        List<EntityFireball> shots = world.func_175644_a(EntityFireball.class, f -> true);
        assertEquals(1, shots.size());
        EntityFireball fireball = shots.get(0);
        assertEquals(2.5D, fireball.field_70161_v, 1.0E-6D);
        assertEquals(1, player.func_184614_ca().func_77952_i());
        tickUntilGone(world, fireball);

        assertEquals(8.0F, lost(titan), 1.0E-4F);
        // The fire time is read from the titan's saved NBT, where the short Fire must hold 100.
        assertEquals(100, titan.func_189511_e(new NBTTagCompound()).func_74765_d("Fire"));
        assertEquals(11.5F, player.func_110143_aJ(), 1.0E-4F);
        assertSame(fireball, world.explosions.get(0).exploder);
        assertEquals(2.0F, world.explosions.get(0).strength);
        assertFalse(world.explosions.get(0).damagesTerrain);
    }

    @Test
    void voidStaffShieldWaitsOutItsCooldownAndLowHealthTeleportsTenBlocksAhead() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("void_staff"));
        ItemStack staff = player.func_184614_ca();
        // With this flag on, use raises the shield: two effects at amplifiers 3 and 1, and a
        // 200-tick ShieldCooldown that drops by one each tick.
        player.func_70095_a(true);

        staff.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertEquals(3, player.func_70660_b(MobEffects.field_76429_m).func_76458_c());
        assertEquals(1, player.func_70660_b(MobEffects.field_76444_x).func_76458_c());
        assertEquals(200, player.getEntityData().func_74762_e("ShieldCooldown"));
        tick(world, 1);
        assertEquals(199, player.getEntityData().func_74762_e("ShieldCooldown"));
        // The effect is removed and the staff is used again inside the cooldown. The effect must
        // not come back and the spirit sound plays once. Wear reads 2 after the two uses.
        player.func_184589_d(MobEffects.field_76429_m);
        staff.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertFalse(player.func_70644_a(MobEffects.field_76429_m));
        assertEquals(1L, played(world, TitanSounds.TITAN_SPIRIT));
        assertEquals(2, staff.func_77952_i());

        // With the flag off and health at 5.0, the low-health teleport can start. The loop waits
        // up to 200 ticks for TeleportCooldown to turn nonzero, which marks that it fired.
        player.func_70095_a(false);
        player.func_70606_j(5.0F);
        for (int i = 0; i < 200 && player.getEntityData().func_74762_e("TeleportCooldown") == 0; i++) {
            world.func_72835_b();
        }
        // The player ends at z 10.5 at the same height, and the 100-tick cooldown then counts down
        // one per tick.
        assertEquals(10.5D, player.field_70161_v, 1.0E-6D);
        assertEquals(64.0D, player.field_70163_u, 1.0E-6D);
        assertEquals(100, player.getEntityData().func_74762_e("TeleportCooldown"));
        tick(world, 1);
        assertEquals(99, player.getEntityData().func_74762_e("TeleportCooldown"));
    }
}
