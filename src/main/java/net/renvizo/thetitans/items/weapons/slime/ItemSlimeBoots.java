/*
 * Makes the worn boots cancel fall damage, turn landings into shockwaves and raise jumps, with a
 * bounce combo of up to 5 in the player's entity data scaling each of these. Each armor tick
 * stores the vertical motion under FallSpeed and treats reaching the ground after a stored value
 * below -0.1 as a landing. A landing raises the combo, and the combo drops by one every 60th tick.
 * performStompAttack drives the player downward and sets a StompAttack flag. The item's inventory
 * tick sees that flag once the player is on the ground and runs the larger stomp shockwave, which
 * clears the flag on the server.
 */
package net.renvizo.thetitans.items.weapons.slime;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemCombatBoots;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Slime Boots - Bouncy armor with enhanced jumps
 * Features:
 * - No fall damage when wearing
 * - Landing shockwaves that damage and slow nearby enemies, growing with the bounce combo
 * - Boosted jumps while moving
 * - Stomp attack that slams the player down and knocks enemies back on landing
 */
public class ItemSlimeBoots extends ItemCombatBoots
{
    /**
     * Kept in the player's entity data, so the landing, jump, decay and stomp code all read one
     * shared value.
     */
    private static final String NBT_BOUNCE_COMBO = "BounceCombo";
    /**
     * Upper bound for the combo; further landings leave it at 5.
     */
    private static final int MAX_COMBO = 5;
    
