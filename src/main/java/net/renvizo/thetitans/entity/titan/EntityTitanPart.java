/*
 * A hitbox piece of an EntityZombieTitan with no synced data or NBT of its own: damage taken is
 * passed to the parent and the parent's func_70097_a result returned, and func_70028_i matches
 * both the part and its parent. The World-only constructor leaves the parent null and the name
 * "unknown".
 */
package net.renvizo.thetitans.entity.titan;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityTitanPart extends MultiPartEntityPart
{
	/** The Entity object this EntityTitanPart belongs to. */
	public final EntityZombieTitan field_70259_a;
	/** The name of this part. */
	public final String field_146032_b;

	public EntityTitanPart(World world)
	{
		super(null, "unknown", 1.0F, 1.0F);
		this.field_70259_a = null;
		this.field_146032_b = "unknown";
	}

	public EntityTitanPart(EntityZombieTitan parent, String partName, float width, float height)
	{
		super(parent, partName, width, height);
		this.field_70259_a = parent;
		this.field_146032_b = partName;
	}

	protected void func_70088_a() {}

	@Override
	public boolean func_70067_L()
	{
		return true;
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		return this.field_70259_a.func_70097_a(source, amount);
	}

	public boolean func_70028_i(Entity entityIn)
	{
		return this == entityIn || this.field_70259_a == entityIn;
	}

	protected void func_70037_a(NBTTagCompound compound) {}

	protected void func_70014_b(NBTTagCompound compound) {}
}
