/*
 * Covers the ordinary weapons: dagger, whip, shield sword, chain blade, wither scythe, hammer and
 * spear. Each test places villagers or a golem at fixed offsets from the player at (0.5, 64, 0.5).
 * It then attacks or uses the weapon and compares motion against the player's look, or health lost
 * against attack(player). Team-mates are made with team, and the scythe, hammer and chain blade
 * tests expect them to be passed over.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DashAttackHelper;

class Weapons1GenericTest extends Weapons1Base {
    @Test
    void daggerHitWhileSneakingLandsHalfTheAttackOnTopOfTheHit() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("dagger"));
        EntityVillager standing = villager(world, 0.5D, 2.5D);
        EntityVillager sneaked = villager(world, 1.5D, 2.5D);

        // The first hit is plain and the second comes after func_70095_a(true); they are expected
        // to take 1 x and 1.5 x attack.
        player.func_71059_n(standing);
        player.func_70095_a(true);
        player.func_71059_n(sneaked);

        assertEquals(attack(player), lost(standing), 1.0E-4F);
        assertEquals(attack(player) * 1.5F, lost(sneaked), 1.0E-4F);
    }

    @Test
    void whipAddsToTheMotionAndShieldSwordSetsItUnlessSneaking() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("whip"));
        player.field_70125_A = -30.0F;
        // The look is read once here and reused to check both the whip and the shield sword.
        Vec3d look = player.func_70040_Z();
        player.field_70159_w = 0.2D;
        player.field_70181_x = 0.1D;
        player.field_70179_y = 0.3D;
        player.field_70133_I = false;
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The whip adds to the existing motion: x and z gain look x 1.5 and y gains look x 1.2, so
        // z goes from 0.3 to 0.3 + 1.5 x look z.
        assertEquals(0.2D + look.field_72450_a * 1.5D, player.field_70159_w, 1.0E-6D);
        assertEquals(0.1D + look.field_72448_b * 1.2D, player.field_70181_x, 1.0E-6D);
        assertEquals(0.3D + look.field_72449_c * 1.5D, player.field_70179_y, 1.0E-6D);
        // field_70133_I, cleared just before the use, is expected to be set by it.
        assertTrue(player.field_70133_I);

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("shield_sword")));
        player.field_70181_x = 0.1D;
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The shield sword replaces z motion with look z x 2 instead of adding to it, and leaves y
        // at 0.1.
        assertEquals(look.field_72449_c * 2.0D, player.field_70179_y, 1.0E-6D);
        assertEquals(0.1D, player.field_70181_x, 1.0E-6D);
        player.func_70095_a(true);
        player.field_70179_y = 0.0D;
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // After func_70095_a(true), the same use leaves z motion at 0.
        assertEquals(0.0D, player.field_70179_y);
    }

    @Test
    void chainBladePullsToTheBlockHitElseToTheNearestEnemyInTheCone() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("chain_blade"));
        BlockPos wall = new BlockPos(0, 65, 5);
        // A block placed at (0, 65, 5) stands in the line straight ahead.
        world.func_175656_a(wall, Blocks.field_150348_b.func_176223_P());
        ItemStack blade = player.func_184614_ca();

        blade.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The pull aims at (0.5, 65.62, 5.0) on the wall's near face. The normalised direction
        // scaled by 1.2 gives the z motion, and the y part is damped by a further 0.8.
        Vec3d toWall = new Vec3d(0.5D, 65.62D, 5.0D).func_178788_d(player.func_174791_d()).func_72432_b();
        assertEquals(toWall.field_72449_c * 1.2D, player.field_70179_y, 1.0E-3D);
        assertEquals(toWall.field_72448_b * 1.2D * 0.8D, player.field_70181_x, 1.0E-3D);

        world.func_175698_g(wall);
        // friend at z 3.5 is nearest but is a team-mate, enemy at z 6.5 is 6 away, and the third
        // villager at (5.5, 4.5) is about 6.4 away, so the pull goes to enemy.
        EntityVillager friend = villager(world, 0.5D, 3.5D);
        team(world, "guild", player, friend);
        EntityVillager enemy = villager(world, 0.5D, 6.5D);
        villager(world, 5.5D, 4.5D);
        blade.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The aim point is the enemy's mid height, 64 plus half of field_70131_O.
        Vec3d toEnemy = new Vec3d(0.5D, 64.0D + enemy.field_70131_O / 2.0F, 6.5D).func_178788_d(player.func_174791_d()).func_72432_b();
        assertEquals(toEnemy.field_72449_c * 1.2D, player.field_70179_y, 1.0E-3D);
        assertEquals(toEnemy.field_72448_b * 1.2D * 0.8D, player.field_70181_x, 1.0E-3D);
        // enemy is straight ahead at the same x, so no sideways motion results.
        assertEquals(0.0D, player.field_70159_w, 1.0E-3D);
    }

    @Test
    void scytheSweepHitsEveryEnemyAroundForHalfTheAttack() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherScythe);
        EntityVillager target = villager(world, 0.5D, 2.0D);
        // behind, 2.5 blocks back, is expected to take half the attack and to get positive z
        // motion without field_82731_v, while friend on the team takes nothing.
        EntityVillager behind = villager(world, 0.5D, -2.0D);
        EntityVillager friend = villager(world, 2.5D, 0.5D);
        team(world, "guild", player, friend);

        player.func_71059_n(target);

        assertEquals(attack(player) * 0.5F, lost(behind), 1.0E-4F);
        assertTrue(behind.field_70179_y > 0.0D);
        assertFalse(behind.func_70644_a(MobEffects.field_82731_v));
        assertEquals(0.0F, lost(friend));
    }

    @Test
    void hammerHitWhileSneakingQuakesEnemiesAroundOutward() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("hammer"));
        EntityVillager target = villager(world, 0.5D, 2.0D);
        // side is 3 blocks off, far is 6 blocks off, and friend is 3 blocks the other way on the
        // team; of the three, only side is hit, for 0.7 x attack, and it gets 1.0 along x and 0.5
        // up.
        EntityVillager side = villager(world, 3.5D, 0.5D);
        EntityVillager far = villager(world, 6.5D, 0.5D);
        EntityVillager friend = villager(world, -2.5D, 0.5D);
        team(world, "guild", player, friend);
        player.func_70095_a(true);

        player.func_71059_n(target);

        assertEquals(attack(player) * 0.7F, lost(side), 1.0E-4F);
        assertEquals(1.0D, side.field_70159_w, 1.0E-6D);
        assertEquals(0.5D, side.field_70181_x, 1.0E-6D);
        assertEquals(0.0F, lost(far));
        assertEquals(0.0F, lost(friend));
    }

    @Test
    void spearChargedReleaseLungesAndTheDashStrikesWhatItMeets() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("spear"));
        ItemStack spear = player.func_184614_ca();
        EntityIronGolem golem = place(world, new EntityIronGolem(world), 0.5D, 64.0D, 4.5D, 200.0F);
        float attack = attack(player);

        spear.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The spear is held in use for 29 ticks and then released.
        tick(world, 29);
        player.func_184597_cx();

        // The release sets z motion to 6.0.
        assertEquals(6.0D, player.field_70179_y, 1.0E-3D);
        // Straight after release the dash is still running and has already met the golem 4 blocks
        // ahead: 1.4 + 4 = 5.4 x attack, with one TITAN_STRIKE sound and CLOUD particles.
        assertTrue(DashAttackHelper.isDashing(player, spear));
        // Impact 1.4 x attack, then the weakpoint bonus of 4 x attack lands in full on top.
        assertEquals(attack * 5.4F, lost(golem), 1.0E-3F);
        assertEquals(1L, played(world, TitanSounds.TITAN_STRIKE));
        assertTrue(world.particles.stream().anyMatch(p -> p.type == EnumParticleTypes.CLOUD));

        // Beside the path, where the dash slows down and ends: only the final strike reaches it.
        EntityVillager aside = villager(world, 1.9D, 12.8D);
        tick(world, 8);
        assertFalse(DashAttackHelper.isDashing(player, spear));
        // After 8 more ticks the dash has ended, and aside has taken 1.4 x attack.
        assertEquals(attack * 1.4F, lost(aside), 1.0E-3F);
    }
}
