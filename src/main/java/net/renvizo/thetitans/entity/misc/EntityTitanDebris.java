/*
 * Falling block that hurts entities it lands on, never drops itself as an item, and is removed by
 * the server after 120 ticks wherever it is.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityTitanDebris extends EntityFallingBlock {
	private int life = 120;

	public EntityTitanDebris(World worldIn) {
		super(worldIn);
		func_145806_a(true);
	}
	
	public EntityTitanDebris(World worldIn, double x, double y, double z, IBlockState state) {
		super(worldIn, x, y, z, state);
		func_145806_a(true);
		// Starting the fall timer at 1 skips the first-tick handling that the parent class applies
		// when the timer is 0.
		this.field_145812_b = 1;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		
		if (!field_70170_p.field_72995_K && --life <= 0) func_70106_y();
		// Reset after every parent tick so landing never produces an item drop.
		this.field_145813_c = false;
	}
	
	@Override
    public void func_180430_e(float distance, float damageMultiplier) {
        // Damage is min(2 * ceil(distance - 1), 6) to each entity inside the box, e.g. a 2.5-block
        // fall deals 4 and any fall of 4 or more blocks is capped at 6.
        int i = Math.max(0, (int) Math.ceil(distance - 1.0));

        if (i > 0) {
            this.field_70170_p.func_72839_b(this, this.func_174813_aQ()).forEach(e -> e.func_70097_a(DamageSource.field_82729_p, (float)Math.min(2F * (float)i, 6F)));
        }
    }
	
	@Override
	public boolean func_70067_L() {
		return false;
	}
	
	@Override
	public boolean func_90999_ad() {
		return false;
	}
}
