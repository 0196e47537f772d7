package net.renvizo.thetitans.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirectional;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.misc.EntityGargoyle;
import net.renvizo.thetitans.entity.misc.EntityHarcadiumGolem;
import net.renvizo.thetitans.entity.misc.EntityVoidGolem;
import net.renvizo.thetitans.registries.BlockRegistry;

/**
 * 🎃 Magic Pumpkin Block for Gargoyle Spawning
 * <p>
 * Placing this pumpkin on top of a T-shaped pattern (body block with two arms,
 * base block below) spawns a gargoyle of the matching type (0-6), a harcadium
 * golem or a void golem.
 *
 * @see net.renvizo.thetitans.entity.misc.EntityGargoyle the gargoyle entity
 */
public class BlockMagicPumpkin extends BlockDirectional
{
    // ===== BLOCKSTATE PROPERTIES =====
    /** Direction property - the direction the pumpkin face points */
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    
    // ===== INSTANCE FIELDS =====
    /** Whether this pumpkin is lit */
    private boolean isLit;

    /**
     * Creates a new magic pumpkin block
     *
     * @param lit Whether this is the lit variant
     */
    public BlockMagicPumpkin(boolean lit)
    {
        super(Material.field_151572_C);
        // The default state faces NORTH, and func_180633_a replaces it when a placer exists.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
        this.isLit = lit;
        this.func_149647_a(TheTitans.TAB_BLOCKS);
        this.func_149752_b(1.0F);
        this.func_149672_a(SoundType.field_185848_a);
        this.func_149663_c("magic_pumpkin");
        this.setRegistryName("magic_pumpkin");
    }

    /**
     * ⚡ Called when the block is added to the world - checks for spawn patterns
     * <p>
     * Checks all possible patterns to determine which gargoyle type to spawn:
     * <ol>
     *   <li>Checks the body block below and the base block two blocks below the pumpkin</li>
     *   <li>Checks for arms in X or Z direction</li>
     *   <li>Spawns appropriate gargoyle/golem if pattern matched</li>
     * </ol>
     *
     * @param worldIn The world
     * @param pos The position of this pumpkin
     * @param state The new block state
     */
    @Override
    public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {
        super.func_176213_c(worldIn, pos, state);

        // No pattern is checked and nothing spawns while field_72995_K is true.
        if (worldIn.field_72995_K) {
            return;
        }

        // Find nearest player for facing direction
        EntityPlayer player = worldIn.func_184137_a(
                (double)pos.func_177958_n(),
                (double)pos.func_177956_o(),
                (double)pos.func_177952_p(),
                16.0,
                false
        );
        
        // ⚡ Check each gargoyle pattern
        if (checkPattern(worldIn, pos, Blocks.field_150433_aE, Blocks.field_150357_h)) {
            // The first matching pattern wins, and each gargoyle type from 0 to 6 is tied to its
            // own body and base pair here. The player is null when nobody is within 16 blocks, and
            // spawnGargoyle then uses yaw 0.
            spawnGargoyle(worldIn, pos, 0, player);
        } else if (checkPattern(worldIn, pos, Blocks.field_150339_S, Blocks.field_150357_h)) {
            spawnGargoyle(worldIn, pos, 1, player);
        } else if (checkPattern(worldIn, pos, Blocks.field_150340_R, Blocks.field_150343_Z)) {
            spawnGargoyle(worldIn, pos, 2, player);
        } else if (checkPattern(worldIn, pos, Blocks.field_150368_y, Blocks.field_150343_Z)) {
            spawnGargoyle(worldIn, pos, 3, player);
        } else if (checkPattern(worldIn, pos, Blocks.field_150484_ah, Blocks.field_150357_h)) {
            spawnGargoyle(worldIn, pos, 4, player);
        } else if (checkPattern(worldIn, pos, Blocks.field_150475_bE, Blocks.field_150357_h)) {
            spawnGargoyle(worldIn, pos, 5, player);
        } else if (checkPattern(worldIn, pos, Blocks.field_150451_bX, Blocks.field_150357_h)) {
            spawnGargoyle(worldIn, pos, 6, player);
        } else if (checkPatternCustom(worldIn, pos, BlockRegistry.HARCADIUM_BLOCK, BlockRegistry.HARCADIUM_BLOCK)) {
            // 🤖 Harcadium golem (harcadium/harcadium)
            spawnHarcadiumGolem(worldIn, pos);
        } else if (checkPatternCustom(worldIn, pos, BlockRegistry.VOID_BLOCK, BlockRegistry.VOID_BLOCK)) {
            // 🌌 Void golem (void/void)
            spawnVoidGolem(worldIn, pos);
        }
    }

