/*
 * Drives three weapons through the seeded floor world from Weapons2Base and checks their numbers.
 * These are the rotten scythe's heal and its bonus on a large target, the piglin hammer's combo
 * counter and quake, its titan form with skill bar and exit, and the vengeance blade's dash and
 * its swing-animation lock. Each test builds its own world and player, so no state carries between
 * tests. Weapon state is read back from the player's entity data under keys such as ComboCount.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm;
import net.renvizo.thetitans.items.weapons.zombiepigman.PiglinFormState;
import net.renvizo.thetitans.player.PlayerAnimationState;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.util.DashAttackHelper;
import net.minecraft.util.DamageSource;

/** Rotten scythe, piglin hammer and its titan form, vengeance blade. */
class Weapons2PiglinTest extends Weapons2Base {
    @Test
    void rottenScytheHealsItsWielderAndBleedsALargeTarget() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("rotten_scythe"));
        // Read after holding has ticked once, so the value already carries the scythe's attack;
        // the expected heal and bonus below are derived from it.
        float attack = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Starting at 10, below the 20 the player begins with, leaves room for the heal to show.
        player.func_70606_j(10.0F);
        EntityZombie zombie = zombie(world, 1.5D, 0.5D);

        player.func_71059_n(zombie);
        // The heal is a tenth of attack: with an attack of 8 the player ends at 10 + 0.8 = 10.8.
        assertEquals(10.0F + attack * 0.1F, player.func_110143_aJ(), 1.0E-3F);

        EntityGhast ghast = new EntityGhast(world);
        ghast.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500.0D);
        ghast.func_70606_j(500.0F);
        // The ghast stands at x 2.5, further along the facing line than the zombie at 1.5.
        ghast.func_70107_b(2.5D, 64.0D, 0.5D);
        world.func_72838_d(ghast);
        player.func_71059_n(ghast);
        // On this large target the drop is attack plus 5 × 50; with an attack of 8 that is 8 + 250
        // = 258 out of 500.
        assertEquals(attack + 5 * 50.0F, 500.0F - ghast.func_110143_aJ(), 1.0E-3F);
    }

    @Test
    void piglinHammerHitsBuildGreedThatTheQuakeSpendsAndTimeDrains() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.piglinHammer);
        EntityZombie zombie = zombie(world, 1.5D, 1.5D);

        for (int hit = 1; hit <= 3; hit++) {
            player.func_71059_n(zombie);
            assertEquals(hit, player.getEntityData().func_74762_e("ComboCount"));
            // The zombie's field_70172_ad is zeroed after each hit so the next swing registers
            // too; ComboCount then reads 1, 2 and 3.
            zombie.field_70172_ad = 0;
        }
        // With the flag set, the fourth hit is the quake. It spends one of the three stacks (3 to
        // 2), places the asserted block at (3, 64, -3) and makes func_70027_ad true on the zombie.
        player.func_70095_a(true);
        player.func_71059_n(zombie);
        assertEquals(Blocks.field_150480_ab, world.func_180495_p(new BlockPos(3, 64, -3)).func_177230_c());
        assertTrue(zombie.func_70027_ad());
        assertEquals(2, player.getEntityData().func_74762_e("ComboCount"));

        // Eighty idle ticks drain the two remaining stacks to 0, so the count falls with time even
        // without a quake.
        tick(world, 80);
        assertEquals(0, player.getEntityData().func_74762_e("ComboCount"));
    }

    @Test
    void piglinHammerTurnsThePlayerIntoTheTitanWhoseSkillBarFiresOnItsAnimation() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.piglinHammer);
        // The zombie at x 4.5 must be dead after the slam's 40 ticks.
        EntityZombie zombie = zombie(world, 4.5D, 0.5D);

        // Using the hammer puts the player on the titan-form entity, reads 1024 where it read 20
        // before, and swaps the held item to the slam skill and slot 8 to the exit hammer.
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(player.func_184187_bx() instanceof EntityPigZombieTitanPlayerForm);
        assertTrue(PiglinFormState.isActive(player));
        assertEquals(1024.0F, player.func_110138_aP(), 1.0E-3F);
        assertSame(ItemRegistry.piglinFormSkillSlam, player.func_184614_ca().func_77973_b());
        assertSame(ItemRegistry.piglinFormExitHammer, player.field_71071_by.func_70301_a(8).func_77973_b());

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // Using the skill starts animation 3. The kill is checked only after 40 ticks because the
        // slam fires on its animation, not at the moment of use.
        assertEquals(3, PiglinFormState.getAnimId(player));
        tick(world, 40);
        assertFalse(zombie.func_70089_S());
        // The slam's cooldown entry must read under 60 after the wait.
        assertTrue(player.getEntityData().func_74762_e("thetitans_piglin_form_cd_slam") < 60);

        // Selecting slot 8 and using it leaves the form: the player dismounts, reads 20 again and
        // gets the piglin hammer back in slot 0.
        player.field_71071_by.field_70461_c = 8;
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertFalse(player.func_184218_aH());
        assertFalse(PiglinFormState.isActive(player));
        assertEquals(20.0F, player.func_110138_aP(), 1.0E-3F);
        assertSame(ItemRegistry.piglinHammer, player.field_71071_by.func_70301_a(0).func_77973_b());
    }

    @Test
    void vengeanceBladeDashesForwardOrBackwardWhenSneaking() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.vengeanceBlade);

        // Using the blade starts a charge; releasing after 19 ticks dashes the player forward,
        // giving field_70159_w a value of 6.
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 19);
        player.func_184597_cx();
        assertEquals(6.0D, player.field_70159_w, 1.0E-3D);
        assertTrue(DashAttackHelper.isDashing(player, player.func_184614_ca()));
        // The dash is over within 30 ticks, after which isDashing reports false for the same
        // stack.
        tick(world, 30);
        assertFalse(DashAttackHelper.isDashing(player, player.func_184614_ca()));

        // With the sneak flag set, the same charge and release sends the player backward at -4.5
        // instead of forward at 6.
        player.func_70095_a(true);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 19);
        player.func_184597_cx();
        assertEquals(-4.5D, player.field_70159_w, 1.0E-3D);
    }

    @Test
    void vengeanceBladeSwingPlaysAnAnimationWhoseKeyframeHitsAndLocksTheNextSwingUntilItEnds() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.vengeanceBlade);
        EntityZombie zombie = zombie(world, 3.5D, 0.5D);

        // A swing picks animation 1, 7 or 9. A second swing two ticks later must leave the
        // animation tick unchanged, which shows the lock.
        player.func_184609_a(EnumHand.MAIN_HAND);
        int anim = PlayerAnimationState.getAnimId(player);
        assertTrue(anim == 1 || anim == 7 || anim == 9, "anim " + anim);
        tick(world, 2);
        int tickNow = PlayerAnimationState.getAnimTick(player);
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(tickNow, PlayerAnimationState.getAnimTick(player));

        // Ticks until the animation id returns to 0, capped at 40 so a stuck animation fails the
        // assertion below instead of looping forever.
        for (int i = 0; i < 40 && PlayerAnimationState.getAnimId(player) != 0; i++) {
            tick(world, 1);
        }
        assertEquals(0, PlayerAnimationState.getAnimId(player));
        // The zombie at x 3.5 is checked only after the animation ends, since the hit comes from a
        // keyframe during it.
        assertTrue(zombie.func_110143_aJ() < 500.0F);
        // Once the id is back at 0, a new swing starts a fresh animation from tick 0.
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(PlayerAnimationState.getAnimId(player) > 0);
        assertEquals(0, PlayerAnimationState.getAnimTick(player));
    }

    @Test
    void piglinFormEndsWhenThePlayerDiesInsteadOfHealingHim() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.piglinHammer);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);

        // Float.MAX_VALUE damage must go through the titan form: after one tick the player reads 0
        // and the form is inactive, rather than the form restoring him.
        player.func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE);
        tick(world, 1);
        assertEquals(0.0F, player.func_110143_aJ());
        assertFalse(PiglinFormState.isActive(player));
    }
}
