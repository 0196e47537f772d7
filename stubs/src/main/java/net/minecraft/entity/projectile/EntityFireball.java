// Stand-in for Minecraft 1.12.2 (host): a fireball. It speeds up along its acceleration, calls func_70227_a on the
// first block or entity it meets (the shooter is safe for 25 ticks), and a hit from an entity turns it around.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityFireball extends Entity {
    public EntityLivingBase field_70235_a;
    public double field_70232_b;
    public double field_70233_c;
    public double field_70230_d;
    private int ticksInAir;

    public EntityFireball(World world) {
        super(world);
        this.func_70105_a(1.0F, 1.0F);
    }

    public EntityFireball(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        this(world);
        this.func_70012_b(x, y, z, field_70177_z, field_70125_A);
        this.accelerate(accelX, accelY, accelZ);
    }

    public EntityFireball(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        this(world);
        this.field_70235_a = shooter;
        this.func_70012_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, shooter.field_70177_z, shooter.field_70125_A);
        this.accelerate(accelX, accelY, accelZ);
    }

    private void accelerate(double x, double y, double z) {
        double length = MathHelper.func_76133_a(x * x + y * y + z * z);
        if (length > 0.0D) {
            field_70232_b = x / length * 0.1D;
            field_70233_c = y / length * 0.1D;
            field_70230_d = z / length * 0.1D;
        }
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    public void func_70071_h_() {
        // Only a dead shooter removes the fireball in this stub; Minecraft also removes it when
        // its block is not loaded, and sets fiery fireballs alight each tick.
        if (!field_70170_p.field_72995_K && field_70235_a != null && field_70235_a.field_70128_L) {
            func_70106_y();
            return;
        }
        super.func_70071_h_();
        ++ticksInAir;
        RayTraceResult hit = ProjectileHelper.func_188802_a(this, true, ticksInAir >= 25, field_70235_a);
        if (hit != null) {
            func_70227_a(hit);
        }
        if (field_70128_L) {
            return;
        }
        // Rotation is never turned toward the motion here, unlike Minecraft, which does so each
        // tick.
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        float factor = func_70090_H() ? 0.8F : 0.95F;
        field_70159_w = (field_70159_w + field_70232_b) * factor;
        field_70181_x = (field_70181_x + field_70233_c) * factor;
        field_70179_y = (field_70179_y + field_70230_d) * factor;
    }

    protected abstract void func_70227_a(RayTraceResult result);

    @Override
    public boolean func_70067_L() {
        return true;
    }

    /** Hit by an entity, the fireball flies off the way that entity looks, now as its shot. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) {
            return false;
        }
        // No velocity change is marked here before the turn, unlike Minecraft.
        Entity attacker = source.func_76346_g();
        if (attacker == null) {
            return false;
        }
        Vec3d look = attacker.func_70040_Z();
        field_70159_w = look.field_72450_a;
        field_70181_x = look.field_72448_b;
        field_70179_y = look.field_72449_c;
        field_70232_b = field_70159_w * 0.1D;
        field_70233_c = field_70181_x * 0.1D;
        field_70230_d = field_70179_y * 0.1D;
        if (attacker instanceof EntityLivingBase) {
            field_70235_a = (EntityLivingBase) attacker;
        }
        return true;
    }

    @Override
    public float func_70013_c() {
        return 1.0F;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Acceleration is saved under three separate keys and motion not at all; Minecraft stores
        // lists named power and direction.
        compound.func_74780_a("power.x", field_70232_b);
        compound.func_74780_a("power.y", field_70233_c);
        compound.func_74780_a("power.z", field_70230_d);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        field_70232_b = compound.func_74769_h("power.x");
        field_70233_c = compound.func_74769_h("power.y");
        field_70230_d = compound.func_74769_h("power.z");
    }
}
