/*
 * A hovering GHAST-variant minion of SPECIAL type. When field_72995_K is false, each update copies
 * the master's func_70638_az target if the master is an EntityTitan and this minion has no usable
 * target. It keeps a random waypoint around a point 32 above the master (96 when the target's
 * field_70131_O exceeds 4). Every few updates it pushes its motion toward that waypoint, and it
 * damps the motion by 0.9 after each move. handleVariantCombat fires an EntityGhastGuardFireball
 * at the target and sets rangedCooldown to 40.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.init.SoundEvents;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityGhastGuardFireball;
import net.renvizo.thetitans.entity.titan.EntityTitan;

public class EntityGhastGuard extends EntityVariantMinion
{
    /**
     * Post-decremented each waypoint tick. When the old value is 0 or less, 2 to 6 is added and a
     * push is applied; for example, from 0 it becomes -1+3 = 2, so the next push comes three ticks
     * later.
     */
    public int courseChangeCooldown;
    /**
     * A new waypoint is chosen whenever the squared distance to it is under 1 or over 3600, so a
     * waypoint left at 0,0,0 is replaced once the guard is over 60 away.
     */
    public double waypointX;
    public double waypointY;
    public double waypointZ;

    public EntityGhastGuard(World worldIn)
    {
        super(worldIn, MinionVariant.GHAST);
        this.field_70178_ae = true;
        this.field_70728_aV = 20;
        this.setMinionType(EnumMinionType.SPECIAL);
        this.field_70145_X = true;
        this.func_189654_d(true);
    }

    @Override
    public boolean startGrounded()
    {
        return false;
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();
        // These are re-applied after super.func_70636_d on every update, so they hold regardless
        // of what the superclass update did to them.
        this.field_70158_ak = true;
        this.field_70145_X = true;
        this.func_189654_d(true);

        if (!this.field_70170_p.field_72995_K)
            tickWaypoints();
    }

    private void tickWaypoints()
    {
        EntityLivingBase owner = this.getMaster();
        EntityLivingBase target = this.func_70638_az();

        // Only an EntityTitan master hands over its target. With any other master, the target is
        // just read again unchanged.
        if (owner != null && (target == null || !target.func_70089_S()))
        {
            if (owner instanceof EntityTitan)
                this.func_70624_b(((EntityTitan) owner).func_70638_az());
            target = this.func_70638_az();
        }

        double dx = this.waypointX - this.field_70165_t;
        double dy = this.waypointY - this.field_70163_u;
        double dz = this.waypointZ - this.field_70161_v;
        double distSq = dx * dx + dy * dy + dz * dz;
        double maxHover = 60D;
        double minDist = 1D;

        // A point under 1 block away counts as reached, and one over 60 blocks (3600 squared) as
        // lost.
        if (distSq < minDist || distSq > maxHover * maxHover)
        {
            if (owner != null)
            {
                double heightBoost = 0D;
                if (target != null && target.field_70131_O > 4F)
                    heightBoost = 64D;

                double baseX = owner.field_70165_t;
                double baseY = owner.field_70163_u + 32D + heightBoost;
                double baseZ = owner.field_70161_v;
                // Each axis gets an offset in [-48, 48). For example, a master at y 70 with a tall
                // target gives a waypoint y between 118 and 214.
                double jitter = 48D;

                double jx = this.field_70146_Z.nextDouble() * jitter * 2D - jitter;
                double jy = this.field_70146_Z.nextDouble() * jitter * 2D - jitter;
                double jz = this.field_70146_Z.nextDouble() * jitter * 2D - jitter;
                this.waypointX = baseX + jx;
                this.waypointY = baseY + jy;
                this.waypointZ = baseZ + jz;
            }
            else
            {
                // With no master, the new point is within ±16 of the current position on each
                // axis.
                this.waypointX = this.field_70165_t + (this.field_70146_Z.nextFloat() * 2F - 1F) * 16F;
                this.waypointY = this.field_70163_u + (this.field_70146_Z.nextFloat() * 2F - 1F) * 16F;
                this.waypointZ = this.field_70161_v + (this.field_70146_Z.nextFloat() * 2F - 1F) * 16F;
            }
        }

        if (this.courseChangeCooldown-- <= 0)
        {
            this.courseChangeCooldown += this.field_70146_Z.nextInt(5) + 2;
            // The distance is measured to the waypoint as it was before any re-pick above, so on a
            // re-pick tick the push still points at the previous point.
            double length = Math.sqrt(distSq);
            // The length guard avoids dividing by zero when the guard sits exactly on the
            // waypoint.
            if (length > 0.0001D)
            {
                double speed = 0.1D;
                this.field_70159_w += dx / length * speed;
                this.field_70181_x += dy / length * speed;
                this.field_70179_y += dz / length * speed;
            }
        }

        // The motion is applied on every update, even between pushes, so each 0.1 push decays by
        // 10% per update.
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70159_w *= 0.9D;
        this.field_70181_x *= 0.9D;
        this.field_70179_y *= 0.9D;
    }

    @Override
    protected void handleVariantCombat(EntityLivingBase target)
    {
        // This method never counts rangedCooldown down; while it is positive, nothing is fired.
        if (this.rangedCooldown > 0)
            return;
        if (target == null || !target.func_70089_S())
            return;
        double dx = target.field_70165_t - this.field_70165_t;
        // Aims from the guard's mid-height to the target's mid-height.
        double dy = target.func_174813_aQ().field_72338_b + target.field_70131_O * 0.5D - (this.field_70163_u + this.field_70131_O * 0.5D);
        double dz = target.field_70161_v - this.field_70161_v;
        EntityGhastGuardFireball fb = new EntityGhastGuardFireball(this.field_70170_p, this, dx, dy, dz);
        // The fireball starts at the guard's x and z, at mid-height.
        fb.field_70165_t = this.field_70165_t;
        fb.field_70163_u = this.field_70163_u + this.field_70131_O * 0.5D;
        fb.field_70161_v = this.field_70161_v;
        this.field_70170_p.func_72838_d(fb);
        this.func_184185_a(SoundEvents.field_187557_bK, 1F, 1F);
        this.rangedCooldown = 40;
    }
}
