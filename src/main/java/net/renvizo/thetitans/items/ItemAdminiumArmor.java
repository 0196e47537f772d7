/*
 * Applies potion effects on every armor tick according to which slot this piece fills, then grants
 * extra effects and resets some player fields when all four slots hold the matching
 * ItemRegistry.adminiumArmorSet items. onArmorTick drives it: the switch chooses what this piece
 * adds or strips, hasFullSetEquipped checks each slot through isPieceEquipped and slotToIndex, and
 * addEffect reapplies an effect only when it is missing, weaker or nearly over.
 */
package net.renvizo.thetitans.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.ItemRegistry;

public class ItemAdminiumArmor extends BaseArmor
{
    /**
     * Order matches slotToIndex, so position n here pairs with adminiumArmorSet[n].
     */
    private static final EntityEquipmentSlot[] SET_SLOTS = new EntityEquipmentSlot[] {EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET};

    public ItemAdminiumArmor(ItemMaterial itemMaterial, EntityEquipmentSlot equipmentSlot)
    {
        super(itemMaterial, equipmentSlot);
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack)
    {
        switch (this.field_77881_a)
        {
        case HEAD:
            addEffect(player, MobEffects.field_76427_o, 0);
            // 400 ticks instead of the 220-tick default of the shorter overload.
            addEffect(player, MobEffects.field_76439_r, 0, 400);
            removeEffect(player, MobEffects.field_76440_q);
            break;
        case CHEST:
            addEffect(player, MobEffects.field_76420_g, 99);
            addEffect(player, MobEffects.field_76429_m, 3);
            addEffect(player, MobEffects.field_76426_n, 999);
            addEffect(player, MobEffects.field_76428_l, 0);
            removeEffect(player, MobEffects.field_82731_v);
            removeEffect(player, MobEffects.field_76436_u);
            break;
        case LEGS:
            removeEffect(player, MobEffects.field_76438_s);
            removeEffect(player, MobEffects.field_76437_t);
            removeEffect(player, MobEffects.field_76421_d);
            break;
        case FEET:
            addEffect(player, MobEffects.field_76430_j, 19);
            addEffect(player, MobEffects.field_76424_c, 39);
            removeEffect(player, MobEffects.field_76419_f);
            break;
        default: break;
        }

        // Every worn piece gets its own onArmorTick, so with the full set this block runs four
        // times per tick; addEffect keeps that cheap by skipping effects that are still strong
        // enough and long enough.
        if (hasFullSetEquipped(player))
        {
            player.func_70066_B();
            player.field_70143_R = 0.0F;

            if (player.func_70093_af() && player.field_70181_x > 0.0D)
            {
                player.field_70181_x = 0.0D;
            }

            addEffect(player, MobEffects.field_76444_x, 2);
            // Amplifier 2 outranks the CHEST case's 0 for the same potion, so addEffect's
            // lower-amplifier test lets this call replace it.
            addEffect(player, MobEffects.field_76428_l, 2);
            addEffect(player, MobEffects.field_76420_g, 99);
        }

        super.onArmorTick(world, player, itemStack);
    }

    private void addEffect(EntityPlayer player, Potion potion, int amplifier)
    {
        addEffect(player, potion, amplifier, 220);
    }

    private void addEffect(EntityPlayer player, Potion potion, int amplifier, int duration)
    {
        PotionEffect current = player.func_70660_b(potion);

        // Reapplies when the effect is absent, weaker than asked, or has 60 or fewer ticks left.
        // Example: asking for amplifier 3 while amplifier 1 runs with 200 ticks replaces it;
        // amplifier 3 with 100 ticks left is kept.
        if (current == null || current.func_76458_c() < amplifier || current.func_76459_b() <= 60)
        {
            player.func_70690_d(new PotionEffect(potion, duration, amplifier, true, false));
        }
    }

    private void removeEffect(EntityPlayer player, Potion potion)
    {
        if (player.func_70644_a(potion))
        {
            player.func_184589_d(potion);
        }
    }

    private boolean hasFullSetEquipped(EntityPlayer player)
    {
        // Guards the array length so the index lookup in isPieceEquipped, which goes up to 3,
        // stays in range; an unset registry means no set bonus.
        if (ItemRegistry.adminiumArmorSet == null || ItemRegistry.adminiumArmorSet.length < SET_SLOTS.length)
        {
            return false;
        }

        for (EntityEquipmentSlot slot : SET_SLOTS)
        {
            if (!isPieceEquipped(player, slot))
            {
                return false;
            }
        }
        return true;
    }

    private boolean isPieceEquipped(EntityPlayer player, EntityEquipmentSlot slot)
    {
        ItemStack equipped = player.func_184582_a(slot);
        int index = slotToIndex(slot);

        return index >= 0 && !equipped.func_190926_b() && equipped.func_77973_b() == ItemRegistry.adminiumArmorSet[index];
    }

    /**
     * Any slot outside the four armor slots gives -1, which isPieceEquipped treats as not
     * equipped.
     */
    private int slotToIndex(EntityEquipmentSlot slot)
    {
        switch (slot)
        {
            case HEAD:
                return 0;
            case CHEST:
                return 1;
            case LEGS:
                return 2;
            case FEET:
                return 3;
            default:
                return -1;
        }
    }
}
