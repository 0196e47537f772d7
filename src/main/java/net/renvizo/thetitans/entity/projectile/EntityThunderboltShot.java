/*
 * A thrown shot that, on impact and only when field_72995_K is false, deals 12 damage of
 * DamageSource.field_180137_b and func_70015_d(2) to any hit entity, spawns an EntityLightningBolt
 * and calls func_70106_y.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityThunderboltShot extends EntityThrowable {
    public EntityThunderboltShot(World worldIn) {
        super(worldIn);
    }

    public EntityThunderboltShot(World worldIn, EntityLivingBase throwerIn) {
        super(worldIn, throwerIn);
    }

    public EntityThunderboltShot(World worldIn, double x, double y, double z) {
        super(worldIn, x, y, z);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) return;

        if (result.field_72308_g != null) {
            Entity hit = result.field_72308_g;
           hit.func_70097_a(DamageSource.field_180137_b, 12.0F);
            hit.func_70015_d(2);
        }

        // When func_178782_a is null, new BlockPos(this) takes its place, so a bolt is spawned for
        // every impact, entity or not.
        BlockPos pos = result.func_178782_a() != null ? result.func_178782_a() : new BlockPos(this);
        field_70170_p.func_72942_c(new EntityLightningBolt(field_70170_p, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), false));
        this.func_70106_y();
    }
}
