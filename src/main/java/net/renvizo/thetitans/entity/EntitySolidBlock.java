/*
 * Spawns a one-block entity carrying a block state and lets it fall under its own gravity. Once
 * landed, it holds still as a solid cube that living entities can stand on. Two hundred ticks
 * after landing, the server writes the state back into the world near the starting position,
 * shifted by a small random offset, and the entity removes itself. Timer, landing flag, offsets,
 * start position and state id are kept across saves through NBT.
 */
package net.renvizo.thetitans.entity;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * 实体化方块实体
 * 实体下落着陆后约10秒重新变回方块
 */
public class EntitySolidBlock extends Entity {

	private int solidTime = 0;  // 实体化时间计数器
	private final int maxSolidTime = 200;  // 最大时间：10秒 = 200 ticks
	private BlockPos originalPos;  // 原始方块位置
	private IBlockState originalState;  // 原始方块状态
	private double offsetX;  // X轴偏移，用于错开位置
	private double offsetZ;  // Z轴偏移，用于错开位置
	private boolean hasLanded = false;  // 是否已经着陆

	public EntitySolidBlock(World worldIn) {
		super(worldIn);
		this.func_70105_a(1F, 1F);
	}

	public EntitySolidBlock(World worldIn, double x, double y, double z, IBlockState blockState) {
		this(worldIn);
		this.func_70107_b(x, y, z);
		// BlockPos floors the lowered y, so a spawn at y 64.1 records block 63 while y 64.5
		// records 64.
		this.originalPos = new BlockPos(x, y - 0.2, z);
		this.originalState = blockState;

		// Each offset lies in [-0.3, 0.3) and is used only when the block is placed back.
		this.offsetX = (worldIn.field_73012_v.nextDouble() - 0.5) * 0.6;
		this.offsetZ = (worldIn.field_73012_v.nextDouble() - 0.5) * 0.6;

		this.field_70181_x = -0.1;
	}

	@Override
	protected void func_70088_a() {}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		// Gravity of 0.04 is applied before the move. Landing means ground contact or vertical
		// motion left at zero by the move.
		if (!hasLanded) {
			this.field_70181_x -= 0.04;

			this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);

