/*
 * Represents a large pile of one item type as a single entity: the type is a one-item stack and
 * the amount is a separate total count, so one drop can hold far more than a stack. Type and count
 * are synced, while age, pickup delay and lifespan are plain fields saved to NBT. Each tick it
 * ages, applies gravity, friction and bounce, and pushes itself out of full blocks. The server
 * removes it when it expires or is empty, merges matching drops and vanilla item entities nearby,
 * and hands items to players once the pickup delay ends.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EntityTitanItemDrop extends Entity {
	private static final DataParameter<ItemStack> STACK = EntityDataManager.func_187226_a(EntityTitanItemDrop.class, DataSerializers.field_187196_f);
	private static final DataParameter<Integer> COUNT = EntityDataManager.func_187226_a(EntityTitanItemDrop.class, DataSerializers.field_187192_b);

	/**
	 * All three are in ticks: the pickup delay starts at 20, and the lifespan of 6000 is counted
	 * by age.
	 */
	private int age = 0;
	private int pickupDelay = 20;
	private int lifespan = 6000;

	public EntityTitanItemDrop(World worldIn) {
		super(worldIn);
		this.func_70105_a(1.25F, 1.25F);
	}
	
	public EntityTitanItemDrop(World worldIn, double x, double y, double z, ItemStack type, int totalCount) {
		this(worldIn);
		this.func_70107_b(x, y, z);
		// Ensure type is single item and copy to avoid shared references
		this.setItemType(type);
		this.setTotalCount(totalCount);
	}

	@Override
	protected void func_70088_a() {
		this.field_70180_af.func_187214_a(STACK, ItemStack.field_190927_a);
		this.field_70180_af.func_187214_a(COUNT, 0);
	}

	public void setDefaultPickupDelay() {
		this.pickupDelay = 20;
	}

	public void setPickupDelay(int ticks) {
		this.pickupDelay = Math.max(0, ticks);
	}

	public ItemStack getItemType() {
		ItemStack st = this.field_70180_af.func_187225_a(STACK);
		return st == null ? ItemStack.field_190927_a : st;
	}

	public void setItemType(ItemStack type) {
		// A null type becomes empty, and any other type is copied and trimmed to one item, so the
		// amount must go through setTotalCount.
		ItemStack st = (type == null ? ItemStack.field_190927_a : type.func_77946_l());
		if (!st.func_190926_b()) st.func_190920_e(1);
		this.field_70180_af.func_187227_b(STACK, st);
	}

	public int getTotalCount() {
		Integer value = this.field_70180_af.func_187225_a(COUNT);
		return value == null ? 0 : value;
	}

	public void setTotalCount(int total) {
		// Negative totals are stored as 0, which makes the next server tick remove the entity.
		this.field_70180_af.func_187227_b(COUNT, Math.max(0, total));
	}

	@SideOnly(Side.CLIENT)
	public float getRenderScale() {
		return 4.25F;
	}

	private static boolean sameType(ItemStack first, ItemStack second) {
		if (first == null || second == null) return false;
		if (first.func_190926_b() || second.func_190926_b()) return false;
		// Requires the same item and equal tags; stack counts are not compared.
		return ItemStack.func_179545_c(first, second) && ItemStack.func_77970_a(first, second);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		if (pickupDelay > 0)
			pickupDelay--;

		age++;
		// Age grows on both sides, but only the server removes the drop when age reaches lifespan.
		if (!field_70170_p.field_72995_K && age >= lifespan) {
			func_70106_y();
			return;
		}

		if (!field_70170_p.field_72995_K && (getItemType().func_190926_b() || getTotalCount() <= 0)) {
			func_70106_y();
			return;
		}

		// simple gravity/floatiness
		this.field_70181_x -= 0.04D;
		this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
		// nudge out of a solid block towards the first open side
		try {
			BlockPos pos = new BlockPos(this);
			if (this.field_70170_p.func_180495_p(pos).func_185917_h()) {
				// values() runs down, up, north, south, west, east, so an open block below wins
				// over one above, and only the first open side adds a 0.05 push this tick.
				for (EnumFacing f : EnumFacing.values()) {
					BlockPos off = pos.func_177972_a(f);
					if (!this.field_70170_p.func_180495_p(off).func_185917_h()) {
						this.field_70159_w += f.func_82601_c() * 0.05D;
						this.field_70181_x += f.func_96559_d() * 0.05D;
						this.field_70179_y += f.func_82599_e() * 0.05D;
						break;
					}
				}
			}
		} catch (Throwable ignored) {}

		float friction = 0.98F;
		// On the ground, horizontal friction is the slipperiness of the block just under the box
		// times 0.98, e.g. 0.6 gives 0.588; in the air it stays 0.98.
		if (this.field_70122_E) friction = this.field_70170_p.func_180495_p(new BlockPos(this.field_70165_t, this.func_174813_aQ().field_72338_b - 0.01D, this.field_70161_v)).func_177230_c().field_149765_K * 0.98F;
		this.field_70159_w *= friction;
		this.field_70181_x *= 0.98D;
		this.field_70179_y *= friction;
		// On landing the vertical speed is flipped and halved, which gives a small bounce.
		if (this.field_70122_E) this.field_70181_x *= -0.5D;

		// Try to merge nearby items of same type
		if (!field_70170_p.field_72995_K) {
			// Merging runs every 10 ticks of entity age, and pickup checks run every tick.
			if (this.field_70173_aa % 10 == 0) mergeNearby();
			// Let nearby players pick this up once the delay has run out
			if (this.pickupDelay <= 0) tryPickupNearbyPlayers();
		}
	}

	private void mergeNearby() {
		ItemStack type = this.getItemType();
		if (type.func_190926_b()) return;

		// Searches this box grown by 2 blocks horizontally and 1 block vertically on each side.
		AxisAlignedBB box = this.func_174813_aQ().func_72314_b(2.0D, 1.0D, 2.0D);
		List<Entity> entities = this.field_70170_p.func_72839_b(this, box);
		if (entities == null || entities.isEmpty()) return;

		int total = this.getTotalCount();
		// The merged drop keeps the longest delay among itself and the absorbed drops; vanilla
		// items leave the delay unchanged.
		int mergedPickupDelay = this.pickupDelay;

		for (Entity e : entities) {
			if (e == null || e.field_70128_L) continue;

			if (e instanceof EntityTitanItemDrop) {
				EntityTitanItemDrop other = (EntityTitanItemDrop) e;
				if (!sameType(type, other.getItemType())) continue;
				total = safeAdd(total, other.getTotalCount());
				mergedPickupDelay = Math.max(mergedPickupDelay, other.pickupDelay);
				// Each absorbed entity is marked dead once its count is added, so a later pass
				// skips it.
				other.func_70106_y();
			} else if (e instanceof EntityItem) {
				EntityItem item = (EntityItem) e;
				ItemStack st = item.func_92059_d();
				if (!sameType(type, st)) continue;
				total = safeAdd(total, st.func_190916_E());
				item.func_70106_y();
			}
		}

		this.setTotalCount(total);
		this.pickupDelay = mergedPickupDelay;
	}

	private static int safeAdd(int first, int second) {
		// Adds in long so the sum caps at Integer.MAX_VALUE instead of wrapping, e.g. MAX_VALUE +
		// 5 stays MAX_VALUE.
		long sum = (long) first + second;
		if (sum > Integer.MAX_VALUE) return Integer.MAX_VALUE;
		return (int) sum;
	}

	private void tryPickupNearbyPlayers() {
		// A player must be within the box grown by 1 block horizontally and 0.5 blocks vertically.
		AxisAlignedBB box = this.func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D);
		List<EntityPlayer> players = this.field_70170_p.func_72872_a(EntityPlayer.class, box);
		if (players == null || players.isEmpty()) return;

		for (EntityPlayer p : players) {
			if (p == null || p.field_70128_L || p.func_175149_v()) continue;
			// When a pickup empties and removes this drop, the loop stops and later players get
			// nothing.
			if (pickupIntoInventory(p))
				if (this.field_70128_L) return;
		}
	}

	/**
	 * Attempt to move as much of this stack as possible into the player's inventory.
	 * @return true if anything was picked up (and the entity may have been removed).
	 */
	private boolean pickupIntoInventory(EntityPlayer player) {
		ItemStack type = this.getItemType();
		if (type.func_190926_b()) return false;
		int total = this.getTotalCount();
		if (total <= 0) return false;

		boolean movedAny = false;

		// Try to insert in chunks up to the item's max stack size
		int max = Math.max(1, type.func_77976_d());
		while (total > 0) {
			int give = Math.min(max, total);
			ItemStack stack = type.func_77946_l();
			stack.func_190920_e(give);

			boolean fully = player.field_71071_by.func_70441_a(stack);
			// Inserting shrinks the offered stack, so the amount left shows how many went in, e.g.
			// 64 offered with 10 left means 54 moved.
			int moved = give - (stack.func_190926_b() ? 0 : stack.func_190916_E());

			if (moved <= 0) break; // inventory full or nothing moved
			total -= moved;
			movedAny = true;

			if (!fully) break; // couldn't fully insert this chunk, stop
		}

		if (movedAny) {
			this.setTotalCount(total);
			SoundEvent snd = SoundEvents.field_187638_cR;
			// The pitch is 2.0 plus a random spread of up to 1.4 either way, played at the player.
			this.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, snd, SoundCategory.PLAYERS, 0.2F, ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 1.4F + 2.0F));
			if (total <= 0) this.func_70106_y();
			return true;
		}

		return false;
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		if (compound == null) return;
		// Missing keys read as 0, so a tag without PickupDelay allows pickup at once.
		this.age = compound.func_74765_d("Age");
		this.pickupDelay = compound.func_74765_d("PickupDelay");
		// Lifespan changes only when the key holds a numeric tag; otherwise it stays at 6000.
		if (compound.func_150297_b("Lifespan", 99)) this.lifespan = compound.func_74762_e("Lifespan");
		if (compound.func_74764_b("Item") ) {
			net.minecraft.nbt.NBTTagCompound tag = compound.func_74775_l("Item");
			this.setItemType(new ItemStack(tag));
		}
		// A missing TotalCount reads as 0, which removes the drop on the next server tick.
		this.setTotalCount(compound.func_74762_e("TotalCount"));
	}

	@Override
	protected void func_70014_b(net.minecraft.nbt.NBTTagCompound compound) {
		compound.func_74777_a("Age", (short) this.age);
		compound.func_74777_a("PickupDelay", (short) this.pickupDelay);
		compound.func_74768_a("Lifespan", this.lifespan);
		compound.func_74768_a("TotalCount", this.getTotalCount());
		ItemStack type = this.getItemType();
		if (!type.func_190926_b()) compound.func_74782_a("Item", type.func_77955_b(new net.minecraft.nbt.NBTTagCompound()));
	}

	@Override
	public boolean func_70067_L() {
		return true;
	}

	/**
	 * Returning its own box as the collision box makes it solid to other entities.
	 */
	@Override
	public AxisAlignedBB func_70046_E() {
		return this.func_174813_aQ();
	}
	
}
