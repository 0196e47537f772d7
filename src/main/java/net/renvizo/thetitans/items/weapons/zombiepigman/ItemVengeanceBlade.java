/*
 * Runs a sword whose use is a charge-and-release dash and whose swing plays one of three player
 * animations. Holding right click starts use. On release, the ticks held become a velocity along
 * the look vector, reversed when sneaking, and open a DashAttackHelper window that the inventory
 * tick drives. onSwing ignores new swings while the current PlayerAnimationState animation is
 * unfinished or when it already fired this tick, then picks an id that avoids the previous two.
 * The attack hooks record the victim's entity id and tick under public keys, and getTargets
 * supplies no extra targets.
 */
package net.renvizo.thetitans.items.weapons.zombiepigman;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.player.PlayerAnimationState;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.DashAttackHelper;

/**
 * Vengeance Blade
 *
 * Right click charges a dash released on stop; left click plays a swing
 * animation picked by pickAnim through PlayerAnimationState.
 */
public class ItemVengeanceBlade extends BaseSword 
{
    // --- NBT keys (namespaced) ---
    private static final String NBT_SWING_TICK = "thetitans_vengeance_swing_tick";
    /**
     * The last two animation ids are kept on the player's entity data so pickAnim can avoid
     * repeats.
     */
    private static final String NBT_LAST_ANIM  = "thetitans_vengeance_last_anim";
    private static final String NBT_LAST_ANIM_2 = "thetitans_vengeance_last_anim2";

    /**
     * Written by both attack hooks; public so code outside this class can read the lock.
     */
    public static final String NBT_MAIN_TARGET = "thetitans_vengeance_main_target"; // int id
    public static final String NBT_MAIN_TICK   = "thetitans_vengeance_main_tick";   // int tick

    /**
     * Charge saturates after this many ticks held.
     */
    private static final int DASH_USE_TIME_TICKS = 19; 

    public ItemVengeanceBlade(ItemMaterial material) 
    {
        super(material.getToolMaterial(), 0.1D);
    }

    // ---------------------------------------------------------------------
    // [R] CLICK: CARGA DEL DASH
    // ---------------------------------------------------------------------
    public EnumAction func_77661_b(ItemStack stack) 
    {
        return EnumAction.BOW; // Hold bow to charge dash
    }

    public int func_77626_a(ItemStack stack) 
    {
        // The countdown from 72000 lets release compute ticks held as 72000 minus timeLeft.
        return 72000; // cargar hasta soltar
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) 
    {
        ItemStack stack = playerIn.func_184586_b(handIn);
        
        // Empieza a cargar
        playerIn.func_184598_c(handIn);
        // Use continues until the button is released, when the stop-use handler below fires with
        // the remaining time.
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    // ---------------------------------------------------------------------
    // [R] DASH CHARGE (al soltar)
    // ---------------------------------------------------------------------
    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase living, int timeLeft) 
    {
        if (stack == null || stack.func_190926_b() || world == null) 
            return;
        
        // Only players can dash; other living users are ignored.
        if (!(living instanceof EntityPlayer)) 
            return;

        EntityPlayer player = (EntityPlayer) living;

        int used = func_77626_a(stack) - timeLeft;
        
        // Example: 10 ticks held gives t ≈ 0.53, usePerc ≈ 0.64 and speed ≈ 3.9, or about 2.9 when
        // sneaking.
        float t = MathHelper.func_76131_a(used / (float) DASH_USE_TIME_TICKS, 0.0F, 1.0F);
        float usePerc = 0.25f + 0.75f * t; // Never zero even with 0 charge time

        // Dash direction = facing (what you aim at)
        Vec3d look = player.func_70040_Z();
        // A degenerate look vector falls back to +Z so the dash still has a direction.
        if (look == null || look.func_189985_c() < 1.0E-6) look = new Vec3d(0.0, 0.0, 1.0);
        look = look.func_72432_b();

        // Velocity burst; sneaking dashes backwards at reduced speed
        double speed = 6.0D * usePerc;
        // Sneaking flips the dash backwards and cuts speed to 75%; velocity is replaced on all
        // three axes, including vertical.
        if(player.func_70093_af()) {
            speed = speed * 0.75D;
            player.field_70159_w = -speed * look.field_72450_a;
            player.field_70181_x = -speed * look.field_72448_b;
            player.field_70179_y = -speed * look.field_72449_c;
        }
        else {
            player.field_70159_w = speed * look.field_72450_a;
            player.field_70181_x = speed * look.field_72448_b;
            player.field_70179_y = speed * look.field_72449_c;
        }

        // Avoid immediate fall damage
        player.field_70143_R = 0.0F;
        // The window passed to startDash grows from 8 ticks at no charge to 18 at full charge.
        player.field_70133_I = true; // sync velocity

        // Start the DashAttackHelper window
        DashAttackHelper.startDash(player, stack, t, 8 + (int)(10.0F * t), true);

        // Sound plays only client-side; pitch rises from 0.9125 to 1.1 with charge.
        if(world.field_72995_K) {
            player.func_184185_a(TitanSounds.TITAN_SWING, 2.0F, 0.85F + (0.25F * usePerc));
        }
    }

