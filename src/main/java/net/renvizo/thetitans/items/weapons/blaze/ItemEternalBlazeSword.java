/*
 * Sword whose server-side hit by a player sets the struck target burning for 10 seconds, then
 * sweeps a flame wave over living entities in front of the attacker. Each of them takes 60% of the
 * player's attack damage attribute and 5 seconds of fire. The wave runs inside the hit callback,
 * so it fires once per landed hit and never for non-player attackers.
 */
package net.renvizo.thetitans.items.weapons.blaze;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.Vec3d;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

public class ItemEternalBlazeSword extends BaseSword {
    /**
     * Horizontal reach of the wave box; its vertical reach is only 3 blocks.
     */
    private static final float FLAME_WAVE_RANGE = 10.0f;

    public ItemEternalBlazeSword(ItemMaterial material) {
        super(material.getToolMaterial(), 0.0);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // The parent's result is returned unchanged, whatever the extra effects do.
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            
            // Set target on fire
            target.func_70015_d(10);

            // Create flame wave effect
            fireFlameWave(player, target);
        }

        return result;
    }

    private void fireFlameWave(EntityPlayer player, EntityLivingBase mainTarget) {
        Vec3d look = player.func_70040_Z();
        
        // Hit nearby enemies in front of the player
        for (EntityLivingBase entity : player.field_70170_p.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(FLAME_WAVE_RANGE, 3.0, FLAME_WAVE_RANGE))) {
            if (entity != player && !entity.func_184191_r(player)) {
                // The direction runs feet to feet and ignores height. mainTarget is not excluded,
                // so the struck entity also takes wave damage when it lies inside the cone.
                Vec3d toEntity = entity.func_174791_d().func_178788_d(player.func_174791_d()).func_72432_b();
                
                // Check if entity is in front of player
                if (look.func_72430_b(toEntity) > 0.8) {
                    // Deal damage and set on fire
                    float damage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.6f;
                    // Example: an attack damage attribute of 10 gives 6 damage to every entity in
                    // the cone, credited to the player.
                    entity.func_70097_a(DamageSource.func_76365_a(player), damage);
                    entity.func_70015_d(5);
                }
            }
        }
    }
}
