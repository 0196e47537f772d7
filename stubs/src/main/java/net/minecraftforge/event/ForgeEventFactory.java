// Stand-in for Forge 1.12.2 (host): the hooks that fire Forge's events from game code.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ForgeEventFactory {
    /** A bow is released after charge ticks. Nothing listens for the arrow-loose event here, so the charge stands. */
    public static int onArrowLoose(ItemStack stack, World world, EntityPlayer player, int charge, boolean hasAmmo) {
        return charge;
    }
}
