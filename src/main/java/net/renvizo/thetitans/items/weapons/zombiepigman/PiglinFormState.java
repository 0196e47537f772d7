/*
 * Keeps a player's titan form in the player's entity data compound, together with an owned
 * EntityPigZombieTitanPlayerForm that the player rides. requestEnter spawns or reuses the titan,
 * mounts the player, raises max health and swaps the hotbar to skill items. requestExit dismounts
 * and parks the titan, then exitNow restores the hotbar and health. tick runs server-side each
 * tick: it remounts the player, mirrors titan health onto the player, keeps the exit hammer in
 * skill mode and drives a pending ability and the animation timeout through tickServerAnim.
 * Hotbars are stored as nine-entry NBT lists, and swapToSkills and swapToPlayer each save the live
 * hotbar before loading the other.
 */
package net.renvizo.thetitans.items.weapons.zombiepigman;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Piglin titan form state (the player rides the titan entity).
 */
public final class PiglinFormState
{
    /**
     * Set true on entry and on each server tick that finds a living titan, and cleared in exitNow;
     * isActive also counts a player riding an owned titan as active even when this flag is false.
     */
    public static final String TAG_ACTIVE = "thetitans_piglin_form_active";

    /**
     * These two keys are only reset here, to 0 and false, when exitNow ends the form.
     */
    public static final String TAG_SWITCH_TICKS = "thetitans_piglin_form_switch_ticks";
    public static final String TAG_SWITCH_TO = "thetitans_piglin_form_switch_to";

    /**
     * Holds the titan's UUID either as a UUID pair or as a plain string; getStoredTitanUuid tries
     * the pair form first.
     */
    private static final String TAG_TITAN_UUID = "thetitans_piglin_form_titan_uuid";
    /**
     * Nine-slot list of the player's own hotbar, written by swapToSkills and removed by exitNow.
     */
    private static final String TAG_PLAYER_BAR = "thetitans_piglin_form_player_bar";
    /**
     * Nine-slot list of the skill hotbar; exitNow does not remove it, so a rearranged skill bar
     * carries over to the next entry.
     */
    private static final String TAG_SKILL_BAR = "thetitans_piglin_form_skill_bar";
    /**
     * True while the hotbar shows skills; a missing key reads as false.
     */
    private static final String TAG_SKILL_MODE = "thetitans_piglin_form_skill_mode";
    /**
     * Hotbar selection saved by swapToSkills and restored, clamped to 0..8, by swapToPlayer.
     */
    public static final String TAG_SAVED_SLOT = "thetitans_piglin_form_sel";

    // Pending ability, stored as the ability type's ordinal + 1 (0 = none).
    private static final String TAG_PENDING_ABILITY = "thetitans_piglin_form_pending_ability";

    public static final String TAG_PROXY_DAMAGE = "thetitans_piglin_form_proxy_damage";

    /**
     * Fixed modifier id, so applyHealth can find and replace its own max-health modifier every
     * tick and removeHealth can take it off without touching other modifiers.
     */
    private static final java.util.UUID HEALTH_UUID = java.util.UUID.fromString("2f85c83a-5e2a-4c36-8e8b-f8d2f1a2a103");

    /**
     * Static helpers only; the class is never instantiated.
     */
    private PiglinFormState()
    {
    }

    /**
     * A null player gives false; the ride check only counts when getTitan also finds an owned
     * titan.
     */
    public static boolean isActive(EntityPlayer player)
    {
        if (player == null) return false;
        if (player.getEntityData().func_74767_n(TAG_ACTIVE)) return true;
        if (getTitan(player) != null && player.func_184187_bx() instanceof net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm) return true;
        return false;
    }

