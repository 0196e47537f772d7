/*
 * Builds every block in a static initializer and adds each one to a list in creation order, with a
 * second list for the blocks that also need an item block. The block registry event registers the
 * first list. The item block list waits until ItemRegistry's item event calls registerItemBlocks,
 * so item blocks are registered after the mod's own items. The public fields hand the built blocks
 * to other code, including ItemRegistry, which sets the drops of the three ore arrays.
 */
package net.renvizo.thetitans.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.blocks.BlockCompactBedrock;
import net.renvizo.thetitans.blocks.BlockCorminium;
import net.renvizo.thetitans.blocks.BlockMagicPumpkin;
import net.renvizo.thetitans.blocks.BlockNormalCompressed;
import net.renvizo.thetitans.blocks.BlockNormalOre;
import net.renvizo.thetitans.blocks.BlockOreEgg;
import net.renvizo.thetitans.blocks.BlockTieredCompressed;

/**
 * Creates every block of the mod once, when the class is loaded, and registers it on the block
 * registry event, with its item block under the same name. Blocks come before items, so the items
 * may read these fields.
 */
@Mod.EventBusSubscriber(modid = "thetitans")
public class BlockRegistry
{
	/** Tiers of each compressed series. */
	public static final int COMPRESSED_TIERS = 4;

	public static Block BEDROCK_COMPACT;
	public static Block NETHRUM;
	public static Block ADMINIUM;
	public static Block CORMINIUM;
	public static Block HARCADIUM_BLOCK;
	public static Block VOID_BLOCK;
	public static Block MAGIC_PUMPKIN;
	public static Block ORE_EGG;
	public static Block PLEASANT_BLADE_CROP;
	public static Block MALGRUM_CROP;

	/**
	 * Each array gets three entries from ores(), in stone, netherrack and end stone order.
	 * ItemRegistry walks all three with one index, so they have to stay the same length.
	 */
	public static BlockNormalOre[] harcadium_ore;
	public static BlockNormalOre[] void_ore;
	public static BlockNormalOre[] adamantium_ore;

	/**
	 * Each array holds COMPRESSED_TIERS blocks, with tier 1 at index 0.
	 */
	public static BlockTieredCompressed[] DIAMOND_BLOCK_COMPACT;
	public static BlockTieredCompressed[] IRON_BLOCK_COMPACT;
	public static BlockTieredCompressed[] GOLD_BLOCK_COMPACT;
	public static BlockTieredCompressed[] LAPIS_BLOCK_COMPACT;
	public static BlockTieredCompressed[] EMERALD_BLOCK_COMPACT;
	public static BlockTieredCompressed[] REDSTONE_BLOCK_COMPACT;
	public static BlockTieredCompressed[] STONE_COMPACT;
	public static BlockTieredCompressed[] HARCADIUM_BLOCK_COMPACT;

	/** Blocks in creation order, and those that get an item block, in registration order. */
	private static final List<Block> BLOCKS = new ArrayList<>();
	/**
	 * BLOCKS and WITH_ITEMS are declared above the static block on purpose. Static initializers
	 * run in textual order, so both lists exist before register() adds to them.
	 */
	private static final List<Block> WITH_ITEMS = new ArrayList<>();

