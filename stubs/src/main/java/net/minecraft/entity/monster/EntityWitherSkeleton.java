// Stand-in for Minecraft 1.12.2 (host): the wither skeleton; tall, fire-proof, hits harder.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityWitherSkeleton extends AbstractSkeleton {
    public EntityWitherSkeleton(World world) {
        super(world);
        this.func_70105_a(0.7F, 2.4F);
        this.field_70178_ae = true;
    }

    /**
     * Real hits also inflict wither; this stub's hits do not.
     */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0D);
    }
}
