package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Titan arrow with 20 base damage, knockback 2 and an explosion on every hit.
 */
public class EntityTitanArrow extends EntityArrow {
    private double damage = 20.0D;
    /**
     * Keeps its own copy of knockback; only this class reads this field.
     */
    private int knockbackStrength = 2;

    public EntityTitanArrow(World worldIn) {
        super(worldIn);
        this.setSize(1, 1);
    }

    public EntityTitanArrow(World worldIn, EntityLivingBase shooter) {
        super(worldIn, shooter);
        this.setSize(1, 1);
    }

    public EntityTitanArrow(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
        this.setSize(1, 1);
    }

    @Override
    protected ItemStack getArrowStack() {
        return new ItemStack(Items.ARROW);
    }

    @Override
    public void setDamage(double damageIn) {
        this.damage = damageIn;
    }

    @Override
    public double getDamage() {
        return this.damage;
    }

    @Override
    public void setKnockbackStrength(int knockbackStrengthIn) {
        this.knockbackStrength = knockbackStrengthIn;
    }

    @Override
    public void onHit(RayTraceResult raytraceResultIn) {
        // Vanilla damage and sticking run first; the explosion follows on the same hit.
        super.onHit(raytraceResultIn);

        if (!world.isRemote) {
            // Strength 2 explosion with no fire, run only on the server; the arrow itself is
            // passed as the source.
            world.createExplosion(this, this.posX, this.posY, this.posZ, 2.0F, false);
        }
    }
}
