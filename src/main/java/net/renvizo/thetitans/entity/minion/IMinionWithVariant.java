package net.renvizo.thetitans.entity.minion;

/**
 * Optional capability for minions that have a configurable appearance/variant.
 */
public interface IMinionWithVariant extends IMinion
{
    /**
     * Never returns null in EntityTitanMinion, which clamps the synced value to a valid variant.
     */
    MinionVariant getVariant();
}
