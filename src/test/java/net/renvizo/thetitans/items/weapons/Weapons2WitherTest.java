/*
 * Tests the darkness bow, wither blade and wither scythe in the seeded floor world from
 * Weapons2Base. They check the entities the weapons spawn, sounds counted with played, the kill
 * value kept on the item stack and flags kept in entity data. Most tests drive a weapon through
 * its use and swing calls, then tick the world so delayed effects can land. The alt-ability test
 * goes through NetworkHandler with a client player that shares the server player's entity id.
 */
package net.renvizo.thetitans.items.weapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.entity.misc.EntityWitherBladeCompanion;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketWeaponAbility;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

/** Darkness bow, wither blade and wither scythe. */
class Weapons2WitherTest extends Weapons2Base {
    @Test
    void darknessBowTagsItsArrows() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, item("darkness_bow"));
        // A stack of two Items.field_151032_g goes in slot 4 for the bow to draw on; one draw and
        // release must leave exactly one arrow entity.
        player.field_71071_by.func_70299_a(4, new ItemStack(Items.field_151032_g, 2));

        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        // Twenty ticks of drawing before the release.
        tick(world, 20);
        player.func_184597_cx();
        List<EntityArrow> arrows = world.func_175644_a(EntityArrow.class, a -> true);
        assertEquals(1, arrows.size());
        // The DarknessArrow mark must be set as a boolean in the arrow's entity data, while
        // func_184211_a with the same name must report false.
        assertTrue(arrows.get(0).getEntityData().func_74767_n("DarknessArrow"));
        assertFalse(arrows.get(0).func_184211_a("DarknessArrow"));
    }

    @Test
    void witherBladeLeftClickSendsABladeAfterTheAimedMobAndRightClickSummonsUpToFive() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherBlade);
        // The target stands 8.5 along x, straight ahead of the player, for the blade to go after.
        zombie(world, 8.5D, 0.5D);

        // The first left click sends one spinning blade. Two clicks in the same tick play
        // field_187853_gC only once between them, and a click 6 ticks later plays it again.
        player.func_184609_a(EnumHand.MAIN_HAND);
        List<EntityWitherBladeCompanion> blades = world.func_175644_a(EntityWitherBladeCompanion.class, c -> c.isOwnedBy(player));
        assertEquals(1, blades.size());
        assertTrue(blades.get(0).isSpinning());
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(1, played(world, SoundEvents.field_187853_gC));
        tick(world, 6);
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(2, played(world, SoundEvents.field_187853_gC));

        // Five right clicks leave five owned blades in all, counting the one from the left click,
        // so summoning stops at five; the summon sound is counted once.
        for (int i = 0; i < 5; i++) {
            player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        }
        assertEquals(5, world.func_175644_a(EntityWitherBladeCompanion.class, c -> c.isOwnedBy(player)).size());
        assertEquals(1, played(world, SoundEvents.field_187909_gi));

        // Two extra blades are added straight to the world, outside the summon path. After one
        // tick the owner again has only five not flagged field_70128_L, so the cap also holds
        // against blades added this way.
        for (int i = 0; i < 2; i++) {
            world.func_72838_d(new EntityWitherBladeCompanion(world, player));
        }
        tick(world, 1);
        assertEquals(5, world.func_175644_a(EntityWitherBladeCompanion.class, c -> c.isOwnedBy(player) && !c.field_70128_L).size());
    }

    @Test
    void witherBladeSwingRightAfterSummoningSendsTheBladeAtTheMobNotAtItsFellow() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherBlade);
        EntityZombie zombie = zombie(world, 8.5D, 0.5D);

        // Summoning and swinging in the same tick must still send the blade at the zombie rather
        // than at the newly summoned blade; 60 ticks let it reach x 8.5.
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        player.func_184609_a(EnumHand.MAIN_HAND);
        tick(world, 60);
        assertTrue(zombie.func_110143_aJ() < 500.0F);
    }

    @Test
    void witherScytheKillsRaiseItsKillValue() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherScythe);
        EntityZombie near = zombie(world, 1.5D, 0.5D);
        EntityZombie far = zombie(world, 9.5D, 0.5D);
        // Both targets are set to 1, so one hit from the scythe finishes each one, and each kill
        // raises the kill value.
        near.func_70606_j(1.0F);
        far.func_70606_j(1.0F);

        // The direct hit on the near zombie raises the kill value to 1; the swing that follows
        // finishes the one 9.5 away and raises it to 2.
        player.func_71059_n(near);
        assertEquals(1, ItemWitherScythe.getKillValue(player.func_184614_ca()));
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(2, ItemWitherScythe.getKillValue(player.func_184614_ca()));
    }

    @Test
    void witherScytheSwingSpinAndRiftRelease() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherScythe);
        EntityZombie ahead = zombie(world, 6.5D, 0.5D);

        // The swing alone must hurt the zombie 6.5 ahead and play TITAN_SPIRIT once.
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(ahead.func_110143_aJ() < 500.0F);
        assertEquals(1, played(world, TitanSounds.TITAN_SPIRIT));

        // This zombie stands at z 3, beside the player and off the facing line, so it tests the
        // spin's reach to the side.
        EntityZombie beside = zombie(world, 0.5D, 3.0D);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        tick(world, 40);
        assertTrue(beside.func_110143_aJ() < 500.0F);
        // The spin stamps thetitans_scythe_spin_last with a positive value on a mob it hits.
        assertTrue(beside.getEntityData().func_74762_e("thetitans_scythe_spin_last") > 0);

        // Releasing after the 40-tick spin triggers the rift. The zombie ahead gets a no-heal
        // expiry more than 80 past player.field_70173_aa, and its field_70159_w turns negative.
        player.func_184597_cx();
        assertTrue(ahead.getEntityData().func_74762_e(ItemWitherScythe.NBT_RIFT_NOHEAL_EXPIRE) > player.field_70173_aa + 80);
        assertTrue(ahead.field_70159_w < 0.0D);
    }

    @Test
    void witherScytheAltAbilityComesFromTheClientPacketAndWaitsForItsCooldown() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherScythe);
        // The client player takes the server player's id and becomes Minecraft's current player,
        // so the packet sent from the client side maps to this server player.
        EntityPlayerSP client = new EntityPlayerSP(world, "wielder");
        client.func_145769_d(player.func_145782_y());
        Minecraft.func_71410_x().field_71439_g = client;

        // With a kill value of 0 the alt ability does nothing and field_70159_w stays 0.
        NetworkHandler.sendToServer(new PacketWeaponAbility(PacketWeaponAbility.TYPE_ALT_ABILITY));
        assertEquals(0.0D, player.field_70159_w, 1.0E-6D);

        // At a kill value of 50 the ability sets 1.25. A second packet straight away changes
        // nothing, and after 18 ticks, with the value reset to 0, a third packet sets 1.25 again.
        ItemWitherScythe.setKillValue(player.func_184614_ca(), 50);
        NetworkHandler.sendToServer(new PacketWeaponAbility(PacketWeaponAbility.TYPE_ALT_ABILITY));
        assertEquals(1.25D, player.field_70159_w, 1.0E-3D);
        NetworkHandler.sendToServer(new PacketWeaponAbility(PacketWeaponAbility.TYPE_ALT_ABILITY));
        assertEquals(1.25D, player.field_70159_w, 1.0E-3D);

        tick(world, 18);
        player.field_70159_w = 0.0D;
        NetworkHandler.sendToServer(new PacketWeaponAbility(PacketWeaponAbility.TYPE_ALT_ABILITY));
        assertEquals(1.25D, player.field_70159_w, 1.0E-3D);
    }

    @Test
    void witherScytheSprintRightClickGlidesAndStrikesWhatItTouches() {
        WorldServer world = floorWorld();
        EntityPlayerMP player = holding(world, ItemRegistry.witherScythe);
        // The zombie at x 1.2 is close enough to be touched as the glide starts.
        EntityZombie touching = zombie(world, 1.2D, 0.5D);

        // Using the scythe while sprinting sets the wingGlide flag at once. One tick later
        // func_184613_cA is true, field_70159_w is above 0.2, and the touched zombie is hurt with
        // one SLASH_FLESH.
        player.func_70031_b(true);
        player.func_184614_ca().func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        assertTrue(player.getEntityData().func_74767_n("thetitans_wither_scythe_wingGlide"));
        tick(world, 1);
        assertTrue(player.func_184613_cA());
        assertTrue(player.field_70159_w > 0.2D);
        assertTrue(touching.func_110143_aJ() < 500.0F);
        assertEquals(1, played(world, TitanSounds.SLASH_FLESH));

        // Emptying the main hand ends the glide on the next tick: the flag and func_184613_cA both
        // read false.
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        tick(world, 1);
        assertFalse(player.getEntityData().func_74767_n("thetitans_wither_scythe_wingGlide"));
        assertFalse(player.func_184613_cA());
    }
}