    // ---------------------------------------------------------------------
    // TICK INTEGRATION
    // ---------------------------------------------------------------------
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) 
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        if (!(entityIn instanceof EntityPlayer)) 
            return;

        // DashAttackHelper is ticked from any inventory slot on both sides, not only while the
        // sword is selected.
        EntityPlayer player = (EntityPlayer) entityIn;

        // Drive DashAttackHelper every tick.
        DashAttackHelper.tick(player, stack, 6.0D, 0.0D, 1);
    }

    // ---------------------------------------------------------------------
    // [L] VENGEANCE SWING VISUAL + MOTOR
    // ---------------------------------------------------------------------
    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker) 
    {
        if (world == null || attacker == null) 
            return;

        // Animation choice and the NBT below are driven from the server only.
        if (world.field_72995_K) 
            return;

        // CANCELING LOGIC:
        // If we are NOT at the last tick (duration - 1), we are in Backswing.
        // Any interruption (Double Click / Spam) must be IGNORED.
        int currentId = PlayerAnimationState.getAnimId(attacker);
        if (currentId > 0) 
        {
            int currentTick = PlayerAnimationState.getAnimTick(attacker);
            int currentDur = PlayerAnimationState.getAnimDuration(attacker);
            
            // SAFETY: If duration is 0/-1 (custom anim), use dictionary lookup.
            if(currentDur <= 0) currentDur = PlayerAnimationState.getDuration(currentId);
            
            // Example: duration 12 locks out swings until tick 11, the final tick.
            if(currentDur > 0) 
            {
                // If tick < max, we are locked.
                if (currentTick < (currentDur - 1)) return; 
            }
        }
        
        // Several swing calls in one tick start only one animation.
        int last = attacker.getEntityData().func_74762_e(NBT_SWING_TICK);
        if (last == attacker.field_70173_aa) 
            return;

        attacker.getEntityData().func_74768_a(NBT_SWING_TICK, attacker.field_70173_aa);

        int animId = pickAnim(attacker);

        // Each animation plays at its own default speed.
        int speed = PlayerAnimationState.getDefaultSpeed(animId);
        PlayerAnimationState.playWithSpeed(attacker, animId, speed);
    }
    
    // ---------------------------------------------------------------------
    // Linked attack
    // ---------------------------------------------------------------------
    @Override
    public boolean onAttack(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex) 
    {
        // Records without a side check and always returns true.
        if (attacker != null && victim != null) 
        {
            // Main target lock
            attacker.getEntityData().func_74768_a(NBT_MAIN_TARGET, victim.func_145782_y());
            attacker.getEntityData().func_74768_a(NBT_MAIN_TICK, attacker.field_70173_aa);
        }
        return true;
    }

    // ---------------------------------------------------------------------
    // Records the main target before the attack (server only)
    // ---------------------------------------------------------------------
    @Override
	public boolean onAttackPre(ItemStack stack, World world, EntityPlayer attacker, Entity victim, int victimIndex, boolean shouldCancel) 
    {
        // Server-only copy of the target lock; the cancel decision passes through unchanged.
        if (attacker != null && victim != null && world != null && !world.field_72995_K) 
        {
            attacker.getEntityData().func_74768_a(NBT_MAIN_TARGET, victim.func_145782_y());
            attacker.getEntityData().func_74768_a(NBT_MAIN_TICK, attacker.field_70173_aa);
        }
        return shouldCancel;
    }
 
    @Override
    public List<Entity> getTargets(ItemStack stack, World world, EntityPlayer attacker) 
    {
        // No additional targets are supplied beyond what the normal hit handles.
        return Collections.emptyList();
    }

    // ---------------------------------------------------------------------
    // Anim picker (aleatorio, evita repetir las dos últimas)
    // ---------------------------------------------------------------------
    private static int pickAnim(EntityPlayer player) 
    {
        // Missing keys read as 0, which matches none of the ids, so the first swing may pick any
        // of the three.
        int last  = player.getEntityData().func_74762_e(NBT_LAST_ANIM);
        int last2 = player.getEntityData().func_74762_e(NBT_LAST_ANIM_2);

        int animId = 0;

        // Up to six rolls among ids 1, 7 and 9, stopping at the first that differs from both
        // previous ones; if all six collide, the last roll is kept even though it repeats.
        for (int i = 0; i < 6; i++) 
        {
            int roll = player.func_70681_au().nextInt(3);
            switch (roll) 
            {
                case 0: animId = 1; break;
                case 1: animId = 7; break;
                default: animId = 9; break;
            }

            if (animId != last && animId != last2) break;
        }

        if (animId == 0) animId = 1;

        // Shifts the history so the previous pick becomes the older entry.
        player.getEntityData().func_74768_a(NBT_LAST_ANIM_2, last);
        player.getEntityData().func_74768_a(NBT_LAST_ANIM,  animId);

        return animId;
    }
}
