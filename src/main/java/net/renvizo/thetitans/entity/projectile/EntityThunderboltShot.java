package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * Thrown bolt that damages any entity it hits and calls lightning where it lands.
 */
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
    protected void onImpact(RayTraceResult result) {
        // Impact runs only on the server, so lightning and damage happen once.
        if (world.isRemote) return;

        if (result.entityHit != null) {
            Entity hit = result.entityHit;
           // Fixed 12 lightning damage and 2 seconds of fire, whatever threw it.
           hit.attackEntityFrom(DamageSource.LIGHTNING_BOLT, 12.0F);
            hit.setFire(2);
        }

        // Entity hits carry no block position, so the bolt's own position is used instead.
        BlockPos pos = result.getBlockPos() != null ? result.getBlockPos() : new BlockPos(this);
        world.addWeatherEffect(new EntityLightningBolt(world, pos.getX(), pos.getY(), pos.getZ(), false));
        this.setDead();
    }
}
