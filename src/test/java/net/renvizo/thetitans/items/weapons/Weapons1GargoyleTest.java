/*
 * Exercises the gargoyle weapons: the animated stone hammer's area hit and three modes of the
 * stone wing axe. The axe glides while in use, dives when released in the air, and throws stones
 * on swings while gliding. flyer puts the axe holder in the air at (0.5, y, 0.5), so the glide and
 * the dive run before the player reaches the floor at y 63. The glide test also expects
 * ElytraHooks.allowStoneWingElytra to follow NBT_GLIDING and to depend on which stack is in the
 * main hand.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.coremod.ElytraHooks;
import net.renvizo.thetitans.entity.projectile.EntityStoneWingRock;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;
import net.renvizo.thetitans.registries.TitanSounds;

class Weapons1GargoyleTest extends Weapons1Base {
    /** The player holding the stone wing axe, in the air at the height given. */
    private static EntityPlayerMP flyer(WorldServer world, double y) {
        EntityPlayerMP player = holding(world, item("stone_wing_axe"));
        // Moved only after holding has run its tick, and kept over the floor's column at x 0.5, z
        // 0.5.
        player.func_70634_a(0.5D, y, 0.5D);
        return player;
    }

    @Test
    void animatedStoneHammerQuakeHitsSlowsAndThrowsEveryoneAroundEvenAllies() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("animated_stone_hammer"));
        EntityVillager target = villager(world, 0.5D, 2.0D);
        // The ally is 3 blocks to the side and on the player's team, yet the test expects the
        // quake to hit it.
        EntityVillager ally = villager(world, 3.5D, 0.5D);
        team(world, "guild", player, ally);
        EntityGhast titan = place(world, new EntityGhast(world), 3.5D, 64.0D, 5.5D, 100.0F);
        player.func_70095_a(true);

        player.func_71059_n(target);

        // The ally takes the full attack, gets amplifier 2 of field_76421_d for 100 ticks, and
        // gets 1.5 along x with 0.6 up, away from the player at x 0.5.
        assertEquals(attack(player), lost(ally), 1.0E-4F);
        assertEquals(2, ally.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(100, ally.func_70660_b(MobEffects.field_76421_d).func_76459_b());
        assertEquals(1.5D, ally.field_70159_w, 1.0E-6D);
        assertEquals(0.6D, ally.field_70181_x, 1.0E-6D);
        // field_76437_t goes to the ghast at amplifier 2, along with field_76419_f, but the ally
        // does not get it.
        assertFalse(ally.func_70644_a(MobEffects.field_76437_t));
        assertEquals(2, titan.func_70660_b(MobEffects.field_76437_t).func_76458_c());
        assertEquals(2, titan.func_70660_b(MobEffects.field_76419_f).func_76458_c());
        assertEquals(1L, played(world, TitanSounds.GROUND_SMASH));
    }

    @Test
    void stoneWingAxeGlidesAlongTheLookAndTheElytraHookAllowsItOnlyWhileInUse() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = flyer(world, 72.0D);
        ItemStack axe = player.func_184614_ca();
        // Before any use the hook answers false, even with the axe in the main hand.
        assertFalse(ElytraHooks.allowStoneWingElytra(player));

        axe.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(player.getEntityData().func_74767_n(ItemStoneWingAxe.NBT_GLIDING));
        assertTrue(ElytraHooks.allowStoneWingElytra(player));
        // field_70143_R starts at 5 and is expected to be below 1 after two glide ticks.
        player.field_70143_R = 5.0F;
        tick(world, 2);
        // Each use tick sets the motion to look x 1.25 again, before the move.
        assertEquals(3.0D, player.field_70161_v, 1.0E-6D);
        assertTrue(player.field_70143_R < 1.0F);

        // Putting another stack in the main hand turns the hook false, and putting the original
        // axe stack back turns it true again.
        player.func_184611_a(EnumHand.OFF_HAND, axe.func_77946_l());
        player.func_184611_a(EnumHand.MAIN_HAND, player.func_184592_cb());
        assertFalse(ElytraHooks.allowStoneWingElytra(player));
        player.func_184611_a(EnumHand.MAIN_HAND, axe);
        assertTrue(ElytraHooks.allowStoneWingElytra(player));

        // Ending the use clears NBT_GLIDING, and the hook answers false again.
        player.func_184597_cx();
        assertFalse(player.getEntityData().func_74767_n(ItemStoneWingAxe.NBT_GLIDING));
        assertFalse(ElytraHooks.allowStoneWingElytra(player));
    }

    @Test
    void stoneWingAxeReleasedInTheAirDivesAndSlamsTheGroundOnLanding() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = flyer(world, 100.0D);
        player.field_70125_A = 90.0F;
        EntityVillager near = villager(world, 2.5D, 0.5D);
        EntityVillager far = villager(world, 8.5D, 0.5D);
        float attack = attack(player);

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The axe is held in use for 18 ticks and then released.
        tick(world, 18);
        player.func_184597_cx();
        // 18 of 36 ticks: power 0.25.
        assertTrue(player.getEntityData().func_74767_n(ItemStoneWingAxe.NBT_DIVE));
        assertEquals(0.25F, player.getEntityData().func_74760_g(ItemStoneWingAxe.NBT_DIVE_POWER), 1.0E-6F);
        // Vertical motion at release is -0.65 - 0.85 x 0.25 = -0.8625.
        assertEquals(-0.65D - 0.85D * 0.25D, player.field_70181_x, 1.0E-6D);

        // Ticks until NBT_DIVE clears on landing, capped at 40 ticks so that a dive that never
        // lands ends the loop and fails the next assertion.
        for (int i = 0; i < 40 && player.getEntityData().func_74767_n(ItemStoneWingAxe.NBT_DIVE); i++) {
            world.func_72835_b();
        }
        assertFalse(player.getEntityData().func_74767_n(ItemStoneWingAxe.NBT_DIVE));
        // near, 2 blocks away, takes 0.65 + 0.75 x 0.25 = 0.8375 of the attack, amplifiers 3 and 1
        // of the two effects, and negative x motion; far, 8 blocks away, takes nothing.
        assertEquals(attack * (0.65F + 0.75F * 0.25F), lost(near), 1.0E-3F);
        assertEquals(3, near.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(1, near.func_70660_b(MobEffects.field_76419_f).func_76458_c());
        assertTrue(near.field_70159_w < 0.0D);
        assertEquals(0.0F, lost(far));
        assertEquals(1L, played(world, TitanSounds.GROUND_SMASH));
    }

    @Test
    void stoneWingAxeThrowsAStonePerSwingWhileGlidingWithASevenTickCooldown() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = flyer(world, 90.0D);
        // Ten of a block placed in slot 1 serve as ammunition; the swing before any use throws
        // nothing.
        player.field_71071_by.func_70299_a(1, new ItemStack(Blocks.field_150347_e, 10));
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(world.func_175644_a(EntityStoneWingRock.class, r -> true).isEmpty());

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        player.func_184609_a(EnumHand.MAIN_HAND);
        List<EntityStoneWingRock> rocks = world.func_175644_a(EntityStoneWingRock.class, r -> true);
        assertEquals(1, rocks.size());
        EntityStoneWingRock rock = rocks.get(0);
        // Rock damage is 7 + 10 x 0.06 = 7.6, where 10 is the stack's count, and the throw takes
        // one item, from 10 down to 9.
        assertEquals(7.0F + 10 * 0.06F, rock.getDamage(), 1.0E-4F);
        assertEquals(1.65D, Math.sqrt(rock.field_70159_w * rock.field_70159_w + rock.field_70181_x * rock.field_70181_x
                + rock.field_70179_y * rock.field_70179_y), 0.1D);
        assertEquals(9, player.field_71071_by.func_70301_a(1).func_190916_E());

        // A second swing straight after the first adds no rock, because of the 7-tick cooldown.
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(1, world.func_175644_a(EntityStoneWingRock.class, r -> true).size());
        tick(world, 7);
        // With field_75098_d set, the next swing throws again but slot 1 stays at 9. Counting the
        // rocks just before the swing keeps rocks that left the world during the 7 ticks from
        // upsetting the check.
        player.field_71075_bZ.field_75098_d = true;
        int flying = world.func_175644_a(EntityStoneWingRock.class, r -> true).size();
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(flying + 1, world.func_175644_a(EntityStoneWingRock.class, r -> true).size());
        assertEquals(9, player.field_71071_by.func_70301_a(1).func_190916_E());
    }
}
