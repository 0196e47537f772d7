package net.renvizo.thetitans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.renvizo.thetitans.registries.EffectRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

class StartTest extends ModTest {
    @Test
    void serverStartRegistersPotionsSoundsChannelAndGenerators() throws Exception {
        assertSame(TheTitans.instance, Loader.getMod());
        assertEquals(CommonProxy.class, TheTitans.proxy.getClass());

        IForgeRegistry<Potion> potions = GameRegistry.findRegistry(Potion.class);
        for (String name : new String[] {"bleeding", "lead_poisoning", "berserk", "tin_lodged"}) {
            assertTrue(potions.containsKey(new ResourceLocation(TheTitans.MODID, name)), name);
        }

        IForgeRegistry<SoundEvent> sounds = GameRegistry.findRegistry(SoundEvent.class);
        for (Field f : TitanSounds.class.getFields()) {
            SoundEvent sound = (SoundEvent) f.get(null);
            assertTrue(sounds.containsKey(sound.getRegistryName()), f.getName());
        }
        assertTrue(sounds.containsKey(new ResourceLocation(TheTitans.MODID, "executorDragonFlap")));

        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(EffectRegistry.class));
        assertTrue(MinecraftForge.EVENT_BUS.isRegistered(TitanSounds.class));
        assertEquals(1, NetworkRegistry.INSTANCE.getChannels().get("thetitans_nbt").describe().size());
        assertEquals(2, GameRegistry.getWorldGenerators().size());
    }
}
