/*
 * Binds client models to the mod's items and blocks once Forge fires its model registry event,
 * with registerModels running the item list and then the block list. Most entries end in
 * registerItemModel, which maps metadata 0 of an item to its registry name with the "inventory"
 * variant. Items that have extra textures first declare their variant names so the loader bakes
 * those models too. Compressed blocks get a custom state mapper, so their world states and item
 * forms reuse the model of an existing base block instead of their own. Null items, blocks and
 * arrays are skipped throughout, so a registry entry left unset causes no error here.
 */
package net.renvizo.thetitans.registries;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;

/**
 * With value set to Side.CLIENT, Forge subscribes this class's static handlers only on the client,
 * where model classes exist.
 */
@Mod.EventBusSubscriber(modid = "thetitans", value = Side.CLIENT)
public class ModelRegistry
{

    /**
     * Forge calls this during model loading; the two debug lines only mark its start and end in
     * the log.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void registerModels(ModelRegistryEvent event)
    {
        TheTitans.debug("开始注册模型...");
        registerItems();
        registerBlocks();
        TheTitans.debug("模型注册完成!");
    }

    private static void registerItems()
    {
        registerItemModel(ItemRegistry.adamantiumSword);
        registerItemModel(ItemRegistry.obsidianLeadSword);

        // Once variants are registered for an item, Forge stops loading the default model named
        // after the registry name, so the plain name is listed alongside the broken variant to
        // keep it baked.
        if (ItemRegistry.tinSword != null)
        {
            ModelLoader.registerItemVariants(ItemRegistry.tinSword, new ResourceLocation("thetitans", "tin_sword"), new ResourceLocation("thetitans", "tin_sword_broken"));
            registerItemModel(ItemRegistry.tinSword);
        }

        // Each call declares two models, for example thetitans:bone_spear and
        // thetitans:bone_spear_gui, then binds the default inventory model; which one is shown at
        // a given moment is decided outside this method.
        registerGuiVariant(ItemRegistry.boneSpear, "bone_spear");
        registerGuiVariant(ItemRegistry.corrosionDrill, "corrosion_drill");
        registerGuiVariant(ItemRegistry.guardianGreatsword, "guardian_greatsword");
        registerGuiVariant(ItemRegistry.justiceHammer, "justice_hammer");
        registerGuiVariant(ItemRegistry.piglinHammer, "piglin_hammer");
        registerGuiVariant(ItemRegistry.witherBlade, "wither_blade");
        registerGuiVariant(ItemRegistry.vengeanceBlade, "vengeance_blade");
        registerGuiVariant(ItemRegistry.witherScythe, "wither_scythe");

        registerItemModel(ItemRegistry.demontiumIngot);

        registerItemModel(ItemRegistry.harcadium);
        registerItemModel(ItemRegistry.harcadiumNugget);
        registerItemModel(ItemRegistry.harcadiumWafer);
        registerItemModel(ItemRegistry.harcadiumWaflet);

        registerItemModel(ItemRegistry.voidItem);
        registerItemModel(ItemRegistry.adamantium);

        // Tool arrays may be null or hold empty slots; every non-null tool gets its own inventory
        // model from its registry name.
        if (ItemRegistry.harcadiumTools != null)
        {
            for (Item tool : ItemRegistry.harcadiumTools)
            {
                if (tool != null)
                    registerItemModel(tool);
            }
        }

        registerItemModel(ItemRegistry.harcadiumArrow);
        registerItemModel(ItemRegistry.harcadiumBow);

        if (ItemRegistry.voidTools != null)
        {
            for (Item tool : ItemRegistry.voidTools)
            {
                if (tool != null)
                    registerItemModel(tool);
            }
        }

        registerItemModel(ItemRegistry.voidArrow);
        registerItemModel(ItemRegistry.voidBow);
        registerItemModel(ItemRegistry.bedrockArrow);
        registerItemModel(ItemRegistry.bedrockBow);

        if (ItemRegistry.adminiumTools != null)
        {
            for (Item tool : ItemRegistry.adminiumTools)
            {
                if (tool != null)
                    registerItemModel(tool);
            }
        }

        // Armor sets follow the same rule as the tool arrays: a null set or piece is skipped.
        if (ItemRegistry.demontiumArmorSet != null)
        {
            for (Item armor : ItemRegistry.demontiumArmorSet)
            {
                if (armor != null)
                    registerItemModel(armor);
            }
        }

        if (ItemRegistry.harcadiumArmorSet != null)
        {
            for (Item armor : ItemRegistry.harcadiumArmorSet)
            {
                if (armor != null)
                    registerItemModel(armor);
            }
        }

        if (ItemRegistry.voidArmorSet != null)
        {
            for (Item armor : ItemRegistry.voidArmorSet)
            {
                if (armor != null)
                    registerItemModel(armor);
            }
        }

        if (ItemRegistry.adminiumArmorSet != null)
        {
            for (Item armor : ItemRegistry.adminiumArmorSet)
            {
                if (armor != null)
                    registerItemModel(armor);
            }
        }

        registerItemModel(ItemRegistry.diamondString);
        registerItemModel(ItemRegistry.spiderTitanSilk);
        registerItemModel(ItemRegistry.titanThread);
        registerItemModel(ItemRegistry.slimeTitanSlimeball);
        registerItemModel(ItemRegistry.sapphire);
        registerItemModel(ItemRegistry.ruby);
        registerItemModel(ItemRegistry.bronzeIngot);
        registerItemModel(ItemRegistry.chromiumIngot);
        registerItemModel(ItemRegistry.nickelIngot);
        registerItemModel(ItemRegistry.steelIngot);
        registerItemModel(ItemRegistry.tinIngot);
        registerItemModel(ItemRegistry.growthSerum);
        registerItemModel(ItemRegistry.teleporter);
        registerItemModel(ItemRegistry.teleporter2);
        registerItemModel(ItemRegistry.goodTurret);
        registerItemModel(ItemRegistry.goodTurret2);
        registerItemModel(ItemRegistry.goodTurret3);

        registerItemModel(ItemRegistry.goldenPotatoe);
        registerItemModel(ItemRegistry.goldenBread);
        registerItemModel(ItemRegistry.goldenCookie);
        registerItemModel(ItemRegistry.goldenMelon);
        registerItemModel(ItemRegistry.goldenPumpkinPie);
        registerItemModel(ItemRegistry.diamondApple);
        registerItemModel(ItemRegistry.diamondPotatoe);
        registerItemModel(ItemRegistry.diamondBread);
        registerItemModel(ItemRegistry.diamondCookie);
        registerItemModel(ItemRegistry.diamondMelon);
        registerItemModel(ItemRegistry.diamondPumpkinPie);

        registerItemModel(ItemRegistry.pleasantBladeSeed);
        registerItemModel(ItemRegistry.pleasantBladeLeaf);
        registerItemModel(ItemRegistry.pleasantBladeFlower);
        registerItemModel(ItemRegistry.pleasantBladeBrew);
        registerItemModel(ItemRegistry.titanTotem);
    }

    private static void registerBlocks()
    {
        // Plain blocks only have their item form bound here; world rendering keeps Forge's default
        // blockstate lookup by registry name.
        registerBlockModel(BlockRegistry.BEDROCK_COMPACT);
        registerBlockModel(BlockRegistry.NETHRUM);
        registerBlockModel(BlockRegistry.ADMINIUM);
        registerBlockModel(BlockRegistry.CORMINIUM);
        registerBlockModel(BlockRegistry.HARCADIUM_BLOCK);
        registerBlockModel(BlockRegistry.VOID_BLOCK);

        registerBlockArray(BlockRegistry.harcadium_ore);
        registerBlockArray(BlockRegistry.void_ore);
        registerBlockArray(BlockRegistry.adamantium_ore);

        // Each block in a compressed series borrows an existing block's model; for example every
        // entry of DIAMOND_BLOCK_COMPACT renders as minecraft:diamond_block both placed and held.
        registerCompressedSeries(BlockRegistry.DIAMOND_BLOCK_COMPACT, new ResourceLocation("minecraft", "diamond_block"));
        registerCompressedSeries(BlockRegistry.IRON_BLOCK_COMPACT, new ResourceLocation("minecraft", "iron_block"));
        registerCompressedSeries(BlockRegistry.GOLD_BLOCK_COMPACT, new ResourceLocation("minecraft", "gold_block"));
        registerCompressedSeries(BlockRegistry.LAPIS_BLOCK_COMPACT, new ResourceLocation("minecraft", "lapis_block"));
        registerCompressedSeries(BlockRegistry.EMERALD_BLOCK_COMPACT, new ResourceLocation("minecraft", "emerald_block"));
        registerCompressedSeries(BlockRegistry.REDSTONE_BLOCK_COMPACT, new ResourceLocation("minecraft", "redstone_block"));
        registerCompressedSeries(BlockRegistry.STONE_COMPACT, new ResourceLocation("minecraft", "stone"));
        registerCompressedSeries(BlockRegistry.HARCADIUM_BLOCK_COMPACT, new ResourceLocation("thetitans", "harcadium_block"));
    }

    /**
     * The registry name is checked because it becomes the model location; without it the item
     * keeps no custom model.
     */
    private static void registerItemModel(Item item)
    {
        if (item == null || item.getRegistryName() == null)
            return;

        // Only metadata 0 is bound, so any other damage value of the item gets no mapping from
        // this call.
        ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
    }

