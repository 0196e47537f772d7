package net.renvizo.thetitans.coremod;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Named by the jar manifest entry FMLCorePlugin; hands TitansTransformer to the class loader.
 */
public class TitansLoadingPlugin implements IFMLLoadingPlugin
{
	@Override
	public String[] getASMTransformerClass()
	{
		// Given as a class name string; getName() keeps it right if the transformer is renamed or
		// moved.
		return new String[] { TitansTransformer.class.getName() };
	}

	@Override
	public String getModContainerClass()
	{
		// A null return here and below means no mod container, setup class or access transformer.
		return null;
	}

	@Override
	public String getSetupClass()
	{
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data)
	{
	}

	@Override
	public String getAccessTransformerClass()
	{
		return null;
	}
}
