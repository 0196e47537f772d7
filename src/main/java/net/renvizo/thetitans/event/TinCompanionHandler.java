/*
 * Lets a player send tin tools out as flying EntityTinFlyingTool companions, and buffs a player
 * who wears the whole tin armor set. On the server, a right-click with a tin tool does one of two
 * things: it spawns one companion from a single item of the held stack, or, if the player already
 * owns companions, it takes back all of their stacks. Each attack the player makes is passed to
 * every owned companion through performAttack. At the end of each player tick the four armor slots
 * are checked again; while the set is complete a fixed group of potion effects is topped up and
 * another group is cleared, and the shared TIN_ATTACK_SPEED modifier is added or removed so it
 * follows the armor.
 */
package net.renvizo.thetitans.event;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.entity.misc.EntityTinFlyingTool;
import net.renvizo.thetitans.registries.ItemRegistry;

public class TinCompanionHandler 
{
    private static final UUID TIN_ATTACK_SPEED_UUID = UUID.fromString("9f4c4efa-3c62-4cd0-8b0d-5f2c2f8e8b11");
    /**
     * The fixed UUID lets the same modifier be found on the attribute and removed on a later tick;
     * it has amount 4 and operation 1.
     */
    private static final AttributeModifier TIN_ATTACK_SPEED = new AttributeModifier(TIN_ATTACK_SPEED_UUID, "tin_attack_speed_bonus", 4, 1);

