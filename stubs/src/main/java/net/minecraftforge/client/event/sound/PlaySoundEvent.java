// Stand-in for Forge 1.12.2 (host): fired when the client is about to play a sound.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.SoundManager;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlaySoundEvent extends Event {
    private final SoundManager manager;
    /**
     * Unlike Forge, the result cannot be replaced here.
     */
    private final ISound result;

    public PlaySoundEvent(SoundManager manager, ISound sound) {
        this.manager = manager;
        this.result = sound;
    }

    public ISound getResultSound() {
        return result;
    }
}
