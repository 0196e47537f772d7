/*
 * Turns the slime titan into a fire-immune variant with 1.5 times its health, a pulse of effect 3
 * from enactEffectAura every 10 ticks on the server, and loot scaled by slime size.
 */
package net.renvizo.thetitans.entity.titan;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

/**
 * The magma cube titan: a fire-proof slime titan with half as much health again that sets
 * everything within 4 blocks of it on fire every 10 ticks.
 */
public class EntityMagmaCubeTitan extends EntitySlimeTitan
{
    public EntityMagmaCubeTitan(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 25000;
        field_70178_ae = true;
    }

    @Override
    public void func_70636_d()
    {
        // Fires on ticks where the entity's age is a multiple of 10, over the bounding box grown
        // by 4 blocks in every direction.
        if (!field_70170_p.field_72995_K && func_70089_S() && field_70173_aa % 10 == 0)
            enactEffectAura(3, func_174813_aQ().func_72314_b(4.0D, 4.0D, 4.0D));
        super.func_70636_d();
    }

    @Override
    protected SoundEvent getJumpSound()
    {
        return SoundEvents.field_187659_cY;
    }

    @Override
    protected SoundEvent getSquishSound()
    {
        return SoundEvents.field_187662_cZ;
    }

    @Override
    protected String getMinion()
    {
        return "MagmaCubeMinion";
    }

    @Override
    public double getTrueMaxHealth()
    {
        // Example: a slime titan health of 20000 becomes 30000.
        return super.getTrueMaxHealth() * 1.5D;
    }

    @Override
    protected void dropLoot()
    {
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            dropBatchedItem(new ItemStack(Items.field_151064_bs), 32 * getSlimeSize() + field_70146_Z.nextInt(32), 12.0F);
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // Example: size 2 gives 32 plus 0 to 8, so 32 to 40 gold blocks.
        dropBatchedItem(new ItemStack(Blocks.field_150340_R), 16 * getSlimeSize() + field_70146_Z.nextInt(9), 12.0F);
    }
}
