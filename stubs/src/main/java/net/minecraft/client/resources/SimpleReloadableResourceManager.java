// Stand-in for Minecraft 1.12.2 (host): the client's resource manager. It keeps its reload listeners;
// a listener is told once when it is added, as a reload has happened by then, and again at each reload.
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

    /** Tells every listener, in the order added, that the resources were reloaded. */
    public void func_110544_b() {
        for (IResourceManagerReloadListener listener : new ArrayList<>(this.field_110546_b)) {
            listener.func_110549_a(this);
        }
    }
}
