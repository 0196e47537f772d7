/*
 * Adds poison stacking, a sprint-time extra hit and a slowing bonus for large targets on top of
 * the base dual-blade hit handling. When the world flag field_72995_K is false and the attacker is
 * a player, the hit raises a per-target stack count kept in the target's entity data, and the
 * poison amplifier comes from that count. When the flag is true, only a client overlay is queued
 * through EffectManager.
 */
package net.renvizo.thetitans.items.weapons.spider;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.render.effect.EffectManager;
import net.renvizo.thetitans.client.render.effect.EntityOverlayEffect;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemDualBlades;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Venom Dual Blades - Spider Titan's standard weapon
 * Based on ItemDualBlades but with poisonous abilities
 */
public class ItemVenomDualBlades extends ItemDualBlades
{
    /**
     * The key is written into each target's own entity data, so each target keeps its own stack
     * count, shared by every player who hits it.
     */
    private static final String NBT_POISON_STACKS = "PoisonStacks";
    private static final int MAX_POISON_STACKS = 10;

    public ItemVenomDualBlades(ItemMaterial material)
    {
        super(material, 0.5F);
    }

    /**
     * Enhanced hit effect with poison and critical
     */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        // The base hit runs first and its result is returned unchanged, so this class only adds
        // effects and never changes the return value.
        boolean result = super.func_77644_a(stack, target, attacker);

        // Attackers that are not players get only the base behaviour; the stack bookkeeping, extra
        // hit and sounds all require an EntityPlayer.
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) attacker;

            // Apply poison stacks
            int poisonStacks = target.getEntityData().func_74762_e(NBT_POISON_STACKS);
            // Each hit adds one stack, capped at MAX_POISON_STACKS: 9 becomes 10, and 10 stays 10.
            // The amplifier below is stacks / 2 in integer division, so 1 stack gives 0 and 10
            // stacks give 5.
            poisonStacks = Math.min(poisonStacks + 1, MAX_POISON_STACKS);
            target.getEntityData().func_74768_a(NBT_POISON_STACKS, poisonStacks);

            // Apply poison effect
            target.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, poisonStacks / 2));

            // Critical hit while sprinting
            boolean isDodgeAttack = player.func_70051_ag();
            if (isDodgeAttack)
            {
                // Critical damage
                float critDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                // The field is zeroed right before the second damage call in the same hit, so keep
                // these two steps together and in this order.
                target.field_70172_ad = 0;
                // The extra damage equals the player's current attribute value from
                // SharedMonsterAttributes.field_111264_e and comes from a player damage source.
                target.func_70097_a(DamageSource.func_76365_a(player), critDamage);

                // Critical hit sound
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
                        player.field_70161_v, TitanSounds.SLASH_FLESH, player.func_184176_by(), 1.0F, 1.5F);
            }

            // Titan-specific bonus
            if (isTitan(target))
            {
                // Slow the titan
                target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1));
            }

            // Venom slash sound
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u,
                    target.field_70161_v, TitanSounds.TITAN_SWING, player.func_184176_by(), 0.8F, 1.2F);
        }

        // Add visual effect for poison
        if (target.field_70170_p.field_72995_K)
        {
            // This path is taken only when field_72995_K is true, which matches the CLIENT-only
            // helper it calls.
            addPoisonVisualEffect(target);
        }

        return result;
    }

    /**
     * Add visual poison effect to target
     */
    @SideOnly(Side.CLIENT)
    private void addPoisonVisualEffect(EntityLivingBase target)
    {
        target.getEntityData().func_74762_e(NBT_POISON_STACKS);

        // Add poison overlay effect
        EntityOverlayEffect overlay = new EntityOverlayEffect(target,
                EntityOverlayEffect.OverlayType.POISON, 100);
        // The overlay is built with a length argument of 100 and handed to the shared
        // EffectManager instance.
        EffectManager.getInstance().addEffect(overlay);
    }

    /**
     * Check if target is a Titan
     */
    private boolean isTitan(EntityLivingBase target)
    {
        // Simple size check
        return target.field_70131_O > 6.0F || target.field_70130_N > 3.0F;
    }
}
