/*
 * Renders HUD pieces and camera effects through the event bus and reads back the text, rectangles,
 * textures and rotations they record. The pieces are titan boss bars, the health bar drawn with
 * the harcadium set, floating damage numbers, camera shake from packets and landing sounds, and a
 * held blade forcing a camera mode. overlay and largestTurn clear their records before posting, so
 * each call sees only its own pass.
 */
package net.renvizo.thetitans.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.ClientModTest;
import net.renvizo.thetitans.client.gui.GuiDamageNumbers;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;
import net.renvizo.thetitans.entity.titan.EntityWitherSkeletonTitan;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketCameraShake;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class HudTest extends ClientModTest {
    private static final Minecraft MC = Minecraft.func_71410_x();
    private static final FontRenderer FONT = MC.field_71466_p;

    /**
     * Posts a Pre overlay event for one element type and reports whether a handler cancelled it; a
     * true result marks an element the mod's handler took over.
     */
    private static boolean overlay(ElementType type) {
        RenderGameOverlayEvent.Pre event = new RenderGameOverlayEvent.Pre(new RenderGameOverlayEvent(0.0F, new ScaledResolution(MC)), type);
        FONT.drawn.clear();
        Gui.texturedRects.clear();
        MC.func_110434_K().bound.clear();
        MinecraftForge.EVENT_BUS.post(event);
        return event.isCanceled();
    }

    /**
     * Filters the recorded strings by exact colour value, so text drawn with an alpha byte in its
     * colour would not match these plain RGB values.
     */
    private static List<String> text(int color) {
        return FONT.drawn.stream().filter(t -> t.color == color).map(t -> t.text).collect(Collectors.toList());
    }

    @Test
    void bossBarsListLivingTitansWithTheirHealthNameAndColour() {
        World world = clientPlayer("bosswatcher").field_70170_p;
        EntityCreeperTitan creeper = new EntityCreeperTitan(world);
        EntityWitherSkeletonTitan wither = new EntityWitherSkeletonTitan(world);
        world.func_72838_d(creeper);
        world.func_72838_d(wither);

        overlay(ElementType.BOSSHEALTH);
        // Each titan's name is drawn in its own colour, 0x0DA70B for the creeper and 0xC1C1C1 for
        // the wither skeleton, and both health figures share 0x0BDCEB in the order the titans were
        // added; the creeper's full health reads 18000.
        assertEquals(Arrays.asList(creeper.func_70005_c_()), text(0x0DA70B));
        assertEquals(Arrays.asList(wither.func_70005_c_()), text(0xC1C1C1));
        assertEquals(Arrays.asList("18000", String.valueOf((int) wither.getTitanHealth())), text(0x0BDCEB));
        // One bar texture is bound per living titan, in the same order as the text.
        assertEquals(Arrays.asList(new ResourceLocation("thetitans:textures/gui/titanbars/creeper_titan.png"),
                new ResourceLocation("thetitans:textures/gui/titanbars/wither_skeleton_titan.png")), MC.func_110434_K().bound);

        // Half the creeper's health gone: its fill is half the 185-wide bar, the old health trails behind it.
        creeper.func_70606_j(9000.0F);
        overlay(ElementType.BOSSHEALTH);
        assertEquals("9000", text(0x0BDCEB).get(0));
        // Element 4 of the first three textured rectangles must read 185, 185 and 92: 9000 of
        // 18000 is half of 185, 92.5, cut down to 92.
        assertEquals(Arrays.asList(185, 185, 92), Gui.texturedRects.subList(0, 3).stream().map(r -> r[4]).collect(Collectors.toList()));

        creeper.func_70106_y();
        // One titan goes through func_70106_y and the other through func_72900_e on the world;
        // after both, no text is drawn at all.
        world.func_72900_e(wither);
        overlay(ElementType.BOSSHEALTH);
        assertTrue(FONT.drawn.isEmpty());
    }

    @Test
    void playerHealthBarShowsDamageThenSettles() {
        EntityPlayerSP player = clientPlayer("hurt");
        // Without the harcadium set the health element is left to the normal bar, so the event is
        // not cancelled.
        assertFalse(overlay(ElementType.HEALTH));
        for (Item piece : ItemRegistry.harcadiumArmorSet) {
            player.func_184201_a(((ItemArmor) piece).field_77881_a, new ItemStack(piece));
        }
        // With every harcadium piece in its own slot, both the armour and the health overlays are
        // cancelled.
        assertTrue(overlay(ElementType.ARMOR));
        assertTrue(overlay(ElementType.HEALTH));
        // The third string drawn in 0xE0E0E0 is the health figure, 20 at full health, and after
        // the hit it becomes 15 / 20.
        assertEquals(Arrays.asList("20"), text(0xE0E0E0).subList(2, 3));

        // The server's health update after a 5-point hit.
        player.func_70606_j(15.0F);
        overlay(ElementType.HEALTH);
        assertEquals("15 / 20", text(0xE0E0E0).get(2));
        // Element 3 of the first textured rectangle reads 18 while the hurt look lasts and 9 when
        // plain; the draw right after the hit plus 39 more keep 18, and the 41st draw gives 9.
        assertEquals(18, Gui.texturedRects.get(0)[3]);
        // The hurt look lasts 40 updates, then the bar is drawn plain.
        for (int i = 0; i < 39; i++) {
            overlay(ElementType.HEALTH);
        }
        assertEquals(18, Gui.texturedRects.get(0)[3]);
        overlay(ElementType.HEALTH);
        assertEquals(9, Gui.texturedRects.get(0)[3]);
    }

    @Test
    void damageNumbersFloatOverTheHurtEntityInTheirDamageBand() {
        EntityPlayerSP player = clientPlayer("viewer");
        // The viewer faces +x, where the zombie stands, so its numbers are drawn over the middle of the screen.
        player.field_70177_z = -90.0F;
        EntityZombie zombie = new EntityZombie(player.field_70170_p);
        zombie.func_70107_b(player.field_70165_t + 2.0D, player.field_70163_u, player.field_70161_v);
        player.field_70170_p.func_72838_d(zombie);

        // Both numbers are queued for the same zombie: 1234 is drawn with a thousands separator as
        // 1,234 in deep red 0xFF4444, and 7 falls in a lower band drawn pale 0xFFAAAA.
        GuiDamageNumbers.addDamageNumber(zombie, 1234.0F);
        GuiDamageNumbers.addDamageNumber(zombie, 7.0F);
        FONT.drawn.clear();
        ScaledResolution resolution = new ScaledResolution(MC);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new RenderGameOverlayEvent(0.0F, resolution), ElementType.ALL));
        assertEquals(Arrays.asList("1,234", "7"), FONT.drawn.stream().map(t -> t.text).collect(Collectors.toList()));
        // The first number must be centred across the screen within one pixel and sit above the
        // screen's middle.
        assertEquals(resolution.func_78326_a() / 2, FONT.drawn.get(0).x + FONT.func_78256_a("1,234") / 2, 1.0F);
        assertTrue(FONT.drawn.get(0).y < resolution.func_78328_b() / 2);
        assertEquals(0xFF4444, FONT.drawn.get(0).color & 0xFFFFFF);
        assertEquals(0xFFAAAA, FONT.drawn.get(1).color & 0xFFFFFF);

        // A dead entity's numbers are dropped; numbers added while no world is loaded are never queued.
        zombie.func_70106_y();
        EntityZombie other = new EntityZombie(player.field_70170_p);
        player.field_70170_p.func_72838_d(other);
        // The world is cleared only around the addDamageNumber call and set back before rendering,
        // so the empty draw shows the 50 was never queued, alongside the dead zombie's numbers
        // being dropped.
        MC.field_71441_e = null;
        GuiDamageNumbers.addDamageNumber(other, 50.0F);
        MC.field_71441_e = (WorldClient) player.field_70170_p;
        FONT.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new RenderGameOverlayEvent(0.0F, new ScaledResolution(MC)), ElementType.ALL));
        assertTrue(FONT.drawn.isEmpty());
    }

    /**
     * Posts START-phase ticks, unlike the END ticks used elsewhere, and raises field_70173_aa by
     * one with each tick.
     */
    private static void clientTick(EntityPlayerSP player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            player.field_70173_aa++;
        }
    }

    /**
     * Clears the recorded rotations, posts one camera setup and returns the largest absolute angle
     * recorded, or 0 when none was.
     */
    private static float largestTurn(EntityPlayerSP player) {
        GlStateManager.rotations.clear();
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(player, 0.5D));
        return (float) GlStateManager.rotations.stream().mapToDouble(r -> Math.abs(r[0])).max().orElse(0.0D);
    }

    @Test
    void shakesFromPacketsAndLandingSoundsScaleWithDistanceAndWearOff() {
        GameSettings settings = MC.field_71474_y;
        // field_74336_f is forced off first, so the test can see a shake switch it on for its
        // length and back off when it ends.
        settings.field_74336_f = false;
        EntityPlayerSP player = clientPlayer("shaken");
        EntityPlayerMP server = new EntityPlayerMP(new WorldServer(0), "shaken");

        // Beyond the packet's range nothing happens.
        NetworkHandler.sendToPlayer(new PacketCameraShake(0.5F, 10, 20.0F, 30.5D, 64.0D, 0.5D), server);
        assertFalse(settings.field_74336_f);
        // 5 blocks into a 20-block range: 0.375 strength for 10 ticks, view bobbing on meanwhile.
        NetworkHandler.sendToPlayer(new PacketCameraShake(0.5F, 10, 20.0F, 5.5D, 64.0D, 0.5D), server);
        assertTrue(settings.field_74336_f);
        clientTick(player, 1);
        float turn = largestTurn(player);
        assertTrue(turn > 0.0F && turn <= 0.375F * 10.0F / 40.0F * 10.0F, "turn " + turn);
        // After 9 more ticks the setting is still on and the 10th turns it off, matching the
        // 10-tick length; 60 further ticks must leave no rotation at all.
        clientTick(player, 8);
        assertTrue(settings.field_74336_f);
        clientTick(player, 1);
        assertFalse(settings.field_74336_f);
        for (int i = 0; i < 60; i++) {
            clientTick(player, 1);
            turn = largestTurn(player);
        }
        assertEquals(0.0F, turn);

        // A titan landing 64 blocks away: 0.28 * 0.75 strength for 60 ticks; 300 blocks away is too far.
        MC.func_147118_V().func_147682_a(new PositionedSoundRecord(TitanSounds.TITAN_LAND, SoundCategory.HOSTILE, 1.0F, 1.0F, 300.5F, 64.0F, 0.5F));
        assertFalse(settings.field_74336_f);
        // At 64 blocks the strength is 0.28 * 0.75 = 0.21, so the first frame's turn must stay at
        // most 0.21 * 10 = 2.1; the setting stays on through 59 ticks and goes off on the 60th.
        MC.func_147118_V().func_147682_a(new PositionedSoundRecord(TitanSounds.TITAN_LAND, SoundCategory.HOSTILE, 1.0F, 1.0F, 64.5F, 64.0F, 0.5F));
        clientTick(player, 1);
        turn = largestTurn(player);
        assertTrue(turn > 0.0F && turn <= 0.21F * 10.0F, "turn " + turn);
        clientTick(player, 58);
        assertTrue(settings.field_74336_f);
        clientTick(player, 1);
        assertFalse(settings.field_74336_f);
    }

    @Test
    void vengeanceBladeForcesThirdPersonWhileHeld() {
        EntityPlayerSP player = clientPlayer("avenger");
        // field_74320_O starts at 0; with the blade in the off hand one END tick sets it to 1, and
        // a 2 set by hand is pulled back to 1 on the next tick.
        MC.field_71474_y.field_74320_O = 0;
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ItemRegistry.vengeanceBlade));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, MC.field_71474_y.field_74320_O);
        MC.field_71474_y.field_74320_O = 2;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, MC.field_71474_y.field_74320_O);
        // Once the off hand is empty, the next tick sets the value to 0 instead of leaving 1 or
        // the 2 set by hand.
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(0, MC.field_71474_y.field_74320_O);
    }
}