    /**
     * baseName must match the model file names under the mod's domain; the second model name is
     * formed by appending "_gui", so "wither_blade" gives "wither_blade_gui".
     */
    private static void registerGuiVariant(Item item, String baseName)
    {
        if (item == null)
            return;

        // The variant declaration runs before registerItemModel checks the registry name, so it
        // happens even when that later step returns early.
        ModelLoader.registerItemVariants(item, new ResourceLocation("thetitans", baseName), new ResourceLocation("thetitans", baseName + "_gui"));
        registerItemModel(item);
    }

    /**
     * The block's item form is looked up and bound to the item's own registry name; a null result
     * leaves the block without an item model.
     */
    private static void registerBlockModel(Block block)
    {
        if (block == null || block.getRegistryName() == null)
            return;

        // The block's registry name was checked above, but the model uses the looked-up item's
        // registry name, which registerItemModel checks again.
        Item item = Item.func_150898_a(block);
        if (item != null)
            registerItemModel(item);
    }

    /**
     * Ore arrays may contain null slots; each non-null block goes through the same item binding as
     * a single block.
     */
    private static void registerBlockArray(Block[] blocks)
    {
        if (blocks == null)
            return;

        for (Block block : blocks)
        {
            if (block != null)
                registerBlockModel(block);
        }
    }

