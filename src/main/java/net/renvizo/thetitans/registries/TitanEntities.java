/*
 * Registers the mod's titans, colossus crystal and projectiles with Forge's entity registry, then
 * separately adds spawn eggs for four of the titans. Each entity receives a network id from a
 * private counter, so the order of the registration calls fixes every id.
 */
package net.renvizo.thetitans.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.projectile.EntityLightningBall;
import net.renvizo.thetitans.entity.projectile.EntityTitanFireball;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.entity.titan.EntityEnderColossus;
import net.renvizo.thetitans.entity.titan.EntityGhastTitan;
import net.renvizo.thetitans.entity.titan.EntityIronGolemTitan;
import net.renvizo.thetitans.entity.titan.minion.EntityEnderColossusCrystal;

public class TitanEntities
{
    /**
     * Next id to hand out. It starts at 0 and rises by one per registration, so the blaze titan
     * gets 0 and the lightning ball gets 6.
     */
    private static int entityId = 0;

    public static void registerEntities()
    {
        // The trailing arguments are the tracking range in blocks, an update every tick, and
        // velocity syncing. The ghast titan and colossus use 256, while the crystal and
        // projectiles use 64.
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "blaze_titan"), EntityBlazeTitan.class, "blaze_titan", getNextEntityId(), TheTitans.instance, 128, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "ghast_titan"), EntityGhastTitan.class, "ghast_titan", getNextEntityId(), TheTitans.instance, 256, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "iron_golem_titan"), EntityIronGolemTitan.class, "iron_golem_titan", getNextEntityId(), TheTitans.instance, 128, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "ender_colossus"), EntityEnderColossus.class, "ender_colossus", getNextEntityId(), TheTitans.instance, 256, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "ender_colossus_crystal"), EntityEnderColossusCrystal.class, "ender_colossus_crystal", getNextEntityId(), TheTitans.instance, 64, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "titan_fireball"), EntityTitanFireball.class, "titan_fireball", getNextEntityId(), TheTitans.instance, 64, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("thetitans", "lightning_ball"), EntityLightningBall.class, "lightning_ball", getNextEntityId(), TheTitans.instance, 64, 1, true);
    }

    /**
     * The post-increment returns the current value before bumping it, so each call must correspond
     * to exactly one entity.
     */
    private static int getNextEntityId()
    {
        return entityId++;
    }

    /**
     * Each egg takes packed RGB ints, base colour then spots colour, keyed by the same names
     * registered above.
     */
    public static void registerSpawnEggs()
    {
        EntityRegistry.registerEgg(new ResourceLocation("thetitans", "blaze_titan"), 16747520, 16729344);
        EntityRegistry.registerEgg(new ResourceLocation("thetitans", "ghast_titan"), 16119285, 12357519);
        EntityRegistry.registerEgg(new ResourceLocation("thetitans", "iron_golem_titan"), 9141611, 6908265);
        EntityRegistry.registerEgg(new ResourceLocation("thetitans", "ender_colossus"), 1447446, 8388736);
    }
}