    /**
     * Prefers the mount when it is a titan form owned by this player, otherwise falls back to the
     * stored-UUID lookup; that lookup only works on a server world, so on the client only the
     * mount can be found.
     */
    @Nullable
    public static net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm getTitan(EntityPlayer player)
    {
        if (player == null || player.field_70170_p == null) return null;
        if (player.func_184187_bx() instanceof net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm)
        {
            net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm t =
                (net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm) player.func_184187_bx();
            if (t.isOwnedBy(player)) return t;
        }
        return findStoredTitan(player);
    }

    @Nullable
    private static java.util.UUID getStoredTitanUuid(EntityPlayer player)
    {
        if (player == null) return null;
        net.minecraft.nbt.NBTTagCompound tag = player.getEntityData();

        // Support both UUID storage formats.
        try
        {
            // Checks the two-long UUID form first; any error during the check falls through to the
            // string form.
            if (tag.func_186855_b(TAG_TITAN_UUID))
            {
                return tag.func_186857_a(TAG_TITAN_UUID);
            }
        }
        catch (Throwable ignored)
        {
        }

        // Type 8 is the NBT string tag; a malformed string gives null instead of throwing.
        if (tag.func_150297_b(TAG_TITAN_UUID, 8))
        {
            try
            {
                return java.util.UUID.fromString(tag.func_74779_i(TAG_TITAN_UUID));
            }
            catch (Throwable ignored)
            {
                return null;
            }
        }

        return null;
    }

    /**
     * Passing null deletes the key; otherwise the UUID pair form is written, with the string form
     * used if that write throws.
     */
    private static void setStoredTitanUuid(EntityPlayer player, @Nullable java.util.UUID uuid)
    {
        if (player == null) return;
        net.minecraft.nbt.NBTTagCompound tag = player.getEntityData();
        if (uuid == null)
        {
            tag.func_82580_o(TAG_TITAN_UUID);
            return;
        }

        try
        {
            tag.func_186854_a(TAG_TITAN_UUID, uuid);
        }
        catch (Throwable t)
        {
            // Fall back to storing the UUID as a string.
            tag.func_74778_a(TAG_TITAN_UUID, uuid.toString());
        }
    }

    /**
     * Resolves the stored UUID to a loaded entity and returns it only if it is a titan form owned
     * by this player; a missing UUID, a client world, a failed lookup, another entity type or
     * another owner each give null.
     */
    @Nullable
    private static net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm findStoredTitan(EntityPlayer player)
    {
        if (player == null || player.field_70170_p == null) return null;

        java.util.UUID uuid = getStoredTitanUuid(player);
        if (uuid == null) return null;

        if (!(player.field_70170_p instanceof net.minecraft.world.WorldServer))
        {
            return null;
        }

        net.minecraft.entity.Entity e;
        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan;

        try
        {
            e = ((net.minecraft.world.WorldServer) player.field_70170_p).func_175733_a(uuid);
        }
        catch (Throwable ignored)
        {
            return null;
        }

        if (!(e instanceof net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm))
        {
            return null;
        }

        titan = (net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm) e;
        return (titan != null && titan.isOwnedBy(player)) ? titan : null;
    }

    /**
     * Server-only: enters titan form, spawning or reusing the titan entity.
     */
    public static void requestEnter(EntityPlayer player)
    {
        // Client calls and a null player or world do nothing.
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) return;

        // If the player already rides a titan form and getTitan finds an owned titan, the form is
        // already entered and nothing is redone.
        if (player.func_184187_bx() instanceof net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm)
        {
            net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm existing = getTitan(player);
            if (existing != null) return;
        }

        // A stored, living titan is reused and re-owned; a missing or dead one is replaced by a
        // fresh titan at the player's position and facing.
        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = findStoredTitan(player);
        if (titan == null || titan.field_70128_L)
        {
            titan = new net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm(player.field_70170_p);
            titan.setOwner(player);

            titan.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            titan.field_70177_z = player.field_70177_z;
            titan.field_70759_as = player.field_70759_as;
            titan.field_70761_aq = player.field_70761_aq;

            boolean spawned = player.field_70170_p.func_72838_d(titan);
            // If the world refuses the spawn, exitNow clears any leftover form state, and nothing
            // is stored or mounted.
            if (!spawned)
            {
                exitNow(player);
                return;
            }

            // Recording the new UUID lets a later requestEnter or findStoredTitan reuse this same
            // entity.
            setStoredTitanUuid(player, titan.func_110124_au());
        }
        else
        {
            titan.setOwner(player);
        }

