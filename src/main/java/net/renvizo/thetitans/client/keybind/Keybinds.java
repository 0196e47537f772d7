package net.renvizo.thetitans.client.keybind;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketPiglinFormToggleBar;
import net.renvizo.thetitans.network.PacketWeaponAbility;

import org.lwjgl.input.Keyboard;

/**
 * The mod's key bindings. A press only sends a request to the server, which decides whether it
 * applies (the held item, the piglin form, cooldowns).
 */
@SideOnly(Side.CLIENT)
public class Keybinds
{
    /**
     * Translation key for the controls menu heading; the binding names are translation keys too.
     */
    private static final String CATEGORY = "key.categories.thetitans";

    /** Alternate ability of the held weapon; the server acts on it for the wither scythe. */
    private static KeyBinding weaponAbility;
    /** Swaps between the player's hotbar and the titan skill bar while in piglin form. */
    private static KeyBinding piglinFormToggleBar;

    /**
     * Creates the bindings and adds them to the controls menu.
     */
    public static void preInit()
    {
        // R and G are only defaults; players can rebind both in the controls menu.
        weaponAbility = new KeyBinding("key.thetitans.weapon_ability", Keyboard.KEY_R, CATEGORY);
        piglinFormToggleBar = new KeyBinding("key.thetitans.piglin_form_toggle_bar", Keyboard.KEY_G, CATEGORY);
        ClientRegistry.registerKeyBinding(weaponAbility);
        ClientRegistry.registerKeyBinding(piglinFormToggleBar);
    }

    /**
     * Starts watching the bindings each client tick.
     */
    public static void postInit()
    {
        // Registering the class rather than an instance makes the bus call the static
        // onClientTick. preInit must have run first, or the loops below meet null bindings.
        MinecraftForge.EVENT_BUS.register(Keybinds.class);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;
        // Nothing is sent outside a world; presses made then are dropped below.
        boolean inWorld = Minecraft.func_71410_x().field_71439_g != null;

        // Every press counted since the last tick sends one packet.
        while (weaponAbility.func_151468_f())
        {
            if (inWorld)
                NetworkHandler.sendToServer(new PacketWeaponAbility(PacketWeaponAbility.TYPE_ALT_ABILITY));
        }
        // Each binding is drained on its own, so pressing both in one tick sends both packets.
        while (piglinFormToggleBar.func_151468_f())
        {
            if (inWorld)
                NetworkHandler.sendToServer(new PacketPiglinFormToggleBar());
        }
    }
}
