// Stand-in for Minecraft 1.12.2 (host): reads resources from the resource packs.
package net.minecraft.client.resources;

public interface IResourceManager {
}
