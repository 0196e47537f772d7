/*
 * Silverfish that carries one of three SilverfishType entries, kept as a synced ordinal in
 * MOB_TYPE. setMobType is the one place the type changes: it stores the clamped ordinal, copies
 * that type's health, attack and speed into the attributes, then refills health. Spawning rolls a
 * type, landed hits add poison for VENOM, and armour adds the type's bonus. NBT keeps the type
 * under "Type", and the IVariedMob getters read the enum table rather than the live attributes.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.init.MobEffects;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/**
 * Silverfish with a type that sets its stats. Ore eggs add it without a spawn roll, so those keep
 * type 0 (COMMON).
 */
public class EntitySilverfishOther extends EntitySilverfish implements IVariedMob
{
    /**
     * Synced SilverfishType ordinal.
     */
    private static final DataParameter<Integer> MOB_TYPE = EntityDataManager.<Integer>func_187226_a(EntitySilverfishOther.class, DataSerializers.field_187192_b);

    public EntitySilverfishOther(World worldIn)
    {
        super(worldIn);
        // Needs MOB_TYPE to exist already; the data-init override below registers it during the
        // super constructor, before this line runs.
        setMobType(0);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(MOB_TYPE, Integer.valueOf(0));
    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata)
    {
        livingdata = super.func_180482_a(difficulty, livingdata);
        // Half are COMMON, a quarter VENOM and a quarter ARMORED.
        int roll = this.field_70146_Z.nextInt(4);
        // Trace: a roll of 0 or 1 gives 0 (COMMON), 2 gives 1 (VENOM), 3 gives 2 (ARMORED).
        setMobType(roll < 2 ? 0 : roll - 1);
        return livingdata;
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        // The poison below is added only when this is true, meaning the hit landed.
        boolean hit = super.func_70652_k(entityIn);

        // VENOM bites add poison I for 3 seconds.
        if (hit && entityIn instanceof EntityLivingBase && SilverfishType.byId(getMobType()) == SilverfishType.VENOM)
            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76436_u, 60, 0));

        return hit;
    }

    @Override
    public int func_70658_aO()
    {
        // For example ARMORED adds 8 on top of what the parent reports; the other two types add 0.
        return super.func_70658_aO() + SilverfishType.byId(getMobType()).armor;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("Type", getMobType());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Resets health to full, so the saved health is put back afterwards.
        float health = this.func_110143_aJ();
        // A save without the key reads as 0, so it loads as COMMON.
        setMobType(compound.func_74762_e("Type"));
        this.func_70606_j(health);
    }

    @Override
    public void setMobType(int id)
    {
        // Out-of-range ids fall back to COMMON.
        SilverfishType type = SilverfishType.byId(id);
        // Stores the clamped ordinal rather than the raw id, so an id of 5 is synced and saved as
        // 0.
        this.field_70180_af.func_187227_b(MOB_TYPE, Integer.valueOf(type.ordinal()));
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(type.health);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(type.attack);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(type.speed);
        // Refills to the new maximum, e.g. 24 for ARMORED; a caller that needs the old health must
        // put it back itself, as the NBT read does.
        this.func_70606_j(this.func_110138_aP());
    }

    @Override
    public int getMobType()
    {
        return this.field_70180_af.func_187225_a(MOB_TYPE).intValue();
    }

    @Override
    public String getVarientNames()
    {
        return SilverfishType.byId(getMobType()).translationKey;
    }

    @Override
    public double getMobHealth()
    {
        // Reads the enum table, not the attribute.
        return SilverfishType.byId(getMobType()).health;
    }

    @Override
    public double getMobAttack()
    {
        return SilverfishType.byId(getMobType()).attack;
    }

    @Override
    public double getMobSpeed()
    {
        return SilverfishType.byId(getMobType()).speed;
    }

    /**
     * The ordinal is the id that is synced and saved, so reordering these entries changes the type
     * of existing mobs.
     */
    private enum SilverfishType
    {
        /**
         * Columns are translation key, health, attack, speed and extra armour.
         */
        COMMON ("SilverfishOther",        12.0D, 2.0D, 0.25D, 0),
        VENOM  ("SilverfishVenomOther",    8.0D, 1.0D, 0.3D,  0),
        ARMORED("SilverfishArmoredOther", 24.0D, 3.0D, 0.2D,  8);

        final String translationKey;
        final double health;
        final double attack;
        final double speed;
        final int armor;

        SilverfishType(String translationKey, double health, double attack, double speed, int armor)
        {
            this.translationKey = translationKey;
            this.health = health;
            this.attack = attack;
            this.speed = speed;
            this.armor = armor;
        }

        static SilverfishType byId(int id)
        {
            SilverfishType[] values = values();
            // Negative or too-large ids, e.g. -1 or 3, give COMMON.
            return id >= 0 && id < values.length ? values[id] : COMMON;
        }
    }
}
