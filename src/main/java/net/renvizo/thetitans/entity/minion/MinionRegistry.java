/*
 * Turns a minion type id into a ready living entity. spawn lowercases the id and first tries
 * createByName, whose switch builds a dedicated class for each known id. Only when that yields
 * null does it pick a MinionVariant and wrap it in a generic EntityTitanMinion, taking the variant
 * from the VARIANTS map that init fills or, failing that, by stripping the id down to a variant
 * name. The result then gets its minion type and master when it implements IMinion, and skeleton
 * minions get a skeleton type from the id. If init has not run, the map is empty and unknown ids
 * go straight to the name-based lookup.
 */
package net.renvizo.thetitans.entity.minion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityGargoyle;
import net.renvizo.thetitans.entity.titan.EntityTitan;

/**
 * Central registry that maps minion type ids to their proper implementation classes.
 * Calling spawn() with a known id returns the matching entity class, while unknown
 * ids fall back to the generic EntityTitanMinion.
 */
public final class MinionRegistry
{
    /**
     * Alias table from lowercase id to variant; register lowercases every key, so keys line up
     * with the lowercased key spawn looks up.
     */
    private static final Map<String, MinionVariant> VARIANTS = new HashMap<String, MinionVariant>();
    
    private MinionRegistry() {}
    
    /**
     * Returns false for every id, whatever its value.
     */
    public static boolean isDisabled(String id)
    {
        return false;
    }
    
    /**
     * Several aliases share a variant, with and without the "thetitans." prefix, so "skeleton",
     * "witherskeleton" and "thetitans.skeletonminion" all map to SKELETON; calling init again only
     * overwrites the same entries.
     */
    public static void init()
    {
        register("zombieminion", MinionVariant.ZOMBIE);
        register("thetitans.zombieminion", MinionVariant.ZOMBIE);
        register("skeletonminion", MinionVariant.SKELETON);
        register("thetitans.skeletonminion", MinionVariant.SKELETON);
        register("skeleton", MinionVariant.SKELETON);
        register("witherskeleton", MinionVariant.SKELETON);
        register("witherskeletonminion", MinionVariant.SKELETON);
        register("creeperminion", MinionVariant.CREEPER);
        register("pigzombieminion", MinionVariant.PIG_ZOMBIE);
        register("thetitans.pigzombieminion", MinionVariant.PIG_ZOMBIE);
        register("spiderminion", MinionVariant.SPIDER);
        register("cavespiderminion", MinionVariant.CAVE_SPIDER);
        register("endermanminion", MinionVariant.ENDERMAN);
        register("thetitans.endermanminion", MinionVariant.ENDERMAN);
        register("silverfishminion", MinionVariant.SILVERFISH);
        register("thetitans.silverfishminion", MinionVariant.SILVERFISH);
        register("blazeminion", MinionVariant.BLAZE);
        register("thetitans.blazeminion", MinionVariant.BLAZE);
        register("ghastminion", MinionVariant.GHAST);
        register("thetitans.ghastminion", MinionVariant.GHAST);
        register("ghastguard", MinionVariant.GHAST);
        register("magmacubeminion", MinionVariant.MAGMA_CUBE);
        register("thetitans.magmacubeminion", MinionVariant.MAGMA_CUBE);
        register("slimeminion", MinionVariant.SLIME);
        register("thetitans.slimeminion", MinionVariant.SLIME);
        register("snowgoleminion", MinionVariant.SNOW_GOLEM);
        register("thetitans.snowgoleminion", MinionVariant.SNOW_GOLEM);
        register("witherminion", MinionVariant.WITHER);
        register("witherzillaminion", MinionVariant.WITHER);
        register("giantzombiebetter", MinionVariant.ZOMBIE);
    }
    
    private static void register(String id, MinionVariant variant)
    {
        // Locale.ROOT keeps the lowercasing independent of the default locale, matching the same
        // call in spawn; a later register with the same id replaces the earlier variant.
        VARIANTS.put(id.toLowerCase(Locale.ROOT), variant);
    }
    
