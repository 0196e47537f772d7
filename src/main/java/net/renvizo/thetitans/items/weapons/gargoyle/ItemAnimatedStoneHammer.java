/*
 * Overrides ItemHammer's performQuakeAttack and splits the work on the world's field_72995_K flag.
 * When the flag is false, it scans a 9 by 9 patch one block below the player, then damages, slows
 * and throws back every other living entity in a box around the player, gives large entities two
 * more effects and plays a smash sound. When the flag is true, it calls the client-only
 * renderStoneQuake instead. That method queues one delayed GroundCrackEffect with EffectManager
 * for each non-air block in the same patch. The two branches never run in the same call.
 */
package net.renvizo.thetitans.items.weapons.gargoyle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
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
 * Animated Stone Hammer for Gargoyle Boss
 * Ground quake that damages, slows and knocks back nearby mobs
 */
public class ItemAnimatedStoneHammer extends ItemHammer {
    
    public ItemAnimatedStoneHammer(ItemMaterial material) {
        super(material, 4.5F, 1.4F);
    }
    
    @Override
    protected void performQuakeAttack(EntityPlayer player) {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();
        
        if (!world.field_72995_K) {
            // Collect solid blocks under the quake area
            List<BlockPos> affectedBlocks = new ArrayList<>();
            
            // Offsets from −4 to 4 on both axes give 81 positions centred on the player's block,
            // all one block down, in the layer under the feet.
            for (int x = -4; x <= 4; x++) {
                for (int z = -4; z <= 4; z++) {
                    BlockPos pos = playerPos.func_177982_a(x, -1, z);
                    IBlockState state = world.func_180495_p(pos);
                    
                    // Air is judged by the block's own isAir with state and position, so any block
                    // that reports itself as air is skipped.
                    if (!state.func_177230_c().isAir(state, world, pos)) {
                        affectedBlocks.add(pos);
                        
                        if (world.field_73012_v.nextFloat() < 0.2F) {
                        }
                    }
                }
            }
            
            // Apply knockback and effects to nearby mobs
            List<EntityLivingBase> nearbyMobs = world.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(4.5, 2.0, 4.5));
            
            // The search box is the player's bounding box grown by 4.5 on both horizontal axes and
            // 2 vertically, so the reach is box-shaped and includes entities somewhat above and
            // below.
            for (EntityLivingBase entity : nearbyMobs) {
                // The list includes the player, who is skipped; every other living entity is hit,
                // with no check on whether it is hostile.
                if (entity != player) {
                    // Damage
                    float baseDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                    entity.func_70097_a(DamageSource.func_76365_a(player), baseDamage);
                    
                    // Apply slowness
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));
                    
                    // Knockback a few blocks
                    double knockbackX = entity.field_70165_t - player.field_70165_t;
                    double knockbackZ = entity.field_70161_v - player.field_70161_v;
                    // Knockback direction is the horizontal unit vector from the player to the
                    // entity. An entity 3 blocks along x and 4 along z is 5 away and gets 0.9 and
                    // 1.2, plus 0.6 upward.
                    double distance = Math.sqrt(knockbackX * knockbackX + knockbackZ * knockbackZ);
                    
                    // An entity at exactly the player's x and z has no direction, so its motion is
                    // left alone, though it still takes the damage and effects.
                    if (distance > 0) {
                        // Motion is overwritten rather than added to, so any earlier motion of the
                        // entity is discarded.
                        entity.field_70159_w = (knockbackX / distance) * 1.5;
                        entity.field_70181_x = 0.6;
                        entity.field_70179_y = (knockbackZ / distance) * 1.5;
                        entity.field_70133_I = true;
                    }
                    
                    // Weakness and mining fatigue on Titans
                    if (this.isTitan(entity)) {
                        entity.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 2));
                        entity.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, 2));
                    }
                }
            }
            
            // Play ground smash sound
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                net.renvizo.thetitans.registries.TitanSounds.GROUND_SMASH, player.func_184176_by(), 2.0F, 0.8F);
        }
        
        // Client effects run only when the flag is true, which keeps the call to the
        // @SideOnly(Side.CLIENT) method inside that branch.
        if (world.field_72995_K) {
            renderStoneQuake(player);
        }
    }
    
    /**
     * Walks the same 81 positions as the server scan, re-reading block states from this side's
     * world, so cracks appear only where this world has non-air blocks.
     */
    @SideOnly(Side.CLIENT)
    private void renderStoneQuake(EntityPlayer player) {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();
        
        // Render ground cracking effect
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                BlockPos pos = playerPos.func_177982_a(x, -1, z);
                IBlockState state = world.func_180495_p(pos);
                
                if (!state.func_177230_c().isAir(state, world, pos)) {
                    double distance = Math.sqrt(x * x + z * z);
                    // Delay grows with distance from the centre, so cracks spread outward. The
                    // centre gets 0, a direct neighbour 2, and the corner (4,4) gets 11.3,
                    // truncated to 11.
                    int delay = (int)(distance * 2);
                    
                    // Each crack gets a random size from 1.2 up to just under 1.8.
                    net.renvizo.thetitans.client.render.effect.GroundCrackEffect crack =
                        new net.renvizo.thetitans.client.render.effect.GroundCrackEffect(
                            world, pos,
                            1.2f + world.field_73012_v.nextFloat() * 0.6f,
                            delay
                        );
                    
                    // Effects are handed to EffectManager.getInstance(); nothing here keeps a
                    // reference to them.
                    net.renvizo.thetitans.client.render.effect.EffectManager.getInstance().addEffect(crack);
                }
            }
        }
    }
    
    /**
     * Size test: true when field_70131_O exceeds 6 or field_70130_N exceeds 3.
     */
    private boolean isTitan(EntityLivingBase entity) {
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