    private static void registerCompressedSeries(Block[] blocks, ResourceLocation baseModel)
    {
        // A null base model would leave nothing to point at, so the whole series is skipped; null
        // entries inside the array are handled per block.
        if (blocks == null || baseModel == null)
            return;

        for (Block block : blocks)
            registerCompressedBlockModel(block, baseModel);
    }

    /**
     * The state mapper replaces the blockstate lookup for this block, so its own blockstate file
     * is not consulted and all property values collapse to one model.
     */
    private static void registerCompressedBlockModel(Block block, ResourceLocation baseModel)
    {
        if (block == null)
            return;

        // Every state of the compressed block renders with the base block's model
        ModelLoader.setCustomStateMapper(block, new StateMapperBase()
        {
            @Override
            protected ModelResourceLocation func_178132_a(IBlockState state)
            {
                // baseModel is captured from the enclosing call, so each compressed block keeps
                // the base location it was registered with; "normal" is the variant name used for
                // a plain block's world model.
                return new ModelResourceLocation(baseModel, "normal");
            }
        });

        // The held and inventory form points at the base block's "inventory" variant, so a
        // compressed diamond block looks identical to a vanilla one in the hotbar.
        Item item = Item.func_150898_a(block);
        if (item != null)
            ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(baseModel, "inventory"));
    }

}