    /**
     * Spawns a minion of the given type id. If the id maps to an implemented minion
     * class, that class is used. Otherwise a generic EntityTitanMinion with the
     * matching variant is returned.
     */
    @Nullable
    public static EntityLiving spawn(String id, World world, @Nullable EntityTitan owner, EnumMinionType type)
    {
        // A null id yields null instead of an exception, so callers must check the result.
        if (id == null)
            return null;
        
        String key = id.toLowerCase(Locale.ROOT);
        
        // The dedicated class wins; the variant path below runs only when the switch has no case
        // for the key.
        EntityLiving minion = createByName(key, world);
        
        if (minion == null)
        {
            MinionVariant variant = VARIANTS.get(key);
            
            if (variant == null)
            {
                // Fallback removes every "thetitans." and "minion" and each underscore, then asks
                // byName: "Magma_CubeMinion" lowercases to "magma_cubeminion", becomes
                // "magma_cube" and then "magmacube", which selects MAGMA_CUBE, while a name byName
                // does not know ends as ZOMBIE.
                String stripped = key.replace("thetitans.", "");
                variant = MinionVariant.byName(stripped.replace("minion", "").replace("_", ""));
                if (variant == null) variant = MinionVariant.ZOMBIE;
            }
            
            // Generic minion carrying the variant chosen above.
            EntityTitanMinion generic = new EntityTitanMinion(world);
            generic.setVariant(variant);
            minion = generic;
        }
        
        // Only IMinion implementations receive the type and master; owner may be null and is
        // passed on unchanged.
        if (minion instanceof IMinion)
        {
            IMinion m = (IMinion) minion;
            m.setMinionType(type);
            m.setMaster(owner);
        }
        
        if (minion instanceof EntitySkeletonMinion)
        {
            EntitySkeletonMinion skeleton = (EntitySkeletonMinion) minion;
            // Any key containing "wither" gives type 1, so "witherskeleton" yields 1 and
            // "skeletonminion" yields 0.
            skeleton.setSkeletonType(key.contains("wither") ? 1 : 0);
        }
        
        return minion;
    }
    
    @Nullable
    private static EntityLiving createByName(String key, World world)
    {
        // Expects the already lowercased key, since String switch cases match exactly; "gargoyle"
        // has a case here but no VARIANTS entry, and any other unmatched key returns null.
        switch (key)
        {
        case "gargoyle":
        case "thetitans.gargoyle":
            return new EntityGargoyle(world);
        case "zombieminion":
        case "thetitans.zombieminion":
            return new EntityZombieMinion(world);
        case "skeletonminion":
        case "thetitans.skeletonminion":
        case "skeleton":
        case "witherskeleton":
        case "witherskeletonminion":
            return new EntitySkeletonMinion(world);
        case "creeperminion":
            return new EntityCreeperMinion(world);
        case "pigzombieminion":
        case "thetitans.pigzombieminion":
            return new EntityPigZombieMinion(world);
        case "spiderminion":
            return new EntitySpiderMinion(world);
        case "cavespiderminion":
            return new EntityCaveSpiderMinion(world);
        case "endermanminion":
        case "thetitans.endermanminion":
            return new EntityEndermanMinion(world);
        case "silverfishminion":
        case "thetitans.silverfishminion":
            return new EntitySilverfishMinion(world);
        case "blazeminion":
        case "thetitans.blazeminion":
            return new EntityBlazeMinion(world);
        case "ghastminion":
        case "thetitans.ghastminion":
            return new EntityGhastMinion(world);
        case "ghastguard":
            return new EntityGhastGuard(world);
        case "magmacubeminion":
        case "thetitans.magmacubeminion":
            return new EntityMagmaCubeMinion(world);
        case "slimeminion":
        case "thetitans.slimeminion":
            return new EntitySlimeMinion(world);
        case "snowgoleminion":
        case "thetitans.snowgoleminion":
            return new EntitySnowGolemMinion(world);
        case "witherminion":
        case "witherzillaminion":
            return new EntityWitherMinion(world);
        case "giantzombiebetter":
            return new EntityGiantZombieBetter(world);
        default:
            return null;
        }
    }
}
