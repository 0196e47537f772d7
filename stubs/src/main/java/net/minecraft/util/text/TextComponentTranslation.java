// Stand-in for Minecraft 1.12.2 (host): a chat text by translation key; with no language files here it reads as its key and arguments.
package net.minecraft.util.text;

import java.util.Arrays;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.formatArgs = args;
    }

    public String func_150268_i() {
        return key;
    }

    @Override
    public String func_150260_c() {
        return formatArgs.length == 0 ? key : key + " " + Arrays.toString(formatArgs);
    }

    @Override
    public String func_150254_d() {
        // Unstyled; Minecraft adds style and reset codes.
        return func_150260_c();
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
