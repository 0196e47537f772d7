// Stand-in for Minecraft 1.12.2 (host): the attribute map of a living entity.
package net.minecraft.entity.ai.attributes;

/**
 * No lookup by description, unlike Minecraft.
 */
public class AttributeMap extends AbstractAttributeMap {
}
