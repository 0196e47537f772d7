/*
 * Caps each owner at MAX_COMPANIONS_PER_PLAYER EntityWitherBladeCompanion entities, and counts
 * down a per-player cooldown stored in the player's entity NBT data. Both steps run at the end of
 * each player tick and only where the world's field_72995_K is false.
 */
package net.renvizo.thetitans.event;

import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.entity.misc.EntityWitherBladeCompanion;

public class WitherBladeCompanionHandler
{
    private static final int MAX_COMPANIONS_PER_PLAYER = 5;

    public static void register()
    {
        MinecraftForge.EVENT_BUS.register(new WitherBladeCompanionHandler());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;

        EntityPlayer player = event.player;
        if (player == null)
            return;

        World world = player.field_70170_p;
        if (world == null || world.field_72995_K)
            return;

        List<EntityWitherBladeCompanion> companions = world.func_175644_a(EntityWitherBladeCompanion.class, e -> e != null && e.isOwnedBy(player));
        // Null entries are mapped to Integer.MAX_VALUE so they sort last. For example, with 7
        // owned companions, indices 5 and 6 are removed after sorting and the five lowest ids are
        // kept.
        if (companions.size() > MAX_COMPANIONS_PER_PLAYER)
        {
            // Keep the companions with the lowest entity ids and remove the rest
            companions.sort(Comparator.comparingInt(c -> c == null ? Integer.MAX_VALUE : c.func_145782_y()));
            for (int i = MAX_COMPANIONS_PER_PLAYER; i < companions.size(); i++)
            {
                EntityWitherBladeCompanion c = companions.get(i);
                // Companions already flagged field_70128_L are skipped, so none is passed to
                // func_70106_y a second time.
                if (c != null && !c.field_70128_L)
                    c.func_70106_y();
            }
        }

        // Lowers the "thetitans_wither_blade_leftCd" value by one per tick and writes it only
        // while it is positive, so it stops at 0; for example, 20 reaches 0 after 20 ticks.
        int cd = player.getEntityData().func_74762_e("thetitans_wither_blade_leftCd");
        if (cd > 0)
            player.getEntityData().func_74768_a("thetitans_wither_blade_leftCd", cd - 1);
    }
}