    public ItemSlimeBoots(ItemMaterial material)
    {
        super(material, 2F);
    }
    
    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack)
    {
        super.onArmorTick(world, player, stack);
        
        // Cancel fall damage
        if (player.field_70143_R > 0)
        {
            player.field_70143_R = 0;
        }
        
        // Detect landing after jump
        if (player.field_70122_E && player.getEntityData().func_74769_h("FallSpeed") < -0.1)
        {
            // The check must read FallSpeed before the next line overwrites it. It compares this
            // tick's ground state with the previous tick's vertical motion, so a landing fires on
            // the first grounded tick after a fall faster than 0.1.
            handleLanding(player);
        }
        player.getEntityData().func_74780_a("FallSpeed", player.field_70181_x);
        
        // Enhanced jump control in air
        if (player.field_191988_bg != 0 || player.field_70702_br != 0)
        {
            // The 0.4 to 0.5 window catches the rising part of a jump, and only while movement
            // input is held.
            if (!player.field_70122_E && player.field_70181_x > 0.4 && player.field_70181_x < 0.5)
            {
                enhanceJump(player);
            }
        }
        
        // Decay combo over time
        int combo = player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
        // Lowers the combo by one on each 60th value of field_70173_aa, so a full combo of 5 fades
        // to 0 after five such ticks without a landing.
        if (combo > 0 && player.field_70173_aa % 60 == 0)
        {
            player.getEntityData().func_74768_a(NBT_BOUNCE_COMBO, Math.max(0, combo - 1));
        }
    }
    
    private void handleLanding(EntityPlayer player)
    {
        World world = player.field_70170_p;
        
        // Increase combo on both sides; the client moves the player, and its jumps read the combo.
        int combo = player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
        // The combo is raised before the shockwave reads it, so even the first landing hits with
        // combo 1.
        combo = Math.min(combo + 1, MAX_COMBO);
        player.getEntityData().func_74768_a(NBT_BOUNCE_COMBO, combo);
        
        if (!world.field_72995_K)
        {
            // Landing shockwave
            double range = 2.0 + (combo * 0.5);
            // The reach is 2 blocks plus 0.5 per combo step, from 2.5 at combo 1 to 4.5 at combo
            // 5, with 1 block up and down.
            for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, 
                player.func_174813_aQ().func_72314_b(range, 1.0, range)))
            {
                if (entity != player && !entity.func_184191_r(player))
                {
                    // Damage is 2 plus the combo, 7 at combo 5. The slowness amplifier is the
                    // combo minus 1, which stays at 0 or above because the combo is at least 1
                    // here.
                    float damage = 2.0F + (combo * 1.0F);
                    entity.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player), damage);
                    entity.func_70690_d(new net.minecraft.potion.PotionEffect(
                        net.minecraft.init.MobEffects.field_76421_d, 60, combo - 1));
                    
                    if (isTitan(entity))
                    {
                        slowTitan(entity, combo);
                    }
                }
            }
            
            // Sound
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                net.minecraft.init.SoundEvents.field_187876_fn, player.func_184176_by(), 1F, 0.8F + (combo * 0.1F));
        }
        
        if (world.field_72995_K)
        {
            renderLandingEffect(player);
        }
    }
    
    private void enhanceJump(EntityPlayer player)
    {
        int combo = player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
        // The vertical motion is replaced, not added to: 0.6 with no combo, up to 1.1 at combo 5.
        player.field_70181_x = 0.6 + (combo * 0.1);
        
        // Air control
        player.func_70690_d(new net.minecraft.potion.PotionEffect(net.minecraft.init.MobEffects.field_76424_c, 
            20, combo > 0 ? 1 : 0));
        
        if (!player.field_70170_p.field_72995_K)
        {
            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                net.minecraft.init.SoundEvents.field_187888_ft, player.func_184176_by(), 1F, 1.0F + (combo * 0.15F));
        }
        
        if (player.field_70170_p.field_72995_K)
        {
            renderJumpEffect(player);
        }
    }
    
    /**
     * Both effects last 100 ticks, with slowness at amplifier 1 plus the combo. The extra damage
     * is 1 percent of max health per combo step, so a titan with 300 health at combo 3 takes 9
     * from field_76377_j.
     */
    private void slowTitan(EntityLivingBase titan, int combo)
    {
        titan.func_70690_d(new net.minecraft.potion.PotionEffect(
            net.minecraft.init.MobEffects.field_76421_d, 100, 1 + combo));
        titan.func_70690_d(new net.minecraft.potion.PotionEffect(
            net.minecraft.init.MobEffects.field_76419_f, 100, combo));
        
        // Stability damage
        float titanDamage = titan.func_110138_aP() * 0.01F * combo;
        titan.func_70097_a(net.minecraft.util.DamageSource.field_76377_j, titanDamage);
    }
    
    @SideOnly(Side.CLIENT)
    private void renderLandingEffect(EntityPlayer player)
    {
        player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
    }
    
    @SideOnly(Side.CLIENT)
    private void renderJumpEffect(EntityPlayer player)
    {
        player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
    }
    
    /**
     * Ground stomp - slams the player down; the landing triggers a shockwave
     */
    public void performStompAttack(EntityPlayer player)
    {
        World world = player.field_70170_p;
        
        if (!world.field_72995_K)
        {
            player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
            
            // Slam down
            player.field_70181_x = -2.0;
            player.field_70133_I = true;
            
            // Mark for stomp
            player.getEntityData().func_74757_a("StompAttack", true);
            
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.TITAN_SLAM, player.func_184176_by(), 1.5F, 0.8F);
        }
        
        if (world.field_72995_K)
        {
            renderStompPrepare(player);
        }
    }
    
    @SideOnly(Side.CLIENT)
    private void renderStompPrepare(EntityPlayer player)
    {
    }
    
    /**
     * Called when player lands from a stomp
     */
    private void handleStompLanding(EntityPlayer player)
    {
        World world = player.field_70170_p;
        // The combo is read but not raised here, so the stomp scales with whatever ordinary
        // landings have built up.
        int combo = player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
        
        if (!world.field_72995_K)
        {
            // Massive ground pound
            double range = 4.0 + combo;
            // Reaches 4 blocks plus the combo sideways and 2 blocks up and down. Damage is 8 plus
            // 2 per combo step, so at combo 5 it deals 18 within 9 blocks.
            for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, 
                player.func_174813_aQ().func_72314_b(range, 2.0, range)))
            {
                if (entity != player && !entity.func_184191_r(player))
                {
                    float damage = 8.0F + (combo * 2.0F);
                    entity.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player), damage);
                    entity.func_70690_d(new net.minecraft.potion.PotionEffect(
                        net.minecraft.init.MobEffects.field_76421_d, 100, 2));
                    
                    // Massive knockback
                    double knockbackX = entity.field_70165_t - player.field_70165_t;
                    double knockbackZ = entity.field_70161_v - player.field_70161_v;
                    double distance = Math.sqrt(knockbackX * knockbackX + knockbackZ * knockbackZ);
                    // Skips entities directly above or below the player's centre, where there is
                    // no horizontal direction and the division would give NaN.
                    if (distance > 0)
                    {
                        // Pushes along the horizontal unit direction away from the player at speed
                        // 2, with an upward 1.0: an entity offset 3 along x and 4 along z gets
                        // motion (1.2, 1.0, 1.6).
                        entity.field_70159_w = knockbackX / distance * 2.0;
                        entity.field_70181_x = 1.0;
                        entity.field_70179_y = knockbackZ / distance * 2.0;
                        entity.field_70133_I = true;
                    }
                }
            }
            
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.GROUND_SMASH, player.func_184176_by(), 2F, 0.6F);
            
            // Clearing the flag ends the stomp; while it stays true, every inventory tick on the
            // ground would run this method again.
            player.getEntityData().func_74757_a("StompAttack", false);
        }
        
        if (world.field_72995_K)
        {
            renderStompImpact(player);
        }
    }
    
    @SideOnly(Side.CLIENT)
    private void renderStompImpact(EntityPlayer player)
    {
        player.getEntityData().func_74762_e(NBT_BOUNCE_COMBO);
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, net.minecraft.entity.Entity entityIn, int itemSlot, boolean isSelected)
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        
        if (entityIn instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) entityIn;
            
            // Check for stomp landing
            if (player.getEntityData().func_74767_n("StompAttack") && player.field_70122_E)
            {
                // Fires once the player is on the ground with the StompAttack flag that
                // performStompAttack set.
                handleStompLanding(player);
            }
        }
    }
    
    private boolean isTitan(EntityLivingBase entity)
    {
        // The same size test as the hammer's: field_70131_O over 6 or field_70130_N over 3.
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
