/*
 * Food item that carries a rarity, use action, use duration and two effect lists chosen at
 * construction; when eaten it removes each listed Potion and then applies a fresh copy of each
 * listed PotionEffect. The two shorter constructors fill in EnumAction.EAT, 32 and alwaysEdible
 * true. The getters fall back to ItemFood's own values when the stored rarity or action is null or
 * the duration is not positive.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class ItemEffectFood extends ItemFood
{
    private final EnumRarity rarity;
    private final EnumAction useAction;
    private final int useDuration;
    /**
     * Either array may be null; func_77849_c skips a null array and any null entry inside one.
     */
    private final Potion[] effectsToRemove;
    private final PotionEffect[] effectsToAdd;

    public ItemEffectFood(int amount, float saturation, boolean isWolfFood, EnumRarity rarity, PotionEffect... effectsToAdd)
    {
        this(amount, saturation, isWolfFood, rarity, EnumAction.EAT, 32, true, null, effectsToAdd);
    }

    public ItemEffectFood(int amount, float saturation, boolean isWolfFood, EnumRarity rarity, Potion[] effectsToRemove, PotionEffect... effectsToAdd)
    {
        this(amount, saturation, isWolfFood, rarity, EnumAction.EAT, 32, true, effectsToRemove, effectsToAdd);
    }

    public ItemEffectFood(int amount, float saturation, boolean isWolfFood, EnumRarity rarity, EnumAction useAction, int useDuration, boolean alwaysEdible, Potion[] effectsToRemove, PotionEffect... effectsToAdd)
    {
        super(amount, saturation, isWolfFood);
        this.rarity = rarity;
        this.useAction = useAction;
        this.useDuration = useDuration;
        this.effectsToRemove = effectsToRemove;
        this.effectsToAdd = effectsToAdd;

        if (alwaysEdible)
        {
            func_77848_i();
        }
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return rarity != null ? rarity : super.func_77613_e(stack);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack)
    {
        return useAction != null ? useAction : super.func_77661_b(stack);
    }

    @Override
    public int func_77626_a(ItemStack stack)
    {
        // Zero or negative durations defer to super, so passing 0 keeps ItemFood's own value.
        return useDuration > 0 ? useDuration : super.func_77626_a(stack);
    }

    @Override
    protected void func_77849_c(ItemStack stack, World worldIn, EntityPlayer player)
    {
        super.func_77849_c(stack, worldIn, player);

        // Effect changes happen only when field_72995_K is false; super has already run either
        // way.
        if (worldIn.field_72995_K)
        {
            return;
        }

        // Removals run before additions, so a potion in both lists ends up with the new effect
        // applied.
        if (effectsToRemove != null)
        {
            for (Potion potion : effectsToRemove)
            {
                if (potion != null)
                {
                    player.func_184589_d(potion);
                }
            }
        }

        if (effectsToAdd != null)
        {
            for (PotionEffect effect : effectsToAdd)
            {
                if (effect != null)
                {
                    // Each effect is copied, so the player never receives the same instance held
                    // in effectsToAdd.
                    player.func_70690_d(new PotionEffect(effect));
                }
            }
        }
    }
}
