// Stand-in for Minecraft 1.12.2 (host): text drawing; every character is 6 units wide, drawing does
// nothing and returns where the text ends. The text drawn is recorded, in order, where a test can
// read it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** A recorded piece of text, with where and in which colour it was drawn. */
    public static final class DrawnText {
        public final String text;
        public final float x;
        public final float y;
        public final int color;

        DrawnText(String text, float x, float y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    public final List<DrawnText> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        // Formatting codes count as characters here; Minecraft gives them no width.
        return text == null ? 0 : text.length() * 6;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(new DrawnText(text, x, y, color));
        return (int) x + func_78256_a(text) + 1;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new DrawnText(text, x, y, color));
        return x + func_78256_a(text);
    }
}
