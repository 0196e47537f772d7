/*
 * Covers heavy weapons and the slime boots in floor worlds from Weapons2Base, plus one test on a
 * client world built in place. Tests act through melee hits, swings, use and release, or armour
 * ticks, then advance the world a set number of ticks. They read block states near the origin,
 * scheduled block ticks, NBT counters kept on the player or target, arrow counts, wear and sounds.
 * Many checks compare a zombie's health with 500.0F, the value the tests treat as untouched.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.items.weapons.slime.ItemSlimeBoots;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

/** Lava hammer, corrosion drill, bone crossbow, bone spear, elastic hammer and slime boots. */
class Weapons2HeavyTest extends Weapons2Base {
    @Test
    void lavaHammerQuakeLaysLavaAndBurnsWhileAPlainHitOnlyBurns() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("lava_hammer"));
        EntityZombie zombie = zombie(world, 2.5D, 1.5D);

        // A plain hit sets the zombie burning and places no lava, so nothing is scheduled.
        player.func_71059_n(zombie);
        assertTrue(zombie.func_70027_ad());
        assertEquals(0, world.scheduledTicks.size());

        // With this flag on, the next hit becomes the quake.
        player.func_70095_a(true);
        float before = zombie.func_110143_aJ();
        zombie.field_70172_ad = 0;
        player.func_71059_n(zombie);
        // The quake's lava is flowing lava with no source, which its scheduled update dries up.
        int lava = 0;
        // Scans a 9 by 9 square at height 64 around the origin, counting only lava whose level is
        // above 0.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                IBlockState state = world.func_180495_p(new BlockPos(x, 64, z));
                lava += state.func_177230_c() == Blocks.field_150356_k && state.func_177229_b(BlockLiquid.field_176367_b) > 0 ? 1 : 0;
            }
        }
        // There must be more than 5 such blocks and exactly as many as the scheduled ticks, so
        // each one has its update and nothing else is queued.
        assertTrue(lava > 5 && lava == world.scheduledTicks.size(), "lava " + lava);
        assertTrue(zombie.func_110143_aJ() < before);
        assertTrue(zombie.func_70644_a(MobEffects.field_76437_t));
        assertTrue(zombie.field_70159_w > 1.0D);
        assertEquals(1, played(world, TitanSounds.GROUND_SMASH));
    }

    @Test
    void corrosionDrillDivesThroughATargetAndLeavesNoclipAfterTheDash() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.corrosionDrill);
        EntityZombie ahead = zombie(world, 3.5D, 0.5D);
        // The aim is raised to -40, then 22 ticks of draw and a release start the dash.
        player.field_70125_A = -40.0F;

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 22);
        player.func_184597_cx();
        // Both flags are on during the dash and must be off again 30 ticks later.
        assertTrue(player.field_70145_X && player.func_189652_ae());
        assertTrue(ahead.func_110143_aJ() < 500.0F);

        tick(world, 30);
        assertFalse(player.field_70145_X || player.func_189652_ae());

        // A second player gets a new world, and the zombie is put into that player's own world. A
        // bare swing, with no attack call, must hit it and play one hurt sound.
        EntityPlayerMP swinger = holding(floorWorld(), ItemRegistry.corrosionDrill);
        EntityZombie front = zombie((WorldServer) swinger.field_70170_p, 3.5D, 0.5D);
        swinger.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(front.func_110143_aJ() < 500.0F);
        assertEquals(1, played(swinger.field_70170_p, TitanSounds.TITAN_SILVERFISH_HURT));
    }

    @Test
    void boneCrossbowLoosesOneArrowPerSevenTicksOfDrawUpToFive() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("bone_crossbow"));
        ItemStack arrows = new ItemStack(Items.field_151032_g, 10);
        player.field_71071_by.func_70299_a(5, arrows);

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 40);
        // 40 ticks at one arrow per 7 ticks is 5.7, held to 5. The stack drops from 10 to 5 and
        // wear rises by 5, one per arrow.
        player.func_184597_cx();
        assertEquals(5, world.func_175644_a(EntityTippedArrow.class, a -> !a.func_70241_g()).size());
        assertEquals(5, arrows.func_190916_E());
        assertEquals(5, player.func_184614_ca().func_77952_i());

        // With two arrows left, a full draw looses only those two.
        arrows.func_190920_e(2);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 40);
        player.func_184597_cx();
        // The total of 7 covers both draws: the earlier 5 and these 2.
        assertEquals(7, world.func_175644_a(EntityTippedArrow.class, a -> true).size());
    }

    @Test
    void boneSpearChargeHitsThenReleaseRainsSpearsAroundTheAimedGround() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.boneSpear);
        EntityZombie zombie = zombie(world, 1.5D, 0.5D);
        // Aimed straight down, 12 ticks of charge already hurt the zombie before release.
        player.field_70125_A = 90.0F;

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 12);
        float charged = zombie.func_110143_aJ();
        assertTrue(charged < 500.0F);
        player.func_184597_cx();
        // Release sets an 80-tick rain cooldown and a converge expiry. 40 ticks later the rain has
        // hit again, pinned the zombie and run its tick counter back to 0.
        assertEquals(80, player.getEntityData().func_74762_e("thetitans_bone_spear_rain_cd"));
        assertTrue(player.getEntityData().func_74762_e("thetitans_bone_spear_converge_expire") > 0);

        tick(world, 40);
        assertTrue(zombie.func_110143_aJ() < charged);
        assertTrue(zombie.getEntityData().func_74762_e("thetitans_bone_spear_pin_expire") > 0);
        assertEquals(0, player.getEntityData().func_74762_e("thetitans_bone_spear_rain_ticks"));
    }

    @Test
    void elasticHammerChargesWhileSneakingAndItsHitBouncesOntoTheTarget() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("elastic_hammer"));
        EntityZombie zombie = zombie(world, 1.5D, 0.5D);

        player.func_70095_a(true);
        // 45 ticks of sneaking must build a ChargeLevel of at least 2.
        tick(world, 45);
        player.func_70095_a(false);
        int charge = player.getEntityData().func_74762_e("ChargeLevel");
        assertTrue(charge >= 2, "charge " + charge);

        player.func_71059_n(zombie);
        assertEquals(0, player.getEntityData().func_74762_e("ChargeLevel"));
        // The hit spends the charge and sets bounces to twice the charge, at most 5: charge 2
        // gives 4, and charge 3 gives 6, held to 5.
        assertEquals(Math.min(2 * charge, 5), player.getEntityData().func_74762_e("BounceCount"));
        float hit = zombie.func_110143_aJ();
        // After 60 ticks all bounces are used up and have hurt the zombie further.
        tick(world, 60);
        assertEquals(0, player.getEntityData().func_74762_e("BounceCount"));
        assertTrue(zombie.func_110143_aJ() < hit);
    }

    @Test
    void slimeBootsShakeTheGroundWhenLandingFromAFallButNotWhenWalking() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = spawnPlayer(world, "jumper");
        player.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(item("slime_boots")));
        EntityZombie zombie = zombie(world, 2.5D, 1.5D);

        player.field_191988_bg = 1.0F;
        // Five ticks of walking leave the combo at 0. Only the fall from 70 that follows lands a
        // combo and hurts the zombie.
        tick(world, 5);
        assertEquals(0, player.getEntityData().func_74762_e("BounceCombo"));
        player.func_70107_b(0.5D, 70.0D, 0.5D);
        tick(world, 30);
        assertEquals(1, player.getEntityData().func_74762_e("BounceCombo"));
        assertTrue(zombie.func_110143_aJ() < 500.0F);
    }

    @Test
    void slimeBootsJumpOnTheClientGrowsWithTheLandingCombo() {
        WorldClient world = new WorldClient(new WorldProviderSurface());
        EntityPlayerSP player = new EntityPlayerSP(world, "jumper");
        ItemStack boots = new ItemStack(item("slime_boots"));
        player.func_184201_a(EntityEquipmentSlot.FEET, boots);
        // Off the tick where the combo decays.
        player.field_70173_aa = 1;

        // Falling, then landing, then moving early in a jump.
        player.field_70181_x = -0.5D;
        // The three armour ticks must run in this order: falling, landing, then jumping. The third
        // must raise 0.45 to 0.7, the boost from one landing.
        boots.func_77973_b().onArmorTick(world, player, boots);
        player.field_70122_E = true;
        boots.func_77973_b().onArmorTick(world, player, boots);
        player.field_70122_E = false;
        player.field_191988_bg = 1.0F;
        player.field_70181_x = 0.45D;
        boots.func_77973_b().onArmorTick(world, player, boots);
        assertEquals(0.7D, player.field_70181_x, 1.0E-6D);
    }

    @Test
    void slimeBootsStompShakesTheGroundOnLanding() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = spawnPlayer(world, "stomper");
        ItemSlimeBoots boots = (ItemSlimeBoots) item("slime_boots");
        player.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(boots));
        player.func_70107_b(0.5D, 67.0D, 0.5D);
        EntityZombie zombie = zombie(world, 2.5D, 1.5D);

        // The stomp is called directly from y 67. Three ticks later the zombie has lost about 8
        // and is slowed, the StompAttack flag is cleared and one ground smash has played.
        boots.performStompAttack(player);
        tick(world, 3);
        assertEquals(492.0F, zombie.func_110143_aJ(), 1.0F);
        assertTrue(zombie.func_70644_a(MobEffects.field_76421_d));
        assertFalse(player.getEntityData().func_74767_n("StompAttack"));
        assertEquals(1, played(world, TitanSounds.GROUND_SMASH));
    }
}
