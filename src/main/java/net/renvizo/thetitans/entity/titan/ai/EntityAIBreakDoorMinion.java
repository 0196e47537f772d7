/*
 * Makes a blocked mob break the closed door directly ahead of it, as long as the mobGriefing rule
 * allows it. func_75250_a finds the door and caches its position and state. func_75249_e resets
 * the counters, and func_75246_d adds hit time once per 20 ticks until 240 is reached. It then
 * removes the door and fires world events. Creeper minions whose type number is not 3 call
 * func_146079_cb instead of hitting, and Templar minions break the door on their first tick.
 * func_75251_c clears the shown crack stage and the cached door, so the next door starts fresh.
 */
package net.renvizo.thetitans.entity.titan.ai;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.renvizo.thetitans.entity.minion.EntityCreeperMinion;
import net.renvizo.thetitans.entity.minion.EnumMinionType;
import net.renvizo.thetitans.entity.minion.IMinion;

public class EntityAIBreakDoorMinion extends EntityAIBase
{
    private final EntityLiving entity;
    private BlockPos doorPos;
    private IBlockState doorState;
    private int breakingTime;
    /**
     * -1 means no stage has been sent yet, so the first tick always sends its stage.
     */
    private int lastProgress = -1;

    public EntityAIBreakDoorMinion(EntityLiving entityLivingIn)
    {
        this.entity = entityLivingIn;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a()
    {
        if (!this.entity.field_70123_F) return false;
        if (!this.entity.field_70170_p.func_82736_K().func_82766_b("mobGriefing")) return false;

        BlockPos pos = findDoorInFront();
        if (pos == null) return false;

        IBlockState state = this.entity.field_70170_p.func_180495_p(pos);
        if (!(state.func_177230_c() instanceof BlockDoor)) return false;

        // Only a closed door starts the task, and an open one is left alone.
        Boolean open = state.func_177229_b(BlockDoor.field_176519_b);
        if (open != null && open) return false;

        // Cached so the tick and the final particle event use the state found here, not a later
        // lookup.
        this.doorPos = pos;
        this.doorState = state;
        return true;
    }

    @Override
    public void func_75249_e()
    {
        this.breakingTime = 0;
        this.lastProgress = -1;
    }

    @Override
    public boolean func_75253_b()
    {
        if (this.doorPos == null) return false;
        // Stops just after the 240 break threshold, so a door that survived removal cannot keep
        // the task running.
        if (this.breakingTime > 240) return false;
        if (!(this.entity.field_70170_p.func_180495_p(this.doorPos).func_177230_c() instanceof BlockDoor)) return false;

        return this.entity.func_174831_c(this.doorPos) < 4.0D;
    }

    @Override
    public void func_75251_c()
    {
        if (this.doorPos != null)
        {
            // Progress -1 goes through the same call the tick uses for stages 0 to 10, so an
            // unfinished break does not leave its last stage showing.
            this.entity.field_70170_p.func_175715_c(this.entity.func_145782_y(), this.doorPos, -1);
        }

        this.doorPos = null;
        this.doorState = null;
        this.lastProgress = -1;
    }

    @Override
    public void func_75246_d()
    {
        if (this.doorPos == null) return;

        this.entity.func_70671_ap().func_75650_a(
                this.doorPos.func_177958_n() + 0.5D,
                this.doorPos.func_177956_o() + 0.5D,
                this.doorPos.func_177952_p() + 0.5D,
                180.0F, 30.0F
        );

        // The attribute value is truncated, so 3.9 counts as 3, and a value under 1 adds nothing
        // per hit, even with an item held.
        int dmg = (int)this.entity.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // These creepers never add break time, and they return here on every tick.
        if (this.entity instanceof EntityCreeperMinion && ((EntityCreeperMinion)this.entity).getMinionTypeInt() != 3)
		{
			((EntityCreeperMinion)this.entity).func_146079_cb();
			return;
		}
        // One hit per 20 ticks. With damage 4 and an axe, a hit adds 4 + 4 + 12 = 20, so the 240
        // threshold takes 12 hits. Bare-handed it takes 60 hits.
        if (this.entity.field_70173_aa % 20 == 0) 
        {
            this.breakingTime += dmg;

            ItemStack held = this.entity.func_184614_ca();
            if (!held.func_190926_b())
            {
                this.breakingTime += dmg;
                if (held.func_77973_b() instanceof ItemAxe) this.breakingTime += dmg * 3;
            }
            this.entity.func_184609_a(EnumHand.MAIN_HAND);
            this.entity.field_70170_p.func_175718_b(1010, this.doorPos, 0);
        }

        // Break progress is shown in ten stages
        int progress = (int)((this.breakingTime / 240.0F) * 10.0F);
        // The stage is sent only when it changes. A breakingTime of 60 gives (60/240)*10 = 2.5,
        // truncated to 2, and 240 gives 10.
        if (progress != this.lastProgress)
        {
            this.entity.field_70170_p.func_175715_c(this.entity.func_145782_y(), this.doorPos, progress);
            this.lastProgress = progress;
        }
        // A Templar minion skips the threshold and breaks the door on its first tick.
        boolean instant = this.entity instanceof IMinion && ((IMinion)this.entity).getMinionType() == EnumMinionType.TEMPLAR;
        if (this.breakingTime >= 240 || instant)
        {
        	// Falls back to the block now in the world only when no state was cached. That block's
        	// default state then feeds the 2001 event.
        	Block block = this.doorState != null ? this.doorState.func_177230_c() : this.entity.field_70170_p.func_180495_p(this.doorPos).func_177230_c();
            this.entity.field_70170_p.func_175698_g(this.doorPos);
            this.entity.field_70170_p.func_175718_b(1012, this.doorPos, 0);
            this.entity.field_70170_p.func_175718_b(2001, this.doorPos, Block.func_176210_f(this.doorState != null ? this.doorState : block.func_176223_P()));
        }
    }
    
    /**
     * Takes the block half a block ahead in the facing direction at foot height, then the one
     * above it. The lower door wins. For example, facing east from x 10.3 checks x 10.8, which is
     * block 10.
     */
    private BlockPos findDoorInFront()
    {
        EnumFacing facing = this.entity.func_174811_aO();
        BlockPos base = new BlockPos(this.entity.field_70165_t + facing.func_82601_c() * 0.5D, this.entity.field_70163_u, this.entity.field_70161_v + facing.func_82599_e() * 0.5D);

        for (int dy = 0; dy <= 1; dy++)
        {
            BlockPos pos = base.func_177981_b(dy);
            if (this.entity.field_70170_p.func_180495_p(pos).func_177230_c() instanceof BlockDoor) return pos;
        }

        return null;
    }
}
