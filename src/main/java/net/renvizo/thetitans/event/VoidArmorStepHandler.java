/*
 * Sets the player's field_70138_W to VOID_STEP_HEIGHT while boots matching voidArmorSet[3] are in
 * the FEET slot, and back to DEFAULT_STEP_HEIGHT otherwise. The check runs at the end of every
 * player tick, and unlike the other handlers here it has no world-side check.
 */
package net.renvizo.thetitans.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.registries.ItemRegistry;

public class VoidArmorStepHandler
{
    private static final float DEFAULT_STEP_HEIGHT = 0.6F;
    private static final float VOID_STEP_HEIGHT = 1.0F;

    public static void register()
    {
        MinecraftForge.EVENT_BUS.register(new VoidArmorStepHandler());
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;

        EntityPlayer player = event.player;
        if (player == null)
            return;

        boolean hasVoidBoots = hasVoidBoots(player);

        if (hasVoidBoots)
        {
            // This only ever raises the value, so a height above 1.0 set elsewhere is kept.
            if (player.field_70138_W < VOID_STEP_HEIGHT)
                player.field_70138_W = VOID_STEP_HEIGHT;
        }
        else if (player.field_70138_W >= VOID_STEP_HEIGHT)
        {
            // Without the boots, any value of 1.0 or more is reset to 0.6 and lower values are
            // left alone; for example, 1.0 becomes 0.6 while 0.8 stays.
            player.field_70138_W = DEFAULT_STEP_HEIGHT;
        }
    }

    private static boolean hasVoidBoots(EntityPlayer player)
    {
        // If voidArmorSet is missing or shorter than four, no boots can match, and this check
        // keeps the index 3 read in range.
        if (ItemRegistry.voidArmorSet == null || ItemRegistry.voidArmorSet.length < 4)
            return false;

        ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);
        return !boots.func_190926_b() && boots.func_77973_b() == ItemRegistry.voidArmorSet[3];
    }
}
