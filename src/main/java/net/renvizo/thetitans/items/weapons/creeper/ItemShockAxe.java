/*
 * Axe whose server-side hit by a player sends a shockwave. Every non-teammate living entity within
 * 5 blocks horizontally and 2 vertically, whose direction lies within 60° of the player's look,
 * takes 60% of the player's attack damage attribute and is knocked along the player's facing. It
 * then reads the block states in a square one level below the player. The helpers are private and
 * are reached only through the hit callback.
 */
package net.renvizo.thetitans.items.weapons.creeper;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseAxe;
import net.renvizo.thetitans.items.ItemMaterial;

public class ItemShockAxe extends BaseAxe {
    /**
     * Sets the horizontal box radius for the shockwave. Cast to int, it is also the half-width of
     * the crack square: 5 gives 11 × 11.
     */
    private static final float SHOCKWAVE_RANGE = 5.0f;

    public ItemShockAxe(ItemMaterial material) {
        super(material);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // The parent's result is passed back whatever the shockwave does.
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            
            // Create shock wave effect
            fireShockwave(player, target);

            if (isTitan(target)) {
            }
        }

        return result;
    }

    private void fireShockwave(EntityPlayer player, EntityLivingBase mainTarget) {
        Vec3d look = player.func_70040_Z();
        World world = player.field_70170_p;
        
        // Damage entities in a cone in front of the player
        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(SHOCKWAVE_RANGE, 2.0, SHOCKWAVE_RANGE))) {
            if (entity != player && !entity.func_184191_r(player)) {
                // The direction runs feet to feet, and mainTarget is not excluded, so the struck
                // entity is hit again when it lies inside the cone.
                Vec3d toEntity = entity.func_174791_d().func_178788_d(player.func_174791_d()).func_72432_b();
                double angle = Math.acos(look.func_72430_b(toEntity));
                
                // 60° corresponds to a dot product of 0.5, a much wider cone than the 0.8
                // threshold used by the blaze weapons. Example: an entity 45° off the look line is
                // hit.
                if (angle < Math.toRadians(60)) { // 60-degree cone
                    // Deal damage
                    float damage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.6f;
                    // Example: an attack damage attribute of 10 gives 6 damage per entity,
                    // credited to the player.
                    entity.func_70097_a(DamageSource.func_76365_a(player), damage);
                    
                    // Knockback
                    entity.func_70653_a(player, 1.0f, Math.sin(player.field_70177_z * 0.017453292F),
                            -Math.cos(player.field_70177_z * 0.017453292F));
                }
            }
        }

        // Create ground cracks
        createGroundCracks(world, player.func_180425_c(), (int)SHOCKWAVE_RANGE);
    }

    /**
     * Visits (2·range+1)² positions one block below center, so range 5 gives 121 block-state
     * reads. Its test skips air and bedrock.
     */
    private void createGroundCracks(World world, BlockPos center, int range) {
        for (int x = -range; x <= range; x++) {
            for (int z = -range; z <= range; z++) {
                BlockPos pos = center.func_177982_a(x, -1, z);
                IBlockState state = world.func_180495_p(pos);
                
                if (!state.func_177230_c().isAir(state, world, pos) && 
                    state.func_177230_c() != Blocks.field_150357_h) { // Doesn't apply to Bedrock
                }
            }
        }
    }

    private boolean isTitan(EntityLivingBase entity) {
        // Entities taller than 6 or wider than 3 blocks count as titans
        return entity.field_70131_O > 6.0f || entity.field_70130_N > 3.0f;
    }
}
