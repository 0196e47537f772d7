/*
 * Tests four weapons in floor worlds from Weapons2Base, treating 500.0F as a zombie's untouched
 * health. The bow fires a volley, and the blade and dual blades build stack counters in the
 * target's NBT. The launcher either places webs or slows the aimed mob. Each test checks arrows in
 * the world, stack counters, effect amplifiers, wear, sounds and scheduled block ticks.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.registries.TitanSounds;

/** Blizzard bow, frost blade, venom dual blades and web launcher. */
class Weapons2FrostVenomTest extends Weapons2Base {
    @Test
    void blizzardBowLoosesAVolleyForOneArrowAndItsHitsStackFrost() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("blizzard_bow"));
        // Only four arrows go in slot 4. The stack is kept so its count can show that the whole
        // volley took just one.
        ItemStack arrows = new ItemStack(Items.field_151032_g, 4);
        player.field_71071_by.func_70299_a(4, arrows);
        EntityZombie zombie = zombie(world, 6.5D, 0.5D);

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 20);
        player.func_184597_cx();
        // The volley size varies from 3 to 5, so the checks below count against it rather than a
        // fixed number.
        int volley = world.func_175644_a(EntityArrow.class, a -> true).size();
        assertTrue(volley >= 3 && volley <= 5, "arrows " + volley);
        // The game's own arrow class, which the server knows how to send to clients.
        assertEquals(volley, world.func_175644_a(EntityTippedArrow.class, a -> true).size());
        // Only the arrow taken can be picked up again.
        assertEquals(1, world.func_175644_a(EntityArrow.class, a -> a.field_70251_a == EntityArrow.PickupStatus.ALLOWED).size());
        assertEquals(3, arrows.func_190916_E());
        assertEquals(1, player.func_184614_ca().func_77952_i());

        tick(world, 5);
        assertTrue(zombie.func_110143_aJ() < 500.0F);
        PotionEffect slow = zombie.func_70660_b(MobEffects.field_76421_d);
        int stacks = zombie.getEntityData().func_74762_e("FrostStacks");
        // Depending on how many arrows hit, the zombie either still holds frost stacks or has
        // reached the level-10 effect. Both pass, but the slow must be present.
        assertTrue(slow != null && (stacks > 0 || slow.func_76458_c() == 10));
    }

    @Test
    void frostBladeFreezesOnTheFifthStackAndKeepsItsHolderUnslowed() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("frost_blade"));
        EntityZombie zombie = zombie(world, 1.5D, 0.5D);
        // The holder starts with this effect so the blade can be seen to remove it.
        player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 200, 1));

        // Each hit adds one stack and sets the zombie's effect to stacks minus 1: hit 1 gives
        // amplifier 0 and hit 4 gives 3. Hits are 11 ticks apart.
        for (int hit = 1; hit <= 4; hit++) {
            player.func_71059_n(zombie);
            assertEquals(hit, zombie.getEntityData().func_74762_e("FrostStacks"));
            assertEquals(hit - 1, zombie.func_70660_b(MobEffects.field_76421_d).func_76458_c());
            tick(world, 11);
        }
        assertFalse(player.func_70644_a(MobEffects.field_76421_d));
        float before = zombie.func_110143_aJ();
        // The fifth hit resets stacks to 0, applies a level-10 effect and deals more than 40.
        player.func_71059_n(zombie);
        assertEquals(0, zombie.getEntityData().func_74762_e("FrostStacks"));
        assertEquals(10, zombie.func_70660_b(MobEffects.field_76419_f).func_76458_c());
        assertTrue(before - zombie.func_110143_aJ() > 40.0F);
        // allMatch is true on an empty list, so the isEmpty check is what demands at least one
        // scheduled tick, all of them for one block.
        assertTrue(world.scheduledTicks.stream().allMatch(t -> t.block == Blocks.field_150432_aD) && !world.scheduledTicks.isEmpty());
    }

    @Test
    void venomBladesStackPoisonAndStrikeAgainWhenSprinting() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("venom_dual_blades"));
        EntityZombie zombie = zombie(world, 1.5D, 0.5D);

        // A first hit without sprinting gives one stack, amplifier 0 and no slash sound.
        player.func_71059_n(zombie);
        assertEquals(1, zombie.getEntityData().func_74762_e("PoisonStacks"));
        assertEquals(0, zombie.func_70660_b(MobEffects.field_76436_u).func_76458_c());
        assertEquals(0, played(world, TitanSounds.SLASH_FLESH));

        tick(world, 11);
        // While sprinting, the second hit adds a second stack, raises the amplifier to 1 and plays
        // the slash once.
        player.func_70031_b(true);
        player.func_71059_n(zombie);
        assertEquals(2, zombie.getEntityData().func_74762_e("PoisonStacks"));
        assertEquals(1, zombie.func_70660_b(MobEffects.field_76436_u).func_76458_c());
        assertEquals(1, played(world, TitanSounds.SLASH_FLESH));
    }

    @Test
    void webLauncherWebsTheGroundOrSnaresTheAimedMobAndSpeedsItsHolderInWebs() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("web_launcher"));
        EntityZombie zombie = zombie(world, 8.5D, 0.5D);

        // Aimed down at 60, use webs the block at (1, 64, 0) and leaves the zombie unaffected.
        player.field_70125_A = 60.0F;
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        BlockPos web = new BlockPos(1, 64, 0);
        assertEquals(Blocks.field_150321_G, world.func_180495_p(web).func_177230_c());
        assertFalse(zombie.func_70644_a(MobEffects.field_76421_d));

        // Aimed level at the mob, with a wall behind it in range: the mob is snared, the wall is not webbed.
        world.func_175656_a(new BlockPos(11, 65, 0), Blocks.field_150348_b.func_176223_P());
        player.field_70125_A = 0.0F;
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertEquals(4, zombie.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        // The block in front of the wall stays empty, and the two uses leave wear at 2.
        assertTrue(world.func_175623_d(new BlockPos(10, 65, 0)));
        assertEquals(2, player.func_184614_ca().func_77952_i());

        // Moved into the webbed block, the holder gets an effect at amplifier 1 after one tick.
        player.func_70634_a(1.5D, 64.0D, 0.5D);
        tick(world, 1);
        assertEquals(1, player.func_70660_b(MobEffects.field_76424_c).func_76458_c());
    }
}
