package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Golem built by the magic pumpkin. Its type (0-6) is the body block of the pattern it was built
 * from and sets its health, armour and attack.
 */
public class EntityGargoyle extends EntityIronGolem
{
    private int gargoyleType;

    public EntityGargoyle(World worldIn)
    {
        super(worldIn);
        // Every gargoyle starts with SNOW's stats until a later setGargoyleType or a load replaces
        // them.
        setGargoyleType(0);
    }

    /**
     * Out-of-range types fall back to 0. Health is filled to the new maximum.
     */
    public void setGargoyleType(int type)
    {
        GargoyleType gargoyle = GargoyleType.byId(type);
        // Stores the clamped ordinal, not the argument, so saves only ever hold 0 to 6.
        this.gargoyleType = gargoyle.ordinal();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(gargoyle.maxHealth);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(gargoyle.armor);
        // Set after the attributes so the new maximum applies, e.g. IRON heals to 300.
        this.func_70606_j(this.func_110138_aP());
    }

    /**
     * Deals the type's attack plus up to half of it again, and throws the target upward.
     */
    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        // Status 4 starts the iron golem's swing on clients.
        this.field_70170_p.func_72960_a(this, (byte)4);
        GargoyleType gargoyle = GargoyleType.byId(this.gargoyleType);
        // The random bound is half the attack plus 1, so the bonus runs from 0 to half inclusive.
        // IRON: 15 + nextInt(8) gives 15 to 22.
        float damage = gargoyle.attack + this.field_70146_Z.nextInt((int)gargoyle.attack / 2 + 1);
        boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), damage);

        if (flag)
        {
            entityIn.field_70181_x += 0.4D;
            this.func_174815_a(this, entityIn);
        }

        // The sound plays even when the hit does not land.
        this.func_184185_a(SoundEvents.field_187596_cD, 1.0F, 1.0F);
        return flag;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("GargoyleType", this.gargoyleType);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Resets health to full, so the saved health is put back afterwards.
        float health = this.func_110143_aJ();
        setGargoyleType(compound.func_74762_e("GargoyleType"));
        this.func_70606_j(health);
    }

    private enum GargoyleType
    {
        /**
         * In BlockMagicPumpkin's order: snow, iron, gold, lapis, diamond, emerald and redstone
         * bodies. Columns are max health, armour and attack.
         */
        SNOW     (150.0D,  4.0D, 10.0F),
        IRON     (300.0D,  8.0D, 15.0F),
        GOLD     (400.0D, 10.0D, 18.0F),
        LAPIS    (500.0D, 12.0D, 20.0F),
        DIAMOND  (1000.0D, 16.0D, 30.0F),
        EMERALD  (1500.0D, 18.0D, 40.0F),
        /**
         * REDSTONE is last, not sorted by strength. Ids follow declaration order, so inserting or
         * reordering entries changes what existing saves load as.
         */
        REDSTONE (800.0D, 14.0D, 25.0F);

        final double maxHealth;
        final double armor;
        final float attack;

        GargoyleType(double maxHealth, double armor, float attack)
        {
            this.maxHealth = maxHealth;
            this.armor = armor;
            this.attack = attack;
        }

        static GargoyleType byId(int id)
        {
            GargoyleType[] values = values();
            return id >= 0 && id < values.length ? values[id] : SNOW;
        }
    }
}
