// Stand-in for Forge 1.12.2 (host): an entity class registered under a name.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    private final Class<? extends Entity> cls;
    private final String name;
    public int eggPrimary = -1;
    public int eggSecondary = -1;
    public int networkId;
    public int trackingRange;
    public int updateFrequency;
    public boolean sendsVelocityUpdates;

    public EntityEntry(Class<? extends Entity> cls, String name) {
        this.cls = cls;
        this.name = name;
    }

    public Class<? extends Entity> getEntityClass() {
        return cls;
    }

    public String getName() {
        return name;
    }

    public boolean hasEgg() {
        return eggPrimary >= 0;
    }
}
