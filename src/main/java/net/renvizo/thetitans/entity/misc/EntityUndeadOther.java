/*
 * Zombie whose one synced integer, an UndeadType ordinal, drives the rest: setMobType stores it,
 * copies the type's fire immunity and base health, attack and speed onto the entity, and refills
 * health. The constructor picks CHARRED in the Nether and ZOMBIE elsewhere, then the first-spawn
 * hook rerolls the type by place. Loading from NBT reapplies the saved type while keeping the
 * saved health. A landed melee hit adds the type's effect, and the IVariedMob getters read the
 * name key and stats back from the enum.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.MobEffects;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldProviderHell;

/**
 * Zombie counterpart of EntityThinUndeadOther: its type sets name, stats and what its hit adds. A
 * spawn roll picks the type from where it spawns; ore eggs add it without one, so it keeps type 0
 * unless it is in the Nether, where it is CHARRED.
 */
public class EntityUndeadOther extends EntityZombie implements IVariedMob
{
    /**
     * Synced UndeadType ordinal.
     */
    private static final DataParameter<Integer> MOB_TYPE = EntityDataManager.<Integer>func_187226_a(EntityUndeadOther.class, DataSerializers.field_187192_b);

    /**
     * The Nether check needs a non-null worldIn and any other world starts as ZOMBIE; because
     * setMobType refills health, the entity starts at its type's full health.
     */
    public EntityUndeadOther(World worldIn)
    {
        super(worldIn);
        setMobType(worldIn != null && worldIn.field_73011_w instanceof WorldProviderHell ? UndeadType.CHARRED.ordinal() : 0);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // Registers the type with default 0, ZOMBIE; this runs inside the superclass constructor,
        // so the entry exists before the constructor's setMobType writes to it.
        this.field_70180_af.func_187214_a(MOB_TYPE, Integer.valueOf(0));
    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata)
    {
        livingdata = super.func_180482_a(difficulty, livingdata);
        // Runs after the superclass hook so the rolled type's base values win; for example, in an
        // overworld biome warmer than 0.15 a roll of 2 gives BRUTE, set to 50 health, 7 attack and
        // 0.2 speed.
        setMobType(UndeadType.pickForWorld(this.field_70170_p, new BlockPos(this), this.field_70146_Z.nextInt(4)).ordinal());
        return livingdata;
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean hit = super.func_70652_k(entityIn);

        // A missed hit, or a target that is not living, gets no extra effect; ZOMBIE, BRUTE and
        // RUNNER fall to default and add nothing either.
        if (hit && entityIn instanceof EntityLivingBase)
        {
            EntityLivingBase living = (EntityLivingBase)entityIn;
            switch (UndeadType.byId(getMobType()))
            {
                case CHARRED:
                    living.func_70015_d(4);
                    break;
                case FROZEN:
                    living.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1));
                    break;
                case ROTTEN:
                    living.func_70690_d(new PotionEffect(MobEffects.field_76438_s, 200, 0));
                    break;
                default:
                    break;
            }
        }

        return hit;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // Saved as the ordinal, so reordering UndeadType changes what saved entities load as; a
        // compound without the key reads 0 and loads as ZOMBIE.
        compound.func_74768_a("Type", getMobType());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Resets health to full, so the saved health is put back afterwards.
        float health = this.func_110143_aJ();
        setMobType(compound.func_74762_e("Type"));
        this.func_70606_j(health);
    }

    @Override
    public void setMobType(int id)
    {
        // Out-of-range ids fall back to ZOMBIE.
        UndeadType type = UndeadType.byId(id);
        this.field_70180_af.func_187227_b(MOB_TYPE, Integer.valueOf(type.ordinal()));
        // Overwritten on every type change, so only CHARRED is immune and switching away from it
        // clears immunity.
        this.field_70178_ae = type.fireImmune;
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(type.health);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(type.attack);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(type.speed);
        // Refills health to the new maximum; callers that must keep the current health, like NBT
        // loading, save and restore it around this call.
        this.func_70606_j(this.func_110138_aP());
    }

    @Override
    public int getMobType()
    {
        // Read from the synced data, so client and server agree on the type.
        return this.field_70180_af.func_187225_a(MOB_TYPE).intValue();
    }

    @Override
    public String getVarientNames()
    {
        return UndeadType.byId(getMobType()).translationKey;
    }

    @Override
    public double getMobHealth()
    {
        // These getters report the enum's table values, not the live attributes, so attribute
        // modifiers are not reflected.
        return UndeadType.byId(getMobType()).health;
    }

    @Override
    public double getMobAttack()
    {
        return UndeadType.byId(getMobType()).attack;
    }

    @Override
    public double getMobSpeed()
    {
        return UndeadType.byId(getMobType()).speed;
    }

    private enum UndeadType
    {
        /**
         * Hits from CHARRED set fire for 4 s, FROZEN adds slowness II for 4 s and ROTTEN hunger
         * for 10 s.
         */
        ZOMBIE ("ZombieOther",        20.0D, 3.0D, 0.23D, false),
        CHARRED("ZombieCharredOther", 30.0D, 5.0D, 0.23D, true),
        FROZEN ("ZombieFrozenOther",  30.0D, 4.0D, 0.2D,  false),
        ROTTEN ("ZombieRottenOther",  20.0D, 3.0D, 0.23D, false),
        BRUTE  ("ZombieBruteOther",   50.0D, 7.0D, 0.2D,  false),
        RUNNER ("ZombieRunnerOther",  16.0D, 3.0D, 0.33D, false);

        final String translationKey;
        final double health;
        final double attack;
        final double speed;
        final boolean fireImmune;

        UndeadType(String translationKey, double health, double attack, double speed, boolean fireImmune)
        {
            this.translationKey = translationKey;
            this.health = health;
            this.attack = attack;
            this.speed = speed;
            this.fireImmune = fireImmune;
        }

        static UndeadType byId(int id)
        {
            UndeadType[] values = values();
            // Anything outside 0 to 5, such as -1 or 6, resolves to ZOMBIE.
            return id >= 0 && id < values.length ? values[id] : ZOMBIE;
        }

        /**
         * CHARRED in the Nether, FROZEN where the biome temperature is below 0.15; elsewhere roll
         * (0-3) picks ZOMBIE, ROTTEN, BRUTE or RUNNER.
         */
        static UndeadType pickForWorld(World world, BlockPos pos, int roll)
        {
            // The Nether check comes first, so a cold position in the Nether still yields CHARRED.
            if (world.field_73011_w instanceof WorldProviderHell)
                return CHARRED;
            else if (world.func_180494_b(pos).func_180626_a(pos) < 0.15F)
                return FROZEN;

            switch (roll)
            {
                case 1:
                    return ROTTEN;
                case 2:
                    return BRUTE;
                case 3:
                    return RUNNER;
                default:
                    return ZOMBIE;
            }
        }
    }
}
