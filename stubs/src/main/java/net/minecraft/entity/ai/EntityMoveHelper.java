// Stand-in for Minecraft 1.12.2 (host): walks a mob toward the spot it was told to go to, turning its body
// and setting its forward input for the living tick; it jumps when the spot is above it.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.math.MathHelper;

public class EntityMoveHelper {
    protected final EntityLiving field_75648_a;
    protected double field_75646_b;
    protected double field_75647_c;
    protected double field_75644_d;
    protected double field_75645_e;
    private boolean moving;

    public EntityMoveHelper(EntityLiving entity) {
        this.field_75648_a = entity;
    }

    public void func_75642_a(double x, double y, double z, double speed) {
        field_75646_b = x;
        field_75647_c = y;
        field_75644_d = z;
        field_75645_e = speed;
        moving = true;
    }

    /** Each AI step: turn toward the spot and walk at the asked speed, or stand still when not told to move. */
    public void func_75641_c() {
        EntityLiving e = field_75648_a;
        if (!moving) {
            e.field_191988_bg = 0.0F;
            e.func_70637_d(false);
            return;
        }
        moving = false;
        double dx = field_75646_b - e.field_70165_t;
        double dy = field_75647_c - e.field_70163_u;
        double dz = field_75644_d - e.field_70161_v;
        if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
            e.field_191988_bg = 0.0F;
            return;
        }
        float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
        float diff = ((yaw - e.field_70177_z) % 360.0F + 540.0F) % 360.0F - 180.0F;
        e.field_70177_z += Math.max(-90.0F, Math.min(90.0F, diff));
        e.func_70659_e((float) (field_75645_e * e.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e()));
        // Minecraft compares dy with the mob's step height, not 0.5, and jumps through the jump
        // helper.
        e.func_70637_d(dy > 0.5D && dx * dx + dz * dz < Math.max(1.0F, e.field_70130_N));
    }
}
