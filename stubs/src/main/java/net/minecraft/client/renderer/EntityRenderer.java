// Stand-in for Minecraft 1.12.2 (host): the world renderer's camera and light state; does nothing here.
package net.minecraft.client.renderer;

public class EntityRenderer {
    public void func_180436_i() {
    }

    public void func_175072_h() {
    }

    public void func_191514_d(boolean black) {
    }
}
