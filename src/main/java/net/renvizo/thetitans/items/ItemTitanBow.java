package net.renvizo.thetitans.items;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Bow for titan arrows. Its draw takes getMaxBowDuration ticks to reach full power, and every arrow
 * gets getDamage added to its damage. Held on past the auto-fire point (by default the full draw),
 * the bow fires by itself, then again every getAutoFireWindowTicks ticks while it is held; each of
 * those shots flies as a fully drawn one.
 */
public abstract class ItemTitanBow extends ItemBow
{
    /**
     * Launch speed of a fully drawn arrow (a vanilla bow gives 3).
     */
    private final float arrowSpeed;

    /**
     * maxDamage is the bow's durability. arrowSpeed is scaled by the draw, so only a full draw
     * reaches it.
     */
    public ItemTitanBow(int maxDamage, float arrowSpeed)
    {
        this.func_77656_e(maxDamage);
        this.arrowSpeed = arrowSpeed;
    }

    /**
     * Ticks between two shots while the bow fires by itself.
     */
    protected abstract int getAutoFireWindowTicks();

    /**
     * Ticks of draw for full power.
     */
    protected abstract int getMaxBowDuration();

    /**
     * Added to the damage of every arrow this bow shoots.
     */
    protected abstract float getDamage();

    /**
     * What is shot when the player has no ammo but needs none (creative mode or Infinity).
     */
    protected abstract ItemStack getDefaultAmmoStack(EntityPlayer player, ItemStack bowStack);

    /**
     * Use ticks left at which the held bow starts firing by itself.
     */
    protected int getAutoFireTimeLeft(ItemStack stack, EntityPlayer player)
    {
        // Use ticks count down from the use duration, so this point is reached after
        // getMaxBowDuration ticks of holding. A use duration of 72000 and a 20-tick draw give
        // 71980. The floor keeps a draw longer than the use duration from going below 0.
        return Math.max(0, func_77626_a(stack) - getMaxBowDuration());
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase living, int count)
    {
        if (!(living instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) living;
        int autoFireTimeLeft = getAutoFireTimeLeft(stack, player);
        // count falls by one each tick. This holds on the tick it reaches the auto-fire point and
        // every window ticks after that: with 71980 and a window of 5, at 71980, 71975, 71970 and
        // so on. The window is raised to at least 1 so the remainder never divides by zero. The
        // timeLeft passed makes shoot see exactly a full draw.
        if (count <= autoFireTimeLeft && (autoFireTimeLeft - count) % Math.max(1, getAutoFireWindowTicks()) == 0)
            shoot(stack, player.field_70170_p, player, func_77626_a(stack) - getMaxBowDuration());
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase living, int timeLeft)
    {
        // Once the bow has started firing by itself (on the tick its use count reaches the auto-fire
        // point), letting go only stops it.
        if (living instanceof EntityPlayer && timeLeft >= getAutoFireTimeLeft(stack, (EntityPlayer) living))
            shoot(stack, world, (EntityPlayer) living, timeLeft);
    }

    /**
     * timeLeft is the use ticks left, and the draw is the use duration minus it.
     */
    private void shoot(ItemStack stack, World world, EntityPlayer player, int timeLeft)
    {
        // Creative mode or Infinity on the bow lets it shoot with no ammo at all.
        boolean infinite = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
        ItemStack ammo = func_185060_a(player);
        // Forge may change the draw time or cancel the shot (a negative result).
        int draw = ForgeEventFactory.onArrowLoose(stack, world, player, func_77626_a(stack) - timeLeft, !ammo.func_190926_b() || infinite);
        // Forge is told whether there is anything to shoot. A shot with no ammo on a bow that is
        // not infinite is still dropped here.
        if (draw < 0 || (ammo.func_190926_b() && !infinite))
            return;
        // Only an infinite bow gets here with no ammo.
        if (ammo.func_190926_b())
            ammo = getDefaultAmmoStack(player, stack);
        // Found and default ammo alike must be an arrow item, as only those make the arrow entity.
        if (!(ammo.func_77973_b() instanceof ItemArrow))
            return;

        float velocity = getArrowVelocity(draw);
        // Too weak a draw shoots nothing, uses no ammo and plays no sound. With a 20-tick draw, 2
        // ticks give about 0.07 and are dropped, while 3 ticks give about 0.11 and shoot.
        if (velocity < 0.1F)
            return;

        ItemArrow arrowItem = (ItemArrow) ammo.func_77973_b();
        // Creative mode, or an arrow that is infinite for this bow, uses up nothing.
        boolean free = player.field_71075_bZ.field_75098_d || arrowItem.isInfinite(ammo, stack, player);
        // Only the server spawns the arrow and wears the bow. The sound and the ammo use below run
        // on both sides.
        if (!world.field_72995_K)
        {
            EntityArrow arrow = arrowItem.func_185052_a(world, ammo, player);
            // The speed is scaled by the draw, with inaccuracy 1.
            arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * arrowSpeed, 1.0F);
            // Only a full draw makes a critical arrow.
            if (velocity >= 1.0F)
                arrow.func_70243_d(true);
            // The bow's bonus comes first, so Power adds on top of base damage plus bonus.
            arrow.func_70239_b(arrow.func_70242_d() + getDamage());
            int power = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
            // Power adds 0.5 per level plus 0.5, so level 3 adds 2.
            if (power > 0)
                arrow.func_70239_b(arrow.func_70242_d() + power * 0.5D + 0.5D);
            int punch = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
            if (punch > 0)
                arrow.func_70240_a(punch);
            // Flame sets the arrow alight for 100, as the vanilla bow does.
            if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0)
                arrow.func_70015_d(100);
            // A free arrow can be picked up only in creative mode, so it cannot be gathered as
            // more ammo.
            if (free)
                arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
            world.func_72838_d(arrow);
            // Each shot costs one point of durability.
            stack.func_77972_a(1, player);
        }

        // The pitch rises with the draw and varies a little at random.
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187737_v,
                SoundCategory.PLAYERS, 1.0F, 1.0F / (world.field_73012_v.nextFloat() * 0.4F + 1.2F) + velocity * 0.5F);
        if (!free)
        {
            // An emptied stack is taken out of the inventory.
            ammo.func_190918_g(1);
            if (ammo.func_190926_b())
                player.field_71071_by.func_184437_d(ammo);
        }
        // Counted as a use of this item in the player's statistics.
        player.func_71029_a(StatList.func_188057_b(this));
    }

    /**
     * The vanilla draw curve stretched over getMaxBowDuration ticks; 1 at a full draw.
     */
    private float getArrowVelocity(int draw)
    {
        // This is the draw as a fraction of a full draw. 10 of 20 ticks gives 0.5, which the curve
        // turns into about 0.42, and 20 or more gives 1.
        float f = draw / (float) getMaxBowDuration();
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
