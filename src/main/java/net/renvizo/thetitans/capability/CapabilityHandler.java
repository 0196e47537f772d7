/*
 * Attaches a CapabilitySpecial provider under the key thetitans:titan_weapon to each ItemStack
 * whose item is an AbstractTitanWeapon; other stacks get nothing.
 */
package net.renvizo.thetitans.capability;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.renvizo.thetitans.items.AbstractTitanWeapon;

public class CapabilityHandler 
{
    public static final ResourceLocation CROSSBOW = new ResourceLocation("thetitans", "titan_weapon");
    /**
     * As a static handler it runs only if this class itself is registered on the event bus.
     */
    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<ItemStack> event) 
    { 
        ItemStack stack = event.getObject();
        stack.func_77973_b(); 
        if(stack.func_77973_b() instanceof AbstractTitanWeapon)
        	event.addCapability(CROSSBOW, new CapabilitySpecial.Provider());
    }
}
