package net.renvizo.thetitans.items;

/**
 * Marks the titan weapons whose stacks get the special capability
 * (capability.CapabilityHandler attaches capability.CapabilitySpecial.Provider to them).
 */
public interface AbstractTitanWeapon
{
}
