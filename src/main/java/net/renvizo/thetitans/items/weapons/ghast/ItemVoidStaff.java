package net.renvizo.thetitans.items.weapons.ghast;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemStaff;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Void Staff (Ghast)
 * 
 * Abilities:
 * - Right Click (normal): Shoot fireball (ghast-style)
 * - Shift + Right Click: Activate Void Shield (temporary resistance + absorption)
 * - Life Drain: Drains health from Titans on hit
 * - Teleport Escape: Chance to teleport away when health is low while wielding
 */
public class ItemVoidStaff extends ItemStaff {
    
    // NBT keys for cooldowns
    private static final String NBT_SHIELD_COOLDOWN = "ShieldCooldown";
    /**
     * Both cooldowns live in the player's entity data, not on the stack. They are shared by every
     * Void Staff the player carries, and a missing key reads as 0, which means ready.
     */
    private static final String NBT_TELEPORT_COOLDOWN = "TeleportCooldown";
    
    // Constants
    private static final int SHIELD_DURATION = 100; // 5 seconds
    /**
     * All durations are in game ticks at 20 per second. The shield can be re-cast 5 seconds after
     * its 5-second effects run out.
     */
    private static final int SHIELD_COOLDOWN = 200; // 10 seconds
    private static final int TELEPORT_COOLDOWN = 100; // 5 seconds
    
    public ItemVoidStaff(ItemMaterial material) {
        // 15.0f is handed to ItemStaff unchanged. Its meaning is defined there.
        super(material, 15.0f);
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        
        // Everything below runs on the server only. The fireball, the potion effects and the item
        // damage are synced to clients from there.
        if (!worldIn.field_72995_K) {
            // Sneaking picks the shield. The staff takes 1 durability either way, even when the
            // shield is still cooling down and nothing happens.
            if (playerIn.func_70093_af()) {
                // Shift + Right Click: Void Shield
                activateVoidShield(playerIn);
            } else {
                // Normal Right Click: Shoot Ghast Fireball
                shootGhastFireball(worldIn, playerIn);
            }
            
            // Damage the staff
            stack.func_77972_a(1, playerIn);
        }
        
        // SUCCESS is returned on both sides so the client plays the swing and does not pass the
        // use on to other handlers.
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
    
    /**
     * Shoots a fireball like the Ghast
     */
    private void shootGhastFireball(World world, EntityPlayer player) {
        Vec3d look = player.func_70040_Z();
        
        // Create fireball
        EntityFireball fireball = new EntityFireball(world, player, look.field_72450_a, look.field_72448_b, look.field_72449_c) {
            @Override
            protected void func_70227_a(RayTraceResult result) {
                // Impact is resolved on the server only. The client copy does nothing and waits
                // for the server to remove the entity.
                if (!field_70170_p.field_72995_K) {
                    // Custom fireball behavior - deals fire damage
                    if (result.field_72308_g instanceof EntityLivingBase) {
                        EntityLivingBase target = (EntityLivingBase) result.field_72308_g;
                        // The damage is marked as fire damage, so fire-immune targets take none of
                        // the 8 points.
                        target.func_70097_a(DamageSource.func_76365_a(player).func_76361_j(), 8.0F);
                        // Burns for 5 seconds.
                        target.func_70015_d(5); // Set on fire
                        
                        // Apply life drain if it's a Titan
                        if (isTitan(target)) {
                            // The drain comes on top of the 8 fire damage and is only applied to
                            // entities that pass the isTitan size test.
                            lifeDrain(target, player);
                        }
                    }
                    
                    // Create explosion effect
                    field_70170_p.func_72876_a(this, field_70165_t, field_70163_u, field_70161_v, 2.0f, false);
                    // The entity is removed after the explosion. Without this, the fireball would
                    // keep flying and hit again.
                    func_70106_y(); // Remove fireball
                }
            }
        };
        
        // Position fireball in front of player
        fireball.func_70107_b(
            player.field_70165_t + look.field_72450_a * 2,
            player.field_70163_u + player.func_70047_e() + look.field_72448_b * 2,
            player.field_70161_v + look.field_72449_c * 2
        );
        
        // Set velocity
        fireball.field_70232_b = look.field_72450_a * 0.1;
        // The acceleration is 0.1 per tick along the look vector. The constructor's own direction
        // arguments also steer it.
        fireball.field_70233_c = look.field_72448_b * 0.1;
        fireball.field_70230_d = look.field_72449_c * 0.1;
        
        // The fireball is placed 2 blocks ahead of the eyes, so it does not hit the shooter on its
        // first tick.
        world.func_72838_d(fireball);
        
        // Play shoot sound
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
            SoundEvents.field_187557_bK, player.func_184176_by(), 1.0F, 1.0F);
    }
    