	static
	{
		BEDROCK_COMPACT = register(new BlockCompactBedrock(Material.field_151576_e, "bedrock_compact"), "bedrock_compact", true);
		NETHRUM = register(new BlockNormalCompressed(MapColor.field_151645_D, "nethrum"), "nethrum", true);
		ADMINIUM = register(new BlockNormalCompressed(MapColor.field_151646_E, "adminium"), "adminium", true);
		CORMINIUM = register(new BlockCorminium().func_149663_c("corminium"), "corminium", true);
		HARCADIUM_BLOCK = register(new BlockNormalCompressed(MapColor.field_151651_C, "harcadium_block"), "harcadium_block", true);
		VOID_BLOCK = register(new BlockNormalCompressed(MapColor.field_151678_z, "void_block"), "void_block", true);
		// A null name leaves the registry name as it is, so this block must already carry the name
		// it set itself when the registry event comes.
		MAGIC_PUMPKIN = register(new BlockMagicPumpkin(false), null, true);
		ORE_EGG = register(new BlockOreEgg("ore_egg"), "ore_egg", true);
		// Crops pass false, so they get no item block and never enter WITH_ITEMS.
		PLEASANT_BLADE_CROP = register(crop(() -> ItemRegistry.pleasantBladeSeed, () -> ItemRegistry.pleasantBladeLeaf).func_149663_c("pleasant_blade_crop"), "pleasant_blade_crop", false);
		// The seed supplier reads the same pleasantBladeSeed field as the crop above; only the
		// produce differs.
		MALGRUM_CROP = register(crop(() -> ItemRegistry.pleasantBladeSeed, () -> ItemRegistry.malgrum).func_149663_c("malgrum_crop"), "malgrum_crop", false);

		harcadium_ore = ores("harcadium", 8, 30.0F, 1000.0F);
		void_ore = ores("void", 9, 50.0F, 6000000.0F);
		adamantium_ore = ores("adamantium", 7, 20.0F, 1000.0F);

		// Each call adds four blocks, named diamond_block_compact_1 up to diamond_block_compact_4.
		DIAMOND_BLOCK_COMPACT = compressed("diamond_block", Material.field_151573_f, MapColor.field_151648_G);
		IRON_BLOCK_COMPACT = compressed("iron_block", Material.field_151573_f, MapColor.field_151668_h);
		GOLD_BLOCK_COMPACT = compressed("gold_block", Material.field_151573_f, MapColor.field_151647_F);
		LAPIS_BLOCK_COMPACT = compressed("lapis_block", Material.field_151573_f, MapColor.field_151652_H);
		EMERALD_BLOCK_COMPACT = compressed("emerald_block", Material.field_151573_f, MapColor.field_151653_I);
		REDSTONE_BLOCK_COMPACT = compressed("redstone_block", Material.field_151573_f, MapColor.field_151656_f);
		STONE_COMPACT = compressed("stone", Material.field_151576_e, MapColor.field_151665_m);
		// These names start with harcadium_block_compact_, so they do not clash with the single
		// harcadium_block registered above.
		HARCADIUM_BLOCK_COMPACT = compressed("harcadium_block", Material.field_151573_f, MapColor.field_151651_C);
	}

	@SubscribeEvent
	public static void registerBlocks(RegistryEvent.Register<Block> event)
	{
		// Every block created above, crops included, is registered here in creation order.
		for (Block block : BLOCKS)
			event.getRegistry().register(block);
	}

	/** Registers the item block of every block that has one; called from the item registry event. */
	static void registerItemBlocks(RegistryEvent.Register<Item> event)
	{
		// Each item block copies its block's registry name, so every block in WITH_ITEMS must have
		// its name by this point.
		for (Block block : WITH_ITEMS)
			event.getRegistry().register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
	}

	/**
	 * Only fills the lists; nothing reaches a registry until the event handlers run. It returns
	 * the same block so the caller can keep it in a field.
	 */
	private static Block register(Block block, String name, boolean withItem)
	{
		if (name != null)
			block.setRegistryName(new ResourceLocation(TheTitans.MODID, name));
		BLOCKS.add(block);
		if (withItem)
			WITH_ITEMS.add(block);
		return block;
	}

	/** A crop that gives back the seed, and grown the produce; both are read when it drops, as the items come after the blocks. */
	private static Block crop(Supplier<Item> seed, Supplier<Item> produce)
	{
		return new BlockCrops()
		{
			@Override
			protected Item func_149866_i()
			{
				return seed.get();
			}

			@Override
			protected Item func_149865_P()
			{
				return produce.get();
			}
		};
	}

	/** The ore in stone, netherrack and end stone. */
	private static BlockNormalOre[] ores(String material, int harvestLevel, float hardness, float resistance)
	{
		// The bases line up with the suffixes below by index, so index 1 pairs netherrack with
		// _nether.
		Block[] bases = { Blocks.field_150348_b, Blocks.field_150424_aL, Blocks.field_150377_bs };
		String[] suffixes = { "", "_nether", "_end" };
		BlockNormalOre[] ores = new BlockNormalOre[bases.length];
		for (int i = 0; i < bases.length; i++)
		{
			ores[i] = new BlockNormalOre(bases[i], material, harvestLevel, hardness, resistance);
			// For material harcadium this gives harcadium_ore, harcadium_ore_nether and
			// harcadium_ore_end.
			register(ores[i], material + "_ore" + suffixes[i], true);
		}
		return ores;
	}

	private static BlockTieredCompressed[] compressed(String base, Material material, MapColor color)
	{
		BlockTieredCompressed[] tiers = new BlockTieredCompressed[COMPRESSED_TIERS];
		for (int i = 0; i < tiers.length; i++)
		{
			String name = base + "_compact_" + (i + 1);
			// The tier passed is 1-based, and the block also gets the tier count. At i = 3 this
			// passes tier 4 of 4.
			tiers[i] = new BlockTieredCompressed(material, color, i + 1, COMPRESSED_TIERS);
			// The translation key uses the same string as the registry name.
			tiers[i].func_149663_c(name);
			register(tiers[i], name, true);
		}
		return tiers;
	}
}
