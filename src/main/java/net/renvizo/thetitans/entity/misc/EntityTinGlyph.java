/*
 * Shows a glyph as floating text on an invisible, tiny, gravity-free armor stand whose custom name
 * always renders, and removes it shortly after.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.world.World;

public class EntityTinGlyph extends EntityArmorStand{
	/**
	 * The server counts this down once per tick, so a marker lasts about 12 ticks.
	 */
	private int life = 12;

	public EntityTinGlyph (World worldIn) {
		super(worldIn);
		func_82142_c(true);
		func_189654_d(true);
		func_70105_a(0.1f, 0.1f);
		func_174805_g(true);
	}

	public EntityTinGlyph (World world, String glyph, double x, double y, double z) {
		this(world);
		func_96094_a(glyph);
		func_70107_b(x, y, z);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K && --life <= 0) func_70106_y();
	}

	@Override
	public boolean func_70067_L() {
		return false;
	}
}
