/*
 * Sword that counts each player hit on a target in that target's entity data. On the third counted
 * hit it deals twice the player's attack damage as explosion damage, then sets off a strength-2
 * explosion at the target that does not break blocks, and resets the count to zero. Non-player
 * attackers and client-side calls leave the count untouched.
 */
package net.renvizo.thetitans.items.weapons.creeper;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

public class ItemChainExplosionSword extends BaseSword {
    private static final int MAX_MARKS = 3;
    /**
     * Stored on the target, so marks persist between swings and are shared by every player hitting
     * the same entity with this sword.
     */
    private static final String NBT_MARKS = "ExplosionMarks";

    public ItemChainExplosionSword(ItemMaterial material) {
        super(material.getToolMaterial(), 0.0);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            
            // Get and update explosion marks
            NBTTagCompound entityData = target.getEntityData();
            // A missing key reads as 0, so the first hit on a fresh target stores 1.
            int marks = entityData.func_74762_e(NBT_MARKS);
            marks++;

            // Example: a stored 2 becomes 3, which triggers the explosion, and the count is
            // written back as 0.
            if (marks >= MAX_MARKS) {
                // Trigger explosion
                explodeTarget(target, player);
                entityData.func_74768_a(NBT_MARKS, 0);
            } else {
                entityData.func_74768_a(NBT_MARKS, marks);
            }
        }

        return result;
    }

    private void explodeTarget(EntityLivingBase target, EntityPlayer player) {
        // Deal explosion damage
        float damage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 2.0f;
        // Example: an attack damage attribute of 8 deals 16 explosion-type damage credited to the
        // player, before the explosion's own damage.
        target.func_70097_a(DamageSource.func_188405_b(player), damage);
        
        // Create an explosion at the target
        target.field_70170_p.func_72876_a(player, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                2.0f, false);
    }
}
