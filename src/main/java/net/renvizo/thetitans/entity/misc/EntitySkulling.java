/*
 * Defines a small melee mob that hides in a damage-reducing shell after being hurt. The damage
 * handler cuts damage to a fifth while shielded. On a qualifying hit it starts a 100-tick hide
 * timer and broadcasts status byte 4, so the other side starts its own timer through the status
 * handler. Each tick counts the timer down, derives the shield flag from it and damps movement
 * while shielded, and otherwise may leap at a nearby target.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntitySkulling extends EntityMob {

    private int hideTimer;
    private boolean shielded;

    public EntitySkulling(World worldIn) {
        super(worldIn);
        func_70105_a(0.6F, 0.6F);
    }
    
    @Override
    protected void func_184651_r() {
        // Lower numbers win when goals conflict: swimming overrides melee, which overrides
        // wandering and looking around. Targeting prefers the last attacker (1) over the nearest
        // player (2).
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.2, true));
        this.field_70714_bg.func_75776_a(7, new EntityAIWanderAvoidWater(this, 1.0));
        this.field_70714_bg.func_75776_a(8, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(9, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false, new Class[0]));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, true));
    }
    
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // The parent call comes first so both attributes exist before their bases are set to 24
        // and 0.8.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(24.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.8D);
    }
    
    public int getHideTimer() {
        return hideTimer;
    }
    
    public boolean isShielded() {
        return shielded;
    }

    /**
     * A value set here lasts at most until the next tick, which recomputes the flag from
     * hideTimer.
     */
    public void setShielded(boolean shielded) {
        this.shielded = shielded;
    }
    
    @Override
    public void func_70103_a(byte id) {
        // Byte 4 is what the damage handler broadcasts; it gives the receiving side the same
        // 100-tick timer and sound, so its derived shield state matches. Other ids go to the
        // parent.
        if (id == 4) {
            hideTimer = 100;
            func_184185_a(SoundEvents.field_187638_cR, 1.0F, 1.0F);
        } else {
            super.func_70103_a(id);
        }
    }
    
    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Rejected sources return before any shield scaling or hide check.
        if (this.func_180431_b(source))
            return false;
        
        if (isShielded()) {
            amount = 0.2F * amount;
        }
        
        boolean hit = super.func_70097_a(source, amount);
        
        if (!hit)
            return false;

        EntityLivingBase attacker = source.func_76346_g() instanceof EntityLivingBase ? (EntityLivingBase)source.func_76346_g() : null;
        
        // Needs a living attacker and no shield already up. A hit over 10, e.g. 12, always
        // triggers; a 4-damage hit triggers 1 time in 4.
        if (attacker != null && (field_70146_Z.nextInt(4) == 0 || amount > 10) && !isShielded()) {
            field_70170_p.func_72960_a(this, (byte)4);
            hideTimer = 100;
            func_184185_a(SoundEvents.field_187638_cR, 1.0F, 1.0F);
        }

        return true;
    }
    
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        
        // Damping runs before the timer update, so it uses the previous tick's shield state; each
        // shielded tick keeps a quarter of horizontal motion.
        if (isShielded()) {
            field_70159_w *= 0.25D;
            field_70179_y *= 0.25D;
        }
        
        if (hideTimer > 0) {
            hideTimer--;
        }
        
        // The shield stays up while the timer is above 0 and drops on the tick it reaches 0.
        setShielded(hideTimer > 0);
        
        EntityLivingBase target = this.func_70638_az();
        if (target != null && target.func_70089_S() && !isShielded()) {
            double dist = this.func_70032_d(target);
            // A leap needs a distance between 2 and 6, a 1 in 10 roll and field_70122_E set.
            if (dist > 2.0D && dist < 6.0D && this.field_70146_Z.nextInt(10) == 0 && this.field_70122_E)
            {
                double dx = target.field_70165_t - this.field_70165_t;
                double dz = target.field_70161_v - this.field_70161_v;
                double d = Math.sqrt(dx * dx + dz * dz);
                // Avoids dividing by a near-zero horizontal distance when the target is almost
                // straight above or below.
                if (d > 1.0E-4D)
                {
                    // Keeps a fifth of current motion and adds 0.4 along the unit direction: a
                    // target 3 east gives x = 0.2·old + 0.4, z = 0.2·old, vertical 0.4.
                    field_70159_w = field_70159_w * 0.2D + dx / d * 0.5D * 0.8D;
                    field_70179_y = field_70179_y * 0.2D + dz / d * 0.5D * 0.8D;
                    field_70181_x = 0.4D;
                }
            }
        }
    }
    
    protected SoundEvent func_184639_G() {
        return SoundEvents.field_187817_fK;
    }
    
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return SoundEvents.field_187821_fM;
    }
    
    @Override
    protected SoundEvent func_184615_bR() {
        return SoundEvents.field_187819_fL;
    }
    
    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn) {
        this.func_184185_a(SoundEvents.field_187823_fN, 0.15F, 1.25F);
    }
    
    protected Item func_146068_u() {
        return Item.func_150898_a(Blocks.field_150354_m);
    }
    
    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        super.func_70628_a(wasRecentlyHit, lootingModifier);
        
        // With no looting only the 1 in 3 roll can pass, since nextInt(1) is always 0. With
        // looting 2 the second roll passes 2 in 3, giving 7 in 9 overall.
        if (wasRecentlyHit && (field_70146_Z.nextInt(3) == 0 || field_70146_Z.nextInt(1 + lootingModifier) > 0))
        {
            this.func_145779_a(Items.field_151070_bp, 1);
        }

    }
    
    // Not slowed by webs.
    public void func_70110_aj() {
        
    }
    
    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.ARTHROPOD;
    }
    
    @Override
    public boolean func_70687_e(PotionEffect potioneffectIn) {
        // Refuses the single effect field_76436_u; every other effect uses the parent's check.
        return potioneffectIn.func_188419_a() == MobEffects.field_76436_u ? false : super.func_70687_e(potioneffectIn);
    }
}
