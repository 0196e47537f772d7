/*
 * Turns sneaking with the hammer selected into a stored charge of 0 to 3, which the next strike or
 * quake spends. The charge and a queue of pending bounce strikes are kept in the player's entity
 * data under ChargeLevel and BounceCount, so the tick handler, the hit handler and the quake share
 * them across calls. The tick handler raises the charge while the player sneaks. A server-side hit
 * reads the charge to add damage and slowness, may queue bounces, and resets the charge to 0; the
 * quake resets it the same way. The tick handler then spends queued bounces one per 10th tick on
 * the nearest entity within 8 blocks that fails the func_184191_r check.
 */
package net.renvizo.thetitans.items.weapons.slime;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.render.effect.EffectManager;
import net.renvizo.thetitans.client.render.effect.GroundCrackEffect;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Elastic Hammer - Bouncy hammer with a chargeable strike and ground pound
 * Features:
 * - Sneaking while holding the hammer builds up charge
 * - Hits and quakes deal more damage and slow harder with higher charge
 * - Hits at charge 2 or more start a chain of bounce attacks on nearby enemies
 * - Titans are slowed, weakened and take damage based on their max health
 */
public class ItemElasticHammer extends ItemHammer
{
    /**
     * Kept in the player's entity data rather than on the stack, so the charge follows the player
     * and each method here reads the same value.
     */
    private static final String NBT_CHARGE_LEVEL = "ChargeLevel";
    /**
     * Holds the number of queued bounce strikes; initiateBounceAttack writes it and the tick
     * handler counts it down.
     */
    private static final String NBT_BOUNCE_COUNT = "BounceCount";
    /**
     * The charge rises one step at a time from 0, so 3 is the highest value the tick handler
     * stores.
     */
    private static final int MAX_CHARGE = 3; // 0-3 levels
    /**
     * Caps the bounce queue: charge 3 would ask for 6 bounces and is cut to 5.
     */
    private static final int MAX_BOUNCES = 5;
    
    public ItemElasticHammer(ItemMaterial material)
    {
        super(material, 4F, 1.2F);
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        // The superclass result is kept and returned unchanged; everything below only adds effects
        // on top of the normal hit.
        boolean result = super.func_77644_a(stack, target, attacker);
        
        // Charge logic runs only when the target's world is not client-side and the attacker is a
        // player, so the charge reset and the bounce queue are written on one side.
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) attacker;
            int chargeLevel = player.getEntityData().func_74762_e(NBT_CHARGE_LEVEL);
            
