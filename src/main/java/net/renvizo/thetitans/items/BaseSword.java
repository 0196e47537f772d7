package net.renvizo.thetitans.items;

import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Sword whose subclasses act through hooks. The item's own hit, swing and use methods call them,
 * for players only:
 * - onAttackPre before the player's attack on the clicked entity (index 0), and before each extra
 *   target from getTargets (index 1 and up);
 * - onAttack after a victim was hit;
 * - onSwing on every swing;
 * - onStartUse on the first tick of a use, onTickUse on every tick of it, and onStopUse when it
 *   ends, with the vanilla count of use ticks left.
 */
public class BaseSword extends ItemSword
{
    /**
     * Added to the main-hand attack damage the material gives (3 plus the material damage).
     */
    protected final double extraDamage;

    /**
     * An extraDamage of 0 leaves the vanilla modifiers as they are.
     */
    public BaseSword(Item.ToolMaterial material, double extraDamage)
    {
        super(material);
        this.extraDamage = extraDamage;
    }

    /**
     * Returns whether the attack on this victim is cancelled; shouldCancel is the decision so far.
     */
    public boolean onAttackPre(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex, boolean shouldCancel)
    {
        return shouldCancel;
    }

    /**
     * Returns false to end the attack there, so the extra targets after this victim are not hit.
     */
    public boolean onAttack(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex)
    {
        return true;
    }

    /**
     * Entities hit together with the main target, each with the player's attack damage. The main
     * target and the attacker are skipped if listed.
     */
    public List<Entity> getTargets(ItemStack stack, World world, EntityPlayer attacker)
    {
        return Collections.emptyList();
    }

    public void onSwing(ItemStack stack, World world, EntityPlayer attacker)
    {
    }

    public void onStartUse(ItemStack stack, World world, EntityPlayer attacker)
    {
    }

    public void onTickUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft)
    {
    }

    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft)
    {
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity)
    {
        // Returning true cancels the player's attack on the entity.
        return onAttackPre(stack, player.field_70170_p, player, entity, 0, false);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        // Vanilla first takes durability for the hit; no hook below undoes that.
        boolean result = super.func_77644_a(stack, target, attacker);
        if (!(attacker instanceof EntityPlayer))
            return result;

        EntityPlayer player = (EntityPlayer) attacker;
        World world = player.field_70170_p;
        // If onAttack on the main target returns false, no extra target is hit.
        if (!onAttack(stack, world, player, target, 0))
            return result;

        // The index counts only extra targets that are not skipped, so the first of them gets 1
        // even when the main target comes earlier in the list.
        int victimIndex = 0;
        for (Entity victim : getTargets(stack, world, player))
        {
            if (victim == target || victim == player)
                continue;
            victimIndex++;
            // A cancelled extra target still uses up its index.
            if (onAttackPre(stack, world, player, victim, victimIndex, false))
                continue;
            // Read again for each victim, so a change a hook makes to the player's attack damage
            // counts for the next victim.
            float damage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            // onAttack runs only for a victim that took the damage; one that took none is passed
            // over, and false from onAttack stops the loop.
            if (victim.func_70097_a(DamageSource.func_76365_a(player), damage) && !onAttack(stack, world, player, victim, victimIndex))
                break;
        }
        return result;
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack)
    {
        if (entityLiving instanceof EntityPlayer)
            onSwing(stack, entityLiving.field_70170_p, (EntityPlayer) entityLiving);
        // false keeps the swing going.
        return false;
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase living, int count)
    {
        if (!(living instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) living;
        // The first use tick comes with the whole use duration left.
        if (count == func_77626_a(stack))
            onStartUse(stack, player.field_70170_p, player);
        onTickUse(stack, player.field_70170_p, player, count);
    }

    /**
     * Called when the player lets go before the use has run its whole duration.
     */
    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase living, int timeLeft)
    {
        if (living instanceof EntityPlayer)
            onStopUse(stack, world, (EntityPlayer) living, timeLeft);
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase living)
    {
        // A use that runs its whole duration ends here instead of in func_77615_a.
        if (living instanceof EntityPlayer)
            onStopUse(stack, world, (EntityPlayer) living, 0);
        // The stack comes back unchanged, so a finished use costs nothing.
        return stack;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot)
    {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        // Merges the vanilla main-hand damage modifiers into one and adds extraDamage: a material
        // damage of 3 gives 3 + 3 = 6, and an extraDamage of 4 makes it 10.
        if (slot == EntityEquipmentSlot.MAINHAND && this.extraDamage != 0.0D)
        {
            String name = SharedMonsterAttributes.field_111264_e.func_111108_a();
            double damage = this.extraDamage;
            for (AttributeModifier modifier : map.removeAll(name))
                damage += modifier.func_111164_d();
            // Reusing the vanilla weapon modifier UUID makes the tooltip show the total as the
            // weapon's damage; operation 0 adds the amount.
            map.put(name, new AttributeModifier(field_111210_e, "Weapon modifier", damage, 0));
        }
        return map;
    }
}
