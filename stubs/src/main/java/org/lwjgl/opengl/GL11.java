// Stand-in for LWJGL 2.9.3's GL11 (host): the real class needs a native library and a GL context,
// which do not exist here. It comes before the LWJGL jar on the class path. The GL calls the mod
// makes directly go to GlStateManager, as the game's own drawing does, or do nothing.
package org.lwjgl.opengl;

import net.minecraft.client.renderer.GlStateManager;

public final class GL11 {
    public static final int GL_TRIANGLES = 4;
    public static final int GL_TRIANGLE_STRIP = 5;
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_CULL_FACE = 2884;
    public static final int GL_ALL_ATTRIB_BITS = 1048575;

    private GL11() {
    }

    public static void glPushMatrix() {
        GlStateManager.func_179094_E();
    }

    public static void glPopMatrix() {
        GlStateManager.func_179121_F();
    }

    public static void glScalef(float x, float y, float z) {
        GlStateManager.func_179152_a(x, y, z);
    }

    public static void glTranslatef(float x, float y, float z) {
        GlStateManager.func_179109_b(x, y, z);
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        GlStateManager.func_179114_b(angle, x, y, z);
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        GlStateManager.func_179131_c(red, green, blue, alpha);
    }

    /**
     * Does nothing, like the blend and attrib calls; LWJGL sets GL state.
     */
    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    /**
     * Always true; LWJGL asks GL.
     */
    public static boolean glIsEnabled(int cap) {
        return true;
    }

    public static void glBlendFunc(int sfactor, int dfactor) {
    }

    public static void glTexEnvi(int target, int pname, int param) {
    }

    public static void glPushAttrib(int mask) {
    }

    public static void glPopAttrib() {
    }
}
