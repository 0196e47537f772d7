// Stand-in for Minecraft 1.12.2 (host): a resource manager that tells listeners when it reloads.
package net.minecraft.client.resources;

public interface IReloadableResourceManager extends IResourceManager {
    void func_110542_a(IResourceManagerReloadListener listener);
}
