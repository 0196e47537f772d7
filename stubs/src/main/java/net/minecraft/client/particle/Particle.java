// Stand-in for Minecraft 1.12.2 (host): a client particle. It keeps position, motion, age, scale and
// alpha; a tick ages it, pulls it down by its gravity and moves it in a plain translation.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class Particle {
    protected World field_187122_b;
    protected double field_187123_c;
    protected double field_187124_d;
    protected double field_187125_e;
    protected double field_187126_f;
    protected double field_187127_g;
    protected double field_187128_h;
    protected double field_187129_i;
    protected double field_187130_j;
    protected double field_187131_k;
    protected boolean field_187132_l;
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70544_f = 1.0F;
    protected float field_70545_g;
    protected float field_82339_as = 1.0F;

    protected Particle(World world, double x, double y, double z) {
        this.field_187122_b = world;
        this.field_187126_f = this.field_187123_c = x;
        this.field_187127_g = this.field_187124_d = y;
        this.field_187128_h = this.field_187125_e = z;
        // Fixed 20-tick life; Minecraft picks a random one.
        this.field_70547_e = 20;
    }

    public Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.field_187129_i = vx;
        this.field_187130_j = vy;
        // Velocity is kept as given; Minecraft adds random jitter and rescales it.
        this.field_187131_k = vz;
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        }
        this.field_187130_j -= 0.04D * (double) this.field_70545_g;
        // No 0.98 drag or ground friction follows, unlike Minecraft.
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
    }

    public void func_187110_a(double x, double y, double z) {
        this.field_187126_f += x;
        this.field_187127_g += y;
        this.field_187128_h += z;
    }

    public void func_82338_g(float alpha) {
        this.field_82339_as = alpha;
    }

    public void func_187112_i() {
        this.field_187132_l = true;
    }
}