            // Apply bonus damage if charged
            float chargeMultiplier = 1F + (chargeLevel * 0.5F);
            // The multiplier grows by 0.5 per charge level, and only the part above 1 is dealt as
            // extra damage: with an attack attribute of 8 and charge 2, the multiplier is 2.0 and
            // the extra hit is 8.
            float baseDamage = (float) player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e).func_111126_e();
            float chargeDamage = baseDamage * (chargeMultiplier - 1F);
            
            // At charge 0 the extra damage is 0, so no second damage call is made.
            if (chargeDamage > 0)
            {
                // field_70172_ad is zeroed just before the second damage call, which follows in
                // the same tick as the superclass hit.
                target.field_70172_ad = 0;
                target.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player), chargeDamage);
            }
            
            // Slow the target, more strongly when charged
            int slownessLevel = chargeLevel;
            // The amplifier equals the charge, so charge 0 gives the weakest slowness. The
            // duration is 60 ticks plus 20 per level, which is 120 at charge 3.
            target.func_70690_d(new net.minecraft.potion.PotionEffect(
                net.minecraft.init.MobEffects.field_76421_d, 60 + chargeLevel * 20, slownessLevel));
            
            // Special effects for charged hits
            if (chargeLevel >= 2)
            {
                // Initiate bounce combo
                initiateBounceAttack(player, target, chargeLevel);
            }
            
            // Effects for Titans
            if (isTitan(target))
            {
                // Titans get these effects on top of the slowness above, which they receive like
                // any other target.
                imbalanceTitan(target, chargeLevel);
            }
            
            // Sound and effects
            float pitch = 1F + (chargeLevel * 0.3F);
            // Pitch rises by 0.3 per level, from 1.0 at charge 0 to 1.9 at charge 3.
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                TitanSounds.TITAN_STRIKE, player.func_184176_by(), 1F, pitch);
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                net.minecraft.init.SoundEvents.field_187878_fo, player.func_184176_by(), 1.5F, 0.8F);
            
            // Reset charge
            player.getEntityData().func_74768_a(NBT_CHARGE_LEVEL, 0);
        }
        
        // The client branch is separate because the charge bookkeeping above never runs there.
        if (target.field_70170_p.field_72995_K)
        {
            renderElasticImpact(target, attacker);
        }
        
        return result;
    }
    
    @Override
    protected void performQuakeAttack(EntityPlayer player)
    {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();
        
        if (!world.field_72995_K)
        {
            int chargeLevel = player.getEntityData().func_74762_e(NBT_CHARGE_LEVEL);
            // The range is 2 plus the charge, so the square of blocks checked under the player
            // runs from 5 by 5 at charge 0 to 11 by 11 at charge 3.
            int range = 2 + chargeLevel;
            
            // Collect the solid blocks under the affected area
            List<BlockPos> affectedBlocks = new ArrayList<>();
            for (int x = -range; x <= range; x++)
            {
                for (int z = -range; z <= range; z++)
                {
                    BlockPos pos = playerPos.func_177982_a(x, -1, z);
                    IBlockState state = world.func_180495_p(pos);
                    if (!state.func_177230_c().isAir(state, world, pos))
                    {
                        affectedBlocks.add(pos);
                    }
                }
            }
            
            // Damage entities
            double effectRange = range + 0.5;
            // The search box is the player's bounding box grown by the range plus 0.5 on each side
            // and by 2 up and down, so at charge 1 it reaches 3.5 blocks past the player's box.
            for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, 
                player.func_174813_aQ().func_72314_b(effectRange, 2, effectRange)))
            {
                if (entity != player)
                {
                    // Damage scales from 0.8 times the attack attribute at charge 0 to 1.7 times
                    // at charge 3; with an attack of 10 and charge 2, each entity takes 14.
                    float baseDamage = (float) player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e).func_111126_e();
                    float damage = baseDamage * (0.8F + (chargeLevel * 0.3F));
                    entity.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player), damage);
                    // Unlike on the strike, this slowness lasts a fixed 100 ticks; only its
                    // amplifier follows the charge.
                    entity.func_70690_d(new net.minecraft.potion.PotionEffect(
                        net.minecraft.init.MobEffects.field_76421_d, 100, chargeLevel));
                    
                    // Knock entities upward, higher when charged
                    entity.field_70181_x = 0.8 + (chargeLevel * 0.3);
                    entity.field_70133_I = true;
                }
            }
            
            // Sound
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.GROUND_SMASH, player.func_184176_by(), 2F, 1F);
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                net.minecraft.init.SoundEvents.field_187876_fn, player.func_184176_by(), 2F, 0.6F);
            
            // Reset charge after quake
            player.getEntityData().func_74768_a(NBT_CHARGE_LEVEL, 0);
        }
        
        // Ground cracks are drawn only on the client, reading ChargeLevel from that side's entity
        // data.
        if (world.field_72995_K)
        {
            renderElasticQuake(player);
        }
    }
    
    /**
     * Only queues the bounces; the strikes themselves happen later in the tick handler. Charge 2
     * queues 4 bounces and charge 3 queues min(6, 5) = 5. A later bounce can hit the first target
     * again, because findNearestEnemy leaves out only the player and entities matching
     * func_184191_r.
     */
    private void initiateBounceAttack(EntityPlayer player, EntityLivingBase initialTarget, int chargeLevel)
    {
        // Mark player for bounce attack sequence
        player.getEntityData().func_74768_a(NBT_BOUNCE_COUNT, Math.min(chargeLevel * 2, MAX_BOUNCES));
    }
    
    /**
     * Applies a stronger slowness and a second effect at amplifier 1, both lasting 60 ticks plus
     * 40 per level. It then deals 3 percent of max health per charge level: a titan with 300 max
     * health hit at charge 2 loses 18, and at charge 0 it loses nothing.
     */
    private void imbalanceTitan(EntityLivingBase titan, int chargeLevel)
    {
        int duration = 60 + (chargeLevel * 40);
        titan.func_70690_d(new net.minecraft.potion.PotionEffect(
            net.minecraft.init.MobEffects.field_76421_d, duration, 2 + chargeLevel));
        titan.func_70690_d(new net.minecraft.potion.PotionEffect(
            net.minecraft.init.MobEffects.field_76437_t, duration, 1));
        
        // Stability damage
        float imbalanceDamage = titan.func_110138_aP() * 0.03F * chargeLevel;
        // Uses the static source field_76376_m, which carries no reference to the player, unlike
        // the sources built with func_76365_a elsewhere.
        titan.func_70097_a(net.minecraft.util.DamageSource.field_76376_m, imbalanceDamage);
    }
    
    @SideOnly(Side.CLIENT)
    private void renderElasticImpact(EntityLivingBase target, EntityLivingBase attacker)
    {
        if (attacker instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) attacker;
            player.getEntityData().func_74762_e(NBT_CHARGE_LEVEL);
        }
    }
    
    @SideOnly(Side.CLIENT)
    private void renderElasticQuake(EntityPlayer player)
    {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();
        int chargeLevel = player.getEntityData().func_74762_e(NBT_CHARGE_LEVEL);
        // Uses the same range and the same layer of blocks under the player as the server quake,
        // so the cracks cover the square that was struck.
        int range = 2 + chargeLevel;
        
        // Create bouncing ground cracks
        for (int x = -range; x <= range; x++)
        {
            for (int z = -range; z <= range; z++)
            {
                BlockPos pos = playerPos.func_177982_a(x, -1, z);
                IBlockState state = world.func_180495_p(pos);
                if (!state.func_177230_c().isAir(state, world, pos))
                {
                    // The delay grows with distance from the centre, so the cracks appear in a
                    // ring that spreads outward: the block at offset (3, 4) is 5 away and starts
                    // after 15.
                    double distance = Math.sqrt(x * x + z * z);
                    int delay = (int) (distance * 3); // Outward spread effect
                    // The height is 1.0 plus 0.5 per level, plus a random amount of up to 0.5 for
                    // each crack, so at charge 2 the cracks rise between 2.0 and 2.5.
                    float bounceHeight = 1.0F + (chargeLevel * 0.5F);
                    GroundCrackEffect crack = new GroundCrackEffect(world, pos, bounceHeight + world.field_73012_v.nextFloat() * 0.5F, delay);
                    EffectManager.getInstance().addEffect(crack);
                }
            }
        }
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        
        if (entityIn instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) entityIn;
            
            // Handle charging when sneaking and holding weapon
            if (isSelected && player.func_70093_af())
            {
                // The charge is read and raised only while the hammer is the selected item and the
                // player sneaks; letting go of sneak keeps the stored level.
                int chargeLevel = player.getEntityData().func_74762_e(NBT_CHARGE_LEVEL);
                
                // Rises one step on each 20th value of field_70173_aa, so going from 0 to 3 takes
                // three such steps. The check ignores when sneaking began, so the first step can
                // come on any tick.
                if (chargeLevel < MAX_CHARGE && player.field_70173_aa % 20 == 0)
                {
                    player.getEntityData().func_74768_a(NBT_CHARGE_LEVEL, chargeLevel + 1);
                    // Pitch uses the level from before the increment: 1.0, then 1.3, then 1.6.
                    worldIn.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                        net.minecraft.init.SoundEvents.field_187888_ft, player.func_184176_by(), 0.5F, 1.0F + (chargeLevel * 0.3F));
                }
            }
            
            // Handle bounce attack
            int bounceCount = player.getEntityData().func_74762_e(NBT_BOUNCE_COUNT);
            // Bounces fire on every 10th value of field_70173_aa whether or not the player sneaks
            // or has the hammer selected. The count drops by one even when no target is found, so
            // a queue of 5 ends after five such ticks.
            if (bounceCount > 0 && player.field_70173_aa % 10 == 0)
            {
                performBounceAttack(player);
                player.getEntityData().func_74768_a(NBT_BOUNCE_COUNT, bounceCount - 1);
            }
        }
    }
    
    /**
     * Each bounce deals 0.6 times the attack attribute, which is 6 for an attack of 10, and adds a
     * 40-tick slowness at amplifier 1.
     */
    private void performBounceAttack(EntityPlayer player)
    {
        // Find nearby enemy to bounce to
        EntityLivingBase target = findNearestEnemy(player, 8.0);
        if (target != null)
        {
            // Apply damage
            float baseDamage = (float) player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e).func_111126_e();
            target.func_70097_a(net.minecraft.util.DamageSource.func_76365_a(player), baseDamage * 0.6F);
            target.func_70690_d(new net.minecraft.potion.PotionEffect(
                net.minecraft.init.MobEffects.field_76421_d, 40, 1));
            
            // Sound effect
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                net.minecraft.init.SoundEvents.field_187878_fo, player.func_184176_by(), 1F, 1.5F);
        }
    }
    
    /**
     * Scans linearly and keeps the closest match. Because the best distance starts at the range,
     * entities in the corners of the box that are 8 or more away are dropped, and the strict
     * less-than keeps the first one found on a tie. Returns null when nothing qualifies.
     */
    private EntityLivingBase findNearestEnemy(EntityPlayer player, double range)
    {
        EntityLivingBase nearest = null;
        double nearestDistance = range;
        
        for (EntityLivingBase entity : player.field_70170_p.func_72872_a(EntityLivingBase.class, 
            player.func_174813_aQ().func_72314_b(range, range, range)))
        {
            if (entity != player && !entity.func_184191_r(player))
            {
                double distance = entity.func_70032_d(player);
                if (distance < nearestDistance)
                {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }
        
        return nearest;
    }
    
    private boolean isTitan(EntityLivingBase entity)
    {
        // A size test: either field_70131_O over 6 or field_70130_N over 3 is enough on its own.
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
