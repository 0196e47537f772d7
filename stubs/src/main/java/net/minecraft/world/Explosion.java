// Stand-in for Minecraft 1.12.2 (host): an explosion, recorded by the world and not performed.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Explosion {
    public final Entity exploder;
    public final double x;
    public final double y;
    public final double z;
    public final float strength;
    public final boolean fire;
    public final boolean damagesTerrain;

    /**
     * The world is ignored here, unlike Minecraft's Explosion, which keeps it.
     */
    public Explosion(World world, Entity exploder, double x, double y, double z, float strength, boolean fire, boolean damagesTerrain) {
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.strength = strength;
        this.fire = fire;
        this.damagesTerrain = damagesTerrain;
    }
}