    /**
     * Checks if the pumpkin forms a valid pattern
     * <p>
     * Pattern requires:
     * <ul>
     *   <li>Body block 1 below</li>
     *   <li>Base block 2 below</li>
     *   <li>Both neighbors along X or along Z match body block</li>
     * </ul>
     *
     * @param world The world
     * @param pos Position of pumpkin
     * @param body Block below pumpkin
     * @param base Block 2 blocks below pumpkin
     * @return true if pattern is valid
     */
    private boolean checkPattern(World world, BlockPos pos, Block body, Block base) {
        // The layout is the pumpkin at pos, the body at y-1 and the base at y-2. Arms sit beside
        // the body on the same layer, forming a T shape.
        BlockPos below1 = pos.func_177977_b();
        BlockPos below2 = pos.func_177979_c(2);
        
        if (world.func_180495_p(below1).func_177230_c() == body &&
            world.func_180495_p(below2).func_177230_c() == base) {
            
            // Both arms on the same axis must match the body block. A single arm, or one arm on
            // each axis, fails.
            boolean flagX = world.func_180495_p(below1.func_177976_e()).func_177230_c() == body &&
                           world.func_180495_p(below1.func_177974_f()).func_177230_c() == body;
            
            boolean flagZ = world.func_180495_p(below1.func_177978_c()).func_177230_c() == body &&
                           world.func_180495_p(below1.func_177968_d()).func_177230_c() == body;
            
            return flagX || flagZ;
        }
        return false;
    }

    /**
     * Checks if mod blocks form a valid pattern, same rules as {@link #checkPattern}
     *
     * @param world The world
     * @param pos Position of pumpkin
     * @param body Block below pumpkin
     * @param base Block 2 blocks below pumpkin
     * @return true if pattern is valid
     */
    private boolean checkPatternCustom(World world, BlockPos pos, Block body, Block base) {
        // This applies the same test as checkPattern, used here for the mod's own blocks.
        BlockPos below1 = pos.func_177977_b();
        BlockPos below2 = pos.func_177979_c(2);
        
        if (world.func_180495_p(below1).func_177230_c() == body &&
            world.func_180495_p(below2).func_177230_c() == base) {
            
            boolean flagX = world.func_180495_p(below1.func_177976_e()).func_177230_c() == body &&
                           world.func_180495_p(below1.func_177974_f()).func_177230_c() == body;
            
            boolean flagZ = world.func_180495_p(below1.func_177978_c()).func_177230_c() == body &&
                           world.func_180495_p(below1.func_177968_d()).func_177230_c() == body;
            
            return flagX || flagZ;
        }
        return false;
    }

    /**
     * ✅ Spawn gargoyle entity at pattern location
     */
    private void spawnGargoyle(World world, BlockPos pos, int type, EntityPlayer player) {
        // The blocks are cleared before the entity is added, so it does not start inside the body
        // and base. The cleared pattern also cannot match again.
        removePattern(world, pos);
        
        EntityGargoyle gargoyle = new EntityGargoyle(world);
        gargoyle.func_70849_f(true);
        gargoyle.setGargoyleType(type);
        
        // When there is a player, the gargoyle gets that player's yaw turned by 180 degrees, so it
        // faces them.
        float yaw = player != null ? player.field_70177_z + 180 : 0;
        // The feet land just above the base block's bottom. For a pumpkin at (10, 64, -3) this
        // gives (10.5, 62.05, -2.5).
        gargoyle.func_70012_b(
            pos.func_177958_n() + 0.5, 
            pos.func_177956_o() - 1.95, 
            pos.func_177952_p() + 0.5, 
            yaw, 
            0
        );
        // field_70761_aq gets the same yaw so both angles agree from the first tick.
        gargoyle.field_70761_aq = gargoyle.field_70177_z;
        
        world.func_72838_d(gargoyle);
        
        // Spawn particles
        for (int i = 0; i < 120; i++) {
            // The particles fill the pattern's column. For a pumpkin at y=64 they span y 62 to
            // 65.9, inside the block's x/z cell.
            world.func_175688_a(EnumParticleTypes.SNOWBALL,
                pos.func_177958_n() + world.field_73012_v.nextDouble(),
                (pos.func_177956_o() - 2) + world.field_73012_v.nextDouble() * 3.9,
                pos.func_177952_p() + world.field_73012_v.nextDouble(),
                0, 0, 0);
        }
    }

    /**
     * ✅ Spawn harcadium golem entity at pattern location
     */
    private void spawnHarcadiumGolem(World world, BlockPos pos) {
        removePattern(world, pos);
        
        EntityHarcadiumGolem golem = new EntityHarcadiumGolem(world);
        golem.func_70849_f(true);
        // Golems get no player lookup and always spawn with yaw 0.
        golem.func_70012_b(
            pos.func_177958_n() + 0.5, 
            pos.func_177956_o() - 1.95, 
            pos.func_177952_p() + 0.5, 
            0, 
            0
        );
        world.func_72838_d(golem);
        
        // Particle effects
        spawnEffects(world, pos);
    }

