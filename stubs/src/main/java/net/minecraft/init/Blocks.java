// Stand-in for Minecraft 1.12.2 (host): the vanilla blocks, as plain named instances with their hardness.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    public static final Block field_150350_a = block("air", Material.field_151579_a, 0.0F);
    public static final Block field_150348_b = block("stone", Material.field_151576_e, 1.5F);
    public static final Block field_150357_h = block("bedrock", Material.field_151576_e, -1.0F);
    public static final Block field_150411_aY = block("iron_bars", Material.field_151573_f, 5.0F);
    public static final Block field_150486_ae = named("chest", new BlockChest().func_149711_c(2.5F));
    public static final Block field_180401_cv = block("barrier", Material.field_151576_e, -1.0F);

    private static Block block(String name, Material material, float hardness) {
        return named(name, new Block(material).func_149711_c(hardness));
    }

    private static Block named(String name, Block block) {
        return block.func_149663_c(name).setRegistryName(new ResourceLocation("minecraft", name));
    }
}
