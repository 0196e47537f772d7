/*
 * Declares a bow whose ammo must be an ItemArrow stack and which marks every arrow it fires under
 * the name "DarknessArrow". Two private helpers, a wither cloud in a box around a block and a size
 * test, sit beside the shot handling.
 */
package net.renvizo.thetitans.items.weapons.witherskeleton;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.AbstractTitanBow;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Darkness Bow - Wither Skeleton Titan's bow with darkness arrows
 * Tags shot arrows as darkness arrows
 */
public class ItemDarknessBow extends AbstractTitanBow
{
    public ItemDarknessBow(ItemMaterial material)
    {
        // The ammo predicate accepts a stack only when its item is an ItemArrow. Enchantability is
        // taken from the material.
        super(stack -> stack.func_77973_b() instanceof ItemArrow, material.getEnchantability());
    }

    @Override
    public void onShoot(ItemStack stack, World world, EntityPlayer shooter, EntityArrow arrow, int timeLeft, int arrowIndex)
    {
        super.onShoot(stack, world, shooter, arrow, timeLeft, arrowIndex);

        // The arrow argument can be null, so marking is skipped in that case.
        if (arrow != null)
        {
            // The mark is stored twice under the same string, as a boolean in the entity data and
            // through func_184211_a. Code that looks for these arrows must use exactly
            // "DarknessArrow".
            arrow.getEntityData().func_74757_a("DarknessArrow", true);
            arrow.func_184211_a("DarknessArrow");
        }
    }

    /**
     * Create wither cloud effect around a position
     */
    private void createWitherCloud(World world, BlockPos pos)
    {
        // Apply wither effect to nearby entities
        for (EntityLivingBase entity : world.func_72872_a(
            EntityLivingBase.class,
            new AxisAlignedBB(
                pos.func_177958_n() - 1.5, pos.func_177956_o(), pos.func_177952_p() - 1.5,
                pos.func_177958_n() + 1.5, pos.func_177956_o() + 2, pos.func_177952_p() + 1.5)))
        {
            // The box spans 1.5 on each side in x and z and 2 upward from the block's y. For pos
            // (10, 64, 10) that gives x 8.5–11.5, y 64–66 and z 8.5–11.5.
            entity.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 1));
        }
    }

    /**
     * Check if target is a Titan
     */
    private boolean isTitan(EntityLivingBase target)
    {
        // A target qualifies if either field_70131_O is over 6 or field_70130_N is over 3; one
        // condition alone is enough.
        return target.field_70131_O > 6.0F || target.field_70130_N > 3.0F;
    }
}
