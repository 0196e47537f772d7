/*
 * Defines a creeper entity that carries an integer mob type, kept in the synced data manager and
 * saved under the NBT key "Type", and that runs its own fuse countdown in the per-tick update.
 * Each tick adds func_70832_p() to timeSinceIgnited; once the count reaches fuseTime, explode()
 * sets off a blast of explosionRadius, doubled when func_70830_n() is true, on the side where
 * field_72995_K is false. On that side the entity is also removed at peaceful difficulty before
 * the superclass update runs.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

public class EntityCreeperOther extends EntityCreeper
{
    /**
     * Data key registered against this class; it holds the mob type and gets its default of 0 in
     * func_70088_a.
     */
    private static final DataParameter<Integer> MOB_TYPE = EntityDataManager.func_187226_a(EntityCreeperOther.class, DataSerializers.field_187192_b);
    private final ItemStack[] previousEquipment = new ItemStack[5];
    private int timeSinceIgnited;
    /**
     * Fuse length in ticks: with a step of 1 per tick the blast fires on the 30th tick.
     */
    private int fuseTime = 30;
    /**
     * Blast strength 3, or 6 when func_70830_n() is true.
     */
    private int explosionRadius = 3;

    public EntityCreeperOther(World worldIn)
    {
        super(worldIn);
    }

    public boolean func_70692_ba()
    {
        return true;
    }
    
    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Must follow super so the parent's entries are registered first; the default type is 0.
        this.field_70180_af.func_187214_a(MOB_TYPE, Integer.valueOf(0));
    }
    
    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // A compound without "Type" reads as 0, the same as the default.
        this.setMobType(compound.func_74762_e("Type"));
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("Type", this.getMobType());
    }
    
    public int getMobType()
    {
        return ((Integer)this.field_70180_af.func_187225_a(MOB_TYPE)).intValue();
    }
    
    public void setMobType(int miniontype)
    {
        this.field_70180_af.func_187227_b(MOB_TYPE, Integer.valueOf(miniontype));
    }
    

    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187572_ar;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187568_ap;
    }
    
    private void explode()
    {
        if (!this.field_70170_p.field_72995_K)
        {
            // The "mobGriefing" game rule value is passed as the explosion's last argument.
            boolean flag = this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");

            if (this.func_70830_n())
            {
                this.field_70170_p.func_72876_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, (float)(this.explosionRadius * 2), flag);
            }
            else
            {
                this.field_70170_p.func_72876_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, (float)this.explosionRadius, flag);
            }

            this.func_70106_y();
        }
    }
    
    @Override
    public void func_70071_h_()
    {
        // When the Forge living-update hook returns true the whole tick is skipped, including the
        // fuse and super.func_70071_h_().
        if (ForgeHooks.onLivingUpdate(this)) return;

        this.field_70142_S = this.field_70165_t;
        this.field_70137_T = this.field_70163_u;
        this.field_70136_U = this.field_70161_v;

        if (this.func_70089_S())
        {
            if (this.func_146078_ca())
            {
                this.func_70829_a(1);
            }

            int i = this.func_70832_p();

            // The sound plays only on the tick the count leaves zero with a positive step, at
            // pitch 0.5.
            if (i > 0 && this.timeSinceIgnited == 0)
                this.func_184185_a(SoundEvents.field_187572_ar, 1.0F, 0.5F);

            this.timeSinceIgnited += i;

            // A negative step can push the count under zero; clamping keeps it at 0 so a later
            // ignition counts the full fuse.
            if (this.timeSinceIgnited < 0)
                this.timeSinceIgnited = 0;

            if (this.timeSinceIgnited >= this.fuseTime)
            {
                // Clamped to fuseTime before explode(), so the counter never exceeds 30.
                this.timeSinceIgnited = this.fuseTime;
                this.explode();
            }
        }

        // Removal at peaceful difficulty runs even when the entity is not alive.
        if (!this.field_70170_p.field_72995_K && this.field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL)
        {
            this.func_70106_y();
        }

        super.func_70071_h_();
    }
}
