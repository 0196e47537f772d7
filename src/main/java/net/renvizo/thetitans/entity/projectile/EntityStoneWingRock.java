/*
 * A thrown rock whose damage and block type are held in field_70180_af and registered in
 * func_70088_a, with defaults of 7.0 and BLOCK_STONE. Callers change them through the setters
 * after construction. On impact it does nothing when field_72995_K is set. Otherwise it damages
 * any hit entity other than func_85052_h(), then, whatever was hit, sends event byte 3 through
 * func_72960_a and calls func_70106_y.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.DamageSourceExtra;

public class EntityStoneWingRock extends EntityThrowable {

    private static final DataParameter<Float> DAMAGE = EntityDataManager.func_187226_a(EntityStoneWingRock.class, DataSerializers.field_187193_c);
    private static final DataParameter<Byte> BLOCK_TYPE = EntityDataManager.func_187226_a(EntityStoneWingRock.class, DataSerializers.field_187191_a);

    public static final byte BLOCK_STONE = 0;
    public static final byte BLOCK_IRON = 1;

    public EntityStoneWingRock(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.45F, 0.45F);
    }

    public EntityStoneWingRock(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
        this.func_70105_a(0.45F, 0.45F);
    }

    public EntityStoneWingRock(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
        this.func_70105_a(0.45F, 0.45F);
    }

    @Override
    protected void func_70088_a() {
        // The parent's registration runs first, and both parameters are registered here, so the
        // getters have a value before any setter is called.
        super.func_70088_a();
        this.field_70180_af.func_187214_a(DAMAGE, 7.0F);
        this.field_70180_af.func_187214_a(BLOCK_TYPE, BLOCK_STONE);
    }

    public void setDamage(float damage) {
        // Negative values are clamped, so setDamage(-3) stores 0.
        this.field_70180_af.func_187227_b(DAMAGE, Math.max(0.0F, damage));
    }

    public float getDamage() {
        return this.field_70180_af.func_187225_a(DAMAGE);
    }

    public void setBlockType(byte type) {
        // The value is stored as given; only BLOCK_IRON is checked later, so any other byte acts
        // like BLOCK_STONE.
        this.field_70180_af.func_187227_b(BLOCK_TYPE, type);
    }

    public byte getBlockType() {
        return this.field_70180_af.func_187225_a(BLOCK_TYPE);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;

        if (result.field_72308_g != null && result.field_72308_g != this.func_85052_h()) {
            // Only iron rocks reset a living target's field_70172_ad to 0 before the damage call;
            // stone rocks leave it unchanged.
            if (getBlockType() == BLOCK_IRON && result.field_72308_g instanceof EntityLivingBase) {
                ((EntityLivingBase) result.field_72308_g).field_70172_ad = 0;
            }

            result.field_72308_g.func_70097_a(
                    DamageSourceExtra.causeTitanProjectileDamage(this, func_85052_h()),
                    getDamage()
            );
        }

        // This is reached even when the hit entity was func_85052_h() itself, so the rock ends
        // without dealing damage in that case.
        field_70170_p.func_72960_a(this, (byte) 3);
        this.func_70106_y();
    }
}
