/*
 * Fires a custom arrow on bow release whose hit handler stacks marks on living targets, detonates
 * on the fifth mark and may move the shooter to the target. func_77615_a measures draw time and
 * converts it with getArrowVelocity. When the world's field_72995_K flag is false, it builds the
 * arrow with createEnderArrow, tags it, spawns it, plays two sounds, spends ammo and damages the
 * bow. The mark count lives in each target's entity data under NBT_VOID_MARKS, so it carries
 * across arrows and shooters until the fifth hit resets it. Ammo comes from func_185060_a and is
 * spent unless infiniteAmmo holds.
 */
package net.renvizo.thetitans.items.weapons.endercolossus;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Ender Bow for Ender Colossus Boss
 * Teleports the shooter, marks targets, and triggers void explosions
 */
public class ItemEnderBow extends ItemBow {
    
    /**
     * Key in each target's entity data holding its current mark count; the hit handler reads and
     * writes the same key, so renaming it orphans counts already stored on entities.
     */
    private static final String NBT_VOID_MARKS = "VoidMarks";
    /**
     * Serves as both the clamp and the trigger: the count never rises above this value, and
     * reaching it fires the explosion and resets the count, so hits never accumulate past it.
     */
    private static final int MAX_MARKS = 5;
    
    public ItemEnderBow(ItemMaterial material) {
        super();
        this.field_77777_bU = 1;
        this.func_77656_e(material.getToolMaterial().func_77997_a());
    }
    
    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        if (entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityLiving;
            // Ammo counts as unlimited when the player's field_75098_d capability flag is set or
            // the bow has at least one level of Enchantments.field_185312_x; this one flag later
            // decides both the pickup status and whether ammo is spent.
            boolean infiniteAmmo = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
            ItemStack ammo = this.func_185060_a(player);
            
            // Draw time is the item's full use duration minus the ticks left at release, so
            // holding longer gives a larger charge.
            int drawTime = this.func_77626_a(stack) - timeLeft;
            float velocity = getArrowVelocity(drawTime);
            
            // Through getArrowVelocity, a charge of 1 or 2 ticks gives about 0.036 or 0.074 and is
            // dropped here, while 3 ticks gives about 0.114 and fires.
            if (velocity >= 0.1 && !worldIn.field_72995_K) {
                // Create ender arrow
                EntityArrow arrow = createEnderArrow(worldIn, player, velocity);
                // Launch speed is velocity times 3.5, so a full draw gives 3.5 with inaccuracy
                // 0.3; aim follows the player's current field_70125_A and field_70177_z.
                arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.5F, 0.3F);
                
                // 50% chance to teleport the shooter on hit
                arrow.getEntityData().func_74757_a("TeleportArrow", worldIn.field_73012_v.nextFloat() < 0.5F);
                
                // Piercing level tag
                arrow.getEntityData().func_74768_a("PiercingLevel", 5);
                
                // Arrows that cost nothing get CREATIVE_ONLY pickup, so collecting them does not
                // hand out free ammo.
                if (infiniteAmmo) {
                    arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
                }
                
                // Spawning happens after both tags are written, so the hit handler sees the
                // TeleportArrow value chosen here.
                worldIn.func_72838_d(arrow);
                
                // Play skeleton arrow SFX
                worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                    net.renvizo.thetitans.registries.TitanSounds.TITAN_SKELETON_ARROW, SoundCategory.PLAYERS, 1.0F, 0.8F);
                
