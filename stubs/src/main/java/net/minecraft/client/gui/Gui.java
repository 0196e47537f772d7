// Stand-in for Minecraft 1.12.2 (host): the base of screens and overlays; its drawing calls do
// nothing but are recorded, in order, where a test can read them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class Gui {
    /** Each filled rectangle drawn: left, top, right, bottom, colour. */
    public static final List<int[]> filledRects = new ArrayList<>();
    /** Each textured rectangle drawn: x, y, texture x, texture y, width, height. */
    public static final List<int[]> texturedRects = new ArrayList<>();


    /**
     * Corners are kept as passed; Minecraft reorders reversed corners before drawing.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        filledRects.add(new int[] {left, top, right, bottom, color});
    }

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
        texturedRects.add(new int[] {x, y, textureX, textureY, width, height});
    }
}