    /**
     * ✅ Spawn void golem entity at pattern location
     */
    private void spawnVoidGolem(World world, BlockPos pos) {
        removePattern(world, pos);
        
        EntityVoidGolem golem = new EntityVoidGolem(world);
        golem.func_70849_f(true);
        golem.func_70012_b(
            pos.func_177958_n() + 0.5, 
            pos.func_177956_o() - 1.95, 
            pos.func_177952_p() + 0.5, 
            0, 
            0
        );
        world.func_72838_d(golem);
        
        // Particle effects
        spawnEffects(world, pos);
    }

    /**
     * Removes the pattern blocks and pumpkin after spawning
     */
    private void removePattern(World world, BlockPos pos) {
        // All three centre blocks are cleared before the arm check. The body block is read first,
        // and the arm check compares the body's west and east neighbours against it.
        BlockPos below1 = pos.func_177977_b();
        BlockPos below2 = pos.func_177979_c(2);
        Block body = world.func_180495_p(below1).func_177230_c();
        
        // Remove pumpkin
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
        // Remove body block
        world.func_180501_a(below1, Blocks.field_150350_a.func_176223_P(), 2);
        // Remove base block
        world.func_180501_a(below2, Blocks.field_150350_a.func_176223_P(), 2);
        
        // Remove arms
        if (world.func_180495_p(below1.func_177976_e()).func_177230_c() == body &&
            world.func_180495_p(below1.func_177974_f()).func_177230_c() == body) {
            // The X arms are cleared when both X neighbours match the body, otherwise the Z arms are.
            // If both axes held arms, only the X pair is removed.
            world.func_180501_a(below1.func_177976_e(), Blocks.field_150350_a.func_176223_P(), 2);
            world.func_180501_a(below1.func_177974_f(), Blocks.field_150350_a.func_176223_P(), 2);
        } else {
            world.func_180501_a(below1.func_177978_c(), Blocks.field_150350_a.func_176223_P(), 2);
            world.func_180501_a(below1.func_177968_d(), Blocks.field_150350_a.func_176223_P(), 2);
        }
        
        // Neighbours are notified only after every block has been set, and only at the three
        // centre positions, not at the arms.
        world.func_175685_c(pos, Blocks.field_150350_a, false);
        world.func_175685_c(below1, Blocks.field_150350_a, false);
        world.func_175685_c(below2, Blocks.field_150350_a, false);
    }

    /**
     * Spawns snowball particle effects around pattern
     */
    private void spawnEffects(World world, BlockPos pos) {
        // This is the same particle spread as the loop in spawnGargoyle.
        for (int i = 0; i < 120; i++) {
            world.func_175688_a(EnumParticleTypes.SNOWBALL,
                pos.func_177958_n() + world.field_73012_v.nextDouble(),
                (pos.func_177956_o() - 2) + world.field_73012_v.nextDouble() * 3.9,
                pos.func_177952_p() + world.field_73012_v.nextDouble(),
                0, 0, 0);
        }
    }

    /**
     * Checks if block can be placed at position
     * <p>
     * Requires solid block below
     */
    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos)
    {
        // Besides the usual replaceable check, the block below must report a solid upper face, so
        // the pumpkin cannot float.
        return worldIn.func_180495_p(pos).func_177230_c().func_176200_f(worldIn, pos) &&
               worldIn.func_180495_p(pos.func_177977_b()).isSideSolid(worldIn, pos.func_177977_b(), EnumFacing.UP);
    }

    /**
     * Sets facing direction when placed
     */
    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
    {
        // The placer's facing is reversed, so the face points back at whoever placed it. This call
        // replaces the state set on placement.
        worldIn.func_180501_a(pos, state.func_177226_a(FACING, placer.func_174811_aO().func_176734_d()), 2);
    }

    /**
     * Gets blockstate from metadata
     */
    public IBlockState func_176203_a(int meta)
    {
        // FACING holds only horizontal values, so metadata uses 0 to 3 and round-trips with
        // func_176201_c.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta)); // func_176731_b -> getHorizontal
    }

    /**
     * Gets metadata from blockstate
     */
    @Override
    public int func_176201_c(IBlockState state)
    {
        return ((EnumFacing)state.func_177229_b(FACING)).func_176736_b(); // func_176736_b -> getHorizontalIndex
    }

    /**
     * Creates block state container
     */
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] {FACING});
    }

    /**
     * Gets render layer - cutout for transparency
     */
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k()
    {
        return BlockRenderLayer.CUTOUT;
    }
}
