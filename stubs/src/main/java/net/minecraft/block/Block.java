// Stand-in for Minecraft 1.12.2 (host): a block kind with its registry name, translation key, creative tab,
// hardness, resistance, sound and light, its states, its drops, and the hooks the world calls on it.
package net.minecraft.block;

import java.util.List;
import java.util.Random;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

    protected final Material field_149764_J;
    protected final MapColor field_181083_K;
    protected float field_149782_v;
    protected float field_149781_w;
    protected int field_149784_t;
    public float field_149765_K = 0.6F;
    protected SoundType field_149762_H = SoundType.field_185851_d;
    protected final BlockStateContainer field_176227_L;
    private String translationKey = "";
    private CreativeTabs displayOnCreativeTab;
    private IBlockState defaultBlockState;
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material, MapColor mapColor) {
        this.field_149764_J = material;
        this.field_181083_K = mapColor;
        this.field_176227_L = func_180661_e();
        this.defaultBlockState = field_176227_L.func_177621_b();
    }

    /**
     * Leaves the map colour null, where Minecraft takes it from the material.
     */
    public Block(Material material) {
        this(material, null);
    }

    /** Looks a block up by its registry name ("minecraft:stone" or "stone"); null if there is none. */
    public static Block func_149684_b(String name) {
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    /** A number for the state: the block's id plus its metadata times 4096. */
    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return field_149771_c.func_148757_b(block) + (block.func_176201_c(state) << 12);
    }

    public static IBlockState func_176220_d(int id) {
        Block block = field_149771_c.func_148754_a(id & 4095);
        return block == null ? Blocks.field_150350_a.func_176223_P() : block.func_176203_a(id >> 12 & 15);
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[0]);
    }

    public final IBlockState func_176223_P() {
        return defaultBlockState;
    }

    protected final void func_180632_j(IBlockState state) {
        defaultBlockState = state;
    }

    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    public int func_176201_c(IBlockState state) {
        return 0;
    }

    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) {
            field_149781_w = hardness * 5.0F;
        }
        return this;
    }

    public Block func_149752_b(float resistance) {
        field_149781_w = resistance * 3.0F;
        return this;
    }

    public Block func_149722_s() {
        func_149711_c(-1.0F);
        return this;
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return field_149782_v;
    }

    public float func_149638_a(Entity exploder) {
        return field_149781_w / 5.0F;
    }

    public Block func_149672_a(SoundType sound) {
        field_149762_H = sound;
        return this;
    }

    /** Forge: the sound of this block at the position. */
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) {
        return field_149762_H;
    }

    public Block func_149715_a(float value) {
        field_149784_t = (int) (15.0F * value);
        return this;
    }

    public Block func_149663_c(String name) {
        translationKey = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + translationKey;
    }

    /** Translated text comes back as its key here. */
    public String func_149732_F() {
        return func_149739_a() + ".name";
    }

    public Block func_149647_a(CreativeTabs tab) {
        displayOnCreativeTab = tab;
        return this;
    }

    /** Forge: the tool type and level needed to harvest the block. */
    public void setHarvestLevel(String toolClass, int level) {
        harvestTool = toolClass;
        harvestLevel = level;
    }

    /** Forge: the level of the tool that harvests this state, -1 when no tool is needed. */
    public int getHarvestLevel(IBlockState state) {
        return harvestLevel;
    }

    /**
     * Minecraft returns true for both of these by default; here they follow the material's
     * solidity.
     */
    public boolean func_149662_c(IBlockState state) {
        return field_149764_J.func_76220_a();
    }

    public boolean func_149686_d(IBlockState state) {
        return field_149764_J.func_76220_a();
    }

    public boolean func_149721_r(IBlockState state) {
        return func_149662_c(state) && func_149686_d(state);
    }

    /** Forge: whether the given face of the state is solid. */
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return func_149721_r(state);
    }

    /** Forge: whether the state at the position counts as air. */
    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185904_a() == Material.field_151579_a;
    }

    public boolean func_176200_f(IBlockAccess world, BlockPos pos) {
        return world.func_180495_p(pos).func_185904_a().func_76222_j();
    }

    public boolean func_176205_b(IBlockAccess world, BlockPos pos) {
        return !field_149764_J.func_76220_a();
    }

    public boolean func_176196_c(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos);
    }

    /** Forge: whether a beacon counts this block in its pyramid. */
    public boolean isBeaconBase(IBlockAccess world, BlockPos pos, BlockPos beacon) {
        return false;
    }

    /** Forge: whether the entity (a wither, a dragon, ...) may break this block. */
    public boolean canEntityDestroy(IBlockState state, IBlockAccess world, BlockPos pos, Entity entity) {
        return true;
    }

    /** Forge: whether this block has a tile entity. */
    public boolean hasTileEntity(IBlockState state) {
        return false;
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return null;
    }

    /** The block was set in the world. */
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
    }

    /** The block is being replaced or removed. */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
    }

    /** A tick the world scheduled for the block at the position. */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    /** The block was placed by an entity from the stack. */
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    public int func_149745_a(Random random) {
        return 1;
    }

    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    /** Forge: experience dropped when a player breaks the block. */
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        return 0;
    }

    /** Drops this block's item as an entity at the position. */
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
        func_180653_a(world, pos, state, 1.0F, fortune);
    }

    /** Drops func_149745_a items, each with the given chance, on the server. */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        if (world.field_72995_K) {
            return;
        }
        int count = func_149745_a(world.field_73012_v);
        for (int i = 0; i < count; ++i) {
            if (world.field_73012_v.nextFloat() <= chance) {
                Item item = func_180660_a(state, world.field_73012_v, fortune);
                if (item != null && item != Items.field_190931_a) {
                    world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, new ItemStack(item)));
                }
            }
        }
    }

    /** Drops the experience as an orb on the server. */
    protected void func_180637_b(World world, BlockPos pos, int amount) {
        if (!world.field_72995_K && amount > 0) {
            world.func_72838_d(new EntityXPOrb(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, amount));
        }
    }

    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }

    public void func_190948_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
