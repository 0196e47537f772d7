/*
 * Builds an EntityBedrockArrow for the shooter and passes the larger of its func_70242_d value and
 * 95.0 to func_70239_b, so a value already above 95.0 is kept.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityBedrockArrow;

public class ItemBedrockArrow extends BaseArrow
{
    @Override
    public EntityArrow func_185052_a(World worldIn, ItemStack stack, EntityLivingBase shooter)
    {
        EntityBedrockArrow arrow = new EntityBedrockArrow(worldIn, shooter);
        arrow.func_70239_b(Math.max(arrow.func_70242_d(), 95.0D));
        return arrow;
    }
}
