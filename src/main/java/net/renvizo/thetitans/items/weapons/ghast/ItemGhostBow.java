/*
 * Handles a bow whose arrows steer toward the entity nearest the shooter and explode on hitting a
 * living target, with extra effects and entity-data tags on large targets. func_77659_a starts
 * drawing only when ammo exists or the field_75098_d flag is set. func_77615_a then runs the Forge
 * arrow-loose event and converts draw time with getArrowVelocity. When field_72995_K is false, it
 * spawns the arrow from createGhostArrow, and it spends ammo according to shouldConsume. The
 * arrow's per-tick override calls findNearestTarget and nudges its motion, and its hit override
 * uses isTitan and interruptTitanSkill.
 */
package net.renvizo.thetitans.items.weapons.ghast;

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
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Ghost Bow
 * Tracking arrows with explosion on hit and Titan skill interruption
 */
public class ItemGhostBow extends ItemBow {
    
    /**
     * Flag key on the arrow's entity data. It is set true before spawning and read every tick, so
     * an arrow without it is never steered.
     */
    private static final String NBT_TRACKING_ARROW = "TrackingArrow";
    /**
     * Flag key set true on a large target's entity data when it is hit, next to an InterruptTicks
     * value of 40.
     */
    private static final String NBT_SKILL_INTERRUPT = "SkillInterrupt";
    
    public ItemGhostBow(ItemMaterial material) {
        super();
        this.field_77777_bU = 1;
        this.func_77656_e(material.getToolMaterial().func_77997_a());
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        // Uses the same search that func_77615_a uses at release, so a draw starts only if that
        // search would find arrows or the capability flag allows firing without them.
        boolean hasAmmo = !this.func_185060_a(playerIn).func_190926_b();
        
        // Without the field_75098_d flag and with no ammo found, the draw is refused with FAIL and
        // the hand is never set in use.
        if (!playerIn.field_71075_bZ.field_75098_d && !hasAmmo) {
            return hasAmmo ? new ActionResult<>(EnumActionResult.PASS, itemstack) 
                           : new ActionResult<>(EnumActionResult.FAIL, itemstack);
        }
        
        playerIn.func_184598_c(handIn);
        return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
    }
    
    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        if (entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityLiving;
            // Unlimited when the field_75098_d flag is set or the bow has at least one level of
            // Enchantments.field_185312_x.
            boolean infiniteAmmo = player.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
            ItemStack ammo = this.func_185060_a(player);
            
            int drawTime = this.func_77626_a(stack) - timeLeft;
            // The Forge arrow-loose event may change the draw time or cancel the shot; a negative
            // result means cancelled, and the next line returns without firing.
            drawTime = ForgeEventFactory.onArrowLoose(stack, worldIn, player, drawTime, !ammo.func_190926_b() || infiniteAmmo);
            
            if (drawTime < 0) return;
            
            if (!ammo.func_190926_b() || infiniteAmmo) {
                // With unlimited ammo but no arrow found, a fresh Items.field_151032_g stack is
                // used so the consumption check has an item to inspect.
                if (ammo.func_190926_b()) {
                    ammo = new ItemStack(Items.field_151032_g);
                }
                
                float velocity = getArrowVelocity(drawTime);
                
                // Charges under 3 ticks give a velocity below 0.1 and fire nothing, spend nothing
                // and leave the bow undamaged.
                if (velocity >= 0.1) {
                    // Ammo is spent unless it is unlimited, or unless the ammo is an ItemArrow
                    // whose isInfinite returns true for this ammo, bow and player.
                    boolean shouldConsume = !infiniteAmmo && (!(ammo.func_77973_b() instanceof ItemArrow) || !((ItemArrow)ammo.func_77973_b()).isInfinite(ammo, stack, player));
                    
                    if (!worldIn.field_72995_K) {
                        EntityArrow arrow = createGhostArrow(worldIn, player, velocity);
                        // Speed is velocity times 3.0 with inaccuracy 0.5, compared with 3.5 and
                        // 0.3 in the Ender Bow.
                        arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 0.5F);
                        
                        // Set tracking and piercing
                        arrow.getEntityData().func_74757_a(NBT_TRACKING_ARROW, true);
                        arrow.getEntityData().func_74768_a("PiercingLevel", 3);
                        // Arrows that cost nothing get CREATIVE_ONLY pickup, so collecting them
                        // does not return ammo.
                        if (!shouldConsume) {
                            arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
                        }
                        
                        worldIn.func_72838_d(arrow);
                        
                        // Play swing SFX and shot SFX
                        worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                            net.renvizo.thetitans.registries.TitanSounds.TITAN_SWING, SoundCategory.PLAYERS, 1.0F, 1.5F);
                        worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
                            SoundEvents.field_187557_bK, SoundCategory.PLAYERS, 0.8F, 1.2F);
                    }
                    
