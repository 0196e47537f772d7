// Stand-in for Minecraft 1.12.2 (host): a thrown splash potion. It breaks on what it hits, giving the potion's
// effects to the living things within 4 blocks.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable {
    private ItemStack potion = ItemStack.field_190927_a;

    public EntityPotion(World world) {
        super(world);
    }

    public EntityPotion(World world, EntityLivingBase thrower, ItemStack potion) {
        super(world, thrower);
        this.potion = potion;
    }

    @Override
    protected float func_70185_h() {
        return 0.05F;
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        if (field_70170_p.field_72995_K) {
            return;
        }
        for (EntityLivingBase living : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_72314_b(4.0D, 2.0D, 4.0D))) {
            if (func_70068_e(living) < 16.0D) {
                // Each effect goes on at full length here; Minecraft shortens non-instant effects
                // by distance and skips those left under 20 ticks.
                for (PotionEffect effect : PotionUtils.func_185189_a(potion)) {
                    living.func_70690_d(effect);
                }
            }
        }
        func_70106_y();
    }
}
