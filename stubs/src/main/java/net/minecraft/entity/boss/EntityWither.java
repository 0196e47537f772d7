// Stand-in for Minecraft 1.12.2 (host): the wither. It floats, and shoots wither skulls at living things that are
// not undead.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackRanged;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.world.World;

public class EntityWither extends EntityMob implements IRangedAttackMob {
    public EntityWither(World world) {
        super(world);
        this.func_70105_a(0.9F, 3.5F);
        this.field_70178_ae = true;
        this.func_189654_d(true);
        this.field_70728_aV = 50;
    }

    @Override
    protected void func_184651_r() {
        // Only the ranged attack and two targeting tasks are added here, whereas the game's wither
        // also has tasks for waiting while it charges up, wandering, watching players and looking
        // around.
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackRanged(this, 1.0D, 40, 20.0F));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<EntityLiving>(this, EntityLiving.class, 0, false, false,
                e -> e.func_70668_bt() != EnumCreatureAttribute.UNDEAD));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(300.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.6D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(4.0D);
    }

    @Override
    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEAD;
    }

    /** Shoots a skull from the head toward the target. */
    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        // The game's wither also plays a sound and now and then fires an invulnerable skull; this
        // stub does neither.
        double y = field_70163_u + 3.0D;
        EntityWitherSkull skull = new EntityWitherSkull(field_70170_p, this, target.field_70165_t - field_70165_t,
                target.field_70163_u + target.func_70047_e() * 0.5D - y, target.field_70161_v - field_70161_v);
        skull.field_70163_u = y;
        skull.func_70107_b(field_70165_t, y, field_70161_v);
        field_70170_p.func_72838_d(skull);
    }

    @Override
    public void func_184724_a(boolean swingingArms) {
    }
}
