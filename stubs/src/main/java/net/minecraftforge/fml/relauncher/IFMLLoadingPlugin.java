// Stand-in for Forge 1.12.2 (host): a coremod's loading plugin, named by the jar manifest entry FMLCorePlugin.
package net.minecraftforge.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin {
    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();

}
