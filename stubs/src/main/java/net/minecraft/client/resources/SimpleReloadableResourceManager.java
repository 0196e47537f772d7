// Stand-in for Minecraft 1.12.2 (host): the client's resource manager. It keeps its reload listeners;
// a listener is told once when it is added, as a reload has happened by then.
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourceManagerReloadListener> field_110546_b = new ArrayList<>();

    @Override
    public void func_110542_a(IResourceManagerReloadListener listener) {
        this.field_110546_b.add(listener);
        listener.func_110549_a(this);
    }
}
