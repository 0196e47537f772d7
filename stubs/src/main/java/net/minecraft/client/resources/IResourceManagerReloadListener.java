// Stand-in for Minecraft 1.12.2 (host): told when resources are reloaded.
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener {
    void func_110549_a(IResourceManager resourceManager);
}
