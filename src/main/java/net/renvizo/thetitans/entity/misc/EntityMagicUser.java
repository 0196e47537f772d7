/*
 * Declares an interface with no members, so implementing it adds a type but no behaviour.
 */
package net.renvizo.thetitans.entity.misc;

public interface EntityMagicUser
{
}
