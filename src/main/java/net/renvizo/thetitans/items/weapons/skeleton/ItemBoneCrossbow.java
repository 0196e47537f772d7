/*
 * Turns one release of the held item into a volley of up to five arrows, one for each seven ticks
 * of draw. func_77615_a works out the draw time and calls fireArrow once per arrow, with a larger
 * inaccuracy for each later arrow. fireArrow looks up ammo again through func_185060_a, spawns an
 * arrow from createArrow, then takes one unit of ammo and calls func_77972_a on the crossbow
 * stack. func_185060_a checks func_184592_cb, then func_184614_ca, then the slots of
 * field_71071_by, keeping only stacks that func_185058_h_ accepts.
 */
package net.renvizo.thetitans.items.weapons.skeleton;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.AbstractTitanBow;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Bone Crossbow - Rapid fire weapon.
 * Shoots multiple arrows at once.
 */
public class ItemBoneCrossbow extends AbstractTitanBow {
    
    /**
     * Integer division in func_77615_a means a draw of 6 ticks fires nothing and a draw of 13
     * fires one arrow.
     */
    private static final int FIRE_RATE = 7; // Ticks of draw per arrow fired
    
    public ItemBoneCrossbow(ItemMaterial material) {
        // Gives the superclass a predicate that accepts any stack whose func_77973_b is an
        // ItemArrow, along with the material's enchantability.
        super(stack -> stack.func_77973_b() instanceof ItemArrow, material.getEnchantability());
    }
    
    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        if (entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityLiving;

            // This check only decides whether the volley starts; fireArrow repeats it for each
            // arrow because every shot takes ammo.
            boolean hasAmmo = player.field_71075_bZ.field_75098_d || !func_185060_a(player).func_190926_b();

            if (hasAmmo) {
                // Example: a useTime of 23 gives 23 / 7 = 3 arrows with inaccuracy 0.0, 0.1 and
                // 0.2. Any useTime of 35 or more hits the cap of five, so inaccuracy never goes
                // above 0.4.
                int useTime = func_77626_a(stack) - timeLeft;

                // One arrow per FIRE_RATE ticks held, at most 5, each less accurate than the last
                int arrowCount = useTime / FIRE_RATE;
                for (int i = 0; i < arrowCount && i < 5; i++) {
                    fireArrow(worldIn, player, stack, i * 0.1F);
                }
            }
        }
    }
    
    private void fireArrow(World world, EntityPlayer player, ItemStack stack, float inaccuracy) {
        // Nothing is spawned, used up or counted while field_72995_K is true, so a volley takes
        // effect only on the other side.
        if (!world.field_72995_K) {
            ItemStack ammo = func_185060_a(player);
            if (!player.field_71075_bZ.field_75098_d && ammo.func_190926_b()) {
                return;
            }
            EntityArrow arrow = createArrow(world, player);
            // The last argument is the spread from the volley index, so the first arrow of every
            // volley gets 0.0.
            arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, 3.0F, inaccuracy);
            // Example: a value of 2.0 from func_70242_d becomes 1.6.
            arrow.func_70239_b(arrow.func_70242_d() * 0.8); // Reduced damage

            world.func_72838_d(arrow);

            // One arrow is taken per shot fired, so a full volley takes five. If the ammo runs
            // out partway, later shots are not fired.
            if (!player.field_71075_bZ.field_75098_d) {
                ammo.func_190918_g(1);
            } else {
                arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
            }

            // This runs once per arrow, so a five-arrow volley calls func_77972_a five times on
            // the crossbow stack.
            stack.func_77972_a(1, player);
        }
    }
    
    private EntityArrow createArrow(World world, EntityPlayer player) {
        EntityTippedArrow arrow = new EntityTippedArrow(world, player);
        arrow.func_70243_d(false); // No crit
        return arrow;
    }
    
    /**
     * Returns the first stack that func_185058_h_ accepts, checking func_184592_cb, then
     * func_184614_ca, then every slot of field_71071_by in index order. If none match, it returns
     * ItemStack.field_190927_a.
     */
    @Override
    protected ItemStack func_185060_a(EntityPlayer player) {
        if (func_185058_h_(player.func_184592_cb())) {
            return player.func_184592_cb();
        } else if (func_185058_h_(player.func_184614_ca())) {
            return player.func_184614_ca();
        }
        
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
            ItemStack itemstack = player.field_71071_by.func_70301_a(i);
            
            if (func_185058_h_(itemstack)) {
                return itemstack;
            }
        }
        
        return ItemStack.field_190927_a;
    }
    
    /**
     * Accepts a stack only when func_190926_b is false and its func_77973_b is exactly
     * Items.field_151032_g; func_185060_a applies this test to every stack it checks.
     */
    @Override
    protected boolean func_185058_h_(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() == Items.field_151032_g;
    }
}
