// Stand-in for Minecraft 1.12.2 (host): chat colours; each prints as its section-sign code.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

    private final String code;

    TextFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
