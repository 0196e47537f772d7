/*
 * Builds named DamageSource values for titan, giant, anti-titan and related attacks, each factory
 * creating a fresh source tagged with a type string and chained flag setters. The two checks at
 * the end classify sources back by that type string alone, so renaming a type in a factory changes
 * how its damage is classified.
 */
package net.renvizo.thetitans.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;

public class DamageSourceExtra {
    /**
     * One instance shared by every caller, built with the fire, armor-bypass and absolute flags
     * and no attacking entity.
     */
    public static final DamageSource lightningBolt = new DamageSource("lightningBolt").func_76361_j().func_76348_h().func_151518_m();

    public static DamageSource causeAntiTitanDamage(Entity source)
    {
        // Unlike the two-argument overload, this always applies the armor-bypass and absolute
        // flags.
        return (DamageSource)(new EntityDamageSource("anti_titan", source)).func_76348_h().func_151518_m();
    }

    public static DamageSource causeAntiTitanDamage(Entity source, boolean bypassArmor)
    {
        DamageSource damageSource = new EntityDamageSource("anti_titan", source);

        // The flag setters change this same instance and return it, so dropping their return value
        // still keeps the flags.
        if (bypassArmor)
            damageSource.func_76348_h().func_151518_m();

        return damageSource;
    }

    public static DamageSource causeTitanDamage(Entity source)
    {
        return causeTitanDamage(source, true);
    }

    public static DamageSource causeTitanDamage(Entity source, boolean bypassArmor)
    {
        DamageSource damageSource = new EntityDamageSource("titan", source);

        // Adds the creative-mode flag on top of the anti-titan set, so with bypassArmor true this
        // matches causeAbsoluteDamage apart from the type name.
        if (bypassArmor)
            damageSource.func_76348_h().func_76359_i().func_151518_m();

        return damageSource;
    }

    public static DamageSource causeGiantDamage(Entity source)
    {
        // Sets no flags at all, while the one-argument titan factory passes true and bypasses
        // armor.
        return new EntityDamageSource("giant", source);
    }

    public static DamageSource causeGiantDamage(Entity source, boolean bypassArmor)
    {
        DamageSource damageSource = new EntityDamageSource("giant", source);

        if (bypassArmor)
            damageSource.func_76348_h();

        return damageSource;
    }

    public static DamageSource causeTitanProjectileDamage(Entity projectile, Entity shooter)
    {
        return new EntityDamageSourceIndirect("titan_projectile", projectile, shooter).func_76349_b();
    }

    /** Anti-titan projectile damage that bypasses armor and also applies in creative mode. */
    public static DamageSource causeHarcadiumArrowDamage(Entity projectile, Entity shooter)
    {
        // Shares the "anti_titan" type with the melee factory, so isAntiTitanDamage reports true
        // for these arrows too.
        return new EntityDamageSourceIndirect("anti_titan", projectile, shooter).func_76349_b().func_76348_h().func_151518_m();
    }

    public static DamageSource causeTitanRangedDamage(Entity projectile, Entity shooter, boolean bypassArmor)
    {
        DamageSource source = new EntityDamageSourceIndirect("titan_ranged", projectile, shooter).func_76349_b();
        if (bypassArmor)
            source.func_76348_h().func_151518_m();
        return source;
    }

    public static DamageSource causeCrushingDamage(Entity source)
    {
        return (DamageSource)(new EntityDamageSource("crushing", source)).func_76348_h().func_151518_m();
    }

    /**
     * Sets magic plus armor bypass, the same flags as causeTitanMagicDamage, but not the fire flag
     * that lightningBolt carries.
     */
    public static DamageSource causeTitanLightningDamage(Entity source) { return (DamageSource)(new EntityDamageSource("titan_lightning", source)).func_82726_p().func_76348_h(); }

    public static DamageSource causeTitanFireDamage(Entity source)
    {
        return new EntityDamageSource("titan_fire", source).func_76361_j();
    }

    public static DamageSource causeTitanExplosionDamage(Entity source)
    {
        return new EntityDamageSource("titan_explosion", source).func_94540_d();
    }

    public static DamageSource causeTitanMagicDamage(Entity source)
    {
        return ((new EntityDamageSource("titan_magic", source)).func_82726_p().func_76348_h());
    }

    public static DamageSource causeTitanThornsDamage(Entity source)
    {
        return ((new EntityDamageSource("titan_thorns", source)).func_180138_v());
    }

    public static DamageSource causeAbsoluteDamage(Entity source) {
        return (new EntityDamageSource("absolute", source)).func_76348_h().func_76359_i().func_151518_m();
    }

    /**
     * Checks if the damage source is a Titan-related attack (any type containing "titan" except "anti_titan", or "giant").
     * Use this instead of instanceof since Titan standard attacks use a DamageSource with type "titan".
     */
    public static boolean isTitanDamage(DamageSource source) {
        if (source == null) return false;
        // Worked cases: "titan_fire", "titan_projectile" and "giant" give true, while
        // "anti_titan", "crushing", "absolute" and "lightningBolt" give false, since only the type
        // string is read.
        String type = source.func_76355_l();
        // "contains" matches every "titan_*" type and also "anti_titan", so "anti_titan"
        // is excluded explicitly.
        return type != null && ((type.contains("titan") && !type.equals("anti_titan")) || type.equals("giant"));
    }

    public static boolean isAntiTitanDamage(DamageSource source) {
        if (source == null) return false;
        // Calling equals on the constant keeps a null type from throwing.
        return "anti_titan".equals(source.func_76355_l());
    }
}
