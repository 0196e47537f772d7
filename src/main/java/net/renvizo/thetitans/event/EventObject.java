package net.renvizo.thetitans.event;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Base class for dungeon structure system.
 * Use spawnEntities() for entity spawners (mobs, NPCs, etc).
 * Use createStructure() for physical structures (platforms, arenas, decorations).
 */
public class EventObject
{
	protected Random random = new Random();
	protected boolean triggered = false;
	protected World world;
	protected BlockPos centerPos;
	
	public EventObject()
	{
	
	}

	public EventObject(World world, BlockPos pos)
	{
		this();
		this.world = world;
		this.centerPos = pos;
	}
	
	/**
	 * Spawns entities in the world at the specified position.
	 * Use this for mobs, NPCs, or any entity-based content.
	 * Override in subclasses to create entity spawn logic.
	 * @param world the world to spawn entities in
	 * @param triggerPos the position where entities should spawn
	 */
	public void spawnEntities(World world, BlockPos triggerPos)
	{
		// This base version only logs. Subclasses still get the client-side and null guard when
		// they call super.
		if (world == null || triggerPos == null || world.field_72995_K)
			return;
			
		TheTitans.debug("EventObject.spawnEntities called at " + triggerPos);
	}
	
	/**
	 * Helper method to spawn an entity at a specific position.
	 * @param world the world to spawn in
	 * @param pos the position to spawn at
	 * @param entity the entity to spawn
	 * @return true if spawn was successful
	 */
	protected boolean spawnEntity(World world, BlockPos pos, EntityLiving entity)
	{
		if (world == null || pos == null || entity == null || world.field_72995_K)
			return false;
			
		// The position is offset by 0.5 on x and z so the entity stands at the centre of the
		// block, and it is given a random yaw.
		entity.func_70012_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5, 
			world.field_73012_v.nextFloat() * 360.0F, 0.0F);
		// Passing null makes this spawn start with fresh spawn data rather than shared group data.
		entity.func_180482_a(world.func_175649_E(pos), (IEntityLivingData)null);
		
		boolean success = world.func_72838_d(entity);
		if (success)
			TheTitans.debug("Spawned entity " + entity.func_70005_c_() + " at " + pos);
		
