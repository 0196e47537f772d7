// Stand-in for Minecraft 1.12.2 (host): how rare an item is, which colours its name.
package net.minecraft.item;

public enum EnumRarity {
    COMMON, UNCOMMON, RARE, EPIC
}