        // Runs for both reused and new titans, so a parked titan is brought back to wherever the
        // player now stands.
        titan.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        titan.field_70177_z = player.field_70177_z;
        titan.field_70759_as = player.field_70759_as;
        titan.field_70761_aq = player.field_70761_aq;

        // Normalize owner-driven flags.
        titan.setWaiting(false);
        titan.setStunned(false);
        // Clearing the attack target and all motion stops aggression or movement from before
        // parking from carrying over.
        titan.func_70624_b(null);
        titan.field_70159_w = titan.field_70179_y = titan.field_70181_x = 0.0D;

        // Keep the AI off; make the titan visible, audible and affected by gravity again.
        try
        {
            // No-AI is set true both here and when parking, so only the rider steers the titan;
            // the next three calls undo the invisible, silent and no-gravity parking flags, each
            // guarded so one failure does not skip the rest.
            titan.func_94061_f(true);
        }
        catch (Throwable ignored)
        {
        }

        try
        {
            titan.func_82142_c(false);
        }
        catch (Throwable ignored)
        {
        }

        try
        {
            titan.func_174810_b(false);
        }
        catch (Throwable ignored)
        {
        }

        try
        {
            titan.func_189654_d(false);
        }
        catch (Throwable ignored)
        {
        }

        try
        {
            // Entering heals the titan to getTrueMaxHealth.
            titan.func_70606_j((float) titan.getTrueMaxHealth());
        }
        catch (Throwable ignored)
        {
        }

        // Reset to the idle animation.
        titan.setAnimID(0);
        titan.setAnimTick(0);

        // The mount is forced, then the flag is set, so isActive is already true before the next
        // tick sees the ride.
        player.func_184205_a(titan, true);
        player.getEntityData().func_74757_a(TAG_ACTIVE, true);

        // Raise the player's max HP to the titan's.
        applyHealth(player, (int) Math.max(20.0F, titan.getTitanMaxHealth()), true);

        // Start the player at the titan's current HP.
        try
        {
            // applyHealth has just healed the player to the new max; this then sets the player to
            // the titan's health clamped to 0..max, e.g. titan health 150 with a player max of 300
            // leaves the player at 150.
            player.func_70606_j((float) net.minecraft.util.math.MathHelper.func_151237_a(titan.getTitanHealth(), 0.0D, player.func_110138_aP()));
        }
        catch (Throwable ignored)
        {
        }

