// Stand-in for LaunchWrapper (host): a transformer of class bytes at load time.
package net.minecraft.launchwrapper;

public interface IClassTransformer {
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