    /**
     * Activates the Void Shield ability
     */
    private void activateVoidShield(EntityPlayer player) {
        // getInteger returns 0 for an unset key, so the first use is always allowed.
        int cooldown = player.getEntityData().func_74762_e(NBT_SHIELD_COOLDOWN);
        
        // Cooldown is counted down one per tick in func_77663_a. When it has not run out, the cast
        // does nothing at all, with no sound and no feedback.
        if (cooldown <= 0) {
            // Apply shield effects
            player.func_70690_d(new PotionEffect(MobEffects.field_76429_m, SHIELD_DURATION, 3)); // Resistance IV
            player.func_70690_d(new PotionEffect(MobEffects.field_76444_x, SHIELD_DURATION, 1)); // Absorption II
            
            // Cooldown starts at cast time. The 200-tick count overlaps the 100-tick effect, so
            // the next cast is possible 10 seconds after this one.
            player.getEntityData().func_74768_a(NBT_SHIELD_COOLDOWN, SHIELD_COOLDOWN);
            
            // Play shield sound
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.TITAN_SPIRIT, player.func_184176_by(), 1.0F, 1.5F);
            
            // Client-side shield effect
            if (player.field_70170_p.field_72995_K) {
                // This branch only fires when the method is called on a client world.
                renderShieldEffect(player);
            }
        }
    }
    
    /**
     * Applies life drain effect when hitting Titans
     */
    private void lifeDrain(EntityLivingBase titan, EntityPlayer player) {
        // Drain 3% of max health
        float drainAmount = titan.func_110138_aP() * 0.03f;
        // Worked example: a target with 400 max health takes 12 extra magic damage and the player
        // heals 6. The drain scales with max health, not remaining health.
        titan.func_70097_a(DamageSource.field_76376_m, drainAmount);
        // The heal is half the requested amount, whether or not the damage was fully absorbed or
        // blocked.
        player.func_70691_i(drainAmount * 0.5f); // Heal player for half
        
        // Sound effect
        player.field_70170_p.func_184148_a(null, titan.field_70165_t, titan.field_70163_u, titan.field_70161_v,
            SoundEvents.field_193805_fG, player.func_184176_by(), 1.0F, 0.8F);
        
        // Only reached when called on a client world.
        if (player.field_70170_p.field_72995_K) {
            renderLifeDrainEffect(titan, player);
        }
    }
    
    /**
     * Teleport to escape when low health
     */
    public void teleportEscape(EntityPlayer player) {
        // Shares the same read-as-0-when-missing rule as the shield cooldown.
        int cooldown = player.getEntityData().func_74762_e(NBT_TELEPORT_COOLDOWN);
        
        if (cooldown <= 0) {
            // Find a safe location
            Vec3d look = player.func_70040_Z();
            // The target is 10 blocks ahead horizontally. Pitch is ignored for height, and only
            // look x/z move the point, so looking straight down moves almost nowhere.
            Vec3d teleportPos = player.func_174791_d().func_72441_c(look.field_72450_a * 10, 0, look.field_72449_c * 10);
            
            // Ensure safe teleport location
            BlockPos safePos = findSafeTeleportPos(player.field_70170_p, new BlockPos(teleportPos));
            // When no standable spot is found, the player stays put and no cooldown is set, so the
            // roll can trigger again on the very next tick.
            if (safePos != null) {
                // Centres the player on the block. Using setPositionAndUpdate also syncs the new
                // position to the client.
                player.func_70634_a(safePos.func_177958_n() + 0.5, safePos.func_177956_o(), safePos.func_177952_p() + 0.5);
                // The cooldown only starts after a successful teleport.
                player.getEntityData().func_74768_a(NBT_TELEPORT_COOLDOWN, TELEPORT_COOLDOWN);
                
                // Visual and sound effects
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187534_aX, player.func_184176_by(), 1.0F, 1.0F);
                
                if (player.field_70170_p.field_72995_K) {
                    renderTeleportEffect(player);
                }
            }
        }
    }
    
    /**
     * Finds a safe location to teleport to
     */
    private BlockPos findSafeTeleportPos(World world, BlockPos target) {
        // Simple check for air blocks above
        for (int y = 0; y < 10; y++) {
            BlockPos checkPos = target.func_177982_a(0, y, 0);
            if (world.func_175623_d(checkPos) && world.func_175623_d(checkPos.func_177984_a())) {
                // Check if there's solid ground below
                if (!world.func_175623_d(checkPos.func_177977_b())) {
                    return checkPos;
                }
            }
        }
        
        // Check downward
        for (int y = 0; y < 10; y++) {
            BlockPos checkPos = target.func_177982_a(0, -y, 0);
            if (world.func_175623_d(checkPos) && world.func_175623_d(checkPos.func_177984_a())) {
                if (!world.func_175623_d(checkPos.func_177977_b())) {
                    return checkPos;
                }
            }
        }
        
        return null;
    }
    
    // Visual effect methods (client-side only)
    @SideOnly(Side.CLIENT)
    private void renderShieldEffect(EntityPlayer player) {
    }
    
    @SideOnly(Side.CLIENT)
    private void renderLifeDrainEffect(EntityLivingBase titan, EntityPlayer player) {
    }
    
    @SideOnly(Side.CLIENT)
    private void renderTeleportEffect(EntityPlayer player) {
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        
        if (entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            
            // Update cooldowns
            int shieldCooldown = player.getEntityData().func_74762_e(NBT_SHIELD_COOLDOWN);
            if (shieldCooldown > 0) {
                player.getEntityData().func_74768_a(NBT_SHIELD_COOLDOWN, shieldCooldown - 1);
            }
            
            int teleportCooldown = player.getEntityData().func_74762_e(NBT_TELEPORT_COOLDOWN);
            if (teleportCooldown > 0) {
                player.getEntityData().func_74768_a(NBT_TELEPORT_COOLDOWN, teleportCooldown - 1);
            }
            
            // Check for low health teleport (when wielding)
            if (isSelected && player.func_110143_aJ() < player.func_110138_aP() * 0.3f && 
                teleportCooldown <= 0 && player.field_70170_p.field_73012_v.nextFloat() < 0.1f) {
                teleportEscape(player);
            }
            
        }
    }
    
    /**
     * Checks if the entity is a Titan (large, powerful entity)
     */
    private boolean isTitan(EntityLivingBase entity) {
        // Size is the only test. Anything taller than 6 blocks or wider than 3 counts, whatever
        // its type.
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
