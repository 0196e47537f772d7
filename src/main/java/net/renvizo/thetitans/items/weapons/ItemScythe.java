/*
 * A large-blade sword whose hit handling defers entirely to BaseSword. performSweepAttack is a
 * separate helper that damages and knocks back living entities in a box around the player, other
 * than the player and a given main target.
 */
package net.renvizo.thetitans.items.weapons;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Large curved blade melee weapon.
 */
public class ItemScythe extends BaseSword {
    
    /**
     * Half-width of the square sweep box built by performSweepAttack, which spans 1 below to 2
     * above the player's field_70163_u.
     */
    protected final float sweepRange;
    
    public ItemScythe(ItemMaterial material, float sweepRange) {
        super(material.getToolMaterial(), 0.0);
        this.sweepRange = sweepRange;
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return super.func_77644_a(stack, target, attacker);
    }
    
    protected void performSweepAttack(EntityPlayer player, EntityLivingBase mainTarget) {
        World world = player.field_70170_p;
        double range = sweepRange;
        AxisAlignedBB area = new AxisAlignedBB(
            player.field_70165_t - range, player.field_70163_u - 1.0, player.field_70161_v - range,
            player.field_70165_t + range, player.field_70163_u + 2.0, player.field_70161_v + range
        );
        
        List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, area);
        
        for (EntityLivingBase entity : entities) {
            // mainTarget is excluded, so it gets only its normal hit and not the sweep damage as
            // well; entities whose func_184191_r(player) is true are skipped too.
            if (entity != player && entity != mainTarget && !entity.func_184191_r(player)) {
                float damage = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                // Each swept entity takes half the field_111264_e value, e.g. 4 from 8.
                entity.func_70097_a(DamageSource.func_76365_a(player), damage * 0.5F);
                // Strength 0.4, with a direction from the sine and cosine of field_70177_z
                // converted from degrees by 0.017453292 (π/180). Every swept entity gets the same
                // push, wherever it stands.
                entity.func_70653_a(player, 0.4F, 
                    Math.sin(player.field_70177_z * 0.017453292F), 
                    -Math.cos(player.field_70177_z * 0.017453292F));
            }
        }
    }
}
