/*
 * Defines an iron-golem variant with 40 million health, full knockback resistance and fire
 * immunity. It targets titans, heals one point per tick and hits for thousands of damage. Incoming
 * damage first passes func_70097_a, which refuses some sources, scales titan hits down, reflects
 * small hits and drops any amount of 20 or less. Armor 24 then cuts what remains to a
 * twenty-fifth. Each tick the update plays a hum, clamps velocity, shows footstep particles and
 * attacks the target whenever it is in reach.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;

public class EntityHarcadiumGolem extends EntityIronGolem
{
    
    
    public EntityHarcadiumGolem(World worldIn)
    {
        super(worldIn);
        // Adds titan targeting at priority 1 alongside the inherited golem targeting tasks.
        this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<EntityTitan>(this, EntityTitan.class, true));
        this.field_70178_ae = true;
        this.func_184185_a(TitanSounds.HARCADIUM_HUM, 0.4F, 1.25F);
    }

    
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Knockback resistance 1.0 cancels knockback entirely.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40000000);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    
    public int func_70658_aO()
    {
        return 24;
    }

    
    /**
     * Accepts only the single effect compared here and refuses all others.
     */
    public boolean func_70687_e(PotionEffect effect)
    {
        return effect.func_188419_a() == MobEffects.field_76428_l;
    }

    
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // These three kinds of source are refused outright.
        if (source.func_76363_c() ||  source.func_82725_o() || source == DamageSource.field_76380_i)
        {
            return false;
        }
        else
        {
            if (source.func_76346_g() != null)
            {
                if (source.func_76346_g() instanceof net.renvizo.thetitans.entity.titan.EntityTitan)
                    amount = amount * 0.0001F;

                // A living attacker dealing 2 or less takes the same amount back as thorns damage.
                if (source.func_76346_g() instanceof EntityLivingBase && amount <= 2.0F)
                    source.func_76346_g().func_70097_a(DamageSource.func_92087_a(this), amount);
            }
            
            // Any amount of 20 or less has 20 subtracted and is then refused, while larger amounts
            // pass unchanged. So 15 becomes -5 and is refused, and 25 stays 25.
            if (amount <= 20.0F)
                amount -= 20.0F;
            if (amount <= 0.0F)
                return false;
            else
                return super.func_70097_a(source, amount);
        }
    }

    
    protected int func_70682_h(int air)
    {
        // Returns the air supply unchanged, so it never runs out of air underwater.
        return air;
    }

    
    protected void func_82167_n(Entity entityIn)
    {
        // A hostile mob it bumps into becomes its revenge target before the normal collision push.
        if (entityIn instanceof IMob)
        {
            this.func_70604_c((EntityLivingBase)entityIn);
        }

        super.func_82167_n(entityIn);
    }

    
    public void func_70636_d()
    {
        super.func_70636_d();

        if (this.field_70173_aa % 10 == 0)
            this.func_184185_a(TitanSounds.HARCADIUM_HUM, 0.4F, 1.25F);

        this.func_70691_i(1.0F);

        // Vertical speed is capped only upward at 1, and horizontal speeds are limited to -1..1.
        // Downward speed is left unclamped.
        if (this.field_70181_x > 1.0D)
            this.field_70181_x = 1.0D;

        if (this.field_70159_w > 1.0D)
            this.field_70159_w = 1.0D;

        if (this.field_70179_y > 1.0D)
            this.field_70179_y = 1.0D;

        if (this.field_70159_w < -1.0D)
            this.field_70159_w = -1.0D;

        if (this.field_70179_y < -1.0D)
            this.field_70179_y = -1.0D;

        //Spawn block crack particles under the golem while it moves
        if (this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y > 2.500000277905201E-7D && this.field_70146_Z.nextInt(5) == 0)
        {
            // Samples the block 0.2 below the feet. Air produces no particles.
            int i = MathHelper.func_76128_c(this.field_70165_t);
            int j = MathHelper.func_76128_c(this.field_70163_u - 0.20000000298023224D - this.func_70033_W());
            int k = MathHelper.func_76128_c(this.field_70161_v);
            IBlockState block = this.field_70170_p.func_180495_p(new BlockPos(i, j, k));

            if (block.func_185904_a() != Material.field_151579_a)
                this.field_70170_p.func_175688_a(EnumParticleTypes.BLOCK_CRACK, this.field_70165_t + ((double)this.field_70146_Z.nextFloat() - 0.5D) * (double)this.field_70130_N, this.func_174813_aQ().field_72338_b + 0.1D, this.field_70161_v + ((double)this.field_70146_Z.nextFloat() - 0.5D) * (double)this.field_70130_N, 4.0D * ((double)this.field_70146_Z.nextFloat() - 0.5D), 0.5D, ((double)this.field_70146_Z.nextFloat() - 0.5D) * 4.0D, new int[] {Block.func_176210_f(block)});
        }

        //Try to attack
        if (this.func_70638_az() != null)
        {
            // Reach is both widths plus 3 blocks. No cooldown is checked, so it attacks on every
            // tick the target is in reach.
            double d0 = this.func_70032_d(this.func_70638_az());
            double d1 = (double)(this.field_70130_N + this.func_70638_az().field_70130_N) + 3.0D;

            if (d0 <= d1)
                this.func_70652_k(this.func_70638_az());
        }
    }

    
    public boolean func_70652_k(Entity entityIn)
    {
        // Sends status byte 4 to clients, then rolls 7000 to 34999 damage. Against titans that is
        // multiplied by 500, giving 3.5 to 17.5 million.
        this.field_70170_p.func_72960_a(this, (byte)4);
        float damage = 7000 + this.field_70146_Z.nextInt(28000);

        if (entityIn instanceof net.renvizo.thetitans.entity.titan.EntityTitan)
            damage *= 500F;

        boolean flag = entityIn.func_70097_a(DamageSource.func_76358_a(this), damage);

        if (flag)
        {
            // The hurt-cooldown reset applies only when this golem is a child.
            if (this.func_70631_g_())
            {
                try
                {
                    entityIn.field_70172_ad = 0;
                }
                catch (Exception e)
                {
                    entityIn.field_70172_ad = 0;
                }
            }

            // Minions take a second hit of ten times the damage already rolled.
            if (entityIn instanceof IMinion)
            {
                damage *= 10.0F;
                entityIn.func_70097_a(DamageSource.func_76358_a(this), damage);
            }

            entityIn.field_70181_x += 0.8D;
        }

        this.func_184185_a(SoundEvents.field_187596_cD, 1.0F, 1.0F);
        return flag;
    }

    
    protected float func_70655_b(DamageSource source, float damage)
    {
        // Armor 24 leaves a factor of 25 - 24 = 1, so damage is divided by 25: 500 becomes 20.
        // Armor is worn by the full pre-armor amount.
        int i = 25 - this.func_70658_aO();
        float f1 = damage * (float)i;
        this.func_70675_k(damage);
        damage = f1 / 25.0F;
        return damage;
    }

    
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        this.func_184185_a(SoundEvents.field_187605_cG, 1.0F, 0.8F);
    }

    
    /**
     * Drops 0 to 2 malgrum and 6 to 11 harcadium, one item at a time, whatever the looting level
     * or recent-hit flag.
     */
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source)
    {
        int j = this.field_70146_Z.nextInt(3);

        for (int k = 0; k < j; ++k)
            this.func_145779_a(ItemRegistry.malgrum, 1);

        int k = 6 + this.field_70146_Z.nextInt(6);

        for (int l = 0; l < k; ++l)
            this.func_145779_a(ItemRegistry.harcadium, 1);
    }
}
