// Stand-in for Minecraft 1.12.2 (host): turns a mob's head toward what it was told to look at.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.MathHelper;

public class EntityLookHelper {
    private final EntityLiving entity;
    private float deltaLookYaw;
    private float deltaLookPitch;
    private boolean isLooking;
    private double posX;
    private double posY;
    private double posZ;

    public EntityLookHelper(EntityLiving entity) {
        this.entity = entity;
    }

    public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) {
        double y = target instanceof EntityLivingBase ? target.field_70163_u + target.func_70047_e()
                : (target.func_174813_aQ().field_72338_b + target.func_174813_aQ().field_72337_e) / 2.0D;
        func_75650_a(target.field_70165_t, y, target.field_70161_v, deltaYaw, deltaPitch);
    }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        posX = x;
        posY = y;
        posZ = z;
        deltaLookYaw = deltaYaw;
        deltaLookPitch = deltaPitch;
        isLooking = true;
    }

    /** Each AI step: the head turns toward the look position, or back to the body. */
    public void func_75649_a() {
        // Pitch is kept as is when no look was set; the game resets it to 0 at the start of each
        // step.
        if (isLooking) {
            isLooking = false;
            double dx = posX - entity.field_70165_t;
            double dy = posY - (entity.field_70163_u + entity.func_70047_e());
            double dz = posZ - entity.field_70161_v;
            double horizontal = MathHelper.func_76133_a(dx * dx + dz * dz);
            float yaw = (float) (MathHelper.func_181159_b(dz, dx) * (180D / Math.PI)) - 90.0F;
            float pitch = (float) (-(MathHelper.func_181159_b(dy, horizontal) * (180D / Math.PI)));
            entity.field_70125_A = turn(entity.field_70125_A, pitch, deltaLookPitch);
            entity.field_70759_as = turn(entity.field_70759_as, yaw, deltaLookYaw);
        } else {
            // No head-to-body limit here; the game keeps the head within 75 degrees of the body
            // while pathing.
            entity.field_70759_as = turn(entity.field_70759_as, entity.field_70761_aq, 10.0F);
        }
    }

    private static float turn(float current, float target, float max) {
        float diff = ((target - current) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return current + Math.max(-max, Math.min(max, diff));
    }
}
