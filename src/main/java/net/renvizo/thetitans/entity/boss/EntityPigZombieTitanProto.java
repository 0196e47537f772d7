/*
 * A zombie-pigman-based titan whose health, attack, speed, eye height, sounds and boss bar colour
 * all derive from the stored variant, mostly through getSizeMultiplier. The variant is saved and
 * loaded under "Variant". Above a size of 7, and after the first tick, sounds switch from vanilla
 * events to titan ones. On the server, variants of 63 and up also hit other living entities with
 * lightning and scatter bolts around the titan. Spawning runs the equipment step before passing
 * control to EntityPreTitan.
 */
package net.renvizo.thetitans.entity.boss;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DamageSources;
import net.renvizo.util.util.math.Maths;

public class EntityPigZombieTitanProto extends EntityPreTitan
{
    public EntityPigZombieTitanProto(World worldIn)
    {
        super(worldIn);
        this.field_70728_aV = 5000;
    }

    protected SoundEvent func_184639_G()
    {
        // Uses the vanilla event while the size is at most 7 or field_70173_aa is at most 1, and
        // TITAN_ZOMBIE_LIVING otherwise; the grunt, death and step sounds below follow the same
        // test.
        return getSizeMultiplier() <= 7.0f || field_70173_aa <= 1 ? SoundEvents.field_187935_hi : TitanSounds.TITAN_ZOMBIE_LIVING;
    }

    protected SoundEvent func_184601_bQ(DamageSource source)
    {
        return getSizeMultiplier() <= 7.0f || field_70173_aa <= 1 ? SoundEvents.field_187938_hl : TitanSounds.TITAN_ZOMBIE_GRUNT;
    }

