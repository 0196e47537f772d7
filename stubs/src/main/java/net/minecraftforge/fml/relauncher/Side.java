// Stand-in for Forge 1.12.2 (host): the two sides a mod runs on.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
