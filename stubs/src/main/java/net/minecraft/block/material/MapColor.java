// Stand-in for Minecraft 1.12.2 (host): the colour a block shows on a map.
package net.minecraft.block.material;

public class MapColor {
    public static final MapColor field_151656_f = new MapColor(4, 0xFF0000);
    public static final MapColor field_151668_h = new MapColor(6, 0xA7A7A7);
    public static final MapColor field_151665_m = new MapColor(11, 0x707070);
    public static final MapColor field_151678_z = new MapColor(24, 0x7F3FB2);
    public static final MapColor field_151651_C = new MapColor(27, 0x667F33);
    public static final MapColor field_151645_D = new MapColor(28, 0x993333);
    public static final MapColor field_151646_E = new MapColor(29, 0x191919);
    public static final MapColor field_151647_F = new MapColor(30, 0xFAEE4D);
    public static final MapColor field_151648_G = new MapColor(31, 0x5CDBD5);
    public static final MapColor field_151652_H = new MapColor(32, 0x4A80FF);
    public static final MapColor field_151653_I = new MapColor(33, 0x00D93A);

    public final int field_76291_p;
    public final int field_76290_q;

    /**
     * Only eleven colours exist here, and unlike the game this constructor enters none in the
     * index table.
     */
    private MapColor(int index, int color) {
        this.field_76290_q = index;
        this.field_76291_p = color;
    }
}
