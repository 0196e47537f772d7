/*
 * Makes a falling-block entity that sends its block name and metadata to clients as spawn data and
 * rebuilds its block state from them through a tag. Each update, it discards itself when the block
 * state is null or Blocks.field_150350_a, and re-centres itself over its origin block when
 * field_72995_K is false. It then runs the parent update. If the entity ends dead after more than
 * one tick, it places its block at an empty origin. Its landing override damages every entity near
 * it unless setDamageEntities(false) was called.
 */
package net.renvizo.thetitans.entity.misc;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class EntityFallingBlockTitan extends EntityFallingBlock implements IEntityAdditionalSpawnData {

    /**
     * Multiplied by 10 in func_180430_e, so the damage per entity is capped at 400.
     */
    private static final int FALL_HURT_MAX = 40;
    private static final float FALL_HURT_AMOUNT = 2.0f;

    /**
     * When true, nearby entities are damaged when this block lands.
     */
    private boolean damageEntities = true;

    public EntityFallingBlockTitan(World worldIn) {
        super(worldIn);
    }

    public EntityFallingBlockTitan(World worldIn, double x, double y, double z, IBlockState fallingBlockState) {
        super(worldIn, x, y, z, fallingBlockState);
    }

    /**
     * Always returns false, replacing the parent's result.
     */
    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public void func_70071_h_() {
        IBlockState state;
        // Any Throwable from func_175131_l is treated like a missing state, so the entity removes
        // itself instead of failing the update.
        try {
            state = this.func_175131_l();
        } catch (Throwable t) {
            state = null;
        }

        if (state == null) {
            if (!this.field_70170_p.field_72995_K) this.func_70106_y();
            return;
        }

        if (state.func_177230_c() == Blocks.field_150350_a) {
            if (!this.field_70170_p.field_72995_K) this.func_70106_y();
            return;
        }

        // Server-side correction: ensure we remain aligned to the intended origin block.
        if (!this.field_70170_p.field_72995_K) {
            BlockPos origin = this.func_184531_j();
            // This compares references, so only the exact field_177992_a instance is skipped, not
            // an equal position. For example, origin (10, y, -3) gives target (10.5, -2.5). A posX
            // of 10.4 is off by 0.1, more than 0.001, so the entity moves there and keeps its
            // current y.
            if (origin != null && origin != BlockPos.field_177992_a) {
                double ox = origin.func_177958_n() + 0.5;
                double oz = origin.func_177952_p() + 0.5;
                if (Math.abs(this.field_70165_t - ox) > 0.001D || Math.abs(this.field_70161_v - oz) > 0.001D) {
                    this.func_70107_b(ox, this.field_70163_u, oz);
                }
            }
        }

        super.func_70071_h_();

        // Server-side fallback: if the entity was removed without placing its block where it landed, place the block at the origin when that spot is empty.
        if (!this.field_70170_p.field_72995_K && this.field_70128_L && this.field_145812_b > 1) {
            BlockPos origin = this.func_184531_j();
            if (origin != null && this.field_70170_p.func_175623_d(origin)) {
                IBlockState placed = this.func_175131_l();
                if (placed != null && placed.func_177230_c() != null && placed.func_177230_c() != Blocks.field_150350_a
                        && this.field_70170_p.func_180495_p(new BlockPos(this)).func_177230_c() != placed.func_177230_c()) {
                    this.field_70170_p.func_180501_a(origin, placed, 3);
                }
            }
        }
    }

    public void setDamageEntities(boolean damageEntities) {
        this.damageEntities = damageEntities;
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        IBlockState state = this.func_175131_l();
        if (state != null && state.func_177230_c() != null) {
            ResourceLocation rl = Block.field_149771_c.func_177774_c(state.func_177230_c());
            // Writes the name first and then one metadata byte. readSpawnData reads them in that
            // order, so the two methods must change together.
            ByteBufUtils.writeUTF8String(buffer, rl == null ? "minecraft:air" : rl.toString());
            buffer.writeByte(state.func_177230_c().func_176201_c(state));
        } else {
            ByteBufUtils.writeUTF8String(buffer, "minecraft:air");
            buffer.writeByte(0);
        }
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        try {
            String name = ByteBufUtils.readUTF8String(additionalData);
            // The byte is read unsigned, so metadata comes back as 0 to 255.
            int meta = additionalData.readUnsignedByte();
            Block block = Block.func_149684_b(name);
            // An unknown name falls back to Blocks.field_150350_a.
            if (block == null) block = Blocks.field_150350_a;

            // Rebuilds the state by passing "Block" and "Data" entries to func_70037_a, the same
            // tag keys the entity reads its block from.
            NBTTagCompound tag = new NBTTagCompound();
            ResourceLocation rl = Block.field_149771_c.func_177774_c(block);
            tag.func_74778_a("Block", rl == null ? "minecraft:air" : rl.toString());
            tag.func_74774_a("Data", (byte) meta);
            this.func_70037_a(tag);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        if (!this.damageEntities) {
            return;
        }

        // For example, a distance of 5.0 gives func_76123_f(4.0). A result of 0 or less ends the
        // method before any entity is searched.
        int fallDamage = MathHelper.func_76123_f(distance - 1.0F);
        if (fallDamage <= 0) return;
        if (this.field_70170_p.field_72995_K) return;

        AxisAlignedBB aabb = this.func_174813_aQ().func_186662_g(1.0D);
        List<Entity> list = this.field_70170_p.func_72839_b(this, aabb);

        DamageSource damageSource = DamageSource.field_82729_p;
        // For example, a fallDamage of 4 gives func_76141_d(8.0) before the cap of 400.
        float amount = Math.min(MathHelper.func_76141_d((float) fallDamage * FALL_HURT_AMOUNT), FALL_HURT_MAX * 10.0F);

        for (Entity e : list) {
            // Zeroes field_70172_ad before each hit so that it lands on every listed entity.
            e.field_70172_ad = 0;
            e.func_70097_a(damageSource, amount);
            // Calls func_70015_d(20) on each entity hit when func_70027_ad() is true.
            if (this.func_70027_ad()) e.func_70015_d(20);
        }
    }
}
