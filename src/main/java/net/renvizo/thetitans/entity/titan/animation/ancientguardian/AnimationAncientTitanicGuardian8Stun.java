/*
 * Runs a 180-tick water attack with animation ID 8. Unlike the other attacks, it keeps running
 * while the guardian is stunned, because its continue check looks only at the ID and the tick.
 * func_75249_e computes a focus point ahead of and above the guardian and, on the server side,
 * stores it on the entity with setWaterFocus. func_75251_c clears the focus. Through the run the
 * guardian is held still horizontally. On the last tick the server removes water blocks around the
 * focus, if mobGriefing allows it. It then launches a wave projectile from the focus toward the
 * target and clears the focus again.
 */
package net.renvizo.thetitans.entity.titan.animation.ancientguardian;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

import cytanix.AnimationAPI.AIAnimation;

public class AnimationAncientTitanicGuardian8Stun extends AIAnimation
{
    private final EntityAncientTitanicGuardian entity;
    /**
     * Cached focus for this run; it is null before func_75249_e and after func_75251_c.
     */
    @Nullable
    private BlockPos focus;
    /**
     * Guards executeDrainAndWave so that it runs at most once per run.
     */
    private boolean fired = false;

    public AnimationAncientTitanicGuardian8Stun(EntityAncientTitanicGuardian entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 8;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 180;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        fired = false;
        // The focus is computed on both sides, but only the server writes it to the entity.
        focus = computeFocus();
        if (!entity.field_70170_p.field_72995_K)
            entity.setWaterFocus(focus);
    }

    @Override
    public void func_75251_c()
    {
        super.func_75251_c();
        focus = null;
        if (!entity.field_70170_p.field_72995_K)
            entity.setWaterFocus(null);
    }

    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration();
    }

    @Override
    public void func_75246_d()
    {
        entity.field_70159_w *= 0;
        entity.field_70179_y *= 0;

        // The client returns here, so firing happens only on the server.
        if (entity.field_70170_p.field_72995_K)
            return;

        int t = entity.getAnimTick();

        // With a duration of 180, this fires at tick 179, the last tick the continue check
        // accepts.
        if (!fired && t >= getDuration() - 1)
        {
            fired = true;
            executeDrainAndWave();
        }
    }

    // Point ahead of and above the guardian where the water gathers
    @Nullable
    private BlockPos computeFocus()
    {
        Vec3d lookFlat = entity.getLookVecFlat();
        if (lookFlat == null)
        {
            // The fallback converts the field_70761_aq angle from degrees to radians and builds
            // (-sin, 0, cos). An angle of 0 gives (0, 0, 1).
            float yaw = entity.field_70761_aq * 3.1415927F / 180.0F;
            lookFlat = new Vec3d(-MathHelper.func_76126_a(yaw), 0, MathHelper.func_76134_b(yaw));
        }

        // The distance is at least 18 blocks. A size multiplier of 20 gives 36.
        double dist = Math.max(18.0, 1.8 * entity.getSizeMultiplier());
        // Only y minus field_70163_u is added, so the vertical offset is field_70131_O * 0.7 + 10;
        // a value of 10 for field_70131_O gives an offset of 17.
        double y = entity.field_70163_u + entity.field_70131_O * 0.7 + 10.0;
        Vec3d p = entity.func_174791_d()
                .func_72441_c(lookFlat.field_72450_a * dist, y - entity.field_70163_u, lookFlat.field_72449_c * dist);
        // The BlockPos constructor that takes doubles floors each coordinate.
        return new BlockPos(p.field_72450_a, p.field_72448_b, p.field_72449_c);
    }

    private void executeDrainAndWave()
    {
        // The entity's stored focus is the fallback when the cached one is null. If both are null,
        // there is no drain, wave or sound.
        BlockPos c = (focus != null) ? focus : entity.getWaterFocus();
        if (c == null)
            return;

        // Drain nearby water in a radius
        boolean mobGriefing = true;
        // If reading the game rule throws, the value stays true and the drain goes ahead.
        try
        {
            mobGriefing = entity.field_70170_p.func_82736_K().func_82766_b("mobGriefing");
        }
        catch (Throwable ignored) {}
        if (mobGriefing)
            drainNearbyWater(entity.field_70170_p, c, 10);

        // Launch wave toward target or look dir
        EntityLivingBase target = entity.func_70638_az();
        net.minecraft.util.math.Vec3d dir;
        // The direction runs from the centre of the focus block to a point 0.6 of the way up the
        // target's eye height. It is passed to func_70186_c without scaling here.
        if (target != null && target.func_70089_S())
            dir = target.func_174791_d().func_72441_c(0, target.func_70047_e() * 0.6, 0)
                    .func_178788_d(new net.minecraft.util.math.Vec3d(c).func_72441_c(0.5, 0.5, 0.5));
        else
        {
            net.minecraft.util.math.Vec3d lf = entity.getLookVecFlat();
            if (lf == null)
                lf = new net.minecraft.util.math.Vec3d(net.minecraft.util.EnumFacing.func_176733_a(entity.field_70177_z).func_176730_m());
            dir = lf;
        }

        net.renvizo.thetitans.entity.projectile.EntityWaterDimensionalWave wave =
            new net.renvizo.thetitans.entity.projectile.EntityWaterDimensionalWave(entity.field_70170_p, entity);
        // The wave starts at the centre of the focus block, not at the guardian.
        wave.func_70107_b(c.func_177958_n() + 0.5, c.func_177956_o() + 0.5, c.func_177952_p() + 0.5);
        // The arguments are speed 2.6 and an inaccuracy of 0.
        wave.func_70186_c(dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, 2.6F, 0.0F);
        entity.field_70170_p.func_72838_d(wave);

        entity.func_184185_a(net.renvizo.thetitans.registries.TitanSounds.TITAN_STRIKE, 18.0F, 1.05F);
        entity.func_184185_a(net.minecraft.init.SoundEvents.field_187591_cB, 6.0F, 0.8F + entity.func_70681_au().nextFloat() * 0.25F);

        // Clearing the focus here means a later func_75251_c only clears it a second time.
        entity.setWaterFocus(null);
    }

    private static void drainNearbyWater(World world, BlockPos center, int radius)
    {
        if (world == null || center == null)
            return;

        // A radius of 0 or less is raised to 1. A radius of 10 gives rSq 100 and scans a 21 x 21 x
        // 21 cube, removing water only inside the sphere.
        int r = Math.max(1, radius);
        int rSq = r * r;

        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++)
                {
                    if (dx * dx + dy * dy + dz * dz > rSq)
                        continue;
                    BlockPos p = center.func_177982_a(dx, dy, dz);
                    // Positions that func_175667_e rejects are skipped, so the drain never loads
                    // new chunks through func_180495_p.
                    if (!world.func_175667_e(p))
                        continue;
                    net.minecraft.block.state.IBlockState state = world.func_180495_p(p);
                    if (state == null)
                        continue;
                    // Only blocks whose material is field_151586_h are removed; every other block
                    // in the sphere is left as it is.
                    if (state.func_185904_a() == net.minecraft.block.material.Material.field_151586_h)
                        world.func_175698_g(p);
                }
    }
}
