// Stand-in for Minecraft 1.12.2 (host): a vertex buffer. It keeps the position and colour of each
// finished vertex since drawing began; the Tessellator records them when it draws.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /** A finished vertex: its position and colour (white when none was given). */
    public static final class Vertex {
        public final double x;
        public final double y;
        public final double z;
        public final float red;
        public final float green;
        public final float blue;
        public final float alpha;

        Vertex(double x, double y, double z, float red, float green, float blue, float alpha) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    int mode;
    List<Vertex> vertices = new ArrayList<>();
    private double x;
    private double y;
    private double z;
    private float red = 1.0F;
    private float green = 1.0F;
    private float blue = 1.0F;
    private float alpha = 1.0F;

    /**
     * The format is ignored; only position and colour are kept.
     */
    public void func_181668_a(int glMode, VertexFormat format) {
        this.mode = glMode;
        this.vertices = new ArrayList<>();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.red = this.green = this.blue = this.alpha = 1.0F;
        return this;
    }

    /**
     * Texture coordinates are dropped, unlike Minecraft, which stores them.
     */
    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }

    public void func_181675_d() {
        vertices.add(new Vertex(x, y, z, red, green, blue, alpha));
    }
}
