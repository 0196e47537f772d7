// Stand-in for Minecraft 1.12.2 (host): data handed between the members of a spawned group.
package net.minecraft.entity;

public interface IEntityLivingData {
}
