// Stand-in for Minecraft 1.12.2 (host): a golem; it stays in the world and takes no fall damage.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public abstract class EntityGolem extends EntityCreature {
    public EntityGolem(World world) {
        super(world);
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    @Override
    protected boolean func_70692_ba() {
        return false;
    }
}
