package net.renvizo.thetitans.entity.minion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/**
 * SKELETON minion with a synced skeleton type: 0 is a plain skeleton, 1 a wither skeleton, which
 * is larger, fire immune and withers what it hits.
 */
public class EntitySkeletonMinion extends EntityVariantMinion
{
    /**
     * Registered against this class, so only this class and its subclasses carry the entry.
     */
    private static final DataParameter<Integer> SKELETON_TYPE = EntityDataManager.func_187226_a(EntitySkeletonMinion.class, DataSerializers.field_187192_b);

    public EntitySkeletonMinion(World worldIn)
    {
        super(worldIn, MinionVariant.SKELETON);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Starts at 0, a plain skeleton, until setSkeletonType is called.
        this.field_70180_af.func_187214_a(SKELETON_TYPE, 0);
    }

    public int getSkeletonType()
    {
        return this.field_70180_af.func_187225_a(SKELETON_TYPE).intValue();
    }

    /**
     * Any value other than 1 gets plain size and no fire immunity, but the raw value is still
     * synced and saved.
     */
    public void setSkeletonType(int type)
    {
        this.field_70180_af.func_187227_b(SKELETON_TYPE, type);
        // A wither skeleton is 1.2 times the base size, matching the scale RenderTitanMinion draws
        // it at.
        if (type == 1)
            this.func_70105_a(0.72F, 2.34F);
        else
            this.func_70105_a(0.6F, 1.95F);
        // Only the type is synced; size and this flag are set by whichever side calls this method.
        this.field_70178_ae = type == 1;
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        // The wither is added only when the parent attack reports a hit.
        boolean result = super.func_70652_k(entityIn);
        // Wither for 10 seconds, as a wither skeleton's hit gives.
        if (result && getSkeletonType() == 1 && entityIn instanceof EntityLivingBase)
            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_82731_v, 200, 0));
        return result;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // Only the type is stored; size and fire immunity are rebuilt from it on load.
        compound.func_74768_a("SkeletonType", getSkeletonType());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Read after the parent, whose setVariant resets the size to the base one.
        setSkeletonType(compound.func_74762_e("SkeletonType"));
    }
}
