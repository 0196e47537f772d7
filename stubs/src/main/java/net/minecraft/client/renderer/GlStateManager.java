// Stand-in for Minecraft 1.12.2 (host): the GL state calls; they do nothing here.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179129_p() {
    }

    public static void func_179089_o() {
    }
}
