// Stand-in for Minecraft 1.12.2 (host): a sound about to be played, with its id and place.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    ResourceLocation func_147650_b();

    float func_147649_g();

    float func_147654_h();

    float func_147651_i();
}
