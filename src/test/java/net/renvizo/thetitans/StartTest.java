/*
 * Checks what the server-side start from ModTest has put into the game's registries: potions,
 * sounds, event-bus handlers, network channels, world generators and entity entries. Both tests
 * only read the state that start left behind, so they depend on Loader.start having run before
 * them.
 */
package net.renvizo.thetitans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.renvizo.thetitans.capability.CapabilityHandler;
import net.renvizo.thetitans.entity.TitanPartChunkManager;
import net.renvizo.thetitans.entity.misc.EntityWraith;
import net.renvizo.thetitans.entity.projectile.EntityProtoBall;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.registries.EffectRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class StartTest extends ModTest {
    @Test
    void serverStartRegistersPotionsSoundsPacketsHandlersAndGenerators() throws Exception {
        // Each of the four potion names must be registered under the mod's id; the name is passed
        // as the assertion message so a failure says which one is missing.
        IForgeRegistry<Potion> potions = GameRegistry.findRegistry(Potion.class);
        for (String name : new String[] {"bleeding", "lead_poisoning", "berserk", "tin_lodged"}) {
            assertTrue(potions.containsKey(new ResourceLocation(TheTitans.MODID, name)), name);
        }

        IForgeRegistry<SoundEvent> sounds = GameRegistry.findRegistry(SoundEvent.class);
        // Every public field of TitanSounds is read reflectively with a null receiver, so each
        // must be static and hold a SoundEvent; any other public field would make this line throw
        // instead of failing an assertion.
        for (Field f : TitanSounds.class.getFields()) {
            SoundEvent sound = (SoundEvent) f.get(null);
            assertTrue(sounds.containsKey(sound.getRegistryName()), f.getName());
        }
        // executorDragonFlap is also checked by its own camel-case key, apart from the reflective
        // loop.
        assertTrue(sounds.containsKey(new ResourceLocation(TheTitans.MODID, "executorDragonFlap")));

        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(EffectRegistry.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(TitanSounds.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(CapabilityHandler.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(TitanPartChunkManager.class));
        // Handlers registered as instances are matched by simple class name, so the seven names
        // below only need to appear somewhere on the bus; the full list is printed when one is
        // missing.
        List<String> handlers = new ArrayList<>();
        for (Object h : MinecraftForge.EVENT_BUS.getRegistered()) {
            handlers.add(h.getClass().getSimpleName());
        }
        assertTrue(handlers.containsAll(Arrays.asList("RubyProjectileHandler", "TinCompanionHandler", "VoidArmorStepHandler",
                "WitherBladeCompanionHandler", "PlayerTickHandler", "GroundDecalFieldManager", "WeaponDecalEventHandler")), handlers.toString());
        // These are exact counts: one message type on the NBT channel, six on the main channel and
        // two world generators, so adding a packet or a generator means changing these numbers.
        assertEquals(1, NetworkRegistry.INSTANCE.getChannels().get("thetitans_nbt").describe().size());
        assertEquals(6, NetworkRegistry.INSTANCE.getChannels().get("thetitans").describe().size());
        assertEquals(2, GameRegistry.getWorldGenerators().size());
    }

    @Test
    void everyEntityIsRegisteredOnceWithTheTitanEggs() {
        IForgeRegistry<EntityEntry> entities = GameRegistry.findRegistry(EntityEntry.class);
        Set<Class<?>> classes = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        // Every entry must be under the mod's namespace, and the two set additions fail on a
        // second entry for the same class or the same network id.
        for (EntityEntry entry : entities.getValuesCollection()) {
            assertEquals(TheTitans.MODID, entry.getRegistryName().func_110624_b());
            assertTrue(classes.add(entry.getEntityClass()), entry.getEntityClass().getName());
            assertTrue(ids.add(entry.networkId));
        }
        assertTrue(classes.contains(EntitySpiderTitan.class) && classes.contains(EntityWraith.class) && classes.contains(EntityProtoBall.class));
        // The blaze titan is expected to hold network id 0 and to carry a spawn egg.
        EntityEntry blaze = entities.getValue(new ResourceLocation(TheTitans.MODID, "blaze_titan"));
        assertEquals(EntityBlazeTitan.class, blaze.getEntityClass());
        assertEquals(0, blaze.networkId);
        assertTrue(blaze.hasEgg());
    }
}
