/*
 * Entry point of the mod. It holds the shared constants, creative tabs, network channel and
 * logging helpers. Forge calls its three lifecycle handlers in order, and each one ends by handing
 * off to the sided proxy. Pre-init does the common setup first: the debug flag, the raised
 * attribute caps, packets, the capability, event handlers, minions and dimensions.
 */
package net.renvizo.thetitans;

import java.util.function.Supplier;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.common.MinecraftForge;
import net.renvizo.thetitans.capability.CapabilityHandler;
import net.renvizo.thetitans.capability.CapabilitySpecial;
import net.renvizo.thetitans.config.ConfigMain;
import net.renvizo.thetitans.config.TitanConfig;
import net.renvizo.thetitans.entity.TitanPartChunkManager;
import net.renvizo.thetitans.entity.minion.MinionRegistry;
import net.renvizo.thetitans.event.PlayerTickHandler;
import net.renvizo.thetitans.event.RubyProjectileHandler;
import net.renvizo.thetitans.event.TinCompanionHandler;
import net.renvizo.thetitans.event.VoidArmorStepHandler;
import net.renvizo.thetitans.event.WeaponDecalEventHandler;
import net.renvizo.thetitans.event.WitherBladeCompanionHandler;
import net.renvizo.thetitans.network.NBTChannel;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.registries.BlockRegistry;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.util.GroundDecalFieldManager;
import net.renvizo.thetitans.world.WorldProviderNowhere;
import net.renvizo.thetitans.world.WorldProviderVoid;

@Mod(modid = TheTitans.MODID, name = "The Titans", version = TheTitans.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class TheTitans
{
	/**
	 * Used as the mod id, as the domain prefix in getTextures and as the start of the NBT channel
	 * name "thetitans_nbt".
	 */
	public static final String MODID = "thetitans";
	public static final String VERSION = "1.0";

	/**
	 * Forge fills this with the loaded mod object.
	 */
	@Mod.Instance(MODID)
	public static TheTitans instance;

	/**
	 * Forge injects ClientProxy on the client and CommonProxy on a dedicated server; the lifecycle
	 * handlers below forward to whichever one was chosen.
	 */
	@SidedProxy(clientSide = "net.renvizo.thetitans.ClientProxy", serverSide = "net.renvizo.thetitans.CommonProxy")
	public static CommonProxy proxy;

	/** NBT messages from the server to the clients: id 0 Witherzilla targets, id 1 player animation. */
	public static final NBTChannel NETWORK = new NBTChannel(MODID + "_nbt");

	/**
	 * False until preInit reads the configs, so any debug() call before then prints nothing.
	 */
	public static boolean debug_mode;

	public static final CreativeTabs TAB_ITEMS = tab("thetitans.items", () -> ItemRegistry.harcadium);
	/**
	 * A block cannot be an icon directly, so it is turned into its item form first.
	 */
	public static final CreativeTabs TAB_BLOCKS = tab("thetitans.blocks", () -> Item.func_150898_a(BlockRegistry.HARCADIUM_BLOCK));
	public static final CreativeTabs TAB_TOOLS = tab("thetitans.tools", () -> ItemRegistry.adminiumTools[0]);
	public static final CreativeTabs TAB_MOBS = tab("thetitans.mobs", () -> ItemRegistry.witherSkeletonSpawner);

	/** A creative tab whose icon is read when the tab is drawn, after the items exist. */
	private static CreativeTabs tab(String label, final Supplier<Item> icon)
	{
		// CreativeTabs is abstract, so each tab is an anonymous subclass that supplies its icon.
		return new CreativeTabs(label)
		{
			@Override
			public ItemStack func_78016_d()
			{
				// Builds a new stack on every call from whatever the supplier returns at that
				// moment.
				return new ItemStack(icon.get());
			}
		};
	}

	/**
	 * Writes to standard output, and only while debug_mode is on.
	 */
	public static void debug(String message)
	{
		if (debug_mode)
			System.out.println("[TheTitans DEBUG] " + message);
	}

	/**
	 * Always printed to standard error, whatever the debug setting.
	 */
	public static void error(String message)
	{
		System.err.println("[TheTitans ERROR] " + message);
	}

	/** A texture under this mod's assets, e.g. ("textures/entities", "mobs/wraith.png") -> "thetitans:textures/entities/mobs/wraith.png". */
	public static String getTextures(String folder, String file)
	{
		// Returns a "domain:path" string that callers wrap in a ResourceLocation, as
		// RenderEnderSquid does.
		return MODID + ":" + folder + "/" + file;
	}

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent e)
	{
		// Either config flag turns debug output on; this runs first so that every later pre-init
		// step sees the final value.
		debug_mode = ConfigMain.debug_mode || TitanConfig.enableDebugMode;
		// The mobs' health and attack go far past the game's caps, 1024 and 2048.
		ObfuscationReflectionHelper.setPrivateValue(RangedAttribute.class, (RangedAttribute) SharedMonsterAttributes.field_111267_a, Double.MAX_VALUE, "field_111118_b");
		// Sets the same cap on the second attribute; with Double.MAX_VALUE as the limit, no finite
		// value gets clamped lower.
		ObfuscationReflectionHelper.setPrivateValue(RangedAttribute.class, (RangedAttribute) SharedMonsterAttributes.field_111264_e, Double.MAX_VALUE, "field_111118_b");
		NetworkHandler.registerPackets();
		CapabilitySpecial.register();
		// Registering a Class subscribes its static event methods, while registering an object as
		// on the next line subscribes its instance methods.
		MinecraftForge.EVENT_BUS.register(CapabilityHandler.class);
		MinecraftForge.EVENT_BUS.register(new WeaponDecalEventHandler());
		MinecraftForge.EVENT_BUS.register(TitanPartChunkManager.class);
		RubyProjectileHandler.register();
		TinCompanionHandler.register();
		VoidArmorStepHandler.register();
		WitherBladeCompanionHandler.register();
		PlayerTickHandler.register();
		GroundDecalFieldManager.register();
		MinionRegistry.init();
		WorldProviderVoid.register();
		WorldProviderNowhere.register();
		// Runs last, so the side-specific setup comes after all the common registration above.
		proxy.preInit(e);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent e)
	{
		// Nothing common happens in init; the whole phase belongs to the proxy.
		proxy.init(e);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent e)
	{
		// Post-init is likewise handled entirely by the proxy.
		proxy.postInit(e);
	}
}
