/*
 * A heavy sword whose actions split on func_70093_af. Without it, func_77659_a starts item use,
 * and onStopUse turns the hold time into a squared 0..1 power, thrusts the player along the look
 * vector and, when field_72995_K is false, starts a DashAttackHelper dash. func_77663_a advances
 * that dash while the stack matches func_184614_ca, and hits are reported back through
 * onDashImpact. With func_70093_af, onSwing starts a fixed-power dash and a landed hit runs
 * performQuakeAttack; a hit without it gives the player an upward hop.
 */
package net.renvizo.thetitans.items.weapons;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DashAttackHelper;

/**
 * Melee hammer: hold right-click to charge a forward dash, shift+swing for a quick dash,
 * and shift-hit for a ground quake.
 * Dash power scales 0..1 with the charge time.
 */
public class ItemHammer extends BaseSword implements DashAttackHelper.DashImpactWeapon {
    
    /**
     * Half-width of the square quake box on both horizontal axes, truncated to an int for the
     * ground scan radius.
     */
    protected final float quakeRange;
    /**
     * Knockback per quake victim along the unit direction away from the player, with half of it
     * added to field_70181_x.
     */
    protected final float knockbackPower;

    private static final int CHARGE_MIN_TICKS = 12;
    
    // Melee thrust / leap scaling
    private static final float THRUST_SPEED = 6.0F; // forward dash strength
    private static final float LEAP_UP = 0.75F;   // upward impulse
    