		return success;
	}
	
	/**
	 * Creates physical structures in the world at the specified position.
	 * Use this for platforms, walls, arenas, decorations, or any block-based structure.
	 * Override in subclasses to create structure logic.
	 * @param world the world to create structures in
	 * @param triggerPos the position where the structure should be created
	 */
	public void createStructure(World world, BlockPos triggerPos)
	{
		if (world == null || triggerPos == null || world.field_72995_K)
			return;
			
		TheTitans.debug("EventObject.createStructure called at " + triggerPos);
	}
	
	/**
	 * Helper method to place a block at a specific position.
	 * @param world the world to place in
	 * @param pos the position to place at
	 * @param block the block to place
	 */
	protected void placeBlock(World world, BlockPos pos, Block block)
	{
		if (world == null || pos == null || block == null)
			return;
			
		// Flag 2 sends the change to clients without notifying neighbouring blocks, so nearby
		// blocks do not react while a structure is being built.
		world.func_180501_a(pos, block.func_176223_P(), 2);
	}
	
	/**
	 * Creates a circular platform at the specified position.
	 * Useful for dungeon rooms, arenas, or combat zones.
	 * @param world the world to create in
	 * @param centerPos the center position of the platform
	 * @param radius the radius of the platform (in blocks)
	 * @param block the block type to use for the platform
	 */
	protected void createPlatform(World world, BlockPos centerPos, int radius, Block block)
	{
		if (world == null || centerPos == null || block == null)
			return;
			
		for (int x = -radius; x <= radius; x++)
		{
			for (int z = -radius; z <= radius; z++)
			{
				// Cells whose centre lies within the radius are kept, so radius 2 covers 13 cells:
				// the outer ring drops the four corners and the points such as (2,1). A radius of
				// zero places only the centre block, and a negative radius places nothing.
				double distance = Math.sqrt(x * x + z * z);
				if (distance <= radius)
				{
					BlockPos blockPos = centerPos.func_177982_a(x, 0, z);
					placeBlock(world, blockPos, block);
				}
			}
		}
		
		TheTitans.debug("Created platform at " + centerPos + " with radius " + radius);
	}
	
	/**
	 * Creates a hollow box structure (walls, floor, ceiling).
	 * Useful for creating rooms, buildings, or enclosed areas.
	 * @param world the world to create in
	 * @param centerPos the center position of the box
	 * @param size the distance from the center to each face of the box
	 * @param block the block type to use
	 */
	protected void createHollowBox(World world, BlockPos centerPos, int size, Block block)
	{
		if (world == null || centerPos == null || block == null)
			return;
			
		for (int x = -size; x <= size; x++)
		{
			for (int z = -size; z <= size; z++)
			{
				// The floor and ceiling take the full square, corners included. The wall loops
				// below therefore run y only strictly between -size and size, so edge blocks are
				// not placed twice.
				placeBlock(world, centerPos.func_177982_a(x, -size, z), block);
				placeBlock(world, centerPos.func_177982_a(x, size, z), block);
			}
		}
		
		// With size 0 this loop does not run, and the floor and ceiling calls both place the
		// single centre block.
		for (int y = -size + 1; y < size; y++)
		{
			for (int x = -size; x <= size; x++)
			{
				placeBlock(world, centerPos.func_177982_a(x, y, -size), block);
				placeBlock(world, centerPos.func_177982_a(x, y, size), block);
			}
			for (int z = -size; z <= size; z++)
			{
				placeBlock(world, centerPos.func_177982_a(-size, y, z), block);
				placeBlock(world, centerPos.func_177982_a(size, y, z), block);
			}
		}
		
		TheTitans.debug("Created hollow box at " + centerPos + " with size " + size);
	}
	
	/**
	 * Creates a vertical pillar structure.
	 * Useful for decorations, columns, or tower bases.
	 * @param world the world to create in
	 * @param basePos the base position of the pillar
	 * @param height the height of the pillar
	 * @param block the block type to use
	 */
	protected void createPillar(World world, BlockPos basePos, int height, Block block)
	{
		if (world == null || basePos == null || block == null)
			return;
			
		for (int y = 0; y < height; y++)
		{
			placeBlock(world, basePos.func_177981_b(y), block);
		}
	}
	
	/**
	 * Creates a filled circle of blocks at ground level.
	 * Useful for boundaries, ritual circles, or decorative elements.
	 * @param world the world to create in
	 * @param centerPos the center position of the circle
	 * @param radius the radius of the circle
	 * @param block the block type to use
	 */
	protected void createCircle(World world, BlockPos centerPos, int radius, Block block)
	{
		createCircle(world, centerPos, radius, block, false);
	}
	
	/**
	 * Creates a circular structure with optional hollow center.
	 * @param world the world to create in
	 * @param centerPos the center position of the circle
	 * @param radius the radius of the circle
	 * @param block the block type to use
	 * @param hollow if true, creates just the outline; if false, fills the entire circle
	 */
	protected void createCircle(World world, BlockPos centerPos, int radius, Block block, boolean hollow)
	{
		if (world == null || centerPos == null || block == null)
			return;
			
		for (int x = -radius; x <= radius; x++)
		{
			for (int z = -radius; z <= radius; z++)
			{
				double distance = Math.sqrt(x * x + z * z);
				// The hollow ring keeps cells whose distance lies in [radius-1, radius]. That
				// gives a band about one block thick, and with radius 0 only the centre is kept.
				boolean shouldPlace = hollow ? (distance >= radius - 1 && distance <= radius) : (distance <= radius);
				
				if (shouldPlace)
				{
					BlockPos pos = centerPos.func_177982_a(x, 0, z);
					placeBlock(world, pos, block);
				}
			}
		}
	}
	
	/**
	 * Clears blocks in a cubic area.
	 * Useful for preparing areas or removing terrain.
	 * @param world the world to clear in
	 * @param centerPos the center position
	 * @param radius the radius to clear
	 */
	protected void clearArea(World world, BlockPos centerPos, int radius)
	{
		if (world == null || centerPos == null)
			return;
			
		for (int x = -radius; x <= radius; x++)
		{
			for (int y = -radius; y <= radius; y++)
			{
				for (int z = -radius; z <= radius; z++)
				{
					BlockPos pos = centerPos.func_177982_a(x, y, z);
					// Cells that are already air are skipped so they cost no block update. The
					// cube spans (2*radius+1)^3 cells, for example 343 when radius is 3.
					if (!world.func_175623_d(pos))
						world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
				}
			}
		}
		
		TheTitans.debug("Cleared area at " + centerPos + " with radius " + radius);
	}
	
	/**
	 * The triggered flag is only a marker. Nothing in this class checks it before spawning or
	 * building, so callers must test it themselves.
	 */
	public boolean isTriggered()
	{
		return triggered;
	}
	
	public void setTriggered()
	{
		this.triggered = true;
	}
	
	public void reset()
	{
		this.triggered = false;
	}
	
	public BlockPos getCenterPos()
	{
		return centerPos;
	}
	
	public World getWorld()
	{
		return world;
	}
}
