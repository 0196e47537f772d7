package net.renvizo.thetitans.entity.boss;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSources;
import net.renvizo.util.util.math.Maths;

/**
 * Spider form of the pre-titan, with the variant scaling of the other forms. It is lighter than
 * the zombie form (a base of 5600 health and 50 attack) and quicker.
 */
public class EntitySpiderTitanProto extends EntityPreTitan
{
    public EntitySpiderTitanProto(World worldIn)
    {
        super(worldIn);
        this.field_70728_aV = 2500;
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        // Vanilla sounds play while the size is 7 or below, and on the first two ticks; the hurt,
        // death and step sounds below use the same cutoff.
        return getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187817_fK : TitanSounds.TITAN_SPIDER_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187821_fM : TitanSounds.TITAN_SPIDER_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187819_fL : TitanSounds.TITAN_SPIDER_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        this.func_184185_a(getSizeMultiplier() <= 7.0F || this.field_70173_aa <= 1 ? SoundEvents.field_187823_fN : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

    @Override
    public float func_70047_e()
    {
        return 0.65F * getSizeMultiplier();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("Variant", getVariant());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // A missing tag reads as 0, the smallest variant.
        setVariant(compound.func_74762_e("Variant"));
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();
        // The largest variants randomly strike living entities and call down lightning around themselves
        if (getVariant() >= 63 && !this.field_70170_p.field_72995_K)
        {
            // Every 10 ticks each other living entity in the world is struck for 500 when
            // Maths.random(3000) returns 0; the list is copied so the strikes do not disturb it.
            if (this.field_70173_aa % 10 == 0)
            {
                List<Entity> targets = new ArrayList<Entity>(this.field_70170_p.field_72996_f);
                targets.forEach(victim ->
                {
                    if (Maths.random(3000) == 0 && victim instanceof EntityLivingBase && victim.func_70089_S() && victim != this)
                    {
                        victim.func_70097_a(DamageSources.LIGHTNING_BOLT, 500.0F);
                        EntityLightningBolt entitylightning1 = new EntityLightningBolt(this.field_70170_p, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, false);
                        this.field_70170_p.func_72942_c(entitylightning1);
                    }
                });
            }

            // About once in 400 ticks, 20 bolts are tried within ±2 × size blocks per axis; an
            // attempt that fails the checks is dropped.
            if (this.field_70146_Z.nextInt(400) == 0)
            {
                for (int l = 0; l < 20; ++l)
                {
                    int i = MathHelper.func_76128_c(this.field_70165_t);
                    int j = MathHelper.func_76128_c(this.field_70163_u);
                    int k = MathHelper.func_76128_c(this.field_70161_v);
                    Maths.updateRandom(this.field_70146_Z);
                    int i1 = (int)(i + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
                    int j1 = (int)(j + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
                    int k1 = (int)(k + Maths.random(-1.0F, 1.0F) * getSizeMultiplier() * 2.0F);
                    Maths.updateRandom();

                    EntityLightningBolt entitylightning = new EntityLightningBolt(this.field_70170_p, i1, j1, k1, false);

                    if (this.field_70170_p.func_175672_r(new BlockPos(i1, j1 - 1, k1)).func_177956_o() > 0 && this.field_70170_p.func_72855_b(entitylightning.func_174813_aQ())
                            && this.field_70170_p.func_184144_a(entitylightning, entitylightning.func_174813_aQ()).isEmpty() && !this.field_70170_p.func_72953_d(entitylightning.func_174813_aQ()))
                        this.field_70170_p.func_72942_c(entitylightning);
                }
            }
        }
    }

    @Override
    public double getMobHealth()
    {
        // The multipliers stack, so variant 63 or higher gets 10 * 5 * 2 * 2 = 200 times the base.
        double hp = 5600.0D * getSizeMultiplier();
        if (getVariant() >= 63)
            hp *= 10.0D;
        if (getVariant() >= 31)
            hp *= 5.0D;
        if (getVariant() >= 15)
            hp *= 2.0D;
        if (getVariant() >= 7)
            hp *= 2.0D;
        return hp <= 20.0D ? 20.0D : hp;
    }

    @Override
    public double getMobAttack()
    {
        // Uses the same stacking multipliers as health.
        double attack = 50.0D * getSizeMultiplier();
        if (getVariant() >= 63)
            attack *= 10.0D;
        if (getVariant() >= 31)
            attack *= 5.0D;
        if (getVariant() >= 15)
            attack *= 2.0D;
        if (getVariant() >= 7)
            attack *= 2.0D;
        return attack;
    }

    @Override
    public double getMobSpeed()
    {
        // Falls by 0.05 per size step down to a floor of 0.35.
        double speed = 1.0D - getSizeMultiplier() * 0.05D;
        if (speed <= 0.35D)
            speed = 0.35D;
        return speed;
    }

    @Override
    public float getSizeMultiplier()
    {
        // Size is variant + 1, shrinking by 0.02 per invulnerability tick, never below 1.
        float size = getVariant() + 1;
        if (getInvulTime() > 0)
            size -= getInvulTime() * 0.02F;
        if (size <= 1.0F)
            size = 1.0F;
        return size;
    }

    @Override
    protected EntityLiving getBaseMob()
    {
        return new EntitySpider(this.field_70170_p);
    }

    @Nullable
    @Override
    protected Item func_146068_u()
    {
        // Odds out of 20: 1 for the block, 5 for the eye and 14 for the string.
        switch (this.field_70146_Z.nextInt(20))
        {
            case 0:
                return Item.func_150898_a(Blocks.field_150321_G);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return Items.field_151070_bp;
            default:
                return Items.field_151007_F;
        }
    }
}
