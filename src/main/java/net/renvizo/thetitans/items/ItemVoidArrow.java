/*
 * Makes the arrow entity for void ammo: a type-1 EntityHarcadiumArrow fired at speed factor 1.0.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityHarcadiumArrow;

public class ItemVoidArrow extends BaseArrow {
    @Override
    public EntityArrow func_185052_a(World worldIn, ItemStack stack, EntityLivingBase shooter) {
        EntityHarcadiumArrow arrow = new EntityHarcadiumArrow(worldIn, shooter, 1.0F);
        arrow.setArrowType(1);
        // Raises base damage to at least 80 and keeps it if it is already higher.
        arrow.func_70239_b(Math.max(arrow.func_70242_d(), 80.0D));
        return arrow;
    }
}
