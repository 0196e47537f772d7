// Stand-in for Forge 1.12.2 (host): Forge's hooks into the living update.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;

public class ForgeHooks {
    /** Whether the entity's update was canceled by a handler; nothing cancels it here. */
    public static boolean onLivingUpdate(EntityLivingBase entity) {
        return false;
    }
}
