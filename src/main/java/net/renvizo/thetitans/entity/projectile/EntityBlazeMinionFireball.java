/*
 * Implements a small fireball for minions that, on the server, either strikes the shooter's
 * current attack target with the shooter's own melee attack or, on hitting a block, places fire in
 * the space beside the struck face. An entity hit on anything other than that target does nothing,
 * and the fireball keeps flying. A block hit only removes the fireball when the neighbouring space
 * is empty.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.projectile.EntitySmallFireball;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityBlazeMinionFireball extends EntitySmallFireball
{
	public EntityBlazeMinionFireball(World worldIn)
	{
		super(worldIn);
	}
	public EntityBlazeMinionFireball(World worldIn, EntityLivingBase shooter, double accelX, double accelY, double accelZ)
	{
		super(worldIn, shooter, accelX, accelY, accelZ);
	}
	public EntityBlazeMinionFireball(World worldIn, double x, double y, double z, double accelX, double accelY, double accelZ)
	{
		super(worldIn, x, y, z, accelX, accelY, accelZ);
	}
	@Override
	protected void func_70227_a(RayTraceResult result)
	{
		if (!field_70170_p.field_72995_K)
		{
			if (result.field_72308_g != null)
			{
				// Only the shooter's current attack target takes melee damage and is set on fire
				if (field_70235_a != null && field_70235_a instanceof EntityLiving && ((EntityLiving)field_70235_a).func_70638_az() != null && ((EntityLiving)field_70235_a).func_70638_az().equals(result.field_72308_g))
				{
					// Zeroing this counter before the melee call lets the hit land even if the
					// target was damaged moments ago.
					result.field_72308_g.field_70172_ad = 0;
					((EntityLiving)field_70235_a).func_70652_k(result.field_72308_g);
					// The burn time is the shooter's attribute value cast to int, so 7.5 becomes
					// 7.
					result.field_72308_g.func_70015_d((int) ((EntityLiving)field_70235_a).func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b());
					func_70106_y();
				}
			}
			else
			{
				BlockPos blockpos = result.func_178782_a();
				EnumFacing enumfacing = result.field_178784_b;
				// Steps one block out from the hit block across the struck face; for example, a
				// hit on the UP face aims at the block above.
				switch (enumfacing)
				{
					case DOWN:
						blockpos = blockpos.func_177977_b();
						break;
					case UP:
						blockpos = blockpos.func_177984_a();
						break;
					case NORTH:
						blockpos = blockpos.func_177978_c();
						break;
					case SOUTH:
						blockpos = blockpos.func_177968_d();
						break;
					case WEST:
						blockpos = blockpos.func_177976_e();
						break;
					case EAST:
						blockpos = blockpos.func_177974_f();
						break;
					default:
						break;
				}

				// Only an empty space gets fire and removes the fireball; a solid neighbour leaves
				// it alive.
				if (field_70170_p.func_175623_d(blockpos))
				{
					// A shooter that is not EntityLiving, including none at all, always places
					// fire; living shooters need the mobGriefing rule.
					if (!(field_70235_a instanceof EntityLiving) || field_70170_p.func_82736_K().func_82766_b("mobGriefing"))
					{
						field_70170_p.func_175656_a(blockpos, Blocks.field_150480_ab.func_176223_P());
					}
					func_70106_y();
				}
			}
		}
	}
}
