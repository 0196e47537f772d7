/*
 * Declares an empty public class with no fields or methods.
 */
package net.renvizo.thetitans.items.weapons;

public class TitanWeaponsRegistry
{
}
