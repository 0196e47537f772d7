/*
 * Enumerates the variants a generic minion can take, each holding a lookup name, a texture
 * location and base health, damage and speed. byName turns a name into a variant, and the
 * registry's fallback path calls it when no dedicated class or alias matches.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.util.ResourceLocation;

/**
 * Defines the visual and stat variants the generic titan minion can take,
 * looked up by a type name.
 */
public enum MinionVariant
{
    /**
     * Arguments are lookup name, texture path, base health, base damage and base speed, in that
     * order; byName matches the first one, not the constant's identifier.
     */
    ZOMBIE          ("zombie",          "textures/entity/zombie/zombie.png",                              60.0D, 8.0D,  0.32D),
    SKELETON        ("skeleton",        "textures/entity/skeleton/skeleton.png",                          50.0D, 6.0D,  0.35D),
    CREEPER         ("creeper",         "textures/entity/creeper/creeper.png",                            40.0D, 6.0D,  0.34D),
    PIG_ZOMBIE      ("pigman",          "textures/entity/zombie_pigman.png",                              70.0D, 9.0D,  0.32D),
    SPIDER          ("spider",          "textures/entity/spider/spider.png",                              50.0D, 7.0D,  0.30D),
    CAVE_SPIDER     ("cave_spider",     "textures/entity/spider/cave_spider.png",                         40.0D, 6.0D,  0.32D),
    ENDERMAN        ("enderman",        "textures/entity/enderman/enderman.png",                          80.0D, 10.0D, 0.32D),
    SILVERFISH      ("silverfish",      "textures/entity/silverfish.png",                                 20.0D, 4.0D,  0.28D),
    BLAZE           ("blaze",           "textures/entity/blaze.png",                                      60.0D, 7.0D,  0.30D),
    GHAST           ("ghast",           "textures/entity/ghast/ghast.png",                               120.0D, 12.0D, 0.25D),
    MAGMA_CUBE      ("magmacube",       "textures/entity/slime/magmacube.png",                            60.0D, 7.0D,  0.28D),
    SLIME           ("slime",           "textures/entity/slime/slime.png",                                50.0D, 6.0D,  0.28D),
    SNOW_GOLEM      ("snow_golem",      "textures/entity/snowman.png",                                   45.0D, 5.0D,  0.28D),
    WITHER          ("wither",          "textures/entity/wither/wither_invulnerable.png",                150.0D, 15.0D, 0.32D);
    
    /**
     * Lookup key compared by byName; if two entries shared it, the earlier one in declaration
     * order would be returned.
     */
    private final String name;
    private final ResourceLocation texture;
    private final double baseHealth;
    private final double baseDamage;
    private final double baseSpeed;
    
    MinionVariant(String name, String texturePath, double baseHealth, double baseDamage, double baseSpeed)
    {
        this.name = name;
        // A path without a colon gets the "minecraft:" domain, so "textures/entity/blaze.png"
        // becomes "minecraft:textures/entity/blaze.png"; a path that already names a domain is
        // kept as given.
        this.texture = new ResourceLocation(texturePath.contains(":") ? texturePath : "minecraft:" + texturePath);
        this.baseHealth = baseHealth;
        this.baseDamage = baseDamage;
        this.baseSpeed = baseSpeed;
    }
    
    public String getName()          { return name; }
    public ResourceLocation getTexture() { return texture; }
    public double getBaseHealth()    { return baseHealth; }
    public double getBaseDamage()    { return baseDamage; }
    public double getBaseSpeed()     { return baseSpeed; }
    
    /**
     * Returns ZOMBIE for null or for any name without an exact match after lowercasing, so it
     * never returns null; "Pigman" finds PIG_ZOMBIE, while "pig_zombie" finds nothing and falls
     * back to ZOMBIE.
     */
    public static MinionVariant byName(String name)
    {
        if (name == null) return ZOMBIE;
        String lower = name.toLowerCase();
        
        for (MinionVariant v : values())
        {
            if (v.name.equals(lower))
                return v;
        }
        
        return ZOMBIE;
    }
}
