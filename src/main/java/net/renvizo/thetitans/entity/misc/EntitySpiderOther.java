/*
 * Spider that takes one of four SpiderType entries, kept as a synced ordinal in MOB_TYPE. At spawn
 * the type is chosen from the dimension and the temperature at its position; setMobType then
 * copies that type's health, attack and speed into the attributes, sets fire immunity and refills
 * health. Each landed melee hit on a living target adds the type's effect. NBT keeps the type
 * under "Type" while restoring the saved health, and the IVariedMob getters read the enum table.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.init.MobEffects;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.WorldProviderHell;

/**
 * Spider whose type, picked from where it spawns, sets its stats and what its bite adds.
 */
public class EntitySpiderOther extends EntitySpider implements IVariedMob
{
    /**
     * Synced SpiderType ordinal.
     */
    private static final DataParameter<Integer> MOB_TYPE = EntityDataManager.<Integer>func_187226_a(EntitySpiderOther.class, DataSerializers.field_187192_b);

    public EntitySpiderOther(World worldIn)
    {
        super(worldIn);
        // Applies VENOM's stats until a spawn pick or a load replaces them; relies on MOB_TYPE
        // being registered by the data-init override during the super constructor.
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
        // BlockPos(this) is the block the spider stands in, so the temperature check uses its own
        // position.
        setMobType(SpiderType.pickForWorld(this.field_70170_p, new BlockPos(this)).ordinal());
        return livingdata;
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean hit = super.func_70652_k(entityIn);

        // Nothing is added on a missed hit or when the target is not living.
        if (hit && entityIn instanceof EntityLivingBase)
        {
            EntityLivingBase living = (EntityLivingBase)entityIn;
            // byId yields only the four listed types, so one case always runs for a living target
            // that was hit.
            switch (SpiderType.byId(getMobType()))
            {
                case VENOM:
                    living.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 0));
                    break;
                case FROST:
                    // Amplifier 1 is level II; 80 ticks is 4 seconds.
                    living.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 80, 1));
                    break;
                case FLAME:
                    // Sets the target burning for 4 seconds instead of adding a potion effect.
                    living.func_70015_d(4);
                    break;
                case ENDER:
                    living.func_70690_d(new PotionEffect(MobEffects.field_188424_y, 40, 0));
                    break;
            }
        }

        return hit;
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
        // A missing key reads as 0 and loads as VENOM.
        setMobType(compound.func_74762_e("Type"));
        this.func_70606_j(health);
    }

    @Override
    public void setMobType(int id)
    {
        // Out-of-range ids fall back to VENOM.
        SpiderType type = SpiderType.byId(id);
        this.field_70180_af.func_187227_b(MOB_TYPE, Integer.valueOf(type.ordinal()));
        // Only FLAME sets this true; assigning it on every call also clears it when a FLAME spider
        // changes to another type.
        this.field_70178_ae = type.fireImmune;
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(type.health);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(type.attack);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(type.speed);
        // Refills to the new maximum, e.g. 28 for ENDER.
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
        return SpiderType.byId(getMobType()).translationKey;
    }

    @Override
    public double getMobHealth()
    {
        return SpiderType.byId(getMobType()).health;
    }

    @Override
    public double getMobAttack()
    {
        return SpiderType.byId(getMobType()).attack;
    }

    @Override
    public double getMobSpeed()
    {
        return SpiderType.byId(getMobType()).speed;
    }

    /**
     * Columns are translation key, health, attack, speed and fire immunity; the ordinal is the
     * synced and saved id, so reordering entries changes existing mobs.
     */
    private enum SpiderType
    {
        /**
         * Bites add poison I for 5 s, slowness II for 4 s, fire for 4 s or levitation for 2 s.
         */
        VENOM("SpiderVenomOther", 16.0D, 2.0D, 0.32D, false),
        FROST("SpiderFrostOther", 20.0D, 3.0D, 0.28D, false),
        FLAME("SpiderFlameOther", 24.0D, 4.0D, 0.3D, true),
        ENDER("SpiderEnderOther", 28.0D, 4.0D, 0.32D, false);

        final String translationKey;
        final double health;
        final double attack;
        final double speed;
        final boolean fireImmune;

        SpiderType(String translationKey, double health, double attack, double speed, boolean fireImmune)
        {
            this.translationKey = translationKey;
            this.health = health;
            this.attack = attack;
            this.speed = speed;
            this.fireImmune = fireImmune;
        }

        static SpiderType byId(int id)
        {
            SpiderType[] values = values();
            // Ids such as -1 or 4 give VENOM.
            return id >= 0 && id < values.length ? values[id] : VENOM;
        }

        /**
         * FLAME in the Nether, ENDER in the End, FROST where the biome temperature is below 0.15,
         * otherwise VENOM.
         */
        static SpiderType pickForWorld(World world, BlockPos pos)
        {
            // The dimension checks come first, so Nether and End spawns never become FROST
            // whatever the temperature; the test is strict, so 0.1 gives FROST and exactly 0.15
            // gives VENOM.
            if (world.field_73011_w instanceof WorldProviderHell)
                return FLAME;
            else if (world.field_73011_w instanceof WorldProviderEnd)
                return ENDER;
            else if (world.func_180494_b(pos).func_180626_a(pos) < 0.15F)
                return FROST;
            else
                return VENOM;
        }
    }
}
