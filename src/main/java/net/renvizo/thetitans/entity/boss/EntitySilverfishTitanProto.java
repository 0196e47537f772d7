/*
 * Defines the silverfish pre-titan on EntityPreTitan. It has the lowest stat bases of the forms
 * shown, supplies silverfish as the base mob for sizing, and swaps to titan silverfish sounds once
 * it grows past size 7. The tick defers to the shared pre-titan tick and then to
 * updateLightning().
 */
package net.renvizo.thetitans.entity.boss;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Silverfish form of the pre-titan: the weakest form (a base of 2800 health and 25 attack). It
 * drops nothing but, one time in 20, an infested block.
 */
public class EntitySilverfishTitanProto extends EntityPreTitan
{
    public EntitySilverfishTitanProto(World worldIn)
    {
        super(worldIn);
        this.field_70728_aV = 1500;
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return usesVanillaSounds() ? SoundEvents.field_187793_eY : TitanSounds.TITAN_SILVERFISH_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return usesVanillaSounds() ? SoundEvents.field_187850_fa : TitanSounds.TITAN_SILVERFISH_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return usesVanillaSounds() ? SoundEvents.field_187795_eZ : TitanSounds.TITAN_SILVERFISH_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        // Each footstep plays the vanilla silverfish step while small, then the shared titan step
        // sound.
        this.func_184185_a(usesVanillaSounds() ? SoundEvents.field_187852_fb : TitanSounds.TITAN_STEP, this.func_70599_aP(), this.func_70647_i());
    }

    @Override
    public float func_70047_e()
    {
        // The 0.1 base stays small even when grown. Size 10 gives only 1.0.
        return 0.1F * getSizeMultiplier();
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();
        // Lightning is checked after the inherited tick has updated growth and size, and only
        // fires for variant 63 and above.
        updateLightning();
    }

    @Override
    public double getMobHealth()
    {
        // Variant 0 gives 2800. Variant 63 is size 64 with all multipliers (×200), so 2800 × 64 ×
        // 200 = 35,840,000.
        double hp = scaleByVariant(2800.0D);
        return hp <= 20.0D ? 20.0D : hp;
    }

    @Override
    public double getMobAttack()
    {
        return scaleByVariant(25.0D);
    }

    @Override
    public double getMobSpeed()
    {
        // Speed starts at 0.8 minus 0.05 per size step and bottoms out at 0.3 from size 10 on.
        return speedBySize(0.8D, 0.3D);
    }

    @Override
    protected EntityLiving getBaseMob()
    {
        return new EntitySilverfish(this.field_70170_p);
    }

    @Nullable
    @Override
    protected Item func_146068_u()
    {
        // On the 19 other rolls this returns null, so no item is chosen.
        return this.field_70146_Z.nextInt(20) == 0 ? Item.func_150898_a(Blocks.field_150418_aU) : null;
    }
}