    protected SoundEvent func_184615_bR()
    {
        return getSizeMultiplier() <= 7.0f || field_70173_aa <= 1 ? SoundEvents.field_187937_hk : TitanSounds.TITAN_ZOMBIE_DEATH;
    }

    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        this.func_184185_a(getSizeMultiplier() <= 7.0f || field_70173_aa <= 1 ? getSizeMultiplier() > 2.0f ? SoundEvents.field_187939_hm : SoundEvents.field_187939_hm : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

    protected float func_70647_i()
    {
        // Random jitter is within ±0.2 around 1.75 or 1.25, then lowered by size × 0.05 in the
        // vanilla range or size × 0.01 otherwise; size 4 centres on 1.25 − 0.2 = 1.05, size 64 on
        // 1.25 − 0.64 = 0.61.
        return (this.func_70631_g_() ? (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.75F : (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.25F) - (getSizeMultiplier() <= 7.0f || field_70173_aa <= 1 ? getSizeMultiplier() * 0.05f : getSizeMultiplier() * 0.01f);
    }

    public float func_70047_e()
    {
        float f = 1.74F;

        if (this.func_70631_g_())
        {
            f = (float)((double)f - 0.81D);
        }

        // Scales the base height, 1.74 or 0.93, by the size, so size 8 gives 13.92.
        return f * getSizeMultiplier();
    }

    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74768_a("Variant", this.getVariant());
    }

    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Restores the variant that func_70014_b wrote, so size and stats survive a reload.
        this.setVariant(compound.func_74762_e("Variant"));
    }

    public void func_70636_d()
    {
        super.func_70636_d();

        if (this.func_70638_az() != null && this.field_70146_Z.nextFloat() <= 0.01F)
            this.func_184185_a(SoundEvents.field_187936_hj, this.func_70599_aP(), 2.0F - getSizeMultiplier() * 0.05F);

        if (getVariant() >= 63 && !this.field_70170_p.field_72995_K)
        {
            if (field_70173_aa % 10 == 0)
            {
                // Iterates a copy, so changes to the world's list during damage or bolt spawning
                // don't disturb the loop.
                List<Entity> targets = new ArrayList<Entity>(this.field_70170_p.field_72996_f);
                targets.forEach(victim ->{
                    // Every 10 ticks, each living entity other than this one is hit only when
                    // Maths.random(3000) returns 0.
                    if (Maths.random(3000) == 0 && victim instanceof EntityLivingBase && victim.func_70089_S() && victim != this)
                    {
                        victim.func_70097_a(DamageSources.LIGHTNING_BOLT, 500.0F);
                        EntityLightningBolt entitylightning1 = new EntityLightningBolt(this.field_70170_p, victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, false);
                        this.field_70170_p.func_72942_c(entitylightning1);
                    }
                });
            }

            // On average once per 400 ticks, makes 20 bolt attempts around the titan.
            if (this.field_70146_Z.nextInt(400) == 0)
            {
                for (int l = 0; l < 20; ++l)
                {
                    int i = MathHelper.func_76128_c(this.field_70165_t);
                    int j = MathHelper.func_76128_c(this.field_70163_u);
                    int k = MathHelper.func_76128_c(this.field_70161_v);

                    Maths.updateRandom(field_70146_Z);
                    // Offsets reach ±2 × size blocks on each axis, so at size 64 a bolt can land
                    // up to 128 blocks away; the draws sit between the two Maths.updateRandom
                    // calls.
                    i = (int) (i + Maths.random(-1.0f, 1.0f) * getSizeMultiplier() * 2f);
                    j = (int) (j + Maths.random(-1.0f, 1.0f) * getSizeMultiplier() * 2f);
                    k = (int) (k + Maths.random(-1.0f, 1.0f) * getSizeMultiplier() * 2f);
                    Maths.updateRandom();

                    EntityLightningBolt entitylightning = new EntityLightningBolt(this.field_70170_p, (double)i, (double)j, (double)k, false);

                    // A bolt is added only when all four world checks on its column and bounding
                    // box pass; otherwise that attempt is skipped.
                    if (this.field_70170_p.func_175672_r(new BlockPos(i, j - 1, k)).func_177956_o() > 0
                            && this.field_70170_p.func_72855_b(entitylightning.func_174813_aQ())
                            && this.field_70170_p.func_184144_a(entitylightning, entitylightning.func_174813_aQ()).isEmpty()
                            && (!this.field_70170_p.func_72953_d(entitylightning.func_174813_aQ())))
                        this.field_70170_p.func_72942_c(entitylightning);
                }
            }
        }
    }

    protected void func_180481_a(DifficultyInstance difficulty)
    {
        super.func_180481_a(difficulty);
        // Runs after the parent's equipment step, so this item ends up in the main-hand slot.
        this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151010_B));
    }

    public double getMobHealth()
    {
        // The thresholds stack, so variant 63 multiplies by 10 × 5 × 2 × 2 = 200: 7000 × 64 × 200
        // = 89,600,000; variant 7 gives 7000 × 8 × 2 = 112,000.
        double hp = 7000.0D * getSizeMultiplier();
        if (getVariant() >= 63)
            hp *= 10;
        if (getVariant() >= 31)
            hp *= 5;
        if (getVariant() >= 15)
            hp *= 2;
        if (getVariant() >= 7)
            hp *= 2;
        return hp <= 20.0D ? 20.0D : hp;
    }

    public double getMobAttack()
    {
        double attack = 140.0D * getSizeMultiplier();
        if (getVariant() >= 63)
            attack *= 10;
        if (getVariant() >= 31)
            attack *= 5;
        if (getVariant() >= 15)
            attack *= 2;
        if (getVariant() >= 7)
            attack *= 2;
        return attack;
    }

    public double getMobSpeed()
    {
        // Speed falls 0.075 per size unit and bottoms out at 0.325, reached at size 9; size 4
        // gives 0.7.
        double speed = 1.0D - getSizeMultiplier() * 0.075D;
        if (speed <= 0.325D)
            speed = 0.325D;
        return speed;
    }

    public int[] getBarColor()
    {
        // Integer division darkens the colour by half the variant, so variant 63 gives {199, 159,
        // 159}.
        return new int[]{230 - getVariant() / 2, 190 - getVariant() / 2, 190 - getVariant() / 2};
    }

    public float getSizeMultiplier()
    {
        float size = getVariant() + 1;
        // While getInvulTime is positive the titan is smaller by 0.02 per tick, e.g. variant 63
        // with 100 ticks gives 62; the floor keeps it at least 1.
        if (getInvulTime() > 0) size -= getInvulTime() * 0.02f;
        if (size <= 1.0f) size = 1.0f;
        return size;
    }

    protected EntityLiving getBaseMob()
    {
        return new EntityPigZombie(field_70170_p);
    }

    @Nullable
    protected Item func_146068_u()
    {
        // Out of 20 rolls: 1 gives the block item, 3 the first item, 7 the second and the
        // remaining 9 the default.
        switch (this.field_70146_Z.nextInt(20))
        {
        	case 0:
        		return Item.func_150898_a(Blocks.field_150340_R);
            case 1:
        	case 2:
        	case 3:
        		return Items.field_151043_k;
            case 4:
        	case 5:
        	case 6:
        	case 7:
        	case 8:
        	case 9:
        	case 10:
        		return Items.field_151074_bl;
            default:
                return Items.field_151078_bh;
        }
    }

    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        // Equipment and func_180483_b are applied here before the parent's spawn setup runs.
        this.func_180481_a(difficulty);
        this.func_180483_b(difficulty);
        return super.func_180482_a(difficulty, livingdata);
    }
}
