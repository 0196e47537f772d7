// Stand-in for Minecraft 1.12.2 (host): the iron golem. It hunts hostile mobs and hits them for 7 to 21, tossing them up.
package net.minecraft.entity.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityIronGolem extends EntityGolem {
    private static final DataParameter<Byte> PLAYER_CREATED = EntityDataManager.func_187226_a(EntityIronGolem.class, DataSerializers.field_187191_a);

    public EntityIronGolem(World world) {
        super(world);
        this.func_70105_a(1.4F, 2.7F);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(PLAYER_CREATED, (byte) 0);
    }

    @Override
    protected void func_184651_r() {
        // The game's golem also has village tasks and offers villagers a flower; this stub has
        // none.
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(2, new EntityAIMoveTowardsTarget(this, 0.9D, 32.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAIWanderAvoidWater(this, 0.6D));
        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(2, new EntityAIHurtByTarget(this, false));
        // The game's filter also leaves out creepers and invisible mobs; this one takes any mob.
        this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<EntityLiving>(this, EntityLiving.class, 10, false, true, e -> e instanceof IMob));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    public boolean func_70686_a(Class<? extends EntityLivingBase> clazz) {
        return (!func_70850_q() || !EntityPlayer.class.isAssignableFrom(clazz)) && clazz != EntityCreeper.class;
    }

    @Override
    public boolean func_70652_k(Entity target) {
        super.func_70652_k(target);
        // The game also sets an attack timer, applies enchantments and plays a sound.
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), 7 + field_70146_Z.nextInt(15));
        if (hit) {
            target.field_70181_x += 0.4D;
        }
        return hit;
    }

    public boolean func_70850_q() {
        return (field_70180_af.func_187225_a(PLAYER_CREATED) & 1) != 0;
    }

    public void func_70849_f(boolean playerCreated) {
        field_70180_af.func_187227_b(PLAYER_CREATED, (byte) (playerCreated ? 1 : 0));
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("PlayerCreated", func_70850_q());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        func_70849_f(compound.func_74767_n("PlayerCreated"));
    }
}
