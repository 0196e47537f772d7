package net.renvizo.thetitans.util;

import net.minecraft.util.DamageSource;

/**
 * Shared damage sources without an attacking entity.
 */
public class DamageSources
{
    /**
     * The lightning the largest pre-titans call down; it goes through armor.
     */
    public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt").func_76348_h();
}
