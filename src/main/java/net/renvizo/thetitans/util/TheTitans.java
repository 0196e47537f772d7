package net.renvizo.thetitans.util;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootTableList;
import net.renvizo.thetitans.config.ConfigMain;
import net.renvizo.thetitans.config.TitanConfig;

/**
 * Utility class for TheTitans mod
 * Provides common functions for mob interactions, combat, generation, and more
 */
public class TheTitans {
    
    /**
     * Debug logging function
     * Only logs messages when debug mode is enabled in config
     * @param message The message to log
     */
    public static void debug(String message) {
        // Check both config values for debug mode
        if (ConfigMain.debug_mode || TitanConfig.enableDebugMode) {
            System.out.println("[TheTitans DEBUG] " + message);
        }
    }
    
    /**
     * Debug logging function for objects
     * @param message The object to log
     */
    public static void debug(Object message) {
        debug(String.valueOf(message));
    }
    
    /**
     * Check if friendly fire rules block damage between two entities
     * @param attacker The entity doing the damage
     * @param target The entity receiving the damage
     * @return true if damage should be blocked due to friendly fire rules
     */
    public static boolean checkFriendlyFire(Entity attacker, Entity target) {
        // Missing entities never count as friendly.
        if (attacker == null || target == null) {
            return false;
        }
        
        // Prevent Titans from attacking other Titans
        if (!TitanConfig.enableFriendlyFire) {
            // Check if both are the same entity class
            if (attacker.getClass() == target.getClass()) {
                return true;
            }
            
            // Check if both are Titan entities
            if (isTitan(attacker) && isTitan(target)) {
                return true;
            }
        }
        
        // Prevent entities from attacking their own team
        if (attacker instanceof EntityLivingBase && target instanceof EntityLivingBase) {
            EntityLivingBase livingAttacker = (EntityLivingBase) attacker;
            EntityLivingBase livingTarget = (EntityLivingBase) target;
            
            // Check if they're on the same team
            if (livingAttacker.func_96124_cp() != null && livingAttacker.func_96124_cp() == livingTarget.func_96124_cp()) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Get bonus damage multiplier for attacking giant mobs
     * @param target The entity being attacked
     * @return Damage multiplier (2.25x for Titans, 1.5x for other giants, 1.0x for others)
     */
    public static float getBonusDamageVSGiantMobs(EntityLivingBase target) {
        if (target == null) {
            return 1.0f;
        }
        
        // Check if target is a Titan
        if (isTitan(target)) {
            return 2.25f;
        }
        
        // Check if target is a giant mob (height >= 4 blocks)
        if (target.field_70131_O >= 4.0f) {
            return 1.5f;
        }
        
        return 1.0f;
    }
    
    /**
     * Check if an entity is a Titan
     * @param entity The entity to check
     * @return true if the entity is a Titan
     */
    public static boolean isTitan(Entity entity) {
        if (entity == null) {
            return false;
        }
        
        // Titan detection depends only on the simple class name, so renaming a class changes the
        // result.
        String className = entity.getClass().getSimpleName();
        return className.contains("Titan") || className.contains("titan");
    }
    
    /**
     * Check if an entity is Quackos
     * @param entity The entity to check
     * @return true if the entity is Quackos
     */
    public static boolean isQuackos(Entity entity) {
        if (entity == null || !TitanConfig.enableQuackos) {
            return false;
        }
        
        // Quackos is identified by its custom name
        if (entity.func_145818_k_()) {
            String name = entity.func_95999_t().toLowerCase();
            return name.contains("quackos") || name.contains("quack");
        }
        
        return false;
    }
    
    /**
     * Generate a prison-like cage around a position
     * @param world The world
     * @param pos The center position
     * @param size The size of the cage (radius)
     * @param entity The entity being caged
     */
    public static void generateMobCage(World world, BlockPos pos, int size, EntityLivingBase entity) {
        if (world == null || pos == null || world.field_72995_K) {
            return;
        }
        
        // Simple cage generation
        Block cageBlock = Blocks.field_150411_aY;
        
        // Floor
        for (int x = -size; x <= size; x++) {
            for (int z = -size; z <= size; z++) {
                BlockPos floorPos = pos.func_177982_a(x, -1, z);
                if (world.func_175623_d(floorPos)) {
                    world.func_175656_a(floorPos, Blocks.field_150348_b.func_176223_P());
                }
            }
        }
        
        // Walls
        for (int y = 0; y < size + 2; y++) {
            // North and South walls
            for (int x = -size; x <= size; x++) {
                world.func_175656_a(pos.func_177982_a(x, y, -size), cageBlock.func_176223_P());
                world.func_175656_a(pos.func_177982_a(x, y, size), cageBlock.func_176223_P());
            }
            // East and West walls
            for (int z = -size; z <= size; z++) {
                world.func_175656_a(pos.func_177982_a(-size, y, z), cageBlock.func_176223_P());
                world.func_175656_a(pos.func_177982_a(size, y, z), cageBlock.func_176223_P());
            }
        }
        
        // Roof
        for (int x = -size; x <= size; x++) {
            for (int z = -size; z <= size; z++) {
                world.func_175656_a(pos.func_177982_a(x, size + 2, z), cageBlock.func_176223_P());
            }
        }
        
        debug("Generated mob cage at " + pos);
    }
    
    /**
     * Generate a chest with a randomly chosen loot table
     * @param world The world
     * @param pos The position to place the chest
     * @param random Random instance for loot generation
     */
    public static void generateChestWithLoot(World world, BlockPos pos, java.util.Random random) {
        if (world == null || pos == null || world.field_72995_K) {
            return;
        }
        
        // Place the chest
        world.func_175656_a(pos, Blocks.field_150486_ae.func_176223_P());
        
        // Add loot to the chest
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityChest) {
            TileEntityChest chest = (TileEntityChest) te;
            
            // Generate loot based on random factors
            if (random.nextFloat() < 0.3f) {
                // High-tier loot
                chest.func_189404_a(net.minecraft.world.storage.loot.LootTableList.field_186421_c, random.nextLong());
            } else if (random.nextFloat() < 0.5f) {
                // Mid-tier loot
                chest.func_189404_a(net.minecraft.world.storage.loot.LootTableList.field_186425_g, random.nextLong());
            } else {
                // Basic loot
                chest.func_189404_a(net.minecraft.world.storage.loot.LootTableList.field_186422_d, random.nextLong());
            }
        }
        
        debug("Generated loot chest at " + pos);
    }
    
    /**
     * Adjust a value based on progression system (post-Dragon, post-Wither)
     * @param baseValue The base value to adjust
     * @param world The world to check progression data
     * @return The adjusted value
     */
    public static float adjustValueToProgressionSystem(float baseValue, World world) {
        if (world == null || !TitanConfig.enableProgressionSystem) {
            return baseValue;
        }
        
        float multiplier = 1.0f;
        
        // Check if the Dragon has been defeated
        if (EventData.getBool(world, "PostDragon")) {
            multiplier *= TitanConfig.postDragonMultiplier;
        }
        
        // Check if the Wither has been defeated
        if (EventData.getBool(world, "PostWither")) {
            multiplier *= TitanConfig.postWitherMultiplier;
        }
        
        return baseValue * multiplier;
    }
    
    /**
     * Check if Titans are allowed to spawn based on progression requirements
     * @param world The world to check
     * @return true if Titans can spawn
     */
    public static boolean canTitansSpawn(World world) {
        if (world == null || !TitanConfig.enableTitanSpawning) {
            return false;
        }
        
        // Check post-Dragon requirement
        if (TitanConfig.requirePostDragon && 
            !EventData.getBool(world, "PostDragon")) {
            return false;
        }
        
        // Check post-Wither requirement
        if (TitanConfig.requirePostWither && 
            !EventData.getBool(world, "PostWither")) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Get a list of entities within a certain area
     * @param world The world
     * @param box The bounding box to check
     * @param exclude The entity to exclude (usually the caller)
     * @return List of entities within the box
     */
    public static List<Entity> getEntitiesInBox(World world, AxisAlignedBB box, Entity exclude) {
        // Returns every entity touching the box except the excluded one, not only living entities.
        List<Entity> entities = world.func_72839_b(exclude, box);
        return entities;
    }
    
    /**
     * Destroy blocks in a radius (for Titan grief mode)
     * @param world The world
     * @param pos Center position
     * @param radius Radius to destroy
     * @param dropItems Whether items should drop
     */
    public static void destroyBlocksInRadius(World world, BlockPos pos, int radius, boolean dropItems) {
        if (world == null || pos == null || !TitanConfig.enableTitanGrief) {
            return;
        }
        
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Keeps a sphere of the cubic loop; for radius 2 the corner at (2,2,2) is
                    // about 3.46 away and stays.
                    double distance = Math.sqrt(x * x + y * y + z * z);
                    if (distance <= radius) {
                        BlockPos targetPos = pos.func_177982_a(x, y, z);
                        IBlockState state = world.func_180495_p(targetPos);
                        
                        // Don't destroy air, unbreakable blocks, or bedrock
                        if (state.func_185887_b(world, targetPos) >= 0 && 
                            state.func_177230_c() != Blocks.field_150357_h &&
                            state.func_177230_c() != Blocks.field_150350_a) {
                            world.func_175655_b(targetPos, dropItems);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Check if a player is in creative mode
     * @param player The player to check
     * @return true if the player is in creative mode
     */
    public static boolean isCreative(net.minecraft.entity.player.EntityPlayer player) {
        // Reads the creative-mode capability flag directly; a null player is never creative.
        return player != null && player.field_71075_bZ.field_75098_d;
    }
    
    /**
     * Generate a random float between min and max
     * @param random Random instance
     * @param min Minimum value
     * @param max Maximum value
     * @return Random float between min and max
     */
    public static float randomFloat(java.util.Random random, float min, float max) {
        // Result lies in [min, max); for min 2, max 5 and nextFloat 0.5 it returns 3.5.
        return min + random.nextFloat() * (max - min);
    }
}
