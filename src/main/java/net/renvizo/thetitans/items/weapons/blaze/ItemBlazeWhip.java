/*
 * Blaze whip whose right-click, on the server, pulls the nearest hostile living entity in a
 * forward cone within 12 blocks toward the player, sets it burning, deals 2 damage and, for large
 * bodies, stores a 100-tick wrap counter in that entity's own data. Each tick the whip sits in a
 * player's inventory, the server-side update finds large entities within 12 blocks of that player
 * and counts their wrap value down, dealing 1% of max health whenever the count is a multiple of
 * 20. That counter is the only state shared between use and update, and it lives on the target,
 * not the stack. On the client, use only draws a trail effect.
 */
package net.renvizo.thetitans.items.weapons.blaze;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.render.effect.EffectManager;
import net.renvizo.thetitans.client.render.effect.EnergyWaveEffect;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemWhip;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemBlazeWhip extends ItemWhip {
    /**
     * Key for the remaining wrap ticks in the target's entity data: wrapTitan writes it and the
     * inventory update decrements it.
     */
    private static final String NBT_WRAP_TICKS = "WrapTicks";
    /**
     * Also used as the slowness duration; with one holder decrementing once per tick, the values
     * 100, 80, 60, 40 and 20 give five damage pulses.
     */
    private static final int MAX_WRAP_DURATION = 100;

    public ItemBlazeWhip(ItemMaterial material) {
        super(material, 12.0f);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // Targeting, damage, sounds and durability run only on the server. The client branch below
        // only draws the trail, so both sides return SUCCESS without the client finding a target.
        if (!worldIn.field_72995_K) {
            // Find and pull the target
            EntityLivingBase target = findTargetInRange(worldIn, playerIn, 12.0);
            // With nothing in range and in the cone, the server does nothing and uses no
            // durability, yet the result is still SUCCESS.
            if (target != null) {
                pullTarget(playerIn, target);
                
                // Ignite the target
                target.func_70015_d(5);
                
                // Deal slight damage
                target.func_70097_a(DamageSource.func_76365_a(playerIn).func_76361_j(), 2.0f);
                
                // If it's a titan, apply wrap effect
                if (isTitan(target)) {
                    // Wrapping resets the counter to the full duration, so whipping an already
                    // wrapped titan restarts the wrap rather than stacking it.
                    wrapTitan(target, playerIn);
                }

                // Play sounds
                worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v,
                        TitanSounds.TITAN_SWING, playerIn.func_184176_by(), 1.0f, 0.8f);
                worldIn.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                        SoundEvents.field_187606_E, playerIn.func_184176_by(), 0.8f, 1.2f);

                // One durability point per pull that found a target.
                stack.func_77972_a(1, playerIn);
            }
        }

        if (worldIn.field_72995_K) {
            renderWhipTrail(playerIn);
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Replaces the target's motion rather than adding to it. Example: a target 4 blocks due east
     * of the player gets direction (-1, 0, 0) and motion (-1.5, 0.2, 0). If both positions
     * coincide, the normalized direction is zero and only the upward 0.2 remains.
     */
    private void pullTarget(EntityPlayer player, EntityLivingBase target) {
        Vec3d playerPos = player.func_174791_d();
        Vec3d targetPos = target.func_174791_d();
        Vec3d direction = playerPos.func_178788_d(targetPos).func_72432_b();
        
        // Pull the target towards the player
        double pullSpeed = 1.5;
        target.field_70159_w = direction.field_72450_a * pullSpeed;
        // The +0.2 adds the same upward hop whatever the height difference between player and
        // target.
        target.field_70181_x = direction.field_72448_b * pullSpeed + 0.2;
        target.field_70179_y = direction.field_72449_c * pullSpeed;
        target.field_70133_I = true; // Mark for velocity update
        
        // Apply slowness effect
        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20, 2));
    }

    /**
     * Applied after pullTarget's 20-tick amplifier-2 slowness, this adds a 100-tick amplifier-1
     * slowness and 5 more seconds of fire.
     */
    private void wrapTitan(EntityLivingBase titan, EntityPlayer player) {
        // Store remaining wrap ticks in NBT
        titan.getEntityData().func_74768_a(NBT_WRAP_TICKS, MAX_WRAP_DURATION);
        
        // Apply continuous effects
        titan.func_70690_d(new PotionEffect(MobEffects.field_76421_d, MAX_WRAP_DURATION, 1));
        titan.func_70015_d(5); // Keep burning
    }

    @SideOnly(Side.CLIENT)
    private void renderWhipTrail(EntityPlayer player) {
        // The trail starts at eye height (partial tick 1.0) and reaches 12 blocks along the look
        // vector, matching the server's targeting range.
        Vec3d start = player.func_174824_e(1.0f);
        Vec3d look = player.func_70040_Z();
        Vec3d end = start.func_72441_c(look.field_72450_a * 12, look.field_72448_b * 12, look.field_72449_c * 12);

        // Create energy wave for whip trail
        EnergyWaveEffect whipTrail = new EnergyWaveEffect(
            player.field_70170_p,
            start,
            end.func_178788_d(start).func_72432_b(),
            12.0f,
            0.3f,
            1.5f,
            0xFF4500, // Orange-red color for fire
            20
        );

        // The effect is handed to the shared EffectManager instance, which takes over the trail
        // from here.
        EffectManager.getInstance().addEffect(whipTrail);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        
        // Only player holders count wraps down. An entity farther than 12 blocks from every holder
        // keeps its counter frozen until a holder comes near again.
        if (!worldIn.field_72995_K && entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            
            // Check for wrapped titans and maintain their effects
            for (EntityLivingBase entity : worldIn.func_72872_a(EntityLivingBase.class, 
                    player.func_174813_aQ().func_72314_b(12.0, 12.0, 12.0))) {
                if (isTitan(entity)) {
                    // A missing key reads as 0, so entities that were never wrapped are skipped.
                    int wrapTicks = entity.getEntityData().func_74762_e(NBT_WRAP_TICKS);
                    if (wrapTicks > 0) {
                        // Deal damage while wrapped
                        if (wrapTicks % 20 == 0) { // Every second
                            // Example: a titan with 400 max health takes 4 fire damage at each
                            // pulse.
                            float damage = entity.func_110138_aP() * 0.01f; // 1% of max health
                            entity.func_70097_a(DamageSource.field_76370_b, damage);
                        }
                        
                        // Update wrap duration
                        entity.getEntityData().func_74768_a(NBT_WRAP_TICKS, wrapTicks - 1);
                    }
                }
            }
        }
    }

    /**
     * Returns the nearest living entity, other than the player or a teammate, whose mid-height
     * point is within range of the eyes and inside the look cone. closestDistance starts at range,
     * so entities in the box corners beyond that sphere are dropped. Returns null when none
     * qualify.
     */
    private EntityLivingBase findTargetInRange(World world, EntityPlayer player, double range) {
        Vec3d start = player.func_174824_e(1.0f);
        Vec3d look = player.func_70040_Z();

        EntityLivingBase closestEntity = null;
        double closestDistance = range;

        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, 
                player.func_174813_aQ().func_72314_b(range, range, range))) {
            if (entity != player && !entity.func_184191_r(player)) {
                // Measures to half the entity's height, so tall bodies are aimed at their middle
                // rather than their feet.
                Vec3d entityPos = entity.func_174791_d().func_72441_c(0, entity.field_70131_O/2, 0);
                double distance = entityPos.func_72438_d(start);

                if (distance < closestDistance) {
                    Vec3d toEntity = entityPos.func_178788_d(start).func_72432_b();
                    double dotProduct = look.func_72430_b(toEntity);

                    // acos(0.8) ≈ 36.9° from the look line, giving a cone about 74° across. Only
                    // an entity that passes both the distance and cone tests narrows
                    // closestDistance.
                    if (dotProduct > 0.8) { // Within ~36 degree cone
                        closestEntity = entity;
                        closestDistance = distance;
                    }
                }
            }
        }

        return closestEntity;
    }

    /**
     * Size rule: height over 6 or width over 3 blocks. A 2-block-tall mob fails unless it is wider
     * than 3.
     */
    private boolean isTitan(EntityLivingBase entity) {
        return entity.field_70131_O > 6.0f || entity.field_70130_N > 3.0f;
    }
}
