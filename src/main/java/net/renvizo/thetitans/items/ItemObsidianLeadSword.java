/*
 * Sword item whose right-click hold, once it lasts at least CHARGE_TICKS, costs durability and
 * gives the wielder Lead Poisoning and Berserk, and whose hits give living victims Lead Poisoning.
 * func_77659_a begins the hold, and onStopUse measures it by subtracting the remaining time from
 * the fixed 72000 that func_77626_a returns. onAttack reads the Berserk state the charge grants.
 * While that state lasts, onAttack zeroes the victim's field_70172_ad. onAttack and onSwing draw
 * the same sweep particle in front of the attacker. The main-hand attribute map replaces the
 * inherited damage and speed modifiers with fixed ones.
 */
package net.renvizo.thetitans.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.titan.EntitySilverfishTitan;
import net.renvizo.thetitans.potion.PotionBerserk;
import net.renvizo.thetitans.potion.PotionLeadPoisoning;

/**
 * A sword that poisons foes and rewards charged swings with berserk.
 */
public class ItemObsidianLeadSword extends BaseSword
{
    /**
     * Constant ids, so every map built by func_111205_h carries modifiers with the same identity.
     */
    private static final UUID DAMAGE_UUID = UUID.fromString("ae63c8f4-4e2b-4e14-a57c-22c63c3c0aa0");
    private static final UUID SPEED_UUID = UUID.fromString("0f2093fd-7ab0-4beb-86a8-5d1b3c0e38b2");
    /**
     * Durability spent per completed charge; the tooltip's -40 repeats this value by hand.
     */
    private static final int RIGHT_CLICK_COST = 40;
    /**
     * Minimum number of ticks the use must be held before release counts as a charge.
     */
    private static final int CHARGE_TICKS = 15;

    public ItemObsidianLeadSword(ItemMaterial material)
    {
        super(material.getToolMaterial(), 0D);
        this.func_77655_b("obsidian_lead_sword");
        this.setRegistryName("obsidian_lead_sword");
        material.apply(this);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack)
    {
        // No special use animation plays while the hold is running.
        return EnumAction.NONE;
    }

    @Override
    public int func_77626_a(ItemStack stack)
    {
        // onStopUse depends on this exact value to work out how long the item was held, so
        // changing it here changes that arithmetic too.
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        // Starts the hold; onStopUse checks its length.
        player.func_184598_c(hand);
        // Nothing is spent when the hold starts; the cost and effects only come on release in
        // onStopUse.
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft)
    {
        // Ticks held. With timeLeft 71990, used = 72000 - 71990 = 10, which is below CHARGE_TICKS,
        // so nothing happens. With timeLeft 71985, used = 15 and the charge triggers.
        int used = func_77626_a(stack) - timeLeft;
        if (used >= CHARGE_TICKS)
        {
            // A short tap costs nothing; durability is taken only for holds of CHARGE_TICKS or
            // more, before the effects are applied.
            stack.func_77972_a(RIGHT_CLICK_COST, attacker);
            // Both effects run for 200 ticks at amplifier 0, the 10s the tooltip states; Berserk
            // is the one onAttack checks.
            attacker.func_70690_d(PotionLeadPoisoning.createEffect(200, 0));
            attacker.func_70690_d(PotionBerserk.createEffect(200, 0));
        }
    }

    @Override
    public boolean onAttack(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex)
    {
        // Non-living targets skip every effect and the particle but still return true.
        if (!(victim instanceof EntityLivingBase))
            return true;

        EntityLivingBase living = (EntityLivingBase) victim;

        // The extra 20 is a separate func_70097_a call attributed to the attacker. It comes on top
        // of the normal hit, and it happens only for EntitySilverfishTitan and only when
        // field_72995_K is false.
        if (!world.field_72995_K && living instanceof EntitySilverfishTitan)
            living.func_70097_a(DamageSource.func_76365_a(attacker), 20.0F);
        // Every living victim gets Lead Poisoning for 160 ticks, shorter than the 200 the charge
        // gives the wielder.
        if (!world.field_72995_K)
            living.func_70690_d(PotionLeadPoisoning.createEffect(160, 0));
        // Only while the wielder has Berserk, and only in the branch where field_72995_K is false.
        if (!world.field_72995_K && attacker.func_70644_a(PotionBerserk.INSTANCE))
            living.field_70172_ad = 0;

        // Runs whatever field_72995_K holds, unlike the effect calls above.
        spawnSweepParticle(world, attacker);
        return true;
    }

    @Override
    public boolean onAttackPre(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex, boolean shouldCancel)
    {
        // Passes the incoming cancel decision through unchanged.
        return shouldCancel;
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker)
    {
        spawnSweepParticle(world, attacker);
    }

    @Override
    public void onStartUse(ItemStack stack, World world, EntityPlayer attacker) {}

    @Override
    public void onTickUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {}

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        // Hard-coded text; it must be edited by hand if the numbers in onStopUse, onAttack or
        // func_111205_h change.
        tooltip.add("12 Attack Damage. +20 vs Silverfish Titan.");
        tooltip.add("Right-click charge: -40 durability, grants Lead Poisoning & Berserk (10s).");
        tooltip.add("Hits inflict Lead Poisoning and spawn dark sweep particles.");
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.RARE;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot)
    {
        // Copies the parent's map into a new HashMultimap so the removals below don't alter what
        // the parent returned.
        Multimap<String, AttributeModifier> map = HashMultimap.create(super.func_111205_h(slot));
        if (slot == EntityEquipmentSlot.MAINHAND)
        {
            // Inherited damage and speed entries are removed first, so the main hand ends with
            // exactly one of each, not the parent's stacked with these.
            map.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
            map.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
            // Operation 0 adds a flat amount: +12 to damage here and -2.0 to speed below.
            map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(DAMAGE_UUID, "Weapon modifier", 12.0D, 0));
            map.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(SPEED_UUID, "Weapon modifier", -2.0D, 0));
        }
        return map;
    }

    private void spawnSweepParticle(World world, EntityPlayer attacker)
    {
        // The yaw is converted to radians and turned into a horizontal offset (dx, dz) in the
        // facing direction, placed one block from the attacker.
        double yawRad = Math.toRadians(attacker.field_70177_z);
        double dx = -MathHelper.func_76126_a((float) yawRad);
        double dz = MathHelper.func_76134_b((float) yawRad);
        double x = attacker.field_70165_t + dx * 1.0D;
        double y = attacker.field_70163_u + attacker.field_70131_O * 0.5D;
        double z = attacker.field_70161_v + dz * 1.0D;
                // The particle moves at one fifth of that offset along the same direction, with no
                // vertical motion.
                world.func_175688_a(EnumParticleTypes.SWEEP_ATTACK, x, y, z, dx * 0.2D, 0.0D, dz * 0.2D);
    }

}
