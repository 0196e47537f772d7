// Stand-in for Minecraft 1.12.2 (host): what moves an entity.
package net.minecraft.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
