// Stand-in for Minecraft 1.12.2 (host): binds textures for drawing; nothing is drawn here. The
// textures bound are recorded, in order, where a test can read them.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public final List<ResourceLocation> bound = new ArrayList<>();

    public void func_110577_a(ResourceLocation resource) {
        bound.add(resource);
    }
}
