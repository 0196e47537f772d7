/*
 * Drives companion blades owned by the player. onSwing, guarded by a cooldown counter stored in
 * the player's entity data, finds the nearest living entity along the view line with
 * acquireTarget. It then either spawns one companion and sends it at that entity, or sends every
 * existing companion at it. func_77659_a spawns companions up to a cap. Both paths find the
 * owner's companions by scanning the world's entity list with isOwnedBy, so no companion list is
 * stored on the item or the stack.
 */
package net.renvizo.thetitans.items.weapons.witherskeleton;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityWitherBladeCompanion;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Wither Blade - Wither Skeleton Titan's melee weapon.
 *
 * <p>左键：锁定视线方向的敌人；没有追击剑时召唤一把，并令所有追击剑攻击该敌人。
 * <p>右键：召唤追击剑，最多 MAX_COMPANIONS 把。
 * <p>每次左键点击同时设置 leftCd=6t；右键无 CD。</p>
 */
public class ItemWitherBlade extends BaseSword
{
    private static final String PLAYER_TAG_LAST_CLOCKWISE = "thetitans_wither_blade_lastClockwise";
    /**
     * This class only reads this counter and sets it to 6; it never lowers it.
     */
    private static final String PLAYER_TAG_LEFT_CD = "thetitans_wither_blade_leftCd";
    private static final int MAX_COMPANIONS = 5;

    public ItemWitherBlade(ItemMaterial material)
    {
        super(material.getToolMaterial(), 0.1);
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker)
    {
        // All companion logic runs only when field_72995_K is false, and only with a non-null
        // world and attacker.
        if (world == null || attacker == null || world.field_72995_K) return;
        // Returns unless the stack from func_184614_ca is non-empty and its item is this exact
        // instance.
        if (attacker.func_184614_ca().func_190926_b() || attacker.func_184614_ca().func_77973_b() != this) return;

        // 左键CD
        int cd = attacker.getEntityData().func_74762_e(PLAYER_TAG_LEFT_CD);
        if (cd > 0) return;
        // The cooldown is set before targeting, so a swing that finds no target still starts it
        // and still plays the sound at the end.
        attacker.getEntityData().func_74768_a(PLAYER_TAG_LEFT_CD, 6);

        // 收集当前已存在的剑
        List<EntityWitherBladeCompanion> companions = world.func_175644_a(
                EntityWitherBladeCompanion.class,
                e -> e != null && e.isOwnedBy(attacker));

        // 左键：锁定视线方向最近的敌人
        EntityLivingBase target = acquireTarget(attacker, 48.0D);
        if (target != null)
        {
            // A new companion is spawned only when the owner has none. Otherwise no companion is
            // added, and every live one is retargeted.
            if (companions.isEmpty())
            {
                EntityWitherBladeCompanion c = new EntityWitherBladeCompanion(world, attacker);
                world.func_72838_d(c);
                c.commandAttack(target);
            }
            else
            {
                for (EntityWitherBladeCompanion c : companions)
                {
                    // Entries flagged by field_70128_L are skipped, so only live companions get
                    // the command.
                    if (c == null || c.field_70128_L) continue;
                    c.commandAttack(target);
                }
            }
        }

        // The sound is outside the target check, so it plays on every swing that got past the
        // cooldown.
        world.func_184148_a(null, attacker.field_70165_t, attacker.field_70163_u, attacker.field_70161_v,
                SoundEvents.field_187853_gC, SoundCategory.PLAYERS, 0.75F, 1.35F);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        if (world == null) return new ActionResult<>(EnumActionResult.PASS, stack);
        // The client returns SUCCESS with no spawn; spawning and sounds happen only when
        // field_72995_K is false.
        if (world.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, stack);

        // 右键：召唤追击剑（无 CD，达到上限时只播放提示音）
        List<EntityWitherBladeCompanion> companions = world.func_175644_a(
                EntityWitherBladeCompanion.class,
                e -> e != null && e.isOwnedBy(player));

        // The count includes every companion the world lookup returns for this owner, with no
        // field_70128_L filter. With 4 owned, a fifth spawns; with 5, only the quieter,
        // lower-pitched sound plays.
        if (companions.size() < MAX_COMPANIONS)
        {
            EntityWitherBladeCompanion c = new EntityWitherBladeCompanion(world, player);
            world.func_72838_d(c);

            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187925_gy, SoundCategory.PLAYERS, 0.55F, 1.65F);
        }
        else
        {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187909_gi, SoundCategory.PLAYERS, 0.35F, 0.85F);
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    private static EntityLivingBase acquireTarget(EntityPlayer owner, double range)
    {
        if (owner == null) return null;
        // The ray starts at the owner's position raised by func_70047_e rather than at the feet.
        Vec3d eyes = owner.func_174791_d().func_72441_c(0.0D, owner.func_70047_e(), 0.0D);
        Vec3d look = owner.func_70040_Z();
        if (look == null) return null;
        Vec3d end = eyes.func_178787_e(look.func_186678_a(range));

        // The search box is the owner's box stretched by range along the look vector and then
        // grown by 1 on every side, so it covers the whole ray before the exact test.
        AxisAlignedBB box = owner.func_174813_aQ()
                .func_72321_a(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range)
                .func_72314_b(1.0D, 1.0D, 1.0D);

        EntityLivingBase best = null;
        // Starting at range + 1 lets any entity the ray hits inside the box win the first
        // comparison.
        double bestDist = range + 1.0D;
        for (Entity e : owner.field_70170_p.func_72839_b(owner, box))
        {
            if (!(e instanceof EntityLivingBase)) continue;
            EntityLivingBase living = (EntityLivingBase) e;
            if (!living.func_70089_S() || living.func_184191_r(owner)) continue;
            // The owner's own companions are never chosen, so a swing cannot send companions at
            // each other.
            if (living instanceof EntityWitherBladeCompanion && ((EntityWitherBladeCompanion) living).isOwnedBy(owner)) continue;
            // The segment from eyes to end must cross the entity's box enlarged by 0.25; entities
            // that are merely inside the search box are dropped here.
            if (living.func_174813_aQ().func_186662_g(0.25D).func_72327_a(eyes, end) == null) continue;

            // Distance is measured from the eyes to the entity's mid-height point.
            double d = eyes.func_72438_d(living.func_174791_d().func_72441_c(0.0D, living.field_70131_O * 0.5D, 0.0D));
            // The comparison is strict, so on equal distances the entity listed first is kept.
            if (d < bestDist)
            {
                bestDist = d;
                best = living;
            }
        }
        return best;
    }
}