        // Last step: swaps the hotbar to skills unless skill mode is already set.
        enterNow(player);
    }

    /**
     * Server-only; the titan is dismounted and parked in place rather than removed, and its UUID
     * is stored again so requestEnter can reuse it, while exitNow runs whether or not a titan was
     * found.
     */
    public static void requestExit(EntityPlayer player)
    {
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) return;

        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = getTitan(player);
        if (titan != null)
        {
            // Dismounting comes first, so the player is off before the titan is hidden and frozen.
            player.func_184210_p();

            titan.func_70624_b(null);

            // Reset animation and state.
            titan.field_70159_w = titan.field_70179_y = titan.field_70181_x = 0.0D;
            titan.setAnimID(0);
            titan.setAnimTick(0);
            titan.setWaiting(false);
            titan.setStunned(false);

            // Park the titan: no AI, invisible, silent and without gravity.
            try
            {
                // Parking mirrors requestEnter and tick: no AI, invisible, silent and no gravity,
                // each call guarded on its own.
                titan.func_94061_f(true);
            }
            catch (Throwable ignored)
            {
            }

            try
            {
                titan.func_82142_c(true);
            }
            catch (Throwable ignored)
            {
            }

            try
            {
                titan.func_174810_b(true);
            }
            catch (Throwable ignored)
            {
            }

            try
            {
                titan.func_189654_d(true);
            }
            catch (Throwable ignored)
            {
            }

            setStoredTitanUuid(player, titan.func_110124_au());
        }

        exitNow(player);
    }

    /**
     * Order matters: check the titan, remount, resize max health, exit on death, mirror health,
     * check the hammer, then run abilities and animation.
     */
    public static void tick(EntityPlayer player)
    {
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) return;
        if (!isActive(player)) return;

        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = getTitan(player);
        // A missing or dead titan ends the form through exitNow directly, without the dismount and
        // parking that requestExit does.
        if (titan == null || titan.field_70128_L)
        {
            // Titan died -> hard exit.
            exitNow(player);
            return;
        }

        // Set again every tick, so a player counted active only by riding also gets the flag.
        player.getEntityData().func_74757_a(TAG_ACTIVE, true);

        if (player.func_70089_S())
        {
            // Only a living player is remounted; a dead player leaves the form below.
            if (player.func_184187_bx() != titan)
            {
                // Not riding the titan: unhide it, move it to the player and remount.
                try
                {
                    // If the player has got off, the titan is unhidden, moved onto the player with
                    // matching facing and remounted by force, so leaving the mount does not end
                    // the form.
                    titan.func_82142_c(false);
                }
                catch (Throwable ignored)
                {
                }
                try
                {
                    titan.func_174810_b(false);
                }
                catch (Throwable ignored)
                {
                }
                try
                {
                    titan.func_189654_d(false);
                }
                catch (Throwable ignored)
                {
                }
                titan.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
                titan.field_70177_z = player.field_70177_z;
                titan.field_70759_as = player.field_70759_as;
                titan.field_70761_aq = player.field_70761_aq;

                player.func_184205_a(titan, true);
            }
        }

        // Keep the player's max HP in step with the titan's.
        applyHealth(player, (int) Math.max(20.0F, titan.getTitanMaxHealth()), false);

        // A dead player is never given health again; the form ends instead.
        if (!player.func_70089_S())
        {
            // A dead player goes through requestExit, so the titan is dismounted and parked and
            // the hotbar and health are restored.
            requestExit(player);
            return;
        }

        // Mirror titan health onto the player.
        try
        {
            // Titan health clamped to 0..max(1, player max) becomes the player's health, and the
            // 0.01 tolerance avoids resetting it every tick over float noise, e.g. titan health
            // 420.5 with a player max of 400 sets 400.
            float desired = (float) net.minecraft.util.math.MathHelper.func_151237_a(titan.getTitanHealth(), 0.0D, Math.max(1.0F, player.func_110138_aP()));
            if (Math.abs(player.func_110143_aJ() - desired) > 0.01F)
            {
                player.func_70606_j(desired);
            }
        }
        catch (Throwable ignored)
        {
        }

        // Every tenth tick of the player's age, slot 8 is checked, and only while skill mode is
        // on.
        if ((player.field_70173_aa % 10) == 0)
        {
            // Only enforce exit hammer while in skill-bar mode.
            if (isSkillMode(player))
            {
                ensureSkillHotbar(player);
            }
        }

        // Run pending abilities and end finished animations.
        tickServerAnim(player, titan);
    }

    /**
     * Overwrites any earlier pending ability, storing ordinal + 1 so that 0 means none, e.g.
     * ordinal 2 is stored as 3; tickServerAnim only runs it while the titan plays that type's
     * animation.
     */
    public static void scheduleAbility(EntityPlayer player, net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility.Type type)
    {
        if (player == null || type == null) return;
        player.getEntityData().func_74768_a(TAG_PENDING_ABILITY, type.ordinal() + 1);
    }

    /**
     * Negative ids become 0, and the tick restarts at 0 so the duration check counts from the new
     * animation.
     */
    public static void playAnim(EntityPlayer player, int animId)
    {
        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = getTitan(player);
        if (titan == null) return;
        titan.setAnimID(Math.max(0, animId));
        titan.setAnimTick(0);
    }

    public static void clearAnim(EntityPlayer player)
    {
        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = getTitan(player);
        if (titan == null) return;
        titan.setAnimID(0);
        titan.setAnimTick(0);
    }

    /**
     * Gives 0 when no titan is found, the same value as idle.
     */
    public static int getAnimId(EntityPlayer player)
    {
        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = getTitan(player);
        if (titan == null) return 0;
        return titan.getAnimID();
    }

    public static int getAnimTick(EntityPlayer player)
    {
        net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan = getTitan(player);
        if (titan == null) return 0;
        return titan.getAnimTick();
    }

    /**
     * Server-only: ticks the pending ability while its animation plays, and resets the titan
     * to animation 0 once the current animation has run its duration.
     */
    private static void tickServerAnim(EntityPlayer player, net.renvizo.thetitans.entity.titan.EntityPigZombieTitanPlayerForm titan)
    {
        if (player == null || titan == null) return;

        int animId = titan.getAnimID();
        int tick = titan.getAnimTick();

        // Reads 0 when nothing is pending.
        int pending = player.getEntityData().func_74762_e(TAG_PENDING_ABILITY);

        if (pending > 0)
        {
            net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility.Type type =
                net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility.Type.values()[Math.max(0, pending - 1)];

            int expectedAnim = net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility.getAnimIdForType(type);
            // A mismatch means the animation changed or ended, so the ability is dropped without
            // running.
            if (expectedAnim != animId)
            {
                // The ability's animation is not playing; drop the pending ability.
                player.getEntityData().func_74768_a(TAG_PENDING_ABILITY, 0);
            }
            else
            {
                // tickAbility gets the titan's current animation tick and reports when it is
                // finished; until then the pending value stays and the ability runs again on the
                // next tick.
                boolean done = net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility.tickAbility(player.field_70170_p, player, titan, type, tick);
                if (done)
                {
                    player.getEntityData().func_74768_a(TAG_PENDING_ABILITY, 0);

                    // RAGE sends the titan back to idle as soon as it finishes, without waiting
                    // for the animation's duration.
                    if (type == net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinFormAbility.Type.RAGE)
                    {
                        titan.setAnimID(0);
                        titan.setAnimTick(0);
                        return;
                    }
                }
            }
        }

        // Idle (0) and negative ids are never timed out.
        if (animId <= 0) return;

        int dur = getAnimDuration(animId);
        // E.g. animation 2 lasts 60 ticks, so from tick 60 it is reset to idle and any pending
        // ability is dropped with it; unlisted ids have duration 0 and keep playing until
        // something else changes them.
        if (dur > 0 && tick >= dur)
        {
            titan.setAnimID(0);
            titan.setAnimTick(0);

            player.getEntityData().func_74768_a(TAG_PENDING_ABILITY, 0);
        }
    }

    /**
     * Length of each animation in ticks; 0 means it never ends on its own.
     */
    private static int getAnimDuration(int animId)
    {
        switch (animId)
        {
            case 1: return 120;
            case 2: return 60;
            case 3: return 70;
            case 4: return 150;
            case 5: return 90;
            case 6: return 155;
            case 7: return 230;
            case 8: return 510;
            case 9: return 160;
            case 10: return 2000;
            case 11: return 200;
            case 12: return 110;
            case 13: return 360;
            default: return 0;
        }
    }

    /**
     * If skill mode is already flagged, the hotbar is left alone, so the saved player bar is not
     * overwritten with skill items.
     */
    private static void enterNow(EntityPlayer player)
    {
        if (player == null) return;
        // Switch to the skill hotbar unless it is already shown.
        if (!player.getEntityData().func_74767_n(TAG_SKILL_MODE))
        {
            swapToSkills(player);
        }
    }

    /**
     * Undoes the player's form state without touching the titan entity; it is reached from
     * requestExit, from tick when the titan is gone, and from requestEnter when the spawn fails.
     */
    private static void exitNow(EntityPlayer player)
    {
        if (player == null) return;

        // If currently skill-mode, persist skill bar + restore player bar.
        if (isSkillMode(player))
        {
            // Persist current skill bar first.
            writeBar(player.getEntityData(), TAG_SKILL_BAR, readHotbar(player));

            // Restore player bar if one was saved; otherwise keep inventory as-is.
            if (player.getEntityData().func_150297_b(TAG_PLAYER_BAR, 9))
            {
                writeHotbar(player, readBar(player.getEntityData(), TAG_PLAYER_BAR, false));
            }
        }

        // The player bar and mode flag are dropped but the skill bar stays; with the mode key
        // gone, isSkillMode reads false from here on.
        player.getEntityData().func_82580_o(TAG_PLAYER_BAR);
        player.getEntityData().func_82580_o(TAG_SKILL_MODE);

        // Remove the extra max HP.
        removeHealth(player);

        player.getEntityData().func_74757_a(TAG_ACTIVE, false);
        player.getEntityData().func_74768_a(TAG_SWITCH_TICKS, 0);
        player.getEntityData().func_74757_a(TAG_SWITCH_TO, false);
    }

    /**
     * Slot 8 is overwritten, discarding whatever was there, whenever it is empty or holds a
     * different item.
     */
    private static void ensureSkillHotbar(EntityPlayer player)
    {
        if (player == null) return;

        net.minecraft.item.ItemStack hot8 = player.field_71071_by.func_70301_a(8);
        if (hot8.func_190926_b() || hot8.func_77973_b() != net.renvizo.thetitans.registries.ItemRegistry.piglinFormExitHammer)
        {
            player.field_71071_by.func_70299_a(8, new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormExitHammer));
            player.field_71071_by.func_70296_d();
        }
    }

    /**
     * Shorthand that heals up to a raised max.
     */
    private static void applyHealth(EntityPlayer player, int targetHealth)
    {
        applyHealth(player, targetHealth, true);
    }

    /**
     * Replaces, never stacks, the form's additive modifier, which adds the gap between base max
     * and the target, with the target floored at 20 and the gap never negative; e.g. base 20 with
     * target 300 adds 280 for a max of 300, while target 10 adds 0.
     */
    private static void applyHealth(EntityPlayer player, int targetHealth, boolean healOnIncrease)
    {
        net.minecraft.entity.ai.attributes.IAttributeInstance max = player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a);
        if (max == null) return;

        net.minecraft.entity.ai.attributes.AttributeModifier old = max.func_111127_a(HEALTH_UUID);
        if (old != null) max.func_111124_b(old);

        double base = max.func_111125_b();
        double add = Math.max(0.0D, Math.max(20, targetHealth) - base);
        net.minecraft.entity.ai.attributes.AttributeModifier mod = new net.minecraft.entity.ai.attributes.AttributeModifier(HEALTH_UUID, "Piglin titan form health", add, 0);
        max.func_111121_a(mod);

        // Clamp current health to new max, and heal to full if requested.
        float newMax = (float) max.func_111126_e();
        // Health above the new max is always cut down, but health below it is raised to full only
        // when healOnIncrease is set; tick passes false, so this path never heals during the form.
        if (player.func_110143_aJ() > newMax)
        {
            player.func_70606_j(newMax);
        }
        else if (healOnIncrease && player.func_110143_aJ() < newMax)
        {
            player.func_70606_j(newMax);
        }
    }

    /**
     * Takes off only this form's modifier and clamps health to the lowered max, e.g. health 150
     * with max back at 20 becomes 20.
     */
    private static void removeHealth(EntityPlayer player)
    {
        net.minecraft.entity.ai.attributes.IAttributeInstance max = player.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a);
        if (max == null) return;

        net.minecraft.entity.ai.attributes.AttributeModifier old = max.func_111127_a(HEALTH_UUID);
        if (old != null) max.func_111124_b(old);

        if (player.func_110143_aJ() > (float) max.func_111126_e())
        {
            player.func_70606_j((float) max.func_111126_e());
        }
    }

    /**
     * Server: toggle between player hotbar and titan skill hotbar.
     */
    public static void toggleSkillBar(EntityPlayer player)
    {
        // Only while isActive; each call flips between the two bars and saves the one being left.
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) return;
        if (!isActive(player)) return;

        if (isSkillMode(player))
        {
            swapToPlayer(player);
        }
        else
        {
            swapToSkills(player);
        }
    }

    /**
     * A null player counts as not in skill mode.
     */
    private static boolean isSkillMode(EntityPlayer player)
    {
        return player != null && player.getEntityData().func_74767_n(TAG_SKILL_MODE);
    }

    /**
     * Copies of the live hotbar become the player bar before skills are loaded; the selected slot
     * is saved and the selection moves to slot 0.
     */
    private static void swapToSkills(EntityPlayer player)
    {
        if (player == null) return;
        net.minecraft.nbt.NBTTagCompound tag = player.getEntityData();

        // Save current player bar (first time = current main hotbar).
        writeBar(tag, TAG_PLAYER_BAR, readHotbar(player));

        // Load skill bar (default if missing).
        net.minecraft.item.ItemStack[] skills = readBar(tag, TAG_SKILL_BAR, true);
        // A missing skill bar gives defaultSkillBar, and a saved one gets the hammer in slot 8 if
        // that slot is empty.
        writeHotbar(player, skills);

        tag.func_74757_a(TAG_SKILL_MODE, true);
        tag.func_74768_a(TAG_SAVED_SLOT, player.field_71071_by.field_70461_c);

        // Select the first skill slot.
        player.field_71071_by.field_70461_c = 0;
        player.field_71071_by.func_70296_d();
    }

    /**
     * Mirror of swapToSkills: the live hotbar is saved as the skill bar before the player bar is
     * loaded.
     */
    private static void swapToPlayer(EntityPlayer player)
    {
        if (player == null) return;
        net.minecraft.nbt.NBTTagCompound tag = player.getEntityData();

        // Save current skill bar.
        writeBar(tag, TAG_SKILL_BAR, readHotbar(player));

        // Load player bar; empty if none was saved.
        net.minecraft.item.ItemStack[] playerBar = readBar(tag, TAG_PLAYER_BAR, false);
        // With no saved player bar, readBar returns nine nulls, which writeHotbar turns into empty
        // slots, so the hotbar is cleared.
        writeHotbar(player, playerBar);

        tag.func_74757_a(TAG_SKILL_MODE, false);

        int saved = tag.func_74762_e(TAG_SAVED_SLOT);
        // Clamped to 0..8, so a missing key (read as 0) or an out-of-range value still selects a
        // valid hotbar slot.
        player.field_71071_by.field_70461_c = Math.max(0, Math.min(8, saved));
        player.field_71071_by.func_70296_d();
    }

    /**
     * Copies each of the nine hotbar stacks, so the saved bar does not share stacks with the
     * inventory; empty slots become EMPTY.
     */
    private static net.minecraft.item.ItemStack[] readHotbar(EntityPlayer player)
    {
        net.minecraft.item.ItemStack[] out = new net.minecraft.item.ItemStack[9];
        for (int i = 0; i < 9; i++)
        {
            net.minecraft.item.ItemStack s = player.field_71071_by.func_70301_a(i);
            out[i] = s.func_190926_b() ? net.minecraft.item.ItemStack.field_190927_a : s.func_77946_l();
        }
        return out;
    }

    /**
     * A null array, a short array or null entries write EMPTY, so each of slots 0..8 is set on
     * every call.
     */
    private static void writeHotbar(EntityPlayer player, net.minecraft.item.ItemStack[] stacks)
    {
        for (int i = 0; i < 9; i++)
        {
            net.minecraft.item.ItemStack s = (stacks != null && i < stacks.length && stacks[i] != null) ? stacks[i] : net.minecraft.item.ItemStack.field_190927_a;
            player.field_71071_by.func_70299_a(i, s);
        }
        player.field_71071_by.func_70296_d();
    }

    /**
     * Eight skills in slots 0..7 and the exit hammer in slot 8, as new stacks on every call.
     */
    private static net.minecraft.item.ItemStack[] defaultSkillBar()
    {
        return new net.minecraft.item.ItemStack[] {
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillSlam),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillFissure),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillCharge),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillRoar),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillLightning),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillSummon),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillGuard),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormSkillRage),
            new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormExitHammer)
        };
    }

    /**
     * With ensureDefaults true, a null tag or a missing list gives defaultSkillBar; with it false,
     * the result is nine nulls. Type 9 is the NBT list tag.
     */
    private static net.minecraft.item.ItemStack[] readBar(net.minecraft.nbt.NBTTagCompound tag, String key, boolean ensureDefaults)
    {
        if (tag == null) return ensureDefaults ? defaultSkillBar() : new net.minecraft.item.ItemStack[9];
        if (!tag.func_150297_b(key, 9)) return ensureDefaults ? defaultSkillBar() : new net.minecraft.item.ItemStack[9];

        net.minecraft.item.ItemStack[] out = new net.minecraft.item.ItemStack[9];
        for (int i = 0; i < 9; i++) out[i] = net.minecraft.item.ItemStack.field_190927_a;

        // Entries are read as compounds (type 10); slots with no entry stay EMPTY, and a later
        // entry for the same slot replaces an earlier one.
        net.minecraft.nbt.NBTTagList list = tag.func_150295_c(key, 10);
        for (int n = 0; n < list.func_74745_c(); n++)
        {
            net.minecraft.nbt.NBTTagCompound s = list.func_150305_b(n);
            // Masking with 255 turns the signed byte into 0..255, so only 0..8 are kept and
            // anything else is ignored.
            int slot = s.func_74771_c("Slot") & 255;
            if (slot >= 0 && slot < 9)
            {
                // Entries with only a Slot, as writeBar makes for empty stacks, become EMPTY.
                out[slot] = s.func_74764_b("id") ? new net.minecraft.item.ItemStack(s) : net.minecraft.item.ItemStack.field_190927_a;
            }
        }

        // Always keep hammer present when requested.
        if (ensureDefaults && out[8].func_190926_b())
        {
            // Only an empty slot 8 is filled; a different item already there is kept.
            out[8] = new net.minecraft.item.ItemStack(net.renvizo.thetitans.registries.ItemRegistry.piglinFormExitHammer);
        }

        return out;
    }

    /**
     * Writes one entry per slot for all nine slots, each with a Slot byte; only non-empty stacks
     * add item data, and a null array or null entries are saved as empty slots. The list replaces
     * whatever was stored under the key.
     */
    private static void writeBar(net.minecraft.nbt.NBTTagCompound tag, String key, net.minecraft.item.ItemStack[] stacks)
    {
        if (tag == null) return;

        net.minecraft.nbt.NBTTagList list = new net.minecraft.nbt.NBTTagList();
        for (int i = 0; i < 9; i++)
        {
            net.minecraft.item.ItemStack s = (stacks != null && i < stacks.length && stacks[i] != null) ? stacks[i] : net.minecraft.item.ItemStack.field_190927_a;
            net.minecraft.nbt.NBTTagCompound stag = new net.minecraft.nbt.NBTTagCompound();
            stag.func_74774_a("Slot", (byte) i);
            if (!s.func_190926_b())
            {
                s.func_77955_b(stag);
            }
            list.func_74742_a(stag);
        }

        tag.func_74782_a(key, list);
    }
}
