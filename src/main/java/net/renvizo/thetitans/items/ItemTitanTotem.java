/*
 * Keeps a count of death-saving charges in a stack's NBT and spends them when a Forge death event
 * fires. getUses and setUses read and write a non-negative count under the TAG_ROOT sub-compound,
 * and a stack without that compound counts as holding DEFAULT_USES. onLivingDeath checks the
 * holder's hands in enum order and spends one use from the first totem that has charges. The
 * tooltip and the creative-tab listing show and seed the same count.
 */
package net.renvizo.thetitans.items;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;

@SuppressWarnings("deprecation")
@Mod.EventBusSubscriber(modid = "thetitans")
public class ItemTitanTotem extends Item {

    private static final String TAG_ROOT = "thetitans_titan_totem";
    private static final String TAG_USES = "uses";

    /**
     * Count reported for stacks that have never stored a value, and the denominator shown in the
     * tooltip.
     */
    public static final int DEFAULT_USES = 3;

    public ItemTitanTotem() {
        this.func_77637_a(TheTitans.TAB_ITEMS);
        this.func_77625_d(1);
    }

    private static @Nonnull NBTTagCompound dataOrCreate(@Nonnull ItemStack stack) {
        return stack.func_190925_c(TAG_ROOT);
    }

    private static @Nullable NBTTagCompound dataOrNull(@Nonnull ItemStack stack) {
        return stack.func_179543_a(TAG_ROOT);
    }

    public static int getUses(@Nonnull ItemStack stack) {
        if (stack.func_190926_b())
            return 0;

        // A missing compound means the count was never written, so a fresh totem starts fully
        // charged.
        final NBTTagCompound data = dataOrNull(stack);
        if (data == null)
            return DEFAULT_USES;

        // A negative stored value is clamped, so callers always see at least 0.
        return Math.max(0, data.func_74762_e(TAG_USES));
    }

    public static void setUses(@Nonnull ItemStack stack, int uses) {
        if (stack.func_190926_b())
            return;

        // Clamping means decrementing from 0 stores 0, never a negative count.
        dataOrCreate(stack).func_74768_a(TAG_USES, Math.max(0, uses));
    }

    /**
     * A totem with uses left in either hand takes one to keep its holder alive at 1 health.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        final EntityLivingBase living = event.getEntityLiving();
        for (EnumHand hand : EnumHand.values()) {
            final ItemStack stack = living.func_184586_b(hand);
            if (stack.func_77973_b() instanceof ItemTitanTotem && getUses(stack) > 0) {
                // For a fresh totem with no tag, getUses reads 3 and this writes 2, which creates
                // the compound.
                setUses(stack, getUses(stack) - 1);
                // Health is set to 1 because cancelling the event alone would leave the entity at
                // zero health.
                living.func_70606_j(1.0F);
                event.setCanceled(true);
                // Returning here spends only one totem, even when both hands hold a charged one.
                return;
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        super.func_77624_a(stack, world, tooltip, flag);

        final int uses = getUses(stack);
        tooltip.add(TextFormatting.GOLD + "Death Protection: " + TextFormatting.YELLOW + uses + TextFormatting.GRAY + "/" + DEFAULT_USES);
    }

    @Override
    public void func_150895_a(net.minecraft.creativetab.CreativeTabs tab, NonNullList<ItemStack> items) {
        if (!func_194125_a(tab))
            return;

        final ItemStack stack = new ItemStack(this);
        // Storing the count explicitly gives the listed stack its compound up front, although
        // getUses would report the same value without it.
        setUses(stack, DEFAULT_USES);
        items.add(stack);
    }
}
