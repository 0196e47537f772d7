/*
 * A sword that, when field_72995_K is false, traces from the player's func_174824_e(1.0F) point
 * along the look vector for chainRange and pulls the player toward what it finds. A block hit is
 * used as the target directly. Otherwise findTargetEntity picks the closest living entity inside a
 * narrow cone, and pullPlayerToEntity aims at that entity's mid-height. Both paths end in
 * pullPlayerToTarget, which overwrites the player's motion with a normalised direction scaled by
 * pullSpeed.
 */
package net.renvizo.thetitans.items.weapons;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Chain blade sword.
 * QoL functionality: right-click pulls yourself to the hit point.
 */
public class ItemChainBlade extends BaseSword {
    
    /**
     * Reach of both the block trace and the entity search, and the starting best distance in
     * findTargetEntity.
     */
    protected final float chainRange;
    /**
     * Multiplier on the normalised pull direction; the field_70181_x part is scaled by a further
     * 0.8.
     */
    protected final float pullSpeed;
    
    public ItemChainBlade(ItemMaterial material, float chainRange, float pullSpeed) {
        super(material.getToolMaterial(), 0.0);
        this.chainRange = chainRange;
        this.pullSpeed = pullSpeed;
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        if (!worldIn.field_72995_K) {
            Vec3d start = playerIn.func_174824_e(1.0F);
            Vec3d look = playerIn.func_70040_Z();
            // End point is start plus each look component times chainRange; e.g. chainRange 16
            // with look (0,0,1) gives start + (0,0,16).
            Vec3d end = start.func_72441_c(look.field_72450_a * chainRange,
                                           look.field_72448_b * chainRange,
                                           look.field_72449_c * chainRange);
            
            // Only a non-null result whose field_72313_a is BLOCK counts as a block hit; null or
            // any other type falls through to the entity search.
            RayTraceResult result = worldIn.func_147447_a(start, end, false, true, false);
            
            if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
                pullPlayerToTarget(playerIn, result.field_72307_f);
            } else {
                // Check for entity hit
                EntityLivingBase target = findTargetEntity(worldIn, playerIn, chainRange);
                if (target != null) {
                    pullPlayerToEntity(playerIn, target);
                }
            }
        }
        
        // SUCCESS with the held stack is returned whether or not anything was hit, and whatever
        // field_72995_K is.
        return new ActionResult<>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }
    
    /**
     * The motion is set, not added to, so existing velocity is replaced; e.g. direction (0,1,0)
     * with pullSpeed 2 sets field_70181_x to 1.6 and the other two components to 0.
     */
    protected void pullPlayerToTarget(EntityPlayer player, Vec3d target) {
        Vec3d playerPos = player.func_174791_d();
        Vec3d direction = target.func_178788_d(playerPos).func_72432_b();
        
        player.field_70159_w = direction.field_72450_a * pullSpeed;
        player.field_70181_x = direction.field_72448_b * pullSpeed * 0.8;
        player.field_70179_y = direction.field_72449_c * pullSpeed;
        player.field_70133_I = true;
    }
    
    protected void pullPlayerToEntity(EntityPlayer player, EntityLivingBase target) {
        // Aims at the target's position raised by half its field_70131_O, so the pull heads for
        // mid-height rather than the feet.
        Vec3d targetPos = target.func_174791_d().func_72441_c(0, target.field_70131_O / 2.0F, 0);
        pullPlayerToTarget(player, targetPos);
    }
    
    /**
     * Collects living entities in the player's bounding box grown by range on every axis. It skips
     * the player and any entity whose func_184191_r(player) is true, keeps the closest mid-height
     * point to start that is within the look cone, and returns null if none qualifies.
     */
    protected EntityLivingBase findTargetEntity(World world, EntityPlayer player, double range) {
        Vec3d start = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        Vec3d end = start.func_72441_c(look.field_72450_a * range,
                                       look.field_72448_b * range,
                                       look.field_72449_c * range);
        
        EntityLivingBase closestEntity = null;
        // Starting at range means an entity must be strictly closer than range to be chosen.
        double closestDistance = range;
        
        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, 
                player.func_174813_aQ().func_72314_b(range, range, range))) {
            if (entity != player && !entity.func_184191_r(player)) {
                Vec3d entityPos = entity.func_174791_d().func_72441_c(0, entity.field_70131_O / 2.0F, 0);
                double distance = entityPos.func_72438_d(start);
                
                if (distance < closestDistance) {
                    // Check if entity is roughly in line with player's look
                    Vec3d toEntity = entityPos.func_178788_d(start).func_72432_b();
                    // toEntity is normalised, so for a unit look vector the dot product is the
                    // cosine of the off-axis angle; 0.9 is about 25.8 degrees.
                    double dotProduct = look.func_72430_b(toEntity);
                    
                    if (dotProduct > 0.9) { // ~25 degree cone
                        // Replacement needs a strictly smaller distance, so on a tie the entity
                        // met first in the list stays chosen.
                        closestEntity = entity;
                        closestDistance = distance;
                    }
                }
            }
        }
        
        return closestEntity;
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Only the base hit handling runs; no chain-specific effect is added on hit.
        boolean result = super.func_77644_a(stack, target, attacker);
        
        return result;
    }
}
