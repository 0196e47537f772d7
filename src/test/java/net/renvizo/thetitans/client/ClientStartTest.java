/*
 * Checks the client-side start: registered event handlers, key bindings, entity renderers and item
 * models. It then checks that key presses on the client reach the server-side handlers, and that
 * language-dependent names are set at start and refreshed when resources reload. The key test
 * builds a server player that shares the client player's entity id, so what the client sends lands
 * on it.
 */
package net.renvizo.thetitans.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.ClientModTest;
import net.renvizo.thetitans.client.event.CameraShakeHandler;
import net.renvizo.thetitans.client.gui.TitanBossBarOverlay;
import net.renvizo.thetitans.client.keybind.Keybinds;
import net.renvizo.thetitans.client.entity.renders.RenderTitanSpirit;
import net.renvizo.thetitans.client.render.RenderItemStackEntity;
import net.renvizo.thetitans.client.render.effect.EffectManager;
import net.renvizo.thetitans.client.render.item.WitherBladeStarryRenderer;
import net.renvizo.thetitans.entity.misc.EntityTitanSpirit;
import net.renvizo.thetitans.entity.misc.EntityXPBomb;
import net.renvizo.thetitans.entity.titan.EntityJusticeIronGolem;
import net.renvizo.thetitans.client.renderer.entity.RenderIronGolemTitan;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.PiglinFormState;
import net.renvizo.thetitans.registries.BiomeRegistry;
import net.renvizo.thetitans.registries.ItemRegistry;

class ClientStartTest extends ClientModTest {
    @Test
    void clientStartRegistersHandlersKeysRenderersAndItemModels() {
        // These three handlers are registered as instances, so they are found with isInstance over
        // the bus's registrations; Keybinds is registered as a class and is checked with
        // isRegistered instead.
        for (Class<?> c : new Class<?>[] {CameraShakeHandler.class, TitanBossBarOverlay.class, EffectManager.class}) {
            assertTrue(MinecraftForge.EVENT_BUS.getRegistered().stream().anyMatch(c::isInstance), c.getName());
        }
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(Keybinds.class));
        // The key binding array in the game settings must hold exactly three entries after start.
        assertEquals(3, Minecraft.func_71410_x().field_71474_y.field_74324_K.length);

        RenderManager manager = Minecraft.func_71410_x().func_175598_ae();
        // Exactly 101 entity renderers are registered; each must appear in the render manager's
        // own map and be tied to that same manager.
        assertEquals(101, RenderingRegistry.entityRenderers.size());
        for (Class<?> c : RenderingRegistry.entityRenderers.keySet()) {
            Render<?> render = manager.field_78729_o.get(c);
            assertNotNull(render, c.getName());
            assertSame(manager, render.func_177068_d());
        }
        assertTrue(manager.field_78729_o.get(EntityXPBomb.class) instanceof RenderItemStackEntity);
        assertTrue(manager.field_78729_o.get(EntityJusticeIronGolem.class) instanceof RenderIronGolemTitan);
        assertTrue(manager.field_78729_o.get(EntityTitanSpirit.class) instanceof RenderTitanSpirit);
        // The wither blade draws through its own item stack renderer.
        assertTrue(ItemRegistry.witherBlade.getTileEntityItemStackRenderer() instanceof WitherBladeStarryRenderer);

        // The adamantium sword's first custom model must be its inventory variant under the mod's
        // namespace, while the wither scythe only needs some custom model entry.
        assertEquals(new ModelResourceLocation("thetitans:adamantium_sword", "inventory"),
                ModelLoader.customModels.get(ItemRegistry.adamantiumSword).get(0));
        assertTrue(ModelLoader.customModels.containsKey(ItemRegistry.witherScythe));
    }

    @Test
    void keyPressesReachTheirServerHandlers() {
        EntityPlayerMP server = new EntityPlayerMP(new WorldServer(0), "keys");
        server.field_70170_p.func_72838_d(server);
        // Giving the server player the client player's entity id lets a message from the client
        // find this player on the server side.
        server.func_145769_d(clientPlayer("keys").func_145782_y());
        ItemStack scythe = new ItemStack(ItemRegistry.witherScythe);
        // A kill value of 300 on the scythe in the main hand, func_70095_a(true) and the
        // piglin-form tag set up the server player before any key is pressed, so both handlers
        // have something to act on.
        ItemWitherScythe.setKillValue(scythe, 300);
        server.func_184611_a(EnumHand.MAIN_HAND, scythe);
        server.func_70095_a(true);
        server.getEntityData().func_74757_a(PiglinFormState.TAG_ACTIVE, true);

        // R and G are marked pressed, and one END client tick then hands both presses to the mod's
        // key handling.
        KeyBinding.func_74510_a(Keyboard.KEY_R, true);
        KeyBinding.func_74510_a(Keyboard.KEY_G, true);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        assertTrue(server.getEntityData().func_74767_n("thetitans_wither_scythe_wingFlight"));
        // After the presses the scythe's cooldown reads 8, and wing flight and the piglin skill
        // mode are both on.
        assertEquals(8, server.getEntityData().func_74762_e("thetitans_wither_scythe_cd"));
        assertTrue(server.getEntityData().func_74767_n("thetitans_piglin_form_skill_mode"));
        // Each press is taken once: the next tick sends nothing more.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertTrue(server.getEntityData().func_74767_n("thetitans_piglin_form_skill_mode"));
    }

    @Test
    void localisationFixesSetTheirNamesAtStartAndOnReload() throws Exception {
        // Started with no language files: the biome names are their untranslated keys.
        assertEquals("biome.thetitans.nowhere", BiomeRegistry.BIOME_NOWHERE.func_185359_l());
        assertEquals("biome.thetitans.void", BiomeRegistry.BIOME_VOID.func_185359_l());

        // The language file is written beside the compiled test classes under the mod's asset
        // path, so the reload finds it on the classpath; this needs the code-source location to be
        // a directory.
        File lang = new File(new File(ClientStartTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), "assets/thetitans/lang/en_us.lang");
        lang.getParentFile().mkdirs();
        // Only the nowhere biome gets a translation; void is left without one so the test can show
        // that a name with no entry keeps its key after the reload.
        Files.write(lang.toPath(), "item.harcadium_chestplate.name=Harcadium Chestplate\nbiome.thetitans.nowhere=The Nowhere\n".getBytes(StandardCharsets.UTF_8));
        try {
            // The finally block deletes the file even when the reload throws, so no language file
            // is left for later tests; the last assert checks that it is gone.
            Minecraft.func_71410_x().func_110436_a();
        } finally {
            Files.delete(lang.toPath());
        }
        assertEquals("Harcadium Chestplate", I18n.func_135052_a("item.harcadium_chestplate.name"));
        assertEquals("The Nowhere", BiomeRegistry.BIOME_NOWHERE.func_185359_l());
        assertEquals("biome.thetitans.void", BiomeRegistry.BIOME_VOID.func_185359_l());
        assertFalse(lang.exists());
    }
}
