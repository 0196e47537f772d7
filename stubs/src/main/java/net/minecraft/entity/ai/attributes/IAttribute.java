// Stand-in for Minecraft 1.12.2 (host): an attribute kind with its name, default and range.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String func_111108_a();

    double func_111109_a(double value);

    double func_111110_b();

    boolean func_111111_c();
}
