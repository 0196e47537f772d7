// Stand-in for Minecraft 1.12.2 (host): the blaze's small fireball; it sets what it hits on fire for 5 seconds.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntitySmallFireball extends EntityFireball {
    public EntitySmallFireball(World world) {
        super(world);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntitySmallFireball(World world, EntityLivingBase shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    public EntitySmallFireball(World world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
        this.func_70105_a(0.3125F, 0.3125F);
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) {
            return;
        }
        if (result.field_72308_g != null && !result.field_72308_g.func_70045_F()
                && result.field_72308_g.func_70097_a(DamageSource.func_76362_a(this, field_70235_a), 5.0F)) {
            func_174815_a(field_70235_a, result.field_72308_g);
            result.field_72308_g.func_70015_d(5);
        }
        // On a block hit it only vanishes in this stub; Minecraft, when mob griefing allows, also
        // sets fire to the air block beside the face hit.
        func_70106_y();
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }
}
