package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Arrow item of the titan bows. Each kind makes its own arrow entity; being a subclass of
 * ItemArrow, none of them is free under Infinity.
 */
public abstract class BaseArrow extends ItemArrow
{
    /**
     * The titan bows call this on the server for each arrow they fire and launch its result right
     * away, so it must not return null.
     */
    @Override
    public abstract EntityArrow func_185052_a(World worldIn, ItemStack stack, EntityLivingBase shooter);
}
