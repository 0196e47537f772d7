// Stand-in for Minecraft 1.12.2 (host): takes a mob to a spot or an entity. There is no path search: each
// AI step hands the goal to the mob's move helper until the mob is there or the path is cleared.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public abstract class PathNavigate {
    protected EntityLiving field_75515_a;
    protected World field_75513_b;
    protected double field_75511_d;
    private Entity targetEntity;
    private double targetX;
    private double targetY;
    private double targetZ;
    private boolean hasPath;

    public PathNavigate(EntityLiving entity, World world) {
        this.field_75515_a = entity;
        this.field_75513_b = world;
    }

    public boolean func_75492_a(double x, double y, double z, double speed) {
        targetEntity = null;
        targetX = x;
        targetY = y;
        targetZ = z;
        field_75511_d = speed;
        hasPath = true;
        // Always true here; vanilla returns false when no path to the spot can be found.
        return true;
    }

    public boolean func_75497_a(Entity entity, double speed) {
        if (entity == null || entity.field_70128_L) {
            return false;
        }
        func_75492_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, speed);
        targetEntity = entity;
        return true;
    }

    public void func_75499_g() {
        hasPath = false;
        targetEntity = null;
    }

    public boolean func_75500_f() {
        return !hasPath;
    }

    /** Each AI step: follow the target entity, stop when close, or steer the move helper toward the goal. */
    public void func_75501_e() {
        if (!hasPath) {
            return;
        }
        if (targetEntity != null) {
            if (targetEntity.field_70128_L) {
                func_75499_g();
                return;
            }
            targetX = targetEntity.field_70165_t;
            targetY = targetEntity.field_70163_u;
            targetZ = targetEntity.field_70161_v;
        }
        double dx = targetX - field_75515_a.field_70165_t;
        double dz = targetZ - field_75515_a.field_70161_v;
        double reach = Math.max(0.5D, field_75515_a.field_70130_N / 2.0D);
        if (dx * dx + dz * dz < reach * reach && Math.abs(targetY - field_75515_a.field_70163_u) < 1.5D) {
            func_75499_g();
            return;
        }
        field_75515_a.func_70605_aq().func_75642_a(targetX, targetY, targetZ, field_75511_d);
    }
}
