// Stand-in for Minecraft 1.12.2 (host): how a tracked entity value is copied.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
    DataParameter<T> func_187161_a(int id);

    T func_192717_a(T value);
}
