/*
 * Defines the husk pre-titan on EntityPreTitan. It gives the class its base mob, stat bases and
 * sounds. Its strike adds hunger, with a duration taken from the regional difficulty where it
 * stands. At spawn it may be handed a main-hand weapon, and it rolls the gear before the inherited
 * spawn setup ignites it. Drops come from a 20-sided roll split among four items.
 */
package net.renvizo.thetitans.entity.boss;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.monster.EntityHusk;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Husk form of the pre-titan: the zombie form's health and attack (bases 7000 and 70), with
 * zombie sounds; its strikes cause hunger and it may carry the zombie form's weapons.
 */
public class EntityHuskTitanProto extends EntityPreTitan
{
    public EntityHuskTitanProto(World worldIn)
    {
        super(worldIn);
        this.field_70728_aV = 3500;
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        // The vanilla husk sound plays while usesVanillaSounds() holds, and the titan zombie sound
        // plays once it grows past size 7.
        return usesVanillaSounds() ? SoundEvents.field_187899_gZ : TitanSounds.TITAN_ZOMBIE_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return usesVanillaSounds() ? SoundEvents.field_187934_hh : TitanSounds.TITAN_ZOMBIE_GRUNT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return usesVanillaSounds() ? SoundEvents.field_187930_hd : TitanSounds.TITAN_ZOMBIE_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        this.func_184185_a(usesVanillaSounds() ? SoundEvents.field_187939_hm : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

    @Override
    public float func_70047_e()
    {
        // The 1.74 base scales with size, so a grown variant 1 (size 2) gives 3.48.
        return 1.74F * getSizeMultiplier();
    }

    @Override
    public void func_70636_d()
    {
        // The shared pre-titan tick runs before the lightning check for variant 63 and above.
        super.func_70636_d();
        updateLightning();
    }

    /**
     * The strike also starves: Hunger for 7 seconds per point of regional difficulty.
     */
    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean hit = super.func_70652_k(entityIn);
        if (hit && entityIn instanceof EntityLivingBase)
        {
            // This is regional difficulty at the titan's block position, so the hunger length
            // changes with the local difficulty.
            float difficulty = this.field_70170_p.func_175649_E(new BlockPos(this)).func_180168_b();
            ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 140 * (int)difficulty));
        }
        return hit;
    }

    @Override
    protected void func_180481_a(DifficultyInstance difficulty)
    {
        // The inherited equipment roll runs first. The weapon chosen below then overwrites the
        // main hand.
        super.func_180481_a(difficulty);
        // 5% on HARD, 1% otherwise; then 1 roll in 3 gives the sword and 2 in 3 the shovel.
        if (this.field_70146_Z.nextFloat() < (this.field_70170_p.func_175659_aa() == EnumDifficulty.HARD ? 0.05F : 0.01F))
        {
            // nextInt(3) is 0 on one value out of 0, 1 and 2, which picks the sword. The other two
            // values give the shovel.
            if (this.field_70146_Z.nextInt(3) == 0)
                this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151040_l));
            else
                this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151037_a));
        }
    }

    @Nullable
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        // Equipment and enchantments are set up before the superclass spawn setup runs.
        this.func_180481_a(difficulty);
        this.func_180483_b(difficulty);
        // The inherited EntityPreTitan spawn step then runs and calls ignite(), so growth and the
        // health drop start after the gear is set.
        return super.func_180482_a(difficulty, livingdata);
    }

    @Override
    public double getMobHealth()
    {
        // Variant 0 gives 7000. Variant 15 is size 16, so 7000 × 16 = 112000, doubled twice to
        // 448000.
        double hp = scaleByVariant(7000.0D);
        return hp <= 20.0D ? 20.0D : hp;
    }

    @Override
    public double getMobAttack()
    {
        return scaleByVariant(70.0D);
    }

    @Override
    public double getMobSpeed()
    {
        // Speed falls from 0.75 by 0.05 per size step and stays at 0.25 from size 10 on.
        return speedBySize(0.75D, 0.25D);
    }

    @Override
    protected EntityLiving getBaseMob()
    {
        // This is the model for sizing. The hitbox is this mob's width and height times the size
        // multiplier.
        return new EntityHusk(this.field_70170_p);
    }

    @Nullable
    @Override
    protected Item func_146068_u()
    {
        // Odds out of 20: 1 for the block, 5 each for the two crops and 9 for the default.
        switch (this.field_70146_Z.nextInt(20))
        {
            case 0:
                return Item.func_150898_a(Blocks.field_150339_S);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return Items.field_151172_bF;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return Items.field_151174_bG;
            default:
                return Items.field_151078_bh;
        }
    }
}