    public ItemHammer(ItemMaterial material, float quakeRange, float knockbackPower) {
        super(material.getToolMaterial(), 0.0);
        this.quakeRange = quakeRange;
        this.knockbackPower = knockbackPower;
    }
    
    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }
    
    /**
     * onStopUse subtracts timeLeft from this value to get the ticks held.
     */
    @Override
    public int func_77626_a(ItemStack stack) {
        // Allow very long holds
        return 72000;
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        
        if (playerIn.func_70093_af()) {
            // PASS while func_70093_af is true, so no use starts and sneaking is left to onSwing
            // and the hit handler.
            return new ActionResult<ItemStack>(EnumActionResult.PASS, stack);
        }
        
        // Begins holding the item; the charge is read back only when onStopUse fires.
        playerIn.func_184598_c(handIn);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }
    
    @Override
    public void onStartUse(ItemStack stack, World world, EntityPlayer attacker) {
    }
    
    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft) {
        if (attacker == null) return;
        if (attacker.func_70093_af()) return; // Shift+click swings
        
        // Ticks held; e.g. timeLeft 71969 gives used = 31, which is already full power.
        int used = func_77626_a(stack) - timeLeft;
        if (used <= 0) return;
        
        // Scale 0..1 over 31 ticks of charge
        float power = MathHelper.func_76131_a(used / 31.0F, 0.0F, 1.0F);
        // Worked example: used 15 gives 15/31 ≈ 0.484, squared ≈ 0.234, so speed ≈ 6 × 0.655 ≈
        // 3.93 and the dash lasts 10 + (int)2.34 = 12 ticks. At 31 or more ticks it is speed 6 for
        // 20 ticks.
        power = power * power; // ease-in where full charge becomes much stronger
        
        float speed = THRUST_SPEED * (0.55F + 0.45F * power);
        // The thrust runs whatever field_72995_K is, while the dash only starts when it is false.
        doThrust(attacker, speed);
        
        // Start the dash on the server; lasts 10-20 ticks depending on charge.
        if (!world.field_72995_K) {
            DashAttackHelper.startDash(attacker, stack, power, 10 + (int)(10.0F * power), false);
        }
        world.func_184148_a((EntityPlayer)null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, 
        TitanSounds.TITAN_SLAM, SoundCategory.PLAYERS, 1.4F, 0.95F);
    }
    
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        boolean result = super.func_77644_a(stack, target, attacker);
        
        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            
            // The quake needs both field_72995_K false and func_70093_af true.
            if (!player.field_70170_p.field_72995_K) {
                if (player.func_70093_af()) {
                    // Shift attack: Hammer Slam (ground pound)
                    performQuakeAttack(player);
                }
            }
            // Normal attack: upward hop
            if (!player.func_70093_af()) {
                // Math.max keeps any larger existing upward motion, and field_70143_R is zeroed
                // with it; this hop runs whatever field_72995_K is.
                player.field_70181_x = Math.max(player.field_70181_x, (double)LEAP_UP);
                player.field_70143_R = 0.0F;
                player.field_70133_I = true;
            }
        }
        
        return result;
    }
    
    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker) {
        if (attacker == null) return;
        
        // Shift+left click: forward thrust dash
        if (attacker.func_70093_af()) {
            // Uses the full THRUST_SPEED with a fixed dash power of 0.35 for 10 ticks, instead of
            // the charge-scaled values used in onStopUse.
            doThrust(attacker, THRUST_SPEED);
            
            // Dash heavy-swing: short, committed charge forward.
            // 0.5s
            if (!world.field_72995_K) {
                DashAttackHelper.startDash(attacker, stack, 0.35F, 10, false);
            }
            world.func_184148_a((EntityPlayer)null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, 
            TitanSounds.TITAN_SWING, SoundCategory.PLAYERS, 1.2F, 0.85F);
        } else {
            world.func_184148_a((EntityPlayer)null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v, 
            TitanSounds.TITAN_SWING, SoundCategory.PLAYERS, 1.0F, 0.75F);
        }
        // The base swing handling runs after either branch.
        super.onSwing(stack, world, attacker);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);

        // The dash is advanced only for a selected stack held by an EntityPlayer.
        if (worldIn == null || !isSelected) return;
        if (!(entityIn instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer)entityIn;

        // Only while this exact stack is in the main hand
        if (!net.minecraft.item.ItemStack.func_77989_b(player.func_184614_ca(), stack)) return;

        // Advance the running dash
        DashAttackHelper.tick(player, stack, 6.0, 1.1, 10);
    }
    
    /**
     * Damages and pushes each living entity in a box reaching quakeRange horizontally and from 1
     * below to 2 above field_70163_u. The player and entities whose func_184191_r(player) is true
     * are skipped. Damage is 0.7 times the field_111264_e value, so 10 becomes 7.
     */
    protected void performQuakeAttack(EntityPlayer player) {
        World world = player.field_70170_p;
        BlockPos playerPos = player.func_180425_c();
        double range = quakeRange;
        AxisAlignedBB area = new AxisAlignedBB(
            player.field_70165_t - range, player.field_70163_u - 1.0, player.field_70161_v - range,
            player.field_70165_t + range, player.field_70163_u + 2.0, player.field_70161_v + range
        );
        
        List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, area);
        
        for (EntityLivingBase entity : entities) {
            if (entity != player && !entity.func_184191_r(player)) {
                float damage = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.7F;
                entity.func_70097_a(DamageSource.func_76365_a(player), damage);
                double dx = entity.field_70165_t - player.field_70165_t;
                double dz = entity.field_70161_v - player.field_70161_v;
                double distance = Math.sqrt(dx * dx + dz * dz);
                // An entity exactly above or below the player has zero horizontal distance; it
                // still takes damage but gets no knockback, which also avoids dividing by zero.
                if (distance > 0) {
                    entity.field_70159_w += (dx / distance) * knockbackPower;
                    entity.field_70181_x += knockbackPower * 0.5;
                    entity.field_70179_y += (dz / distance) * knockbackPower;
                    entity.field_70133_I = true;
                }
            }
        }
        // The range is truncated, so a quakeRange of 3.8 scans offsets -3..3, a 7 by 7 area.
        createGroundCrackEffect(world, playerPos, (int)range);
    }
    
    /**
     * Reads every block state one layer below center across a (2·range+1)² square and changes none
     * of them.
     */
    protected void createGroundCrackEffect(World world, BlockPos center, int range) {
        // Scans the ground layer only; no per-block neighbor updates.
        for (int x = -range; x <= range; x++) {
            for (int z = -range; z <= range; z++) {
                BlockPos pos = center.func_177982_a(x, -1, z);
                IBlockState state = world.func_180495_p(pos);
                if (!state.func_177230_c().isAir(state, world, pos)) {
                    if (state.func_177230_c() == Blocks.field_150357_h) continue;
                    // Intentionally no block world-state changes here.
                }
            }
        }
    }
    
    // --- Melee thrust ---
    
    private static void doThrust(EntityPlayer player, float speed) {
        Vec3d look = player.func_70040_Z();
        if (look == null) return;
        
        // field_70159_w and field_70179_y are replaced outright, so earlier momentum on those axes
        // is lost.
        player.field_70159_w = look.field_72450_a * speed;
        // field_70181_x can only rise: a downward look keeps the current value, and a straight-up
        // look at speed 6 gives at most 0.9.
        player.field_70181_x = Math.max(player.field_70181_x, look.field_72448_b * speed * 0.15);
        player.field_70179_y = look.field_72449_c * speed;
        player.field_70133_I = true;
    }
    
    @Override
    public void onDashImpact(ItemStack stack, World world, EntityPlayer player, EntityLivingBase target, float power) {
        // Nothing happens when field_72995_K is true, when either entity is null, or for a target
        // whose func_184191_r(player) is true.
        if (world == null || world.field_72995_K) return;
        if (player == null || target == null) return;
        if (target.func_184191_r(player)) return;

        // Attack damage scaled by dash power.
        float base = (float)player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Power is clamped to 0..1, giving 1.1 to 1.6 times the attribute; at the swing dash's
        // 0.35, a base of 10 gives 10 × 1.275 = 12.75.
        float dmg = base * (1.10F + 0.50F * MathHelper.func_76131_a(power, 0.0F, 1.0F));
        target.func_70097_a(DamageSource.func_76365_a(player), dmg);

        // Impact feedback
        world.func_184148_a((EntityPlayer)null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                TitanSounds.TITAN_STRIKE, SoundCategory.PLAYERS, 1.25F, 0.95F);
        DashAttackHelper.spawnImpactParticles(world, target, EnumParticleTypes.CLOUD, 14);
    }
}
