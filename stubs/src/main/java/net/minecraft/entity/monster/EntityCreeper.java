// Stand-in for Minecraft 1.12.2 (host): the creeper. Near its target (or once ignited) its fuse runs; after 30 ticks
// it explodes with radius 3, or 6 when powered, and is gone.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {
    private static final DataParameter<Integer> STATE = EntityDataManager.func_187226_a(EntityCreeper.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> POWERED = EntityDataManager.func_187226_a(EntityCreeper.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> IGNITED = EntityDataManager.func_187226_a(EntityCreeper.class, DataSerializers.field_187198_h);
    private int timeSinceIgnited;

    public EntityCreeper(World world) {
        super(world);
        this.func_70105_a(0.6F, 1.7F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(STATE, -1);
        this.field_70180_af.func_187214_a(POWERED, false);
        this.field_70180_af.func_187214_a(IGNITED, false);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(4, new EntityAIAttackMelee(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        this.field_70715_bh.func_75776_a(2, new EntityAIHurtByTarget(this, false));
    }

    /** Swells while the target is within 3 blocks, shrinks otherwise. */
    @Override
    protected void func_70619_bc() {
        EntityLivingBase target = func_70638_az();
        if (!func_146078_ca()) {
            // The game's creeper swells through an AI task that keeps going until the target is
            // over 7 blocks away or out of sight; this stub stops past 3 blocks and ignores sight.
            func_70829_a(target != null && func_70068_e(target) < 9.0D ? 1 : -1);
        }
    }

    @Override
    public void func_70071_h_() {
        if (func_70089_S()) {
            if (func_146078_ca()) {
                func_70829_a(1);
            }
            timeSinceIgnited = Math.max(0, timeSinceIgnited + func_70832_p());
            if (timeSinceIgnited >= 30) {
                timeSinceIgnited = 30;
                if (!field_70170_p.field_72995_K) {
                    // Here the blast always breaks blocks; the game asks the mob-griefing rule and
                    // leaves a cloud of the creeper's potion effects.
                    field_70170_p.func_72876_a(this, field_70165_t, field_70163_u, field_70161_v, func_70830_n() ? 6.0F : 3.0F, true);
                    func_70106_y();
                }
            }
        }
        super.func_70071_h_();
    }

    /** A creeper does not hit; it explodes. */
    @Override
    public boolean func_70652_k(Entity target) {
        return true;
    }

    public boolean func_70830_n() {
        return field_70180_af.func_187225_a(POWERED);
    }

    public int func_70832_p() {
        return field_70180_af.func_187225_a(STATE);
    }

    public void func_70829_a(int state) {
        field_70180_af.func_187227_b(STATE, state);
    }

    public boolean func_146078_ca() {
        return field_70180_af.func_187225_a(IGNITED);
    }

    public void func_146079_cb() {
        field_70180_af.func_187227_b(IGNITED, true);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // The game also saves fuse and radius, which are fixed here.
        super.func_70014_b(compound);
        if (func_70830_n()) {
            compound.func_74757_a("powered", true);
        }
        compound.func_74757_a("ignited", func_146078_ca());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        field_70180_af.func_187227_b(POWERED, compound.func_74767_n("powered"));
        if (compound.func_74767_n("ignited")) {
            func_146079_cb();
        }
    }
}
