// Stand-in for Minecraft 1.12.2 (host): the vanilla items, as plain named instances, each registered with an id.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemSword;
import net.minecraft.util.ResourceLocation;

public class Items {
    /**
     * Ids count up from 256 in field order, so air gets 256; vanilla gives air 0 and iron_shovel
     * 256.
     */
    private static int nextId = 256;

    public static final Item field_190931_a = item("air", new Item());
    public static final Item field_151037_a = item("iron_shovel", new ItemSpade(Item.ToolMaterial.IRON));
    public static final Item field_151031_f = item("bow", new ItemBow());
    public static final Item field_151032_g = item("arrow", new ItemArrow());
    public static final Item field_151044_h = item("coal", new Item());
    public static final Item field_151045_i = item("diamond", new Item());
    public static final Item field_151043_k = item("gold_ingot", new Item());
    public static final Item field_151040_l = item("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151052_q = item("stone_sword", new ItemSword(Item.ToolMaterial.STONE));
    public static final Item field_151010_B = item("golden_sword", new ItemSword(Item.ToolMaterial.GOLD));
    public static final Item field_151007_F = item("string", new Item());
    public static final Item field_151014_N = item("wheat_seeds", new Item());
    public static final Item field_151015_O = item("wheat", new Item());
    public static final Item field_151016_H = item("gunpowder", new Item());
    /**
     * Plain food here; vanilla's golden apple has subtypes, metadata 1 being the enchanted apple.
     */
    public static final Item field_151153_ao = item("golden_apple", new ItemFood(4, 1.2F, false).func_77848_i());
    public static final Item field_151126_ay = item("snowball", new Item().func_77625_d(16));
    public static final Item field_151114_aO = item("glowstone_dust", new Item());
    public static final Item field_151097_aZ = item("shears", new Item().func_77656_e(238));
    public static final Item field_151100_aR = item("dye", new Item().func_77627_a(true));
    public static final Item field_151103_aS = item("bone", new Item());
    public static final Item field_151077_bg = item("cooked_chicken", new ItemFood(6, 0.6F, true));
    /**
     * No hunger effect on eating here; vanilla rotten flesh gives hunger 80% of the time.
     */
    public static final Item field_151078_bh = item("rotten_flesh", new ItemFood(4, 0.1F, true));
    public static final Item field_151079_bi = item("ender_pearl", new Item().func_77625_d(16));
    public static final Item field_151073_bk = item("ghast_tear", new Item());
    public static final Item field_151074_bl = item("gold_nugget", new Item());
    public static final Item field_151069_bo = item("glass_bottle", new Item());
    public static final Item field_151070_bp = item("spider_eye", new ItemFood(2, 0.8F, false));
    public static final Item field_151065_br = item("blaze_powder", new Item());
    public static final Item field_151064_bs = item("magma_cream", new Item());
    public static final Item field_151061_bv = item("ender_eye", new Item());
    public static final Item field_151062_by = item("experience_bottle", new Item());
    public static final Item field_151059_bz = item("fire_charge", new Item());
    public static final Item field_151166_bC = item("emerald", new Item());
    public static final Item field_151172_bF = item("carrot", new ItemFood(3, 0.6F, false));
    public static final Item field_151174_bG = item("potato", new ItemFood(1, 0.3F, false));
    public static final Item field_151144_bL = item("skull", new Item().func_77627_a(true));
    public static final Item field_151156_bN = item("nether_star", new Item());
    public static final Item field_151128_bU = item("quartz", new Item());
    public static final Item field_185155_bH = item("splash_potion", new Item().func_77625_d(1));
    public static final Item field_185157_bK = item("dragon_breath", new Item());
    public static final Item field_185159_cQ = item("shield", new Item().func_77656_e(336));
    public static final Item field_185160_cR = item("elytra", new Item().func_77656_e(432));

    private static Item item(String name, Item item) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        // Keys are the registry names, so iron_shovel gives item.iron_shovel where vanilla gives
        // item.shovelIron.
        item.func_77655_b(name).setRegistryName(id);
        Item.field_150901_e.func_177775_a(nextId++, id, item);
        return item;
    }
}
