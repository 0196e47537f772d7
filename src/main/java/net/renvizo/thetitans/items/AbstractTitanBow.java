package net.renvizo.thetitans.items;

import java.util.function.Predicate;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Bow of a titan weapon set. It takes the ammo its filter accepts and fires like a vanilla bow;
 * onShoot is called for each arrow fired, so subclasses can mark or change it.
 */
public abstract class AbstractTitanBow extends ItemBow implements AbstractTitanWeapon
{
    private final Predicate<ItemStack> ammoFilter;
    private final int enchantability;

    public AbstractTitanBow(Predicate<ItemStack> ammoFilter, int enchantability)
    {
        this.ammoFilter = ammoFilter;
        this.enchantability = enchantability;
    }

    /**
     * The filter is never asked about an empty stack.
     */
    @Override
    protected boolean func_185058_h_(ItemStack stack)
    {
        return !stack.func_190926_b() && ammoFilter.test(stack);
    }

    @Override
    public int func_77619_b()
    {
        return enchantability;
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase living, int timeLeft)
    {
        // Only players can shoot; any other user releases without effect.
        if (!(living instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) living;
        // infinite lets a shot go without any ammo; free, below, decides whether ammo is used up.
        boolean infinite = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
        ItemStack ammo = func_185060_a(player);
        // Forge may change the draw time or cancel the shot (a negative result).
        int draw = ForgeEventFactory.onArrowLoose(stack, world, player, func_77626_a(stack) - timeLeft, !ammo.func_190926_b() || infinite);
        // Without ammo, a shot that is not infinite fires nothing.
        if (draw < 0 || (ammo.func_190926_b() && !infinite))
            return;
        // An infinite shot with no ammo fires a plain arrow.
        if (ammo.func_190926_b())
            ammo = new ItemStack(Items.field_151032_g);

        // Vanilla velocity from draw ticks: 20 ticks gives the full 1.0, 10 ticks (0.25 + 1.0) / 3
        // = 0.42, and under 3 ticks it stays below 0.1, so nothing fires.
        float velocity = func_185059_b(draw);
        if (velocity < 0.1F)
            return;

        // Creative mode, or an arrow that is infinite for this bow, uses up nothing.
        boolean free = player.field_71075_bZ.field_75098_d
                || (ammo.func_77973_b() instanceof ItemArrow && ((ItemArrow) ammo.func_77973_b()).isInfinite(ammo, stack, player));
        EntityArrow arrow = null;
        if (!world.field_72995_K)
        {
            ItemArrow arrowItem = (ItemArrow) (ammo.func_77973_b() instanceof ItemArrow ? ammo.func_77973_b() : Items.field_151032_g);
            arrow = arrowItem.func_185052_a(world, ammo, player);
            // Launch speed is 3 times the velocity, 3.0 at full draw, with inaccuracy 1.
            arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 1.0F);
            // Only a full draw makes a critical arrow.
            if (velocity >= 1.0F)
                arrow.func_70243_d(true);
            // An arrow that cost nothing can be picked up only in creative mode, so it gives no
            // ammo back.
            if (free)
                arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
        }
        // Called on both sides; the arrow exists only on the server and is null on the client.
        onShoot(stack, world, player, arrow, timeLeft, 0);
        // The arrow is spawned and the bow loses durability only where an arrow was made, that is,
        // on the server.
        if (arrow != null)
        {
            world.func_72838_d(arrow);
            stack.func_77972_a(1, player);
        }

        // Pitch is 1 / (1.2 to 1.6), so 0.625 to 0.833, plus half the velocity: 1.125 to 1.333 at
        // full draw.
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187737_v,
                SoundCategory.PLAYERS, 1.0F, 1.0F / (world.field_73012_v.nextFloat() * 0.4F + 1.2F) + velocity * 0.5F);
        // Ammo is used up on both sides; a stack emptied by the shot is taken out of the
        // inventory.
        if (!free)
        {
            ammo.func_190918_g(1);
            if (ammo.func_190926_b())
                player.field_71071_by.func_184437_d(ammo);
        }
        // Counts one use of this bow in the player's stats.
        player.func_71029_a(StatList.func_188057_b(this));
    }

    /**
     * Called for each arrow fired, before it is spawned; arrow is null on the client. Applies the
     * bow's Power, Punch and Flame enchantments to the arrow.
     */
    public void onShoot(ItemStack stack, World world, EntityPlayer shooter, EntityArrow arrow, int timeLeft, int arrowIndex)
    {
        // Vanilla enchantment effects reach the arrow only here, so an override that does not call
        // this fires arrows without them.
        if (arrow == null)
            return;

        // Power adds 0.5 per level plus 0.5: level 3 turns a base damage of 2.0 into 4.0.
        int power = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
        if (power > 0)
            arrow.func_70239_b(arrow.func_70242_d() + power * 0.5D + 0.5D);
        int punch = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
        if (punch > 0)
            arrow.func_70240_a(punch);
        // Flame sets the arrow on fire for 100 seconds.
        if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0)
            arrow.func_70015_d(100);
    }
}
