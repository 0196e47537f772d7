/*
 * Wither skeleton variant of EntitySkeletonTitan that sets skeleton type 1 and the wither flag in
 * the constructor and again in func_180482_a before the parent's version runs. It raises two
 * attributes, with the second computed through getAttackValue(42.0D), and returns fixed damage
 * multipliers of 2.5 and 1.5. Its loot adds dark crystals after the parent's.
 */
package net.renvizo.thetitans.entity.titan;

import javax.annotation.Nullable;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.TitanDropMaterials;

public class EntityWitherSkeletonTitan extends EntitySkeletonTitan
{
	public EntityWitherSkeletonTitan(World worldIn)
	{
		super(worldIn);
		setSkeletonType(1);
		setShouldBeWitherSkeleton(true);
		this.field_70178_ae = true;
	}

	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
		func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(42.0D));
	}

	@Override
	protected double getAnimationDamageMultiplier()
	{
		return 2.5D;
	}

	@Override
	protected double getLocalTitanDamageMultiplier()
	{
		return 1.5D;
	}

	@Override
	protected void dropLoot()
	{
		if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
		{
			super.dropLoot();
			// nextInt(3) yields 0 to 2, so 1 to 3 dark crystals drop, only when doMobLoot is true
			// and field_72995_K is false.
			func_145779_a(TitanDropMaterials.darkCrystal, 1 + field_70170_p.field_73012_v.nextInt(3));
		}
	}

	@Nullable
	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
	{
		setSkeletonType(1);
		setShouldBeWitherSkeleton(true);
		return super.func_180482_a(difficulty, livingdata);
	}
}
