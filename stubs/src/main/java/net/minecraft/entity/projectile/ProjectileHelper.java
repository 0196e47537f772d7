// Stand-in for Minecraft 1.12.2 (host): finds what a projectile meets on its next step: the first block, or the
// nearest entity that can be hit before it.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public final class ProjectileHelper {
    private ProjectileHelper() {
    }

    /** The excluded entity (the shooter) may be hit only when ignoreExcludedEntity is true. */
    public static RayTraceResult func_188802_a(Entity projectile, boolean includeEntities, boolean ignoreExcludedEntity, Entity excludedEntity) {
        Vec3d start = new Vec3d(projectile.field_70165_t, projectile.field_70163_u, projectile.field_70161_v);
        Vec3d end = start.func_72441_c(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y);
        RayTraceResult hit = projectile.field_70170_p.func_147447_a(start, end, false, true, false);
        if (hit != null) {
            end = hit.field_72307_f;
        }
        if (includeEntities) {
            Entity best = null;
            Vec3d bestAt = null;
            double bestDistance = Double.MAX_VALUE;
            for (Entity e : projectile.field_70170_p.func_72839_b(projectile,
                    projectile.func_174813_aQ().func_72321_a(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y).func_186662_g(1.0D))) {
                if (!e.func_70067_L() || e.field_70145_X || (!ignoreExcludedEntity && excludedEntity != null && e.func_70028_i(excludedEntity))) {
                    continue;
                }
                RayTraceResult at = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(start, end);
                if (at != null) {
                    double d = start.func_72436_e(at.field_72307_f);
                    if (d < bestDistance) {
                        best = e;
                        bestAt = at.field_72307_f;
                        bestDistance = d;
                    }
                }
            }
            if (best != null) {
                RayTraceResult entityHit = new RayTraceResult(best);
                // The hit point here is where the path enters the grown box; Minecraft leaves it
                // at the entity's position.
                entityHit.field_72307_f = bestAt;
                return entityHit;
            }
        }
        return hit;
    }
}
