/*
 * Tall mortar turret that fires one EntityMortarWitherSkull per attack from eye height, followed
 * by a cooldown of 60 ticks minus 10 per Manic level, floored at 20. Its server tick picks a
 * random entity that passes canTargetEntity within its 200-block follow range, drops targets that
 * die, leave that range or stop qualifying, and otherwise turns to the target and fires. It heals
 * every 40 ticks, and a hit makes the attacker its target without shortening the cooldown. Its
 * natural loot is six item drops and 400 experience.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityMortarWitherSkull;
import net.renvizo.thetitans.registries.ItemRegistry;

public class EntityWitherTurretMortar extends EntityWitherTurretBase {

    public EntityWitherTurretMortar(World worldIn) {
        super(worldIn, 1.0F, 3.75F);
        this.field_70728_aV = 50;
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(700000.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(200.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    protected int getHealInterval() {
        return 40;
    }

    @Override
    protected void tickServer() {
        EntityLivingBase target = this.func_70638_az();

        if (target == null) {
            double range = this.getFollowRange();
            // With range 200, the box reaches 200 out horizontally, 300 below and 100 above; any
            // matching entity can be chosen, at random.
            List<EntityLivingBase> list = this.getTargets(range, range, range * 0.5D, this::canTargetEntity);

            if (!list.isEmpty()) {
                this.func_70624_b(list.get(this.field_70146_Z.nextInt(list.size())));
            }
        } else if (
            !target.func_70089_S()
                || target.func_70068_e(this) > this.getFollowRange() * this.getFollowRange()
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
        return 0.9D;
    }

    @Override
    protected Item getPlayerTurretItem() {
        return ItemRegistry.goodTurret3;
    }

    @Override
    protected void dropNaturalLoot() {
        for (int i = 0; i < 4; i++) {
            this.func_70099_a(new ItemStack(Items.field_151156_bN), this.func_70047_e() + i * 0.3F);
        }

        this.func_70099_a(new ItemStack(Blocks.field_150461_bJ), this.func_70047_e());
        // nextInt(3) returns 0 to 2, so this stack holds 1 to 3 items.
        this.func_70099_a(new ItemStack(Items.field_151128_bU, 1 + this.field_70146_Z.nextInt(3)), this.func_70047_e());
        this.spawnExperience(400);
    }

    @Override
    protected int getRetaliationBoost() {
        // With 0, a hit still makes the attacker the target, but the cooldown stays the same
        // because max(0, t - 0) is t.
        return 0;
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        if (this.shootingTimer > 0) {
            return;
        }

        this.playShootSound();

        double dx = target.field_70165_t - this.field_70165_t;
        // The aim vector runs from this turret's eye height to the target's eye height, which is
        // also where the skull is placed below.
        double dy = target.field_70163_u + target.func_70047_e() - (this.field_70163_u + this.func_70047_e());
        double dz = target.field_70161_v - this.field_70161_v;

        EntityMortarWitherSkull skull = new EntityMortarWitherSkull(this.field_70170_p, this, dx, dy, dz);
        // Explosion power is the Unstable level, but never below 2.
        skull.explosionPower = Math.max(2, this.getUnstability());
        skull.func_70012_b(
            this.field_70165_t,
            this.field_70163_u + this.func_70047_e(),
            this.field_70161_v,
            this.field_70177_z,
            this.field_70125_A
        );
        this.field_70170_p.func_72838_d(skull);

        // Manic 0 gives 60 ticks, Manic 2 gives 40, and Manic 4 or more gives the floor of 20.
        this.shootingTimer = Math.max(20, 60 - this.getManic() * 10);

        this.field_70170_p.func_175688_a(
            EnumParticleTypes.SMOKE_LARGE,
            this.field_70165_t,
            this.field_70163_u + this.func_70047_e(),
            this.field_70161_v,
            0.0D,
            0.0D,
            0.0D
        );
    }

    @Override
    public void func_184724_a(boolean swingingArms) {}
}
