/*
 * Defines a stationary wither turret that locks onto a target and fires homing skulls at it. When
 * tickServer has no target, it takes the first entry from getTargets. It drops the target when
 * that target fails func_70089_S, has func_70068_e above 10000, has its eye below this turret's y
 * plus 6, or fails canTargetEntity. Otherwise it turns toward the target and calls func_82196_d,
 * where shootingTimer spaces the shots.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityHomingWitherSkull;
import net.renvizo.thetitans.registries.ItemRegistry;

public class EntityWitherTurret extends EntityWitherTurretBase {

    public EntityWitherTurret(World worldIn) {
        super(worldIn, 0.35F, 2.5F);
        this.field_70728_aV = 20;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // getFollowRange reads field_111265_b, so its value of 100 sets both search extents passed
        // to getTargets.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(300000.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(100.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    protected void tickServer() {
        EntityLivingBase target = this.func_70638_az();
        if (target == null) {
            List<EntityLivingBase> list = this.getTargets(this.getFollowRange(), this.getFollowRange(), 0.0D, this.getTargetPredicate(6.0D));
            if (!list.isEmpty()) {
                // Only the first entry is taken; the order comes from getTargets.
                this.func_70624_b(list.get(0));
            }
            return;
        }

        if (!target.func_70089_S() || target.func_70068_e(this) > 10000.0D || target.field_70163_u + target.func_70047_e() < this.field_70163_u + 6.0D || !this.canTargetEntity(target)) {
            this.func_70624_b(null);
        } else {
            this.func_70625_a(target, 10.0F, 10.0F);
            this.func_82196_d(target, 1.0F);
        }
    }

    private double getFollowRange() {
        return this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
    }

    @Override
    protected int getIdleParticleCount() {
        return 6;
    }

    @Override
    protected double getParticleSpread() {
        return 0.8D;
    }

    @Override
    public float func_70047_e() {
        return 2.6F;
    }

    @Override
    protected Item getPlayerTurretItem() {
        return ItemRegistry.goodTurret;
    }

    @Override
    protected void dropNaturalLoot() {
        this.func_70099_a(new ItemStack(Items.field_151156_bN), this.func_70047_e());
        this.spawnExperience(150);
    }

    @Override
    public void func_184724_a(boolean swingingArms) {
        // No arm swinging pose
    }

    @Override
    protected int getRetaliationBoost() {
        return 2;
    }

    /**
     * Aims from eye to eye, using this turret's fixed 2.6 eye height. The cooldown is 20 - 5 ×
     * getManic with a floor of 4: 0 gives 20, 2 gives 10, 4 or more gives 4. Explosive power is at
     * least 2 and extra damage at least 0.
     */
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        if (this.shootingTimer > 0) return;

        playShootSound();

        double dx = target.field_70165_t - this.field_70165_t;
        double dy = target.field_70163_u + target.func_70047_e() - (this.field_70163_u + this.func_70047_e());
        double dz = target.field_70161_v - this.field_70161_v;
        EntityHomingWitherSkull skull = new EntityHomingWitherSkull(this.field_70170_p, this, dx, dy, dz);
        skull.setExtraDamage(Math.max(0, getFerocity() * 2));
        skull.setExplosivePower(Math.max(2, getUnstability()));
        skull.setSpeedBoost(getShurakin() * 0.1F);
        skull.setAssignedEntity(target);
        this.field_70170_p.func_72838_d(skull);

        this.shootingTimer = Math.max(4, 20 - getManic() * 5);
    }
   
}
