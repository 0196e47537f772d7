// Stand-in for Minecraft 1.12.2 (host): the client's sound front end; it hands sounds to its manager.
package net.minecraft.client.audio;

public class SoundHandler {
    public final SoundManager field_147694_f = new SoundManager();

    public void func_147682_a(ISound sound) {
        field_147694_f.func_148611_c(sound);
    }
}
