/*
 * An arrow that keeps its own damage (default 20) and knockback (default 2). It copies both into
 * the parent just before each impact and lets the parent handle the hit. When field_72995_K is
 * false, it then calls func_72876_a at its position with 2.0F and false.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityTitanArrow extends EntityArrow {
    private double damage = 20.0D;
    /**
     * Keeps its own copy of knockback, handed to the parent on each hit.
     */
    private int knockbackStrength = 2;

    public EntityTitanArrow(World worldIn) {
        super(worldIn);
        this.func_70105_a(1, 1);
    }

    public EntityTitanArrow(World worldIn, EntityLivingBase shooter) {
        super(worldIn, shooter);
        this.func_70105_a(1, 1);
    }

    public EntityTitanArrow(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
        this.func_70105_a(1, 1);
    }

    @Override
    protected ItemStack func_184550_j() {
        return new ItemStack(Items.field_151032_g);
    }

    @Override
    public void func_70239_b(double damageIn) {
        this.damage = damageIn;
    }

    @Override
    public double func_70242_d() {
        return this.damage;
    }

    @Override
    public void func_70240_a(int knockbackStrengthIn) {
        this.knockbackStrength = knockbackStrengthIn;
    }

    @Override
    public void func_184549_a(RayTraceResult raytraceResultIn) {
        // These must run before super.func_184549_a so the parent's hit logic sees the local
        // values. They are called through super because this class's own overrides would only
        // update the local fields.
        super.func_70239_b(this.damage);
        super.func_70240_a(this.knockbackStrength);
        super.func_184549_a(raytraceResultIn);

        if (!field_70170_p.field_72995_K) {
            // This runs after the parent's handler, at the arrow's coordinates at that point.
            field_70170_p.func_72876_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, 2.0F, false);
        }
    }
}
