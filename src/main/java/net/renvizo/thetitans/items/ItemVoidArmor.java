/*
 * Armor piece of a matched set, ticked while worn, that grants or strips status effects by slot
 * and adds extra effects when all four set pieces are on. onArmorTick first handles the hum sound,
 * then this piece's slot-specific effects, then the full-set block. The full-set block also
 * damages nearby living entities every 20 ticks. hasFullSetEquipped, isPieceEquipped and
 * slotToIndex together compare each worn slot with ItemRegistry.voidArmorSet by index. The
 * addEffect overloads re-apply an effect only when it is missing, weaker or close to expiring.
 */
package net.renvizo.thetitans.items;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.TheTitans;

public class ItemVoidArmor extends BaseArmor {
    /**
     * Order matches the indices slotToIndex returns, so SET_SLOTS.length (4) is also the minimum
     * size voidArmorSet needs.
     */
    private static final EntityEquipmentSlot[] SET_SLOTS = {
            EntityEquipmentSlot.HEAD,
            EntityEquipmentSlot.CHEST,
            EntityEquipmentSlot.LEGS,
            EntityEquipmentSlot.FEET
    };

    public ItemVoidArmor(ItemMaterial material, EntityEquipmentSlot equipmentSlot) {
        super(material, equipmentSlot);
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
        // Sound plays only where field_72995_K is false and once every 80 ticks of the player's
        // counter; the volume is 0.9 with the full set and 0.2 otherwise.
        if (!world.field_72995_K && player.field_70173_aa % 80 == 0)
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, TitanSounds.HARCADIUM_HUM, player.func_184176_by(), hasFullSetEquipped(player) ? 0.9F : 0.2F, 0.9F);

        // Runs for whichever slot this piece occupies, so each worn piece adds its own effects
        // independently of the others.
        switch (field_77881_a){
            case HEAD:
                addEffect(player, MobEffects.field_76427_o, 0, 1000);
                addEffect(player, MobEffects.field_76439_r, 0, 400);
                removeEffect(player, MobEffects.field_76440_q);
                break;

            case CHEST:
                addEffect(player, MobEffects.field_76420_g, 1);
                addEffect(player, MobEffects.field_76426_n, 0);
                removeEffect(player, MobEffects.field_82731_v);
                removeEffect(player, MobEffects.field_76436_u);

                // Checked here even though the full-set block calls func_70066_B as well, so the
                // chest piece alone is enough for it.
                if (player.func_70027_ad())
                    player.func_70066_B();
                break;

            case LEGS:
                removeEffect(player, MobEffects.field_76438_s);
                removeEffect(player, MobEffects.field_76437_t);
                removeEffect(player, MobEffects.field_76421_d);
                break;

            case FEET:
                addEffect(player, MobEffects.field_76430_j, 0);
                addEffect(player, MobEffects.field_76424_c, 1);
                removeEffect(player, MobEffects.field_76419_f);
                break;

            default:
                break;
        }

        // Every worn set piece reaches this block, so with a full set it runs once per piece each
        // tick; addEffect's refresh thresholds keep those repeats from re-adding effects that are
        // still fresh.
        if (hasFullSetEquipped(player)) {
            player.func_70066_B();
            player.field_70143_R = 0.0F;

            // Zeroes only positive vertical motion while func_70093_af holds; downward motion is
            // kept.
            if (player.func_70093_af() && player.field_70181_x > 0.0D)
                player.field_70181_x = 0.0D;

            addEffect(player, MobEffects.field_76444_x, 0, 100);

            // Triggers at or below half of max health, e.g. 10 or less out of 20.
            if (player.func_110143_aJ() <= player.func_110138_aP() * 0.5F)
                addEffect(player, MobEffects.field_76428_l, 0, 100);

            if (!world.field_72995_K && player.field_70173_aa % 20 == 0) {
                // Search box is the player's bounding box grown by 1.5 blocks on each side.
                List<Entity> nearby = world.func_72839_b(player, player.func_174813_aQ().func_72314_b(1.5D, 1.5D, 1.5D));

                for (Entity e : nearby) {
                    // Skips non-living entities, anything TheTitans.isQuackos matches, and targets
                    // checkFriendlyFire reports for this player.
                    if (!(e instanceof EntityLivingBase) || TheTitans.isQuackos(e) || TheTitans.checkFriendlyFire(player, e))
                        continue;

                    EntityLivingBase living = (EntityLivingBase) e;
                    // Effects follow only when the damage call returns true, so a target that
                    // refuses the hit gets nothing.
                    if (living.func_70097_a(DamageSource.field_76376_m, 0.5F)) {
                        addEffect(living, MobEffects.field_76438_s, 0, 160);
                        addEffect(living, MobEffects.field_76419_f, 0, 160);
                        addEffect(living, MobEffects.field_76431_k, 0, 160);
                    }
                }
            }
        }

        super.onArmorTick(world, player, stack);
    }

    /**
     * Repairs only with a non-empty stack of ItemRegistry.voidItem.
     */
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return !repair.func_190926_b() && repair.func_77973_b() == ItemRegistry.voidItem;
    }

    /**
     * Used for non-player targets and guards null; it renews at 40 ticks left, e.g. a 160-tick
     * effect is re-applied after 120 ticks.
     */
    private void addEffect(EntityLivingBase entity, Potion potion, int amplifier, int duration) {
        if (entity == null)
            return;

        PotionEffect current = entity.func_70660_b(potion);
        if (current == null || current.func_76458_c() < amplifier || current.func_76459_b() <= 40)
            entity.func_70690_d(new PotionEffect(potion, duration, amplifier, true, false));
    }

    /**
     * Applies a default duration of 220 ticks.
     */
    private void addEffect(EntityPlayer player, Potion potion, int amplifier) {
        addEffect(player, potion, amplifier, 220);
    }

    /**
     * Chosen over the EntityLivingBase overload whenever the target is typed as EntityPlayer; it
     * renews at 60 ticks left, so a 220-tick effect is topped up about every 160 ticks while worn.
     */
    private void addEffect(EntityPlayer player, Potion potion, int amplifier, int duration) {
        PotionEffect current = player.func_70660_b(potion);
        if (current == null || current.func_76458_c() < amplifier || current.func_76459_b() <= 60)
            player.func_70690_d(new PotionEffect(potion, duration, amplifier, true, false));
    }

    private void removeEffect(EntityPlayer player, Potion potion) {
        if (player.func_70644_a(potion))
            player.func_184589_d(potion);
    }

    private boolean hasFullSetEquipped(EntityPlayer player) {
        // Returns false when the registry array is null or shorter than four, so the indexed reads
        // in isPieceEquipped stay in bounds.
        if (ItemRegistry.voidArmorSet == null || ItemRegistry.voidArmorSet.length < SET_SLOTS.length)
            return false;

        for (EntityEquipmentSlot slot : SET_SLOTS) {
            if (!isPieceEquipped(player, slot))
                return false;
        }

        return true;
    }

    private boolean isPieceEquipped(EntityPlayer player, EntityEquipmentSlot slot) {
        ItemStack equipped = player.func_184582_a(slot);
        int index = slotToIndex(slot);
        // A slot mapped to -1 counts as not equipped, and so does an empty stack.
        return index >= 0 && !equipped.func_190926_b() && equipped.func_77973_b() == ItemRegistry.voidArmorSet[index];
    }

    private static int slotToIndex(EntityEquipmentSlot slot) {
        switch (slot) {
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