                // Ender arrow sound
                worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                    SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 0.5F, 1.5F);
                
                // One item is taken from the found stack, and a stack that reaches empty is then
                // removed from the inventory.
                if (!infiniteAmmo) {
                    ammo.func_190918_g(1);
                    if (ammo.func_190926_b()) {
                        player.field_71071_by.func_184437_d(ammo);
                    }
                }
                
                // The bow loses one durability point per shot, whether or not ammo was spent.
                stack.func_77972_a(1, player);
            }
        }
    }
    
    /**
     * Builds the arrow as an anonymous EntityTippedArrow subclass whose hit logic closes over this
     * class's constants; the caller must still aim and spawn the returned arrow.
     */
    private EntityArrow createEnderArrow(World world, EntityPlayer player, float velocity) {
        EntityArrow arrow = new EntityTippedArrow(world, player) {
            @Override
            protected ItemStack func_184550_j() {
                // Collecting a landed arrow yields a plain Items.field_151032_g stack, not
                // anything tied to this bow.
                return new ItemStack(Items.field_151032_g);
            }
            
            @Override
            protected void func_184549_a(net.minecraft.util.math.RayTraceResult rayTraceResultIn) {
                // The superclass hit handling runs first, so the arrow's normal hit is processed
                // before the marks, the explosion and the teleport.
                super.func_184549_a(rayTraceResultIn);
                
                // Only living entities are marked. Block hits and non-living entities get just the
                // superclass behavior, and none of this runs when the world's field_72995_K flag
                // is set.
                if (!field_70170_p.field_72995_K && rayTraceResultIn.field_72308_g instanceof EntityLivingBase) {
                    EntityLivingBase target = (EntityLivingBase) rayTraceResultIn.field_72308_g;
                    
                    // Mark target
                    int voidMarks = target.getEntityData().func_74762_e(NBT_VOID_MARKS);
                    // A target without the tag reads as 0, so the first hit stores 1 and the fifth
                    // stores 5, which triggers the explosion below.
                    voidMarks = Math.min(voidMarks + 1, MAX_MARKS);
                    target.getEntityData().func_74768_a(NBT_VOID_MARKS, voidMarks);
                    
                    // Apply void mark effect
                    target.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 100, 1));
                    
                    // Check for void explosion
                    if (voidMarks >= MAX_MARKS) {
                        // Deal 20% of target's max health
                        float explosionDamage = target.func_110138_aP() * 0.2F;
                        // For example, a target with a func_110138_aP value of 40 takes an extra 8
                        // here on top of the arrow's own damage.
                        target.func_70097_a(DamageSource.field_76376_m.func_76348_h(), explosionDamage);
                        
                        // The reset comes before the explosion call, so the next hit starts a new
                        // cycle at 1.
                        target.getEntityData().func_74768_a(NBT_VOID_MARKS, 0);
                        
                        // Create void explosion
                        field_70170_p.func_72876_a(this, target.field_70165_t, target.field_70163_u, target.field_70161_v, 3.0F, false);
                    }
                    
                    // Teleport shooter if enabled
                    if (this.getEntityData().func_74767_n("TeleportArrow")) {
                        // Teleporting needs the arrow's field_70250_c to be a player, so arrows
                        // from any other shooter never teleport anyone, even when the flag is
                        // true.
                        if (this.field_70250_c instanceof EntityPlayer) {
                            EntityPlayer shooter = (EntityPlayer) this.field_70250_c;
                            BlockPos teleportPos = new BlockPos(target.field_70165_t, target.field_70163_u, target.field_70161_v);
                            // The shooter moves only if the block at the target's position and the
                            // block above both pass func_175623_d, which checks two blocks of
                            // room.
                            if (field_70170_p.func_175623_d(teleportPos) && field_70170_p.func_175623_d(teleportPos.func_177984_a())) {
                                shooter.func_70634_a(target.field_70165_t, target.field_70163_u, target.field_70161_v);
                                // The sound is placed at the shooter's coordinates after the move,
                                // so it plays at the destination.
                                field_70170_p.func_184148_a(null, shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, 
                                    SoundEvents.field_187534_aX, shooter.func_184176_by(), 1.0F, 1.0F);
                            }
                        }
                    }
                }
            }
        };
        
        // Scales whatever func_70242_d returns for a fresh arrow by 1.5.
        arrow.func_70239_b(arrow.func_70242_d() * 1.5); // High damage arrow
        return arrow;
    }
    
    /**
     * Maps draw ticks to a power from 0 to 1 using (v² + 2v) / 3 with v = charge / 19. For
     * example, 10 ticks gives v ≈ 0.526 and a result of about 0.443, and 19 or more ticks reaches
     * the 1.0 cap.
     */
    public static float getArrowVelocity(int charge) {
        float velocity = charge / 19.0F;
        velocity = (velocity * velocity + velocity * 2.0F) / 3.0F;
        return Math.min(velocity, 1.0F);
    }
    
    @Override
    protected ItemStack func_185060_a(EntityPlayer player) {
        // Searches the off hand, then the main hand, then inventory slots by index, and returns
        // the first stack that func_185058_h_ accepts.
        if (this.func_185058_h_(player.func_184586_b(EnumHand.OFF_HAND))) {
            return player.func_184586_b(EnumHand.OFF_HAND);
        } else if (this.func_185058_h_(player.func_184586_b(EnumHand.MAIN_HAND))) {
            return player.func_184586_b(EnumHand.MAIN_HAND);
        } else {
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
                ItemStack itemstack = player.field_71071_by.func_70301_a(i);
                if (this.func_185058_h_(itemstack)) {
                    return itemstack;
                }
            }
            // When nothing matches, the ItemStack.field_190927_a constant is returned rather than
            // null.
            return ItemStack.field_190927_a;
        }
    }
    
    /**
     * Any stack whose item is an ItemArrow or a subclass of it counts as ammo.
     */
    protected boolean func_185058_h_(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemArrow;
    }
    
    private boolean isTitan(EntityLivingBase entity) {
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
