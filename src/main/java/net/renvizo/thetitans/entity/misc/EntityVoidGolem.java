package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityTitan;

/**
 * Fire-immune golem built from void blocks. It also targets titans, teleports next to a distant
 * target every 60 ticks and makes what it hits levitate.
 */
public class EntityVoidGolem extends EntityIronGolem
{
    public EntityVoidGolem(World worldIn)
    {
        super(worldIn);
        // Added after the iron golem has set up its own target tasks. The true flag means a titan
        // must be in sight to be chosen.
        this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<EntityTitan>(this, EntityTitan.class, true));
        // Keeps burning and lava from hurting it.
        this.field_70178_ae = true;
    }

    @Override
    protected void func_110147_ax()
    {
        // The super call comes first so these base values replace the iron golem's.
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10000.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(20.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();

        // Server only, once every 60 ticks (3 seconds) of the golem's age.
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 60 == 0)
        {
            EntityLivingBase target = this.func_70638_az();
            // Only a target more than 8 blocks away (64 squared) is worth the jump.
            if (target != null && target.func_70089_S() && this.func_70068_e(target) > 64.0D)
                teleportCloserTo(target);
        }

        // Portal particles are client side only, on about one tick in eight.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(8) == 0)
            this.field_70170_p.func_175688_a(EnumParticleTypes.PORTAL, this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, this.field_70163_u + this.field_70146_Z.nextDouble() * this.field_70131_O, this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * this.field_70130_N, 0.0D, 0.0D, 0.0D);
    }

    private void teleportCloserTo(Entity target)
    {
        // Up to 3 blocks from the target on X and Z, at its height; both the block and the one
        // above must be air.
        BlockPos pos = new BlockPos(target.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * 6.0D, target.field_70163_u, target.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * 6.0D);
        // Nothing happens if the spot is blocked or the teleport fails, and the next try is 60
        // ticks later. On success, event 2003 plays at the golem's new position.
        if (this.field_70170_p.func_175623_d(pos) && this.field_70170_p.func_175623_d(pos.func_177984_a()) && this.func_184595_k(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D))
            this.field_70170_p.func_175718_b(2003, new BlockPos(this), 0);
    }

    /**
     * Deals 50 to 99, ten times that to titans, throws the target upward and gives it levitation
     * for 2 seconds.
     */
    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        // Status 4 goes out before damage, so clients see it even when the hit misses.
        this.field_70170_p.func_72960_a(this, (byte)4);
        // 50 to 99 damage. Against a titan that becomes 500 to 990.
        float damage = 50.0F + this.field_70146_Z.nextInt(50);

        if (entityIn instanceof EntityTitan)
            damage *= 10.0F;

        boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), damage);

        if (flag)
        {
            // The upward push adds to the target's current motion and only happens when the damage
            // was accepted.
            entityIn.field_70181_x += 0.6D;
            if (entityIn instanceof EntityLivingBase)
                ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_188424_y, 40, 0));
            this.func_174815_a(this, entityIn);
        }

        // Plays on every attack, hit or miss.
        this.func_184185_a(SoundEvents.field_187596_cD, 1.0F, 0.8F);
        return flag;
    }

    /**
     * Takes no fall damage.
     */
    @Override
    public void func_180430_e(float distance, float damageMultiplier)
    {
    }

    @Override
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source)
    {
        // 2 to 4 ender pearls.
        int count = 2 + this.field_70146_Z.nextInt(3);

        // Each pearl is a separate stack of one. Looting and how the golem died do not change the
        // count.
        for (int i = 0; i < count; ++i)
            this.func_145779_a(Items.field_151079_bi, 1);
    }
}
