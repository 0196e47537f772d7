package net.renvizo.thetitans.coremod;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

/**
 * hooks called from the patched updateElytra (see TitansTransformer).
 */
public final class ElytraHooks
{
    /**
     * Both glide flags live in the player's entity data, so they stay with the player rather than
     * with the item stack.
     */
    private static final String NBT_STONEWING_GLIDING = "thetitans_stonewing_gliding";
    private static final String NBT_SCYTHE_GLIDING = "thetitans_wither_scythe_wingGlide";

    private ElytraHooks() {}

    /**
     * server side only: true when the player holds the wither scythe with its glide flag set,
     * or is actively using the stone wing axe with its glide flag set
     */
    public static boolean allowStoneWingElytra(EntityLivingBase entity)
    {
        if (!(entity instanceof EntityPlayer))
            return false;

        EntityPlayer player = (EntityPlayer) entity;

        // Returns false with no world or on the client world, so the hook never forces gliding
        // client side.
        if (player.field_70170_p == null || player.field_70170_p.field_72995_K)
            return false;

        // A player riding another entity is never allowed to glide.
        if (player.func_184218_aH())
            return false;

        ItemStack heldItem = player.func_184614_ca();

        if (heldItem.func_190926_b())
            return false;

        ResourceLocation id = heldItem.func_77973_b().getRegistryName();

        // Items without a registry name, or registered under another namespace, never enable
        // gliding.
        if (id == null || !"thetitans".equals(id.func_110624_b()))
            return false;

        String path = id.func_110623_a();

        // The scythe only has to be held, so it is checked before the item-in-use test below.
        if ("wither_scythe".equals(path))
        {
            NBTTagCompound data = player.getEntityData();
            return data.func_74767_n(NBT_SCYTHE_GLIDING);
        }

        // The axe must be the very stack being used, compared by reference, not just an equal
        // stack.
        if (!player.func_184587_cr() || player.func_184607_cu() != heldItem)
            return false;

        if ("stone_wing_axe".equals(path))
        {
            NBTTagCompound data = player.getEntityData();
            return data.func_74767_n(NBT_STONEWING_GLIDING);
        }

        return false;
    }
}
