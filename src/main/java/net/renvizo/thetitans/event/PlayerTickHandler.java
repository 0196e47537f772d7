package net.renvizo.thetitans.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;
import net.renvizo.thetitans.items.weapons.silverfish.ItemCorrosionDrill;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinHammer;
import net.renvizo.thetitans.player.PlayerAnimationState;

/**
 * Runs the weapons' and the player animation's per-player ticks at the end of each player tick:
 * the stone wing axe on both sides, the rest on the server.
 */
public class PlayerTickHandler
{
    /**
     * Call once during setup: every call registers another handler, and the ticks would then run
     * once per handler.
     */
    public static void register()
    {
        MinecraftForge.EVENT_BUS.register(new PlayerTickHandler());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        EntityPlayer player = event.player;
        // Only the END phase is handled, so each hook runs once per player per tick, after the
        // player's own update.
        if (event.phase != TickEvent.Phase.END || player == null || player.field_70170_p == null)
            return;

        ItemStoneWingAxe.onPlayerTick(player);
        // Everything below runs on the server only.
        if (player.field_70170_p.field_72995_K)
            return;
        ItemCorrosionDrill.onPlayerTickServer(player);
        ItemWitherScythe.onPlayerTickServer(player);
        ItemPiglinHammer.onPlayerTickServer(player);
        PlayerAnimationState.tickServer(player);
    }
}
