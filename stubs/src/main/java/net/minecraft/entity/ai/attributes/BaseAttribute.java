// Stand-in for Minecraft 1.12.2 (host): the common part of attribute kinds.
package net.minecraft.entity.ai.attributes;

public abstract class BaseAttribute implements IAttribute {
    private final String unlocalizedName;
    private final double defaultValue;
    private boolean shouldWatch;

    /**
     * Drops the parent and skips the game's null-name check.
     */
    protected BaseAttribute(IAttribute parent, String unlocalizedName, double defaultValue) {
        this.unlocalizedName = unlocalizedName;
        this.defaultValue = defaultValue;
    }

    @Override
    public String func_111108_a() {
        return unlocalizedName;
    }

    @Override
    public double func_111110_b() {
        return defaultValue;
    }

    @Override
    public boolean func_111111_c() {
        return shouldWatch;
    }
}
