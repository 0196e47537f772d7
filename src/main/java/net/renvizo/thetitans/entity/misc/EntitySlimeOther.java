/*
 * A slime whose variant lives in a synced integer that sets its size, fire immunity and speed. The
 * variant is picked on spawn from the world's provider and difficulty, saved under the NBT key
 * "Type" and restored on load. Each assignment goes through setMobType, which normalizes the id
 * and reapplies the stats. The IVariedMob getters report the variant's key and current health,
 * attack and speed.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.Random;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldProviderEnd;
import net.minecraft.world.WorldProviderHell;

public class EntitySlimeOther extends EntitySlime implements IVariedMob {
    
    /**
     * Holds the variant ordinal, registered with default 0 (POISON) in the data setup method.
     */
    private static final DataParameter<Integer> MOB_TYPE = EntityDataManager.<Integer>func_187226_a(EntitySlimeOther.class, DataSerializers.field_187192_b);

    public EntitySlimeOther(World worldIn) {
        super(worldIn);
        // Starts at size 1 until spawn setup or loading assigns a variant.
        func_70799_a(1, true);
    }
  
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2D);
    }
    
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(MOB_TYPE, Integer.valueOf(0));
    }
    
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // A missing key reads back as 0 on load, which gives POISON.
        compound.func_74768_a("Type", getMobType());
    }
    
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        setMobType(compound.func_74762_e("Type"));

    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
        livingdata = super.func_180482_a(difficulty, livingdata);
        // Runs after the parent's spawn setup so the variant's size and speed replace what it set.
        setMobType(SlimeType.pickForWorld(field_70170_p, field_70146_Z, difficulty).ordinal());
        return livingdata;
    }
    
    @Override
    public void func_70799_a(int size, boolean resetHealth) {
        super.func_70799_a(size, resetHealth);
        // Overwrites field_70728_aV with the size after the parent's update, e.g. 4 for GIANT.
        field_70728_aV = size;
    }
    
    @Override
    public void setMobType(int id) {
        SlimeType type = SlimeType.byId(id);
        // Stores the normalized ordinal, so an out-of-range id is kept as POISON's.
        field_70180_af.func_187227_b(MOB_TYPE, Integer.valueOf(type.ordinal()));
        field_70178_ae = type.fireImmune;
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(type.speed);
        // Passing true also resets health to match the new size.
        func_70799_a(type.size, true);
    }
    
    @Override
    public int getMobType() {
        return this.field_70180_af.func_187225_a(MOB_TYPE).intValue();
    }
    
    @Override
    public String getVarientNames() {
        return SlimeType.byId(this.getMobType()).translationKey;
    }
    
    @Override
    public double getMobHealth() {
        return func_110138_aP();
    }
    
    @Override
    public double getMobAttack() {
        // Twice the value of func_70809_q.
        return this.func_70809_q() * 2D;
    }
    
    @Override
    public double getMobSpeed() {
        return this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }
    
    /**
     * Ordinals are the stored ids, so reordering the constants changes what saved ids mean.
     */
    private enum SlimeType {
        POISON("SlimePoisonOther", 2, 0.25D, false),
        MAGMA("SlimeMagmaOther", 3, 0.28D, true),
        ENDER("SlimeEnderOther", 2, 0.3D, true),
        GIANT("SlimeGiantOther", 4, 0.22D, false);
        
        final String translationKey;
        final int size;
        final double speed;
        final boolean fireImmune;
        
        private SlimeType(String translationKey, int size, double speed, boolean fireImmune) {
            this.translationKey = translationKey;
            this.size = size;
            this.speed = speed;
            this.fireImmune = fireImmune;
        }
        
        static SlimeType byId(int id) {
            SlimeType[] values = values();
      
            // Out-of-range ids such as -1 or 7 fall back to POISON.
            if (id < 0 || id >= values.length) {
                id = POISON.ordinal();
            }
            
            return SlimeType.values()[id];
        }
        
        static SlimeType pickForWorld(World world, Random rand, DifficultyInstance difficulty) {
            // A Nether-type provider gives MAGMA and an End-type one ENDER. Elsewhere GIANT needs
            // a difficulty value above 1.5 and then a 1 in 8 roll: at 2.0, one spawn in eight; at
            // 1.5, never.
            if (world.field_73011_w instanceof WorldProviderHell) {
                return MAGMA;
            } else if (world.field_73011_w instanceof WorldProviderEnd) {
                return ENDER;
            } else if(difficulty.func_180168_b() > 1.5F && rand.nextInt(8) == 0) {
                return GIANT;
            } else {
                return POISON;
            }
        }
    }
}