                    // Consumption and durability sit outside the field_72995_K check, so they run
                    // whatever the flag's value.
                    if (shouldConsume) {
                        ammo.func_190918_g(1);
                        if (ammo.func_190926_b()) {
                            player.field_71071_by.func_184437_d(ammo);
                        }
                    }
                    
                    // The bow loses one durability point per shot that passes the velocity
                    // threshold.
                    stack.func_77972_a(1, player);
                }
            }
        }
    }
    
    /**
     * Returns an arrow that is not yet aimed or spawned; func_77615_a aims it, sets the tracking
     * flag and spawns it.
     */
    private EntityArrow createGhostArrow(World world, EntityPlayer player, float velocity) {
        EntityArrow arrow = new EntityTippedArrow(world, player) {
            @Override
            protected ItemStack func_184550_j() {
                return new ItemStack(Items.field_151032_g);
            }
            
            @Override
            protected void func_184549_a(net.minecraft.util.math.RayTraceResult rayTraceResultIn) {
                // Superclass hit handling runs first, so the arrow's own hit is processed before
                // the explosion.
                super.func_184549_a(rayTraceResultIn);
                
                // Only living targets trigger the explosion of strength 2.0 and the checks below;
                // block hits get just the superclass handling.
                if (!field_70170_p.field_72995_K && rayTraceResultIn.field_72308_g instanceof EntityLivingBase) {
                    EntityLivingBase target = (EntityLivingBase) rayTraceResultIn.field_72308_g;
                    
                    // Create explosion on impact
                    field_70170_p.func_72876_a(this, target.field_70165_t, target.field_70163_u, target.field_70161_v, 2.0F, false);
                    
                    // Interrupt Titan skills if hitting a Titan
                    if (isTitan(target)) {
                        // Only targets passing the size test get the interrupt effects and tags;
                        // smaller ones get just the explosion.
                        interruptTitanSkill(target);
                    }
                    
                    // Render explosion effect
                    if (field_70170_p.field_72995_K) {
                        renderExplosionEffect(target);
                    }
                }
            }
            
            @Override
            public void func_70071_h_() {
                // The superclass update runs first, so steering changes the motion used on the
                // next tick.
                super.func_70071_h_();
                
                // Tracking behavior
                if (this.getEntityData().func_74767_n(NBT_TRACKING_ARROW) && field_70250_c instanceof EntityPlayer) {
                    EntityPlayer shooter = (EntityPlayer) field_70250_c;
                    
                    // Find nearest target
                    EntityLivingBase target = findNearestTarget(shooter);
                    
                    // Steering stops once field_70254_i is set, and it is skipped in any tick with
                    // no candidate in range.
                    if (target != null && !field_70254_i) {
                        double dx = target.field_70165_t - field_70165_t;
                        // The vertical aim adds half of the target's field_70131_O to its
                        // field_70163_u instead of aiming at field_70163_u itself.
                        double dy = target.field_70163_u + target.field_70131_O * 0.5 - field_70163_u;
                        double dz = target.field_70161_v - field_70161_v;
                        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        
                        // Each tick adds 0.1 along the unit vector toward the target. For a target
                        // straight along x, that adds 0.1 to field_70159_w and nothing to the
                        // other two.
                        if (distance > 0) {
                            // Adjust trajectory towards target
                            double trackingStrength = 0.1;
                            field_70159_w += (dx / distance) * trackingStrength;
                            field_70181_x += (dy / distance) * trackingStrength;
                            field_70179_y += (dz / distance) * trackingStrength;
                        }
                    }
                }
                
                // Particle trail
                if (field_70170_p.field_72995_K) {
                    renderArrowTrail();
                }
            }
        };
        
        arrow.func_70239_b(arrow.func_70242_d() * 1.3); // Slightly increased damage
        return arrow;
    }
    
    /**
     * Both effects last 40 ticks, the same as the InterruptTicks value, with amplifiers 4 and 2.
     */
    private void interruptTitanSkill(EntityLivingBase titan) {
        // Apply slowness and weakness to interrupt boss abilities
        titan.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40, 4));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 40, 2));
        titan.getEntityData().func_74757_a(NBT_SKILL_INTERRUPT, true);
        titan.getEntityData().func_74768_a("InterruptTicks", 40);
    }
    
    /**
     * Scans a box reaching 20 in every direction around the shooter, not the arrow, and returns
     * the closest entity that is not the shooter and not matched by func_184191_r, or null if none
     * qualifies. It runs every tick for every tracking arrow.
     */
    private EntityLivingBase findNearestTarget(EntityPlayer shooter) {
        EntityLivingBase nearest = null;
        double nearestDistance = 20.0; // Max tracking range
        
        for (EntityLivingBase entity : shooter.field_70170_p.func_72872_a(EntityLivingBase.class, 
                shooter.func_174813_aQ().func_72314_b(20.0, 20.0, 20.0))) {
            if (entity != shooter && !entity.func_184191_r(shooter)) {
                double distance = entity.func_70032_d(shooter);
                // Strict less-than keeps the first entity found on ties and excludes anything at
                // exactly 20. Because box corners lie about 34.6 away, this check also trims the
                // box to a sphere of radius 20.
                if (distance < nearestDistance) {
                    nearest = entity;
                    nearestDistance = distance;
                }
            }
        }
        
        return nearest;
    }
    
    @SideOnly(Side.CLIENT)
    private void renderArrowTrail() {
    }
    
    @SideOnly(Side.CLIENT)
    private void renderExplosionEffect(EntityLivingBase target) {
    }
    
    /**
     * Uses the same curve as the Ender Bow. For example, 5 ticks gives v ≈ 0.263 and a result of
     * about 0.198, and 19 or more ticks saturates at 1.0.
     */
    public static float getArrowVelocity(int charge) {
        float velocity = charge / 19.0F;
        velocity = (velocity * velocity + velocity * 2.0F) / 3.0F;
        if (velocity > 1.0F) velocity = 1.0F;
        return velocity;
    }
    
    @Override
    protected ItemStack func_185060_a(EntityPlayer player) {
        // Checks the off hand, then the main hand, then inventory slots by index, and returns the
        // first stack that func_185058_h_ accepts.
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
            // When nothing matches, the ItemStack.field_190927_a constant is returned, which
            // func_77659_a and func_77615_a test with func_190926_b.
            return ItemStack.field_190927_a;
        }
    }
    
    /**
     * Any stack whose item is an ItemArrow or a subclass of it counts as ammo.
     */
    protected boolean func_185058_h_(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemArrow;
    }
    
    /**
     * Size test: true when field_70131_O exceeds 6 or field_70130_N exceeds 3.
     */
    private boolean isTitan(EntityLivingBase entity) {
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }
}
