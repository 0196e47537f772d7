// Stand-in for Minecraft 1.12.2 (host): plays sounds. Playing posts Forge's PlaySoundEvent and
// records the sound that results, if any; nothing is heard.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    public final List<ISound> playedSounds = new ArrayList<>();

    public void func_148611_c(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(this, sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultSound() != null) {
            playedSounds.add(event.getResultSound());
        }
    }
}
