// Stand-in for Minecraft 1.12.2 (host): the kind of creature, for weapons that hurt some kinds more.
package net.minecraft.entity;

public enum EnumCreatureAttribute {
    UNDEFINED, UNDEAD, ARTHROPOD, ILLAGER
}
