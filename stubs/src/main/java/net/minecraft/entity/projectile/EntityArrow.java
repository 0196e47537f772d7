// Stand-in for Minecraft 1.12.2 (host): an arrow. In flight it hits the first block or entity on its path: an
// entity takes speed x damage (more on a critical shot) and the arrow is spent; a block stops it in the ground,
// where the shooter's player may pick it up again.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity implements IProjectile {
    private static final DataParameter<Byte> CRITICAL = EntityDataManager.func_187226_a(EntityArrow.class, DataSerializers.field_187191_a);
    public EntityArrow.PickupStatus field_70251_a = EntityArrow.PickupStatus.DISALLOWED;
    public int field_70249_b;
    public Entity field_70250_c;
    protected boolean field_70254_i;
    private BlockPos inBlock;
    private int ticksInGround;
    private int ticksInAir;
    private double damage = 2.0D;
    private int knockbackStrength;

    public EntityArrow(World world) {
        super(world);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        this.func_70107_b(x, y, z);
    }

    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world, shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer) {
            this.field_70251_a = EntityArrow.PickupStatus.ALLOWED;
        }
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(CRITICAL, (byte) 0);
    }

    /** Shoots along the rotation the shooter faces, adding the shooter's own motion. */
    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float x = -MathHelper.func_76126_a(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        // The real arrow adds pitchOffset to the pitch for this vertical part; this stub ignores
        // that argument.
        float y = -MathHelper.func_76126_a(pitch * 0.017453292F);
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
        ticksInGround = 0;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70249_b > 0) {
            --field_70249_b;
        }
        if (field_70254_i) {
            // The real arrow leaves the ground whenever its block changes, not only when the block
            // turns to air, and it gets a small random push. Here it falls from rest.
            if (inBlock != null && field_70170_p.func_175623_d(inBlock)) {
                field_70254_i = false;
                ticksInGround = 0;
            } else if (++ticksInGround >= 1200) {
                func_70106_y();
            }
            return;
        }
        ++ticksInAir;
        Vec3d start = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d end = start.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = field_70170_p.func_147447_a(start, end, false, true, false);
        if (hit != null) {
            end = hit.field_72307_f;
        }
        Entity entity = func_184551_a(start, end);
        if (entity != null) {
            hit = new RayTraceResult(entity);
        }
        // Before this, the real arrow drops hits on players its shooter may not attack and posts
        // Forge's cancellable projectile-impact event; this stub does neither.
        if (hit != null) {
            func_184549_a(hit);
        }
        if (field_70128_L || field_70254_i) {
            return;
        }
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        float drag = func_70090_H() ? 0.6F : 0.99F;
        field_70159_w *= drag;
        field_70181_x *= drag;
        field_70179_y *= drag;
        if (!func_189652_ae()) {
            field_70181_x -= 0.05D;
        }
    }

    /** Hurts the entity hit and is spent, or bounces off when refused; a block hit sticks the arrow in the ground. */
    protected void func_184549_a(RayTraceResult result) {
        Entity hit = result.field_72308_g;
        if (hit != null) {
            float speed = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            int amount = MathHelper.func_76143_f(speed * damage);
            if (func_70241_g()) {
                amount += field_70146_Z.nextInt(amount / 2 + 2);
            }
            DamageSource source = DamageSource.func_76356_a(this, field_70250_c == null ? this : field_70250_c);
            if (func_70027_ad()) {
                hit.func_70015_d(5);
            }
            if (hit.func_70097_a(source, amount)) {
                if (hit instanceof EntityLivingBase) {
                    EntityLivingBase living = (EntityLivingBase) hit;
                    if (!field_70170_p.field_72995_K) {
                        living.func_85034_r(living.func_85035_bI() + 1);
                    }
                    float horizontal = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
                    if (knockbackStrength > 0 && horizontal > 0.0F) {
                        living.func_70024_g(field_70159_w * knockbackStrength * 0.6D / horizontal, 0.1D, field_70179_y * knockbackStrength * 0.6D / horizontal);
                    }
                }
                // The real arrow also calls its arrowHit hook here, which tipped and spectral
                // arrows use for their effects. This stub has no such hook.
                func_70106_y();
            } else {
                // A real arrow bouncing back this slowly (squared speed under 0.001) is removed
                // and drops as an item when pickup allows. Here it flies on.
                field_70159_w *= -0.1D;
                field_70181_x *= -0.1D;
                field_70179_y *= -0.1D;
                field_70177_z += 180.0F;
                field_70126_B += 180.0F;
                ticksInAir = 0;
            }
        } else {
            inBlock = result.func_178782_a();
            Vec3d at = result.field_72307_f;
            func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            field_70159_w = 0.0D;
            field_70181_x = 0.0D;
            field_70179_y = 0.0D;
            field_70254_i = true;
            field_70249_b = 7;
            func_70243_d(false);
        }
    }

    /** The nearest entity the step from start to end passes through; the shooter is safe for the first 5 ticks. */
    protected Entity func_184551_a(Vec3d start, Vec3d end) {
        Entity best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity e : field_70170_p.func_175674_a(this, func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D),
                e -> e != null && e.func_70067_L() && !e.field_70128_L)) {
            if (e == field_70250_c && ticksInAir < 5) {
                continue;
            }
            RayTraceResult at = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(start, end);
            if (at != null && start.func_72436_e(at.field_72307_f) < bestDistance) {
                best = e;
                bestDistance = start.func_72436_e(at.field_72307_f);
            }
        }
        return best;
    }

    /** A player may take a stuck arrow when pickup allows it. */
    @Override
    public void func_70100_b_(EntityPlayer player) {
        if (field_70170_p.field_72995_K || !field_70254_i || field_70249_b > 0) {
            return;
        }
        boolean take = field_70251_a == EntityArrow.PickupStatus.ALLOWED
                || field_70251_a == EntityArrow.PickupStatus.CREATIVE_ONLY && player.field_71075_bZ.field_75098_d;
        if (field_70251_a == EntityArrow.PickupStatus.ALLOWED && !player.field_71071_by.func_70441_a(func_184550_j())) {
            take = false;
        }
        if (take) {
            func_70106_y();
        }
    }

    protected abstract ItemStack func_184550_j();

    public void func_70239_b(double value) {
        damage = value;
    }

    public double func_70242_d() {
        return damage;
    }

    public void func_70240_a(int strength) {
        knockbackStrength = strength;
    }

    public void func_70243_d(boolean critical) {
        byte b = field_70180_af.func_187225_a(CRITICAL);
        field_70180_af.func_187227_b(CRITICAL, (byte) (critical ? b | 1 : b & ~1));
    }

    public boolean func_70241_g() {
        return (field_70180_af.func_187225_a(CRITICAL) & 1) != 0;
    }

    @Override
    public boolean func_70075_an() {
        return false;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Unlike the real arrow, the stuck block is not saved. After loading, an arrow in the
        // ground stays until it despawns, even if that block is removed.
        compound.func_74768_a("life", ticksInGround);
        compound.func_74774_a("shake", (byte) field_70249_b);
        compound.func_74774_a("inGround", (byte) (field_70254_i ? 1 : 0));
        compound.func_74780_a("damage", damage);
        compound.func_74774_a("pickup", (byte) field_70251_a.ordinal());
        compound.func_74757_a("crit", func_70241_g());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        ticksInGround = compound.func_74762_e("life");
        field_70249_b = compound.func_74771_c("shake") & 255;
        field_70254_i = compound.func_74771_c("inGround") == 1;
        if (compound.func_150297_b("damage", 99)) {
            damage = compound.func_74769_h("damage");
        }
        // The value is reduced modulo 3 here, so a stored 4 gives ALLOWED, where the real class
        // gives DISALLOWED.
        field_70251_a = EntityArrow.PickupStatus.values()[compound.func_74771_c("pickup") % 3];
        func_70243_d(compound.func_74767_n("crit"));
    }

    public static enum PickupStatus {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
