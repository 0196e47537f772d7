// Stand-in for Minecraft 1.12.2 (host): a falling block. On its first tick it takes the block's place in the world;
// it falls until it lands, then sets the block down (or drops it as an item when the spot is taken). When it hurts
// entities, landing hurts what it lands on for 2 per block fallen past the first, at most 40.
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    private static final DataParameter<BlockPos> ORIGIN = EntityDataManager.func_187226_a(EntityFallingBlock.class, DataSerializers.field_187200_j);
    private IBlockState fallTile;
    public int field_145812_b;
    public boolean field_145813_c = true;
    private boolean hurtEntities;
    private int fallHurtMax = 40;
    private float fallHurtAmount = 2.0F;

    public EntityFallingBlock(World world) {
        super(world);
    }

    public EntityFallingBlock(World world, double x, double y, double z, IBlockState state) {
        super(world);
        this.fallTile = state;
        this.func_70105_a(0.98F, 0.98F);
        this.func_70107_b(x, y + (1.0F - field_70131_O) / 2.0F, z);
        this.field_70169_q = x;
        this.field_70167_r = y;
        this.field_70166_s = z;
        this.field_70180_af.func_187227_b(ORIGIN, new BlockPos(this));
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(ORIGIN, BlockPos.field_177992_a);
    }

    public BlockPos func_184531_j() {
        return field_70180_af.func_187225_a(ORIGIN);
    }

    public IBlockState func_175131_l() {
        return fallTile;
    }

    public void func_145806_a(boolean value) {
        hurtEntities = value;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    public boolean func_70075_an() {
        return false;
    }

    @Override
    public void func_70071_h_() {
        if (fallTile == null || fallTile.func_177230_c() == Blocks.field_150350_a) {
            func_70106_y();
            return;
        }
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        Block block = fallTile.func_177230_c();
        if (field_145812_b++ == 0) {
            BlockPos pos = new BlockPos(this);
            if (field_70170_p.func_180495_p(pos).func_177230_c() == block) {
                field_70170_p.func_175698_g(pos);
            } else if (!field_70170_p.field_72995_K) {
                func_70106_y();
                return;
            }
        }
        if (!func_189652_ae()) {
            field_70181_x -= 0.04D;
        }
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
        if (field_70170_p.field_72995_K) {
            return;
        }
        BlockPos pos = new BlockPos(this);
        if (field_70122_E) {
            func_70106_y();
            // The game's falling block also lands in blocks it may replace and treats anvils,
            // concrete powder and saved tile-entity data specially; this stub only sets the block
            // down in air and drops it otherwise.
            if (field_70170_p.func_175623_d(pos)) {
                field_70170_p.func_180501_a(pos, fallTile, 3);
            } else if (field_145813_c) {
                func_70099_a(new ItemStack(block, 1, block.func_176201_c(fallTile)), 0.0F);
            }
        } else if (field_145812_b > 600) {
            if (field_145813_c) {
                func_70099_a(new ItemStack(block, 1, block.func_176201_c(fallTile)), 0.0F);
            }
            func_70106_y();
        }
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        if (hurtEntities) {
            int i = MathHelper.func_76123_f(distance - 1.0F);
            if (i > 0) {
                float damage = Math.min(MathHelper.func_76141_d(i * fallHurtAmount), fallHurtMax);
                for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ())) {
                    e.func_70097_a(DamageSource.field_82729_p, damage);
                }
            }
        }
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        Block block = fallTile != null ? fallTile.func_177230_c() : Blocks.field_150350_a;
        ResourceLocation name = Block.field_149771_c.func_177774_c(block);
        compound.func_74778_a("Block", name == null ? "" : name.toString());
        compound.func_74774_a("Data", (byte) block.func_176201_c(fallTile));
        compound.func_74768_a("Time", field_145812_b);
        compound.func_74757_a("DropItem", field_145813_c);
        compound.func_74757_a("HurtEntities", hurtEntities);
        compound.func_74776_a("FallHurtAmount", fallHurtAmount);
        compound.func_74768_a("FallHurtMax", fallHurtMax);
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        // The game also reads older numeric block tags and tile-entity data; here a missing Block
        // string gives air, so the entity removes itself on its next tick.
        Block block = compound.func_150297_b("Block", 8) ? Block.func_149684_b(compound.func_74779_i("Block")) : null;
        fallTile = block == null ? Blocks.field_150350_a.func_176223_P() : block.func_176203_a(compound.func_74771_c("Data") & 255);
        field_145812_b = compound.func_74762_e("Time");
        if (compound.func_150297_b("HurtEntities", 99)) {
            hurtEntities = compound.func_74767_n("HurtEntities");
            fallHurtAmount = compound.func_74760_g("FallHurtAmount");
            fallHurtMax = compound.func_74762_e("FallHurtMax");
        }
        if (compound.func_150297_b("DropItem", 99)) {
            field_145813_c = compound.func_74767_n("DropItem");
        }
    }
}
