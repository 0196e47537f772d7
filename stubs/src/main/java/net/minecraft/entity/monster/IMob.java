// Stand-in for Minecraft 1.12.2 (host): marks a hostile mob.
package net.minecraft.entity.monster;

public interface IMob {
}
