// Stand-in for Forge 1.12.2 (host): registers a mod's entities with their network id, tracking settings and spawn egg. Each
// entry goes into the entity registry at once, which refuses a name given twice.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.RegistryManager;

public class EntityRegistry {
    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (mod == null) {
            throw new IllegalArgumentException("Could not find the mod instance registering entity " + registryName);
        }
        EntityEntry entry = new EntityEntry(entityClass, entityName);
        entry.setRegistryName(registryName);
        entry.networkId = id;
        entry.trackingRange = trackingRange;
        entry.updateFrequency = updateFrequency;
        entry.sendsVelocityUpdates = sendsVelocityUpdates;
        RegistryManager.ACTIVE.getRegistry(EntityEntry.class).register(entry);
        EntityList.register(registryName, entityClass, registryName.func_110624_b() + "." + entityName);
    }

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        registerModEntity(registryName, entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates);
        registerEgg(registryName, eggPrimary, eggSecondary);
    }

    public static void registerEgg(ResourceLocation name, int primary, int secondary) {
        EntityEntry entry = RegistryManager.ACTIVE.getRegistry(EntityEntry.class).getValue(name);
        if (entry == null) {
            throw new IllegalArgumentException("Attempted to register a spawn egg for unknown entity " + name);
        }
        if (entry.hasEgg()) {
            throw new IllegalArgumentException("Entity " + name + " already has a spawn egg");
        }
        entry.eggPrimary = primary;
        entry.eggSecondary = secondary;
    }
}
