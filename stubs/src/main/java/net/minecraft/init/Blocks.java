// Stand-in for Minecraft 1.12.2 (host): the vanilla blocks, as plain named instances with their hardness,
// each registered with its item form.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockGlass;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockMobSpawner;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    /**
     * Ids follow declaration order here (air 0, stone 1, bedrock 5, water 6), unlike Minecraft's
     * fixed ids (bedrock 7, flowing_water 8, water 9).
     */
    private static int nextId;

    public static final Block field_150350_a = register("air", new BlockAir() { });
    public static final Block field_150348_b = block("stone", Material.field_151576_e, 1.5F, 10.0F);
    public static final Block field_150349_c = register("grass", new BlockGrass() { }.func_149711_c(0.6F));
    public static final Block field_150346_d = block("dirt", Material.field_151578_c, 0.5F, 0.0F);
    public static final Block field_150347_e = block("cobblestone", Material.field_151576_e, 2.0F, 10.0F);
    public static final Block field_150357_h = register("bedrock", new Block(Material.field_151576_e).func_149722_s().func_149752_b(6000000.0F));
    /**
     * Only still water is listed; Minecraft also has flowing_water.
     */
    public static final Block field_150355_j = register("water", new BlockLiquid(Material.field_151586_h) { }.func_149711_c(100.0F));
    public static final Block field_150356_k = register("flowing_lava", new BlockLiquid(Material.field_151587_i) { }.func_149711_c(100.0F).func_149715_a(1.0F));
    public static final Block field_150353_l = register("lava", new BlockLiquid(Material.field_151587_i) { }.func_149711_c(100.0F).func_149715_a(1.0F));
    public static final Block field_150354_m = block("sand", Material.field_151595_p, 0.5F, 0.0F);
    public static final Block field_150364_r = block("log", Material.field_151575_d, 2.0F, 0.0F);
    public static final Block field_150362_t = block("leaves", Material.field_151584_j, 0.2F, 0.0F);
    public static final Block field_150359_w = register("glass", new BlockGlass(Material.field_151592_s).func_149711_c(0.3F));
    public static final Block field_150322_A = block("sandstone", Material.field_151576_e, 0.8F, 0.0F);
    public static final Block field_150321_G = block("web", Material.field_151569_G, 4.0F, 0.0F);
    public static final Block field_150329_H = register("tallgrass", new BlockTallGrass() { });
    public static final Block field_150327_N = block("yellow_flower", Material.field_151585_k, 0.0F, 0.0F);
    public static final Block field_150340_R = block("gold_block", Material.field_151573_f, 3.0F, 10.0F);
    public static final Block field_150339_S = block("iron_block", Material.field_151573_f, 5.0F, 10.0F);
    public static final Block field_150341_Y = block("mossy_cobblestone", Material.field_151576_e, 2.0F, 10.0F);
    public static final Block field_150343_Z = block("obsidian", Material.field_151576_e, 50.0F, 2000.0F);
    public static final Block field_150478_aa = register("torch", new Block(Material.field_151594_q).func_149715_a(0.9375F));
    public static final Block field_150480_ab = register("fire", new Block(Material.field_151581_o).func_149715_a(1.0F));
    public static final Block field_150474_ac = register("mob_spawner", new BlockMobSpawner() { }.func_149711_c(5.0F));
    public static final Block field_150486_ae = register("chest", new BlockChest().func_149711_c(2.5F));
    public static final Block field_150484_ah = block("diamond_block", Material.field_151573_f, 5.0F, 10.0F);
    public static final Block field_150458_ak = block("farmland", Material.field_151578_c, 0.6F, 0.0F);
    public static final Block field_150431_aC = block("snow_layer", Material.field_151597_y, 0.1F, 0.0F);
    public static final Block field_150432_aD = block("ice", Material.field_151588_w, 0.5F, 0.0F);
    public static final Block field_150433_aE = block("snow", Material.field_151596_z, 0.2F, 0.0F);
    public static final Block field_150424_aL = block("netherrack", Material.field_151576_e, 0.4F, 0.0F);
    public static final Block field_150423_aK = block("pumpkin", Material.field_151572_C, 1.0F, 0.0F);
    public static final Block field_150428_aP = register("lit_pumpkin", new Block(Material.field_151572_C).func_149711_c(1.0F).func_149715_a(1.0F));
    public static final Block field_150411_aY = block("iron_bars", Material.field_151573_f, 5.0F, 10.0F);
    public static final Block field_150418_aU = block("monster_egg", Material.field_151571_B, 0.75F, 0.0F);
    public static final Block field_150385_bj = block("nether_brick", Material.field_151576_e, 2.0F, 10.0F);
    /**
     * Minecraft also gives the portal frame a light level of 0.125, which this stub leaves out.
     */
    public static final Block field_150378_br = register("end_portal_frame", new Block(Material.field_151576_e).func_149722_s().func_149752_b(6000000.0F));
    public static final Block field_150377_bs = block("end_stone", Material.field_151576_e, 3.0F, 15.0F);
    /**
     * Minecraft also gives the dragon egg a light level of 0.125, which this stub leaves out.
     */
    public static final Block field_150380_bt = block("dragon_egg", Material.field_151566_D, 3.0F, 15.0F);
    public static final Block field_150379_bu = register("redstone_lamp", new BlockGlass(Material.field_151592_s).func_149711_c(0.3F));
    public static final Block field_150374_bv = register("lit_redstone_lamp", new BlockGlass(Material.field_151592_s).func_149711_c(0.3F).func_149715_a(1.0F));
    public static final Block field_150477_bB = register("ender_chest", new Block(Material.field_151576_e).func_149711_c(22.5F).func_149752_b(1000.0F).func_149715_a(0.5F));
    public static final Block field_150475_bE = block("emerald_block", Material.field_151573_f, 5.0F, 10.0F);
    public static final Block field_150461_bJ = register("beacon", new BlockGlass(Material.field_151592_s).func_149711_c(3.0F).func_149715_a(1.0F));
    public static final Block field_150368_y = block("lapis_block", Material.field_151573_f, 3.0F, 5.0F);
    public static final Block field_150451_bX = block("redstone_block", Material.field_151573_f, 5.0F, 10.0F);
    public static final Block field_180401_cv = register("barrier", new Block(Material.field_151576_e).func_149722_s().func_149752_b(6000001.0F));
    public static final Block field_180397_cI = block("prismarine", Material.field_151576_e, 1.5F, 10.0F);
    public static final Block field_180395_cM = block("red_sandstone", Material.field_151576_e, 0.8F, 0.0F);
    public static final Block field_185764_cQ = register("end_rod", new Block(Material.field_151594_q).func_149715_a(0.9375F));
    public static final Block field_185774_da = block("grass_path", Material.field_151578_c, 0.65F, 0.0F);
    public static final Block field_189880_di = block("bone_block", Material.field_151576_e, 2.0F, 0.0F);

    static {
        field_150348_b.setHarvestLevel("pickaxe", 0);
        field_150432_aD.field_149765_K = 0.98F;
    }

    private static Block block(String name, Material material, float hardness, float resistance) {
        Block block = new Block(material).func_149711_c(hardness);
        if (resistance > 0.0F) {
            block.func_149752_b(resistance);
        }
        return register(name, block);
    }

    /** Names the block, gives it an id and, except for air, an item form under the same name and id. */
    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        block.func_149663_c(name).setRegistryName(id);
        Block.field_149771_c.func_177775_a(nextId, id, block);
        if (!(block instanceof BlockAir)) {
            Item item = new ItemBlock(block).func_77655_b(name).setRegistryName(id);
            Item.field_150901_e.func_177775_a(nextId, id, item);
        }
        ++nextId;
        return block;
    }
}
