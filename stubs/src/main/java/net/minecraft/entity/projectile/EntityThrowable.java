// Stand-in for Minecraft 1.12.2 (host): a thrown thing. Each tick it looks for a block or an entity on its path,
// calls func_70184_a on the first one it meets, then moves by its motion, slowed a little and pulled down.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity implements IProjectile {
    protected boolean field_174854_a;
    public int field_70191_b;
    protected EntityLivingBase field_70192_c;
    private int ticksInAir;

    public EntityThrowable(World world) {
        super(world);
        this.func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World world, double x, double y, double z) {
        this(world);
        this.func_70107_b(x, y, z);
    }

    public EntityThrowable(World world, EntityLivingBase thrower) {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        this.field_70192_c = thrower;
    }

    @Override
    protected void func_70088_a() {
    }

    /** Throws along the rotation the shooter faces, adding the shooter's own motion. */
    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float x = -MathHelper.func_76126_a(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        float y = -MathHelper.func_76126_a((pitch + pitchOffset) * 0.017453292F);
        float z = MathHelper.func_76134_b(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        func_70186_c(x, y, z, velocity, inaccuracy);
        field_70159_w += shooter.field_70159_w;
        field_70179_y += shooter.field_70179_y;
        if (!shooter.field_70122_E) {
            field_70181_x += shooter.field_70181_x;
        }
    }

    @Override
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = MathHelper.func_76133_a(x * x + y * y + z * z);
        x = x / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / length + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * velocity;
        field_70181_x = y * velocity;
        field_70179_y = z * velocity;
        float horizontal = MathHelper.func_76133_a(x * x + z * z);
        field_70126_B = field_70177_z = (float) (MathHelper.func_181159_b(x, z) * (180D / Math.PI));
        field_70127_C = field_70125_A = (float) (MathHelper.func_181159_b(y, horizontal) * (180D / Math.PI));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70191_b > 0) {
            --field_70191_b;
        }
        // A grounded throwable just waits here; Minecraft removes it after 1200 ticks and frees it
        // once its block changes.
        if (field_174854_a) {
            return;
        }
        ++ticksInAir;
        RayTraceResult hit = ProjectileHelper.func_188802_a(this, true, ticksInAir >= 5, field_70192_c);
        if (hit != null) {
            func_70184_a(hit);
        }
        if (field_70128_L) {
            return;
        }
        // Rotation is not turned toward the motion here, as Minecraft does each tick.
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        float drag = func_70090_H() ? 0.8F : 0.99F;
        field_70159_w *= drag;
        field_70181_x *= drag;
        field_70179_y *= drag;
        if (!func_189652_ae()) {
            field_70181_x -= func_70185_h();
        }
    }

    protected float func_70185_h() {
        return 0.03F;
    }

    protected abstract void func_70184_a(RayTraceResult result);

    /**
     * Only the field is returned; when it is null, Minecraft looks the thrower up again by its
     * saved name or id.
     */
    public EntityLivingBase func_85052_h() {
        return field_70192_c;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Only the inGround flag is saved; Minecraft also saves the stuck block, the shake and the
        // owner name.
        compound.func_74757_a("inGround", field_174854_a);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        field_174854_a = compound.func_74767_n("inGround");
    }
}
