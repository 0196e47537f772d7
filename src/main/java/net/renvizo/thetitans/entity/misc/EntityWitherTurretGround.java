/*
 * Two-headed ground turret that fires wither-skull bullets in bursts. Each attack call fires one
 * skull from each side head and uses two shots of a 20-shot burst, with a 2-tick gap inside a
 * burst and a longer pause after it that shrinks as Manic rises. Its server tick targets the first
 * nearby entity passing canTargetEntity that is no more than 6 blocks higher. It drops targets
 * that die, climb more than 8 blocks above it, go out of range or stop qualifying, and otherwise
 * turns to the target and attacks. Ferocity, Unstable and Shurakin set each skull's extra damage,
 * explosive power and speed factor.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityBulletWitherSkull;
import net.renvizo.thetitans.registries.ItemRegistry;

public class EntityWitherTurretGround extends EntityWitherTurretBase {
    /**
     * Shots left in the current burst; func_82196_d uses two per call, and tickServer refills it.
     */
    private int burstShots = 20;

    public EntityWitherTurretGround(World worldIn) {
        super(worldIn, 0.75F, 1.375F);
        this.field_70728_aV = 30;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(400000.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    protected void tickServer() {
        // The refill waits until the post-burst cooldown has dropped to 10 or below; with Manic 0
        // the cooldown is 20, so the refill comes 10 ticks later and firing resumes when the timer
        // reaches 0.
        if (this.burstShots <= 0 && this.shootingTimer <= 10) {
            this.burstShots = 20;
        }

        EntityLivingBase target = this.func_70638_az();

        if (target == null) {
            double range = this.getFollowRange();
            // With the follow range of 32, this scans 32 out horizontally, 48 below and 16 above
            // the box, and keeps only candidates at most 6 blocks above the turret; the first
            // match is taken.
            List<EntityLivingBase> list = this.getTargets(range, range, range * 0.5D, living ->
                living != null
                    && living.func_70089_S()
                    && this.canTargetEntity(living)
                    && living.field_70163_u <= this.field_70163_u + 6.0D
            );

            if (!list.isEmpty()) {
                this.func_70624_b(list.get(0));
            }
        } else if (
            !target.func_70089_S()
                || target.field_70163_u > this.field_70163_u + 8.0D
                || target.func_70068_e(this) > 1024.0D
                || !this.canTargetEntity(target)
        ) {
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
        return 3;
    }

    @Override
    protected double getParticleSpread() {
        return 0.5D;
    }

    @Override
    protected Item getPlayerTurretItem() {
        return ItemRegistry.goodTurret2;
    }

    @Override
    protected void dropNaturalLoot() {
        this.func_70099_a(new ItemStack(Items.field_151156_bN), this.func_70047_e());
        this.func_70099_a(new ItemStack(Items.field_151156_bN), this.func_70047_e() + 0.4F);
        this.spawnExperience(200);
    }

    @Override
    protected int getRetaliationBoost() {
        return 4;
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        // Skips the call while cooling down or when the burst is used up and tickServer has not
        // yet refilled it.
        if (this.shootingTimer > 0 || this.burstShots <= 0) {
            return;
        }

        this.fireBullet(target, 1);
        this.fireBullet(target, 2);
        this.burstShots -= 2;

        if (this.burstShots > 0) {
            this.shootingTimer = 2;
        } else {
            // The pause after a burst is 20 - 6 * Manic, floored at 4: Manic 0 gives 20, Manic 2
            // gives 8, and Manic 3 or more gives 4.
            this.shootingTimer = Math.max(4, 20 - this.getManic() * 6);

            for (int j = 0; j < 3; j++) {
                this.field_70170_p.func_175688_a(
                    EnumParticleTypes.SMOKE_LARGE,
                    this.field_70165_t,
                    this.field_70163_u + 1.0D,
                    this.field_70161_v,
                    0.0D,
                    0.02D,
                    0.0D
                );
            }
        }
    }

    private void fireBullet(EntityLivingBase target, int headIndex) {
        double hx = this.headX(headIndex);
        double hy = this.headY(headIndex);
        double hz = this.headZ(headIndex);

        double dx = target.field_70165_t - hx;
        double dy = target.field_70163_u + target.func_70047_e() - hy;
        double dz = target.field_70161_v - hz;

        this.playShootSound();

        EntityBulletWitherSkull skull = new EntityBulletWitherSkull(this.field_70170_p, this, dx, dy, dz);
        // Extra damage is 2 per Ferocity level and is never below 0; explosive power is at least
        // 2; the speed factor is 0.1 per Shurakin level, so level 3 gives 0.3.
        skull.extraDamage = Math.max(0, this.getFerocity() * 2);
        skull.explosivePower = Math.max(2, this.getUnstability());
        skull.speedFactor = this.getShurakin() * 0.1F;
        // The skull starts at the firing head, and the aim vector above is measured from that head
        // to the target's eye height.
        skull.func_70012_b(hx, hy, hz, this.field_70177_z, this.field_70125_A);

        this.field_70170_p.func_72838_d(skull);
    }

    /**
     * Index 0 is the body centre at y + 0.5. Indexes 1 and 2 sit 1.2 blocks out on opposite sides
     * (180 degrees apart around field_70761_aq, converted to radians) at y + 1.15.
     */
    private double headX(int idx) {
        if (idx <= 0) return this.field_70165_t;
        float angle = (this.field_70761_aq + 180 * (idx - 1)) * 0.017453292F;
        return this.field_70165_t + MathHelper.func_76134_b(angle) * 1.2D;
    }

    private double headY(int idx) {
        return idx <= 0 ? this.field_70163_u + 0.5D : this.field_70163_u + 1.15D;
    }

    private double headZ(int idx) {
        if (idx <= 0) return this.field_70161_v;
        float angle = (this.field_70761_aq + 180 * (idx - 1)) * 0.017453292F;
        return this.field_70161_v + MathHelper.func_76126_a(angle) * 1.2D;
    }

    @Override
    public void func_184724_a(boolean swingingArms) {}
}
