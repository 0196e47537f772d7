// Stand-in for Minecraft 1.12.2 (host): what a block is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true);
    public static final Material field_151577_b = new Material(true, false);
    public static final Material field_151578_c = new Material(true, false);
    public static final Material field_151575_d = new Material(true, false);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151573_f = new Material(true, false);
    public static final Material field_151586_h = new Material(false, true);
    public static final Material field_151587_i = new Material(false, true);
    public static final Material field_151584_j = new Material(true, false);
    public static final Material field_151585_k = new Material(false, false);
    public static final Material field_151592_s = new Material(true, false);
    public static final Material field_151595_p = new Material(true, false);
    public static final Material field_151597_y = new Material(false, true);
    public static final Material field_151588_w = new Material(true, false);
    public static final Material field_151572_C = new Material(true, false);
    public static final Material field_151571_B = new Material(true, false);
    public static final Material field_151582_l = new Material(false, true);
    public static final Material field_151594_q = new Material(false, false);
    public static final Material field_151581_o = new Material(false, true);
    public static final Material field_151569_G = new Material(false, false);
    public static final Material field_151596_z = new Material(true, false);
    public static final Material field_151566_D = new Material(true, false);

    private final boolean solid;
    private final boolean replaceable;

    /**
     * Both flags are passed in directly; the game derives them from subclass and setters and keeps
     * more flags and a map colour.
     */
    public Material(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76222_j() {
        return replaceable;
    }

    /**
     * Here only these two count; the game asks the material's own class.
     */
    public boolean func_76224_d() {
        return this == field_151586_h || this == field_151587_i;
    }
}
