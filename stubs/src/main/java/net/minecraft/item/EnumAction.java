// Stand-in for Minecraft 1.12.2 (host): how an item is held while it is being used.
package net.minecraft.item;

public enum EnumAction {
    NONE, EAT, DRINK, BLOCK, BOW
}
