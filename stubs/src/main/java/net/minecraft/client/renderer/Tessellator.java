// Stand-in for Minecraft 1.12.2 (host): the shared vertex buffer; drawing does nothing, but each
// batch drawn (its GL mode and vertices) is recorded, in order, where a test can read it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    /** A drawn batch of vertices. */
    public static final class Batch {
        public final int mode;
        public final List<BufferBuilder.Vertex> vertices;

        Batch(int mode, List<BufferBuilder.Vertex> vertices) {
            this.mode = mode;
            this.vertices = vertices;
        }
    }

    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    public final List<Batch> drawn = new ArrayList<>();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    public void func_78381_a() {
        drawn.add(new Batch(buffer.mode, buffer.vertices));
        buffer.vertices = new ArrayList<>();
    }
}
