// Stand-in for Minecraft 1.12.2 (host): an attribute whose value is clamped to a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends BaseAttribute {
    private final double field_111120_a;
    private final double field_111118_b;

    public RangedAttribute(IAttribute parent, String unlocalizedName, double defaultValue, double minimumValue, double maximumValue) {
        // Unchecked bounds; Minecraft throws on bad ones.
        super(parent, unlocalizedName, defaultValue);
        this.field_111120_a = minimumValue;
        this.field_111118_b = maximumValue;
    }

    @Override
    public double func_111109_a(double value) {
        return Math.max(field_111120_a, Math.min(field_111118_b, value));
    }
}