			if (this.field_70122_E || this.field_70181_x == 0) {
				hasLanded = true;
				this.field_70159_w = 0;
				this.field_70181_x = 0;
				this.field_70179_y = 0;

				if (originalState != null) {
					Block block = originalState.func_177230_c();
					this.field_70170_p.func_184133_a(null, this.func_180425_c(),
						block.getSoundType(originalState, field_70170_p, this.func_180425_c(), null).func_185841_e(),
						SoundCategory.BLOCKS, 0.8F, 0.9F + field_70170_p.field_73012_v.nextFloat() * 0.2F);
				}

				System.out.println("[SolidBlock] 方块着陆，开始10秒计时");
			}
		} else {
			// Motion is zeroed every tick so the landed block cannot drift. At 200 ticks it
			// restores and returns, skipping the standing check.
			this.solidTime++;
			this.field_70159_w = 0;
			this.field_70181_x = 0;
			this.field_70179_y = 0;

			if (this.solidTime >= maxSolidTime) {
				this.restoreAsBlock();
				return;
			}
		}

		handlePlayerCollision();
	}

	/**
	 * Scans a thin slab 0.9 to 1.1 above the feet. Living entities there that are not rising are
	 * set onto the top face with no vertical motion and no fall distance, so they take no fall
	 * damage. This runs before landing as well as after.
	 */
	private void handlePlayerCollision() {
		AxisAlignedBB topBox = new AxisAlignedBB(
			this.field_70165_t - 0.5, this.field_70163_u + 0.9, this.field_70161_v - 0.5,
			this.field_70165_t + 0.5, this.field_70163_u + 1.1, this.field_70161_v + 0.5);

		java.util.List<Entity> entities = this.field_70170_p.func_72839_b(this, topBox);
		for (Entity entity : entities) {
			if (entity instanceof EntityLivingBase) {
				if (entity.field_70181_x <= 0) {
					entity.field_70163_u = this.field_70163_u + 1.0;
					entity.field_70181_x = 0;
					entity.field_70122_E = true;
					entity.field_70143_R = 0;
				}
			}
		}
	}

	/**
	 * Block coordinates plus a double offset are floored again, so only a negative offset moves
	 * the block: x 10 with -0.2 becomes 9, while 0.2 keeps 10. If the target is neither air nor
	 * replaceable, the code searches the 3x3 ring at the same height and takes the first air
	 * block, with dx then dz counting from -1. If none is found, the block is lost. Clients place
	 * nothing but still remove the entity.
	 */
	private void restoreAsBlock() {
		if (!this.field_70170_p.field_72995_K && originalState != null) {
			BlockPos newPos = new BlockPos(
				originalPos.func_177958_n() + offsetX,
				originalPos.func_177956_o(),
				originalPos.func_177952_p() + offsetZ
			);

			if (!this.field_70170_p.func_175623_d(newPos) && !this.field_70170_p.func_180495_p(newPos).func_177230_c().func_176200_f(this.field_70170_p, newPos)) {
				for (int dx = -1; dx <= 1; dx++) {
					for (int dz = -1; dz <= 1; dz++) {
						BlockPos testPos = new BlockPos(newPos.func_177958_n() + dx, newPos.func_177956_o(), newPos.func_177952_p() + dz);
						if (this.field_70170_p.func_175623_d(testPos)) {
							this.field_70170_p.func_180501_a(testPos, originalState, 3);
							Block block = originalState.func_177230_c();
							this.field_70170_p.func_184133_a(null, testPos,
								block.getSoundType(originalState, field_70170_p, testPos, null).func_185841_e(),
								SoundCategory.BLOCKS, 0.7F, 0.8F + field_70170_p.field_73012_v.nextFloat() * 0.4F);
							System.out.println("[SolidBlock] 方块重新放置到备用位置: " + testPos);
							this.func_70106_y();
							return;
						}
					}
				}
				System.out.println("[SolidBlock] 无法找到合适位置重新放置方块，方块消失");
			} else {
				this.field_70170_p.func_180501_a(newPos, originalState, 3);
				Block block = originalState.func_177230_c();
				this.field_70170_p.func_184133_a(null, newPos,
					block.getSoundType(originalState, field_70170_p, newPos, null).func_185841_e(),
					SoundCategory.BLOCKS, 0.7F, 0.8F + field_70170_p.field_73012_v.nextFloat() * 0.4F);
				System.out.println("[SolidBlock] 方块重新放置: 原位置(" + originalPos.func_177958_n() + "," + originalPos.func_177956_o() + "," + originalPos.func_177952_p() + ") -> 新位置(" + newPos.func_177958_n() + "," + newPos.func_177956_o() + "," + newPos.func_177952_p() + ") 偏移(X:" + String.format("%.2f", offsetX) + ", Z:" + String.format("%.2f", offsetZ) + ")");
			}
		}
		this.func_70106_y();
	}

	/**
	 * Only a living, landed block counts as collidable.
	 */
	@Override
	public boolean func_70067_L() {
		return !this.field_70128_L && hasLanded;
	}

	@Override
	public boolean func_70104_M() {
		return false;
	}

	/**
	 * Before landing there is no solid box; after landing the box is a full cube from the feet
	 * upward.
	 */
	@Override
	public AxisAlignedBB func_70046_E() {
		if (!hasLanded) return null;
		return new AxisAlignedBB(
			this.field_70165_t - 0.5, this.field_70163_u, this.field_70161_v - 0.5,
			this.field_70165_t + 0.5, this.field_70163_u + 1.0, this.field_70161_v + 0.5);
	}

	@Override
	public AxisAlignedBB func_174813_aQ() {
		// The bounding box is the collision box after landing; before that the base box is used.
		return hasLanded ? func_70046_E() : super.func_174813_aQ();
	}

	public IBlockState getBlockState() {
		return originalState;
	}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
		compound.func_74768_a("SolidTime", solidTime);
		compound.func_74757_a("HasLanded", hasLanded);
		compound.func_74780_a("OffsetX", offsetX);
		compound.func_74780_a("OffsetZ", offsetZ);
		if (originalPos != null) {
			compound.func_74768_a("OriginalX", originalPos.func_177958_n());
			compound.func_74768_a("OriginalY", originalPos.func_177956_o());
			compound.func_74768_a("OriginalZ", originalPos.func_177952_p());
		}
		if (originalState != null) {
			compound.func_74768_a("BlockStateId", Block.func_176210_f(originalState));
		}
	}

	/**
	 * Absent keys leave position and state unset, and an entity without a state places nothing
	 * when its timer ends.
	 */
	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		solidTime = compound.func_74762_e("SolidTime");
		hasLanded = compound.func_74767_n("HasLanded");
		offsetX = compound.func_74769_h("OffsetX");
		offsetZ = compound.func_74769_h("OffsetZ");
		if (compound.func_74764_b("OriginalX")) {
			originalPos = new BlockPos(
				compound.func_74762_e("OriginalX"),
				compound.func_74762_e("OriginalY"),
				compound.func_74762_e("OriginalZ")
			);
		}
		if (compound.func_74764_b("BlockStateId")) {
			int stateId = compound.func_74762_e("BlockStateId");
			originalState = Block.func_176220_d(stateId);
		}
	}
}
