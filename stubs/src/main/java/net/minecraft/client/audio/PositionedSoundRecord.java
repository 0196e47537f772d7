// Stand-in for Minecraft 1.12.2 (host): a sound played at a place.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;
    private final float x;
    private final float y;
    private final float z;

    /**
     * Category, volume and pitch are dropped here; the game's record keeps them.
     */
    public PositionedSoundRecord(SoundEvent sound, SoundCategory category, float volume, float pitch, float x, float y, float z) {
        this.location = sound.func_187503_a();
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public ResourceLocation func_147650_b() {
        return location;
    }

    @Override
    public float func_147649_g() {
        return x;
    }

    @Override
    public float func_147654_h() {
        return y;
    }

    @Override
    public float func_147651_i() {
        return z;
    }
}