    /**
     * Registers a new instance on the Forge bus each time it is called, so calling it twice would
     * run every handler twice.
     */
    public static void register()
    {
        MinecraftForge.EVENT_BUS.register(new TinCompanionHandler());
    }

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.RightClickItem event)
    {
        World world = event.getWorld();
        // Only runs when world.field_72995_K is false; otherwise it returns before the stack is
        // touched.
        if (world.field_72995_K)
            return;

        ItemStack stack = event.getItemStack();
        if (!isTinCompanionItem(stack))
            return;

        EntityPlayer player = event.getEntityPlayer();
        EnumHand hand = event.getHand();
        if (player == null)
            return;

        // Using the item again while companions are out recalls them instead of summoning another
        List<EntityTinFlyingTool> companions = world.func_175644_a(EntityTinFlyingTool.class, e -> e.isOwnedBy(player));
        if (!companions.isEmpty())
        {
            recallCompanions(player, hand, companions);
            // Cancelling with SUCCESS, here and after spawning, stops the item's normal use for
            // this click.
            event.setCanceled(true);
            event.setCancellationResult(EnumActionResult.SUCCESS);
            return;
        }

        spawnCompanion(world, player, stack, hand);
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event)
    {
        EntityPlayer player = event.getEntityPlayer();
        if (player == null || player.field_70170_p.field_72995_K)
            return;

        Entity target = event.getTarget();
        // Every owned companion strikes the same target. The event is not cancelled, so the
        // player's own hit still goes through.
        List<EntityTinFlyingTool> companions = player.field_70170_p.func_175644_a(EntityTinFlyingTool.class, e -> e.isOwnedBy(player));
        for (EntityTinFlyingTool tool : companions)
        {
            tool.performAttack(target);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // PlayerTickEvent fires in a START phase and an END phase; acting only in END runs this
        // once per player per tick.
        if (event.phase != TickEvent.Phase.END)
            return;

        EntityPlayer player = event.player;
        if (player.field_70170_p.field_72995_K)
            return;

        final boolean fullTin = isWearingFullTinArmor(player);
        if (fullTin)
            applyDiamondOverpower(player);

        IAttributeInstance attr = player.func_110148_a(SharedMonsterAttributes.field_188790_f);
        if (attr == null)
            return;

        // Checking first means the modifier is added at most once and removed only when present,
        // so taking off any tin piece drops it on the next tick.
        boolean hasMod = attr.func_180374_a(TIN_ATTACK_SPEED);
        if (fullTin && !hasMod)
        {
            attr.func_111121_a(TIN_ATTACK_SPEED);
        }
        else if (!fullTin && hasMod)
        {
            attr.func_111124_b(TIN_ATTACK_SPEED);
        }
    }

    /**
     * Runs on every tick while the full set is worn, so each listed effect is kept topped up and
     * each removed one is stripped again each tick. func_70066_B and the reset of field_70143_R to
     * zero are repeated each tick as well.
     */
    private void applyDiamondOverpower(EntityPlayer player)
    {
        addEffect(player, MobEffects.field_76420_g, 255);
        addEffect(player, MobEffects.field_76429_m, 4);
        addEffect(player, MobEffects.field_76428_l, 255);
        addEffect(player, MobEffects.field_76444_x, 255);
        addEffect(player, MobEffects.field_76424_c, 255);
        addEffect(player, MobEffects.field_76430_j, 255);
        addEffect(player, MobEffects.field_76422_e, 255);
        addEffect(player, MobEffects.field_76426_n, 0);
        addEffect(player, MobEffects.field_76427_o, 0);
        addEffect(player, MobEffects.field_76439_r, 0, 400);

        player.func_70066_B();
        player.field_70143_R = 0F;

        removeEffect(player, MobEffects.field_82731_v);
        removeEffect(player, MobEffects.field_76436_u);
        removeEffect(player, MobEffects.field_76440_q);
        removeEffect(player, MobEffects.field_76437_t);
        removeEffect(player, MobEffects.field_76421_d);
        removeEffect(player, MobEffects.field_76438_s);
        removeEffect(player, MobEffects.field_76419_f);
    }

    private void addEffect(EntityPlayer player, Potion potion, int amplifier)
    {
        addEffect(player, potion, amplifier, 220);
    }

    /**
     * Leaves an effect alone when its func_76458_c() is already at least amplifier and its
     * func_76459_b() is above 60; otherwise it replaces the effect for duration ticks. For
     * example, a weaker effect is always overwritten, and one applied here with 220 is renewed
     * once its func_76459_b() falls to 60.
     */
    private void addEffect(EntityPlayer player, Potion potion, int amplifier, int duration)
    {
        PotionEffect current = player.func_70660_b(potion);
        if (current != null && current.func_76458_c() >= amplifier && current.func_76459_b() > 60)
            return;

        player.func_70690_d(new PotionEffect(potion, duration, amplifier, true, false));
    }

    private void removeEffect(EntityPlayer player, Potion potion)
    {
        if (player.func_70644_a(potion))
            player.func_184589_d(potion);
    }

    private void spawnCompanion(World world, EntityPlayer player, ItemStack stack, EnumHand hand)
    {
        // The companion gets its own one-item stack, built from the held stack before the held
        // stack is reduced.
        ItemStack summoned = stack.func_77946_l();
        summoned.func_190920_e(1);

        EntityTinFlyingTool entity = new EntityTinFlyingTool(world, player, summoned);
        world.func_72838_d(entity);

        // Unless player.func_184812_l_() is true, one item is taken from the held stack. If the
        // stack ends up empty, that hand is set to ItemStack.field_190927_a; for example, holding
        // a single tool leaves the hand set to that value.
        if (!player.func_184812_l_())
        {
            stack.func_190918_g(1);
            if (stack.func_190926_b())
                player.func_184611_a(hand, ItemStack.field_190927_a);
        }
    }

    /**
     * Each companion gives its stack back through consumeStackForRecall, and an empty result is
     * skipped. A returned stack goes into the used hand if that hand is empty, otherwise into the
     * inventory via func_70441_a, and it is handed to func_71019_a when func_70441_a returns
     * false.
     */
    private void recallCompanions(EntityPlayer player, EnumHand hand, List<EntityTinFlyingTool> companions)
    {
        for (EntityTinFlyingTool tool : companions)
        {
            ItemStack returned = tool.consumeStackForRecall(player);
            if (returned.func_190926_b())
                continue;

            if (player.func_184586_b(hand).func_190926_b())
            {
                player.func_184611_a(hand, returned);
            }
            else if (!player.field_71071_by.func_70441_a(returned))
            {
                player.func_71019_a(returned, false);
            }
        }
    }

    private boolean isTinCompanionItem(ItemStack stack)
    {
        if (stack.func_190926_b())
            return false;
        else
            return stack.func_77973_b() == ItemRegistry.tinSword
                    || stack.func_77973_b() == ItemRegistry.tinAxe
                    || stack.func_77973_b() == ItemRegistry.tinPickaxe
                    || stack.func_77973_b() == ItemRegistry.tinSpade
                    || stack.func_77973_b() == ItemRegistry.tinHoe;
    }

    private boolean isWearingFullTinArmor(EntityPlayer player)
    {
        // If tinArmorSet is missing or shorter than four, no piece can match, and this check also
        // keeps the index reads in isTinArmor in range.
        if (ItemRegistry.tinArmorSet == null || ItemRegistry.tinArmorSet.length < 4)
            return false;

        ItemStack head = player.field_71071_by.field_70460_b.get(3);
        ItemStack chest = player.field_71071_by.field_70460_b.get(2);
        ItemStack legs = player.field_71071_by.field_70460_b.get(1);
        ItemStack feet = player.field_71071_by.field_70460_b.get(0);
        // tinArmorSet is indexed in reverse of the armor list: index 0 is matched against armor
        // slot 3, and index 3 against slot 0.
        return isTinArmor(head, 0) && isTinArmor(chest, 1) && isTinArmor(legs, 2) && isTinArmor(feet, 3);
    }

    private boolean isTinArmor(ItemStack stack, int slotIndex)
    {
        return !stack.func_190926_b() && stack.func_77973_b() == ItemRegistry.tinArmorSet[slotIndex];
    }
}
