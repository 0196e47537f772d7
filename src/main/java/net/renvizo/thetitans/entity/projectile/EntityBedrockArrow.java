/*
 * Defines an arrow projectile whose three constructors mirror the base arrow's and each apply the
 * same 0.5 by 0.5 dimensions after the superclass setup, and whose pickup item is the registry's
 * bedrockArrow.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.ItemRegistry;

public class EntityBedrockArrow extends EntityArrow{

	public EntityBedrockArrow(World worldIn) {
		super(worldIn);
		func_70105_a(0.5F, 0.5F);
	}
	public EntityBedrockArrow(World worldIn, EntityLivingBase shooter)
	{
		super(worldIn, shooter);
		func_70105_a(0.5F, 0.5F);
	}
	public EntityBedrockArrow(World worldIn, double x, double y, double z)
	{
		super(worldIn, x, y, z);
		func_70105_a(0.5F, 0.5F);
	}
	/**
	 * A new stack is built on every call, so callers never share one instance.
	 */
	@Override
	protected ItemStack func_184550_j()
	{
		return new ItemStack(ItemRegistry.bedrockArrow);
	}
}
