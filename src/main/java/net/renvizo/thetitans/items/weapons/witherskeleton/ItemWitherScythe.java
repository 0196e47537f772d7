/*
 * Implements a scythe weapon whose kill count, stored on the item stack, raises its main-hand
 * attack modifier from 25 to 300 and unlocks movement abilities. Deaths caused by a player holding
 * it feed addKillValue, and getScaledDamage and hasMaxDamage read that value back for the
 * attribute modifier, the tooltip and the ability gates. Right-click, handleAltAbilityServer and
 * onPlayerTickServer share state through the player's entity data: the alt ability sets cooldown,
 * hover and flight flags, right-click toggles glide, and the per-tick method counts timers down
 * and applies glide, sprint and flight motion. Melee hits sweep nearby foes and stack soul marks
 * in the target's entity data. Holding use spins the blade, and releasing it casts a forward line
 * that tags targets with a no-heal expiry and then tethers marked targets, consuming their marks.
 */
package net.renvizo.thetitans.items.weapons.witherskeleton;

import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemScythe;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.TheTitans;
import net.renvizo.thetitans.util.WeaponSwingAoeHelper;

/**
 * Forge registers the static onLivingDeath handler through this annotation, so kill value grows
 * with no other wiring in this class.
 */
@Mod.EventBusSubscriber(modid = "thetitans")
@SuppressWarnings({"deprecation", "rawtypes"})
public class ItemWitherScythe extends ItemScythe
{
    // Player entity-data key for a soul-flame counter that addSoulFlame raises and caps at 999.
    public static final String NBT_SOUL_FLAME = "thetitans_scythe_soulFlame";
    private static final String NBT_CHARGE_SOULS = "thetitans_scythe_chargeSouls";
    // Name of the item-stack sub-compound holding the kill value; dataOrCreate adds it on write,
    // while dataOrNull leaves a stack without it untouched on read.
    private static final String TAG_ROOT = "thetitans_wither_scythe";
    private static final String TAG_KILL_VALUE = "killValue";
    // These keys live in the player's entity data, not on the stack, so cooldown, hover, glide and
    // flight state stay with the player; onPlayerTickServer decrements the cooldown, hover and
    // glide-cooldown counters once per call.
    private static final String PLAYER_TAG_ABILITY_COOLDOWN = "thetitans_wither_scythe_cd";
    private static final String PLAYER_TAG_HOVER_TICKS = "thetitans_wither_scythe_hoverTicks";
    private static final String PLAYER_TAG_WING_FLIGHT = "thetitans_wither_scythe_wingFlight";
    private static final String PLAYER_TAG_WING_FLIGHT_TICKS = "thetitans_wither_scythe_wingFlightTicks";
    private static final String PLAYER_TAG_WING_GLIDE = "thetitans_wither_scythe_wingGlide";
    private static final String PLAYER_TAG_WING_GLIDE_CD = "thetitans_wither_scythe_wingGlideCd";

    // Damage scales linearly: getScaledDamage adds one point per kill value to BASE_DAMAGE and
    // caps at MAX_DAMAGE, so the cap is reached at kill value 275, while hasMaxDamage and the
    // flight toggle need KILL_VALUE_FOR_MAX_DAMAGE.
    public static final int BASE_DAMAGE = 25;
    public static final int MAX_DAMAGE = 300;
    public static final int KILL_VALUE_FOR_MAX_DAMAGE = 300;

    // Per-target entity-data keys: the mark stack count (1 to SOUL_MARK_MAX) and its expiry,
    // stored in the attacker's tick count as SOUL_MARK_DURATION (160) ticks after the hit.
    private static final String NBT_SOUL_MARK = "thetitans_scythe_soulMark";
    private static final String NBT_SOUL_MARK_EXPIRE = "thetitans_scythe_soulMarkExpire";
    private static final int SOUL_MARK_MAX = 4;
    private static final int SOUL_MARK_DURATION = 160;
    // Expiry tick that onStopUse writes onto each struck entity, in the attacker's tick count.
    public static final String NBT_RIFT_NOHEAL_EXPIRE = "thetitans_scythe_noheal_expire";

    private static final int CHARGE_MIN_TICKS = 12;

    private static final float REAP_RANGE = 10.5f;
    private static final float REAP_ANGLE_COS = 0.78f;
    private static final float SWEEP_ARC_COS = 0.4f;

    // Charge spin timing: there are no spin hits during the first SPIN_START_TICKS ticks of use,
    // then one spin step every SPIN_INTERVAL ticks.
    private static final int SPIN_START_TICKS = 10;
    private static final int SPIN_INTERVAL = 4;
    private static final float SPIN_RADIUS = 3.5f;

    public ItemWitherScythe(ItemMaterial mat)
    {
        super(mat, 7.0f);
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker)
    {
        // Each swing delegates a forward area attack to WeaponSwingAoeHelper with fixed arguments
        // and the TITAN_SPIRIT sound.
        WeaponSwingAoeHelper.applyForwardAoe(stack, world, attacker, 7.0D, 10, TitanSounds.TITAN_SPIRIT, 0.85f, 1.1f);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack)
    {
        // Only the main-hand slot is rewritten; other slots keep whatever the superclass returned.
        Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);

        if (slot != EntityEquipmentSlot.MAINHAND)
            return map;

        // Removing the superclass's damage entry first leaves a single damage modifier under this
        // key that follows the live kill value; for example, kill value 40 gives scaled damage 65
        // and a modifier amount of 64.
        map.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
        double dmg = getScaledDamage(stack) - 1.0;
        // Operation 0 adds the amount to the attribute's base value.
        map.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(Item.field_111210_e, "Weapon modifier", dmg, 0));
        return map;
    }

    // Returns the scythe sub-compound, creating it on the stack if absent; only the two writers
    // use it.
    private static NBTTagCompound dataOrCreate(ItemStack stack)
    {
        return stack.func_190925_c(TAG_ROOT);
    }

    // Returns the sub-compound or null without modifying the stack, so reading the kill value of a
    // fresh stack adds no NBT.
    private static NBTTagCompound dataOrNull(ItemStack stack)
    {
        return stack.func_179543_a(TAG_ROOT);
    }

    public static int getKillValue(ItemStack stack)
    {
        if (stack == null || stack.func_190926_b())
            return 0;
        NBTTagCompound tag = dataOrNull(stack);
        if (tag == null)
            return 0;
        // A negative stored value reads as zero, so callers never see a value below zero.
        return Math.max(0, tag.func_74762_e(TAG_KILL_VALUE));
    }

    public static void addKillValue(ItemStack stack, int amount)
    {
        if (stack == null || stack.func_190926_b())
            return;
        if (amount <= 0)
            return;
        NBTTagCompound tag = dataOrCreate(stack);
        int current = tag.func_74762_e(TAG_KILL_VALUE);
        // The sum is clamped to 0..1,000,000; for example, 999,999 plus 5 stores 1,000,000.
        int next = MathHelper.func_76125_a(current + amount, 0, 1_000_000);
        tag.func_74768_a(TAG_KILL_VALUE, next);
    }

    public static void setKillValue(ItemStack stack, int value)
    {
        if (stack == null || stack.func_190926_b())
            return;
        NBTTagCompound tag = dataOrCreate(stack);
        // Unlike addKillValue, this accepts any value and clamps it into the same range, so a
        // negative argument stores zero.
        tag.func_74768_a(TAG_KILL_VALUE, MathHelper.func_76125_a(value, 0, 1_000_000));
    }

    /**
     * Each kill made with the scythe in the main hand raises its kill value by one.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event)
    {
        // A non-player killer maps to the empty stack, whose item is not a scythe, so only player
        // kills with a held scythe count, at one point per death event.
        Entity killer = event.getSource().func_76364_f();
        ItemStack main = killer instanceof EntityPlayer ? ((EntityPlayer) killer).func_184614_ca() : ItemStack.field_190927_a;
        if (main.func_77973_b() instanceof ItemWitherScythe)
            addKillValue(main, 1);
    }

    public static int getScaledDamage(ItemStack stack)
    {
        int k = getKillValue(stack);
        // Clamped to BASE_DAMAGE..MAX_DAMAGE: kill value 0 gives 25, 100 gives 125, and anything
        // from 275 up gives 300.
        return MathHelper.func_76125_a(BASE_DAMAGE + k, BASE_DAMAGE, MAX_DAMAGE);
    }

    public static boolean hasMaxDamage(ItemStack stack)
    {
        // onPlayerTickServer ends wing flight when this is false; the toggle in
        // handleAltAbilityServer checks the same 300 as a literal.
        return getKillValue(stack) >= KILL_VALUE_FOR_MAX_DAMAGE;
    }

    /**
     * Client-side visual gate: should the scythe render ability wings?
     *
     * Wings show while sprinting, elytra flying, gliding (wingGlide) or in active flight (wingFlight),
     * otherwise wings fold.
     */
    public static boolean shouldRenderWings(EntityPlayer player)
    {
        if (player == null)
            return false;
        // Any item other than the scythe in the main hand hides the wings, whatever the glide or
        // flight flags hold.
        ItemStack main = player.func_184614_ca();
        if (main.func_190926_b() || !(main.func_77973_b() instanceof ItemWitherScythe))
            return false;

        // Default: wings hidden.
        // Show while holding the scythe and sprinting, elytra flying, gliding or flying.
        return player.func_70051_ag() || player.func_184613_cA() || player.getEntityData().func_74767_n(PLAYER_TAG_WING_GLIDE) || player.getEntityData().func_74767_n(PLAYER_TAG_WING_FLIGHT);
    }

    /**
     * Server tick for player: run wing flight physics.
     */
    public static void onPlayerTickServer(EntityPlayer player)
    {
        // Runs only on the server side, as the client check elsewhere in this class shows; state
        // comes from the player's entity data, which right-click and handleAltAbilityServer also
        // write.
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K)
            return;

        // Countdown cooldown + hover timer
        NBTTagCompound pdata = player.getEntityData();
        // The cooldown steps down by one per call and stops at zero; the tag is rewritten only
        // when the value changes, so an idle player's data is not written every tick.
        int cd = Math.max(0, pdata.func_74762_e(PLAYER_TAG_ABILITY_COOLDOWN) - 1);
        if (cd != pdata.func_74762_e(PLAYER_TAG_ABILITY_COOLDOWN))
            pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, cd);

        int hoverTicks = Math.max(0, pdata.func_74762_e(PLAYER_TAG_HOVER_TICKS));
        // Hover set by handleAltAbilityServer lasts one call per tick: 45 hover ticks give 45
        // calls of capped descent.
        if (hoverTicks > 0)
        {
            pdata.func_74768_a(PLAYER_TAG_HOVER_TICKS, hoverTicks - 1);
            // basic hover: cancel fall and slow the descent
            player.field_70143_R = 0.0f;
            if (!player.field_70122_E)
            {
                // While airborne, downward speed is held to at most 0.05 per tick; upward motion
                // is left alone.
                player.field_70181_x = Math.max(player.field_70181_x, -0.05D);
                player.field_70133_I = true;
            }
        }

        boolean flight = pdata.func_74767_n(PLAYER_TAG_WING_FLIGHT);
        int flightTicks = pdata.func_74762_e(PLAYER_TAG_WING_FLIGHT_TICKS);

        // Wing glide (short slide in facing direction)
        int glideCd = pdata.func_74762_e(PLAYER_TAG_WING_GLIDE_CD);
        // The glide hit cooldown is decremented before the contact check below, so a 2 set on a
        // hit skips the next tick and allows another hit two ticks later.
        if (glideCd > 0)
            pdata.func_74768_a(PLAYER_TAG_WING_GLIDE_CD, glideCd - 1);

        boolean glide = pdata.func_74767_n(PLAYER_TAG_WING_GLIDE);
        ItemStack main = player.func_184614_ca();
        // Computed once and reused by the glide, sprint push and flight checks; main is also the
        // stack that flight validates.
        boolean holdingScythe = !main.func_190926_b() && (main.func_77973_b() instanceof ItemWitherScythe);
        
        // Auto-enable glide while sprinting with the scythe
        if (holdingScythe && player.func_70051_ag() && !player.func_70090_H() && !player.func_180799_ab() && !glide)
        {
            // Sprinting with the scythe outside water and lava turns glide on and stores it, so
            // glide outlasts the sprint until a stop condition below clears it.
            glide = true;
            pdata.func_74757_a(PLAYER_TAG_WING_GLIDE, true);
        }
        
        if (glide)
        {
            // Switching away from the scythe or entering either liquid ends glide and calls the
            // stop method on the server player; nothing else in this method clears the flag.
            if (!holdingScythe || player.func_70090_H() || player.func_180799_ab())
            {
                pdata.func_74757_a(PLAYER_TAG_WING_GLIDE, false);
                if (player instanceof EntityPlayerMP) ((EntityPlayerMP) player).func_189103_N();
            }
            else
            {
                if (player instanceof EntityPlayerMP) ((EntityPlayerMP) player).func_184847_M();
                player.field_70143_R = 0.0f;
                Vec3d look = player.func_70040_Z();
                if (look != null)
                {
                    // Each tick adds boost times the look vector horizontally and clamps each
                    // axis; for example, x motion 1.6 plus look x 0.5 times 0.26 gives 1.73, which
                    // is clamped to 1.65 while sprinting.
                    double boost = player.func_70051_ag() ? 0.26D : 0.18D;
                    double maxSpeed = player.func_70051_ag() ? 1.65D : 1.25D;
                    player.field_70159_w = MathHelper.func_151237_a(player.field_70159_w + look.field_72450_a * boost, -maxSpeed, maxSpeed);
                    // Vertical motion is replaced, not added: it follows the look pitch at max
                    // speed, so looking level holds altitude and looking down dives.
                    player.field_70181_x = look.field_72448_b * maxSpeed;
                    player.field_70179_y = MathHelper.func_151237_a(player.field_70179_y + look.field_72449_c * boost, -maxSpeed, maxSpeed);
                    player.field_70133_I = true;
                }

                // Contact hits only once the glide hit cooldown has run out.
                if (pdata.func_74762_e(PLAYER_TAG_WING_GLIDE_CD) <= 0)
                {
                    // The contact area is the player's box widened by 0.55 sideways and 0.18
                    // vertically, and every living entity inside it is a candidate.
                    AxisAlignedBB hitBox = player.func_174813_aQ().func_72314_b(0.55D, 0.18D, 0.55D);
                    List<EntityLivingBase> entities = player.field_70170_p.func_72872_a(EntityLivingBase.class, hitBox);
                    for (EntityLivingBase target : entities)
                    {
                        // Self, dead entities and any for which TheTitans.checkFriendlyFire
                        // returns true are skipped.
                        if (target == player || !target.func_70089_S() || TheTitans.checkFriendlyFire(player, target))
                            continue;

                        double v = Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70181_x * player.field_70181_x + player.field_70179_y * player.field_70179_y);
                        float baseDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                        // Damage mixes the attack attribute with current speed, with a floor of 1;
                        // for example, base 125 at speed 1.5 gives 25 + 6.3 = 31.3.
                        float dmg = Math.max(1.0f, baseDamage * 0.20f + (float) (v * 4.2D));

                        target.field_70172_ad = 0;
                        target.func_70097_a(DamageSource.func_76365_a(player), dmg);
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, TitanSounds.SLASH_FLESH, player.func_184176_by(), 0.65f, 1.85f);
                        // Only the first eligible target is struck per contact check, and then the
                        // short hit cooldown starts.
                        pdata.func_74768_a(PLAYER_TAG_WING_GLIDE_CD, 2);
                        break;
                    }
                }
            }
        }

        // Sprinting with the scythe pushes the player along the look direction.
        if (holdingScythe && player.func_70051_ag() && !player.func_70090_H() && !player.func_180799_ab())
        {
            Vec3d look = player.func_70040_Z();
            if (look != null)
            {
                // This runs after the glide block in the same tick, so for a sprinting glider its
                // ±0.95 clamp and pitch-based vertical value replace the glide's larger limits.
                double boost = 0.10D;
                double max = 0.95D;
                player.field_70159_w = MathHelper.func_151237_a(player.field_70159_w + look.field_72450_a * boost, -max, max);
                player.field_70179_y = MathHelper.func_151237_a(player.field_70179_y + look.field_72449_c * boost, -max, max);
                player.field_70181_x = look.field_72448_b * max;
                player.field_70133_I = true;
            }
        }

        // Flight is only kept alive here; the sneak toggle in handleAltAbilityServer switches it
        // on.
        if (flight)
        {
            // Exit conditions
            if (player.field_70122_E || player.func_70090_H() || player.func_180799_ab())
            {
                // Each exit clears both the flag and the tick counter and returns, skipping the
                // else-branch reset and the remaining physics.
                pdata.func_74757_a(PLAYER_TAG_WING_FLIGHT, false);
                pdata.func_74768_a(PLAYER_TAG_WING_FLIGHT_TICKS, 0);
                return;
            }
            // Flight also ends once the main hand no longer holds a scythe whose kill value
            // reaches 300, for example after swapping items mid-air.
            if (main.func_190926_b() || !(main.func_77973_b() instanceof ItemWitherScythe) || !hasMaxDamage(main))
            {
                pdata.func_74757_a(PLAYER_TAG_WING_FLIGHT, false);
                pdata.func_74768_a(PLAYER_TAG_WING_FLIGHT_TICKS, 0);
                return;
            }

            // Tick duration (small safety cap)
            pdata.func_74768_a(PLAYER_TAG_WING_FLIGHT_TICKS, Math.min(1200, flightTicks + 1));

            // Prevent fall damage while flying
            player.field_70143_R = 0.0f;

            // Forward wind: keep horizontal momentum, clamp vertical, then apply.
            Vec3d look = player.func_70040_Z();
            if (look == null) return;

            final double targetSpeed = 0.85D; // forward speed
            final double lift = 0.05D;        // mild upward lift

            // Blend current motion toward look direction for controllable turning
            Vec3d desired = look.func_186678_a(targetSpeed);
            // The vertical target is look pitch times 0.85 plus 0.05 lift, clamped to -0.20..0.35:
            // a level gaze gives 0.05 and looking straight up gives 0.35.
            double desiredY = MathHelper.func_151237_a(desired.field_72448_b + lift, -0.20D, 0.35D);

            // Each axis moves 18 or 20 percent toward its target per tick; starting from rest and
            // facing along x, x motion goes 0.153, then about 0.278, approaching 0.85.
            player.field_70159_w = player.field_70159_w * 0.82D + desired.field_72450_a * 0.18D;
            player.field_70181_x = player.field_70181_x * 0.80D + desiredY * 0.20D;
            player.field_70179_y = player.field_70179_y * 0.82D + desired.field_72449_c * 0.18D;

            player.field_70133_I = true;
        }
        else
        {
            // The counter is zeroed once flight is off, so the next flight starts counting from
            // zero.
            if (flightTicks != 0) pdata.func_74768_a(PLAYER_TAG_WING_FLIGHT_TICKS, 0);
        }
    }

    /**
     * Alt-ability of the held scythe; which ability runs depends on the kill value,
     * sneaking and whether the player is airborne.
     */
    public static void handleAltAbilityServer(EntityPlayerMP player)
    {
        // Abilities are tested in a fixed priority order and the first match returns; at kill
        // value 300 sneaking never reaches the blink, and sneaking at 100 or more never reaches
        // the airborne or dash abilities.
        if (player == null) return;
        ItemStack main = player.func_184614_ca();
        if (main.func_190926_b() || !(main.func_77973_b() instanceof ItemWitherScythe)) return;

        NBTTagCompound pdata = player.getEntityData();
        // Any remaining cooldown blocks every ability; each branch sets its own cooldown, which
        // onPlayerTickServer counts down.
        if (pdata.func_74762_e(PLAYER_TAG_ABILITY_COOLDOWN) > 0) return;

        int kv = getKillValue(main);

        // 300 + sneak: toggle wing flight
        if (kv >= 300 && player.func_70093_af())
        {
            // Toggling flight on while standing lasts only until the next tick, because
            // onPlayerTickServer ends flight on the ground.
            boolean next = !pdata.func_74767_n(PLAYER_TAG_WING_FLIGHT);
            pdata.func_74757_a(PLAYER_TAG_WING_FLIGHT, next);
            pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, 8);
            return;
        }

        if (kv >= 100 && player.func_70093_af())
        {
            // A failed blink returns without setting a cooldown, so it can be retried at once.
            boolean ok = tryBlinkForward(player, 8.0D);
            if (ok) pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, 35);
            return;
        }

        // Airborne hover at 250 or more: 45 hover ticks under a 70 tick cooldown.
        if (kv >= 250 && !player.field_70122_E)
        {
            pdata.func_74768_a(PLAYER_TAG_HOVER_TICKS, 45);
            pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, 70);
            return;
        }

        // Airborne leap at 200 or more: a 0.25 push along the look direction and an upward speed
        // of at least 0.85.
        if (kv >= 200 && !player.field_70122_E)
        {
            Vec3d look = player.func_70040_Z();
            if (look != null)
            {
                player.field_70159_w += look.field_72450_a * 0.25D;
                player.field_70179_y += look.field_72449_c * 0.25D;
            }
            player.field_70181_x = Math.max(player.field_70181_x, 0.85D);
            player.field_70143_R = 0.0f;
            player.field_70133_I = true;
            pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, 55);
            return;
        }

        // 150: Dash to target (close range)
        if (kv >= 150)
        {
            // Only a successful dash sets a cooldown and returns; a miss drops through to the
            // forward dash at 50 or more.
            if (tryDashToTarget(player, 12.0D))
            {
                pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, 30);
                return;
            }
            // If no target, fall through to forward dash.
        }

        // 50+: Forward dash
        if (kv >= 50)
        {
            // The forward dash adds 1.25 times the look direction, and the cooldown is set only
            // when a look vector exists; below kill value 50 nothing happens.
            Vec3d look = player.func_70040_Z();
            if (look != null)
            {
                player.field_70159_w += look.field_72450_a * 1.25D;
                player.field_70179_y += look.field_72449_c * 1.25D;
                player.field_70181_x = Math.max(player.field_70181_x, 0.15D);
                player.field_70143_R = 0.0f;
                player.field_70133_I = true;
                pdata.func_74768_a(PLAYER_TAG_ABILITY_COOLDOWN, 18);
            }
        }
    }

    private static boolean tryBlinkForward(EntityPlayerMP player, double maxDistance)
    {
        if (player == null)
            return false;
        World world = player.field_70170_p;
        // The ray starts at eye height and runs maxDistance along the look vector.
        Vec3d start = player.func_174791_d().func_72441_c(0, player.func_70047_e(), 0);
        Vec3d look = player.func_70040_Z();
        if (look == null)
            return false;

        Vec3d end = start.func_178787_e(look.func_186678_a(maxDistance));
        RayTraceResult hit = world.func_147447_a(start, end, false, true, false);
        // On a block hit, the destination sits 0.6 back from the hit point along the look, so the
        // player stops short of the block; with no hit, the full distance is used.
        Vec3d dest = hit != null && hit.field_72307_f != null ? hit.field_72307_f.func_178788_d(look.func_186678_a(0.6D)) : end;

        double x = dest.field_72450_a;
        // Subtracting eye height turns the eye-level point back into a foot position for the move.
        double y = dest.field_72448_b - player.func_70047_e();
        double z = dest.field_72449_c;

        // Collision sanity check at target position.
        if (!world.func_184144_a(player, player.func_174813_aQ().func_72317_d(x - player.field_70165_t, y - player.field_70163_u, z - player.field_70161_v)).isEmpty())
            return false;

        // The position is set through the player's connection, keeping yaw and pitch.
        player.field_71135_a.func_147364_a(x, y, z, player.field_70177_z, player.field_70125_A);
        player.field_70143_R = 0.0f;
        return true;
    }

    private static boolean tryDashToTarget(EntityPlayerMP player, double range)
    {
        if (player == null)
            return false;
        World world = player.field_70170_p;
        Vec3d look = player.func_70040_Z();
        if (look == null)
            return false;

        // Candidates come from the player's box widened by range sideways and 3 vertically, then
        // are filtered by true distance and angle.
        AxisAlignedBB box = player.func_174813_aQ().func_72314_b(range, 3.0D, range);
        List<EntityLivingBase> list = world.func_72872_a(EntityLivingBase.class, box);

        EntityLivingBase best = null;
        double bestScore = 0.0D;
        for (EntityLivingBase e : list)
        {
            if (e == player || !e.func_70089_S() || e.func_184191_r(player))
                continue;
            // Distance is measured from a point at 0.6 of the player's eye height to the target's
            // middle height.
            Vec3d to = e.func_174791_d().func_72441_c(0, e.field_70131_O * 0.5D, 0).func_178788_d(player.func_174791_d().func_72441_c(0, player.func_70047_e() * 0.6D, 0));
            double dist = to.func_72433_c();
            if (dist < 1.0D || dist > range)
                continue;
            Vec3d dir = to.func_186678_a(1.0D / dist);
            double dot = look.func_72430_b(dir);
            // Targets must lie within about 37 degrees of the look direction (cosine 0.80).
            if (dot < 0.80D)
                continue;
            // The score favours aim over closeness, and bestScore starts at 0, so a target
            // qualifies only when dist is below dot times 10; for example, dot 0.9 at 6 blocks
            // scores 3, while dot 1.0 at 11 blocks scores -1 and is ignored.
            double score = dot * 10.0D - dist;
            if (score > bestScore)
            {
                bestScore = score;
                best = e;
            }
        }

        if (best == null)
            return false;

        // Dash to behind the target a bit.
        Vec3d behind = best.func_174791_d().func_178788_d(look.func_186678_a(1.2D));
        // The landing point is 1.2 blocks back along the look direction from the target's
        // position, at the target's height.
        double x = behind.field_72450_a;
        double y = best.field_70163_u;
        double z = behind.field_72449_c;

        // A blocked landing spot fails the dash, which lets handleAltAbilityServer fall through to
        // the forward dash.
        if (!world.func_184144_a(player, player.func_174813_aQ().func_72317_d(x - player.field_70165_t, y - player.field_70163_u, z - player.field_70161_v)).isEmpty())
            return false;

        player.field_71135_a.func_147364_a(x, y, z, player.field_70177_z, player.field_70125_A);
        best.func_70097_a(DamageSource.func_76365_a(player), 0.0f);
        player.field_70143_R = 0.0f;
        return true;
    }

    // Custom charge ability on Main hand hold

    @Override
    public EnumAction func_77661_b(ItemStack stack)
    {
        // Bow-draw pose while charging.
        return EnumAction.BOW;
    }

    // The use duration is effectively unbounded; onTickUse and onStopUse get elapsed ticks as this
    // value minus timeLeft.
    @Override
    public int func_77626_a(ItemStack stack)
    {
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        // The order matters: sprinting without sneaking is checked first, then sneaking, and only
        // otherwise does charging start.
        ItemStack stack = playerIn.func_184586_b(handIn);

        // Melee-friendly: Sprint + right-click toggles glide.
        if (!playerIn.func_70093_af() && playerIn.func_70051_ag())
        {
            boolean next = !playerIn.getEntityData().func_74767_n(PLAYER_TAG_WING_GLIDE);
            playerIn.getEntityData().func_74757_a(PLAYER_TAG_WING_GLIDE, next);
            // On the server, the same start and stop methods that the tick glide logic uses are
            // called to match the new flag.
            if (!worldIn.field_72995_K && playerIn instanceof EntityPlayerMP)
            {
                if (next) ((EntityPlayerMP) playerIn).func_184847_M();
                else ((EntityPlayerMP) playerIn).func_189103_N();
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        // Sneak + right-click toggles glide.
        if (playerIn.func_70093_af())
        {
            boolean next = !playerIn.getEntityData().func_74767_n(PLAYER_TAG_WING_GLIDE);
            playerIn.getEntityData().func_74757_a(PLAYER_TAG_WING_GLIDE, next);
            // The sneak toggle calls the stop method only when turning glide off; turning it on
            // leaves the start to onPlayerTickServer's glide branch.
            if (!worldIn.field_72995_K && !next && playerIn instanceof EntityPlayerMP)
                ((EntityPlayerMP) playerIn).func_189103_N();
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        // Starting item use begins the charge; timeLeft then counts down from 72000 for onTickUse
        // and onStopUse.
        playerIn.func_184598_c(handIn);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public void onTickUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft)
    {
        if (world == null || attacker == null)
            return;

        // Elapsed use ticks; for example, timeLeft 71976 gives 24.
        int used = func_77626_a(stack) - timeLeft;

        // Wind-up before spinning
        if (used < SPIN_START_TICKS)
            return;

        // Spin ticks
        if ((used % SPIN_INTERVAL) != 0)
            return;

        // Power ramps over 28 ticks after the wind-up and is squared for a slow start: used 24
        // gives 14/28 = 0.5, squared to 0.25, and full power is reached at used 38.
        float power = MathHelper.func_76131_a((used - SPIN_START_TICKS) / 28.0f, 0.0f, 1.0f);
        power = power * power;

        // The angle advances with the attacker's tick count plus used, and its rate grows with
        // power from 0.55 to 0.70 radians per unit.
        double angle = (attacker.field_70173_aa + used) * (0.55D + 0.15D * power);
        // The blade orbits 2.25 to 3.3 blocks out, with a hit radius of 1.15 to 1.6 and a height
        // between 0.52 and 0.60 of eye height.
        double orbit = 2.25D + 1.05D * power;
        double radius = 1.15D + 0.45D * power;
        double y = attacker.field_70163_u + attacker.func_70047_e() * (0.52D + 0.08D * power);

        double ox = Math.cos(angle) * orbit;
        double oz = Math.sin(angle) * orbit;
        Vec3d bladePos = new Vec3d(attacker.field_70165_t + ox, y, attacker.field_70161_v + oz);

        // Damage is applied on the server only.
        if (world.field_72995_K)
            return;

        // The hit box is centred on the blade horizontally and spans from 1.0 below to 1.6 above
        // its height.
        AxisAlignedBB hitBox = new AxisAlignedBB(bladePos.field_72450_a - radius, bladePos.field_72448_b - 1.0D, bladePos.field_72449_c - radius, bladePos.field_72450_a + radius, bladePos.field_72448_b + 1.6D, bladePos.field_72449_c + radius);

        float baseDamage = (float) attacker.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Spin damage is 22 to 32 percent of the attack attribute, with a minimum of 0.5; for
        // example, base 125 at power 0.25 gives 125 times 0.245, about 30.6.
        float dmg = Math.max(0.5f, baseDamage * (0.22f + 0.10f * power));

        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, hitBox))
        {
            if (entity == attacker || !entity.func_70089_S())
                continue;
            if (entity.func_184191_r(attacker))
                continue;

            // The per-target tag holds the attacker's tick count, so one entity takes at most one
            // spin hit per attacker tick.
            int last = entity.getEntityData().func_74762_e("thetitans_scythe_spin_last");
            if (last == attacker.field_70173_aa)
                continue;
            entity.getEntityData().func_74768_a("thetitans_scythe_spin_last", attacker.field_70173_aa);

            entity.field_70172_ad = 0;
            entity.func_70097_a(DamageSource.func_76365_a(attacker), dmg);
            // Each hit adds 0.08 to 0.13 of upward motion.
            entity.field_70181_x += 0.08D + 0.05D * power;
            entity.field_70133_I = true;
        }

        // Gather nearby ground items into the spin.
        AxisAlignedBB items = hitBox.func_72314_b(1.8D, 0.6D, 1.8D);
        // The item pull area is the hit box widened by 1.8 sideways and 0.6 vertically; items move
        // horizontally toward the blade by 0.10 to 0.16.
        for (EntityItem ei : world.func_72872_a(EntityItem.class, items))
        {
            double ddx = bladePos.field_72450_a - ei.field_70165_t;
            double ddz = bladePos.field_72449_c - ei.field_70161_v;
            // The distance is floored at 0.01 so an item right at the blade does not cause a
            // division by zero.
            double d = Math.max(0.01D, Math.sqrt(ddx * ddx + ddz * ddz));
            ei.field_70159_w += (ddx / d) * (0.10D + 0.06D * power);
            ei.field_70179_y += (ddz / d) * (0.10D + 0.06D * power);
            ei.field_70133_I = true;
        }
    }

    @Override
    public void onStopUse(ItemStack stack, World world, EntityPlayer attacker, int timeLeft)
    {
        // Release effects run on the server only and need at least one tick of use.
        if (world == null || world.field_72995_K || attacker == null)
            return;

        int used = func_77626_a(stack) - timeLeft;
        if (used <= 0)
            return;

        // Release power uses a 36 tick ramp, then squaring: used 18 gives 0.25, and used 36 or
        // more gives 1.
        float power = MathHelper.func_76131_a(used / 36.0f, 0.0f, 1.0f);
        power = power * power;

        Vec3d forward = attacker.func_70040_Z();
        if (forward == null)
            return;

        Vec3d origin = attacker.func_174791_d().func_72441_c(0, attacker.func_70047_e() * 0.55D, 0);

        // The strike box is 2 times width across, spans from 1.0 below to 2.2 above the origin,
        // and is shifted forward 0.6 times length along the horizontal look; at power 0 its centre
        // is 4.8 blocks ahead when looking level.
        double length = 8.0D + 6.0D * power;
        double width = 1.4D + 0.8D * power;
        AxisAlignedBB line = new AxisAlignedBB(origin.field_72450_a - width, origin.field_72448_b - 1.0D, origin.field_72449_c - width, origin.field_72450_a + width, origin.field_72448_b + 2.2D, origin.field_72449_c + width).func_72317_d(forward.field_72450_a * (length * 0.6D), 0.0D, forward.field_72449_c * (length * 0.6D));

        // The expiry is in the attacker's tick count: 80 ticks plus up to 60 scaled by power, so
        // power 0.25 gives 80 + 15 = 95 ticks from now.
        int noHealExpire = attacker.field_70173_aa + 20 * 4 + (int) (20.0f * 3.0f * power);

        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class, line))
        {
            if (entity == attacker || !entity.func_70089_S())
                continue;
            if (entity.func_184191_r(attacker))
                continue;

            // Mark the target as unable to heal for 4-7 seconds
            entity.getEntityData().func_74768_a(NBT_RIFT_NOHEAL_EXPIRE, noHealExpire);

            // Pull in towards the origin
            Vec3d to = origin.func_178788_d(entity.func_174791_d());
            // Struck entities are nudged horizontally toward the origin by 0.05 to 0.10, with the
            // distance floored at 0.01.
            double d = Math.max(0.01D, to.func_72433_c());
            entity.field_70159_w += (to.field_72450_a / d) * (0.05D + 0.05D * power);
            entity.field_70179_y += (to.field_72449_c / d) * (0.05D + 0.05D * power);
            entity.field_70133_I = true;
        }
        
        int steps = 6 + (int) (10.0f * power);
        // The soul tether follows every release, whether or not the line struck anything, and uses
        // the same power.
        applySoulTether(world, attacker, power);
    }

    // Soul mark + sweep attack

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        // Superclass hit handling runs first and its result is returned unchanged; the extra
        // effects run only on the server and only for player attackers.
        boolean result = super.func_77644_a(stack, target, attacker);
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) attacker;
            performSweepAttack(player, target);

            int stacks = target.getEntityData().func_74762_e(NBT_SOUL_MARK);
            // Each hit adds one mark up to SOUL_MARK_MAX, and clamping the low end to 1 keeps a
            // hit target marked; every hit also restarts the 160 tick expiry.
            stacks = MathHelper.func_76125_a(stacks + 1, 1, SOUL_MARK_MAX);
            target.getEntityData().func_74768_a(NBT_SOUL_MARK, stacks);
            target.getEntityData().func_74768_a(NBT_SOUL_MARK_EXPIRE, player.field_70173_aa + SOUL_MARK_DURATION);
        }
        return result;
    }

    @Override
    protected void performSweepAttack(EntityPlayer player, EntityLivingBase mainTarget)
    {
        // The superclass sweep runs first, and this pass then strikes extra targets around the
        // player.
        super.performSweepAttack(player, mainTarget);

        World world = player.field_70170_p;
        // Reach comes from the inherited sweepRange; the search box extends that far sideways and
        // from 1 below to 2 above the player's position.
        double range = this.sweepRange;
        Vec3d forward = player.func_70040_Z();
        AxisAlignedBB area = new AxisAlignedBB(player.field_70165_t - range, player.field_70163_u - 1.0D, player.field_70161_v - range, player.field_70165_t + range, player.field_70163_u + 2.0D, player.field_70161_v + range);

        List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, area);
        for (EntityLivingBase entity : entities)
        {
            if (entity == player || entity == mainTarget)
                continue;
            if (entity.func_184191_r(player))
                continue;

            // Without a look vector, the cone check is skipped and every non-team entity in the
            // box is struck.
            if (forward != null)
            {
                Vec3d to = entity.func_174791_d().func_72441_c(0, entity.field_70131_O * 0.5D, 0).func_178788_d(player.func_174791_d().func_72441_c(0, player.func_70047_e() * 0.35D, 0));
                double d = to.func_72433_c();
                if (d < 0.001D)
                    continue;
                Vec3d dir = to.func_186678_a(1.0D / d);
                double dot = forward.func_72430_b(dir);
                // The cone test keeps targets whose direction cosine is at least 0.4 (within about
                // 66 degrees), measured from 0.35 of the player's eye height.
                if (dot < 0.40000000596046448D)
                    continue;
            }

            float damage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            // Sweep damage is 45 percent of the attack attribute; for example, 125 gives 56.25.
            entity.func_70097_a(DamageSource.func_76365_a(player), damage * 0.45F);
            // The effect lasts 80 ticks at amplifier 0.
            entity.func_70690_d(new PotionEffect(MobEffects.field_82731_v, 80, 0));
            // The knockback direction comes from the yaw, converted from degrees to radians.
            entity.func_70653_a(player, 0.35F, Math.sin(player.field_70177_z * 0.017453292F), -Math.cos(player.field_70177_z * 0.017453292F));
        }
    }

    public static boolean hasSoulMark(EntityLivingBase entity, int nowTicks)
    {
        if (entity == null)
            return false;
        int expire = entity.getEntityData().func_74762_e(NBT_SOUL_MARK_EXPIRE);
        // Both conditions must hold: a positive stack count and an expiry still ahead of nowTicks,
        // which must be given in the marking attacker's tick count.
        return expire > nowTicks && entity.getEntityData().func_74762_e(NBT_SOUL_MARK) > 0;
    }

    public static int consumeSoulMark(EntityLivingBase entity, int nowTicks)
    {
        if (entity == null)
            return 0;
        if (!hasSoulMark(entity, nowTicks))
            return 0;
        // Returns the stack count and zeroes both tags, so a mark is spent only once; an expired
        // mark returns 0 and is left as stored.
        int stacks = entity.getEntityData().func_74762_e(NBT_SOUL_MARK);
        entity.getEntityData().func_74768_a(NBT_SOUL_MARK, 0);
        entity.getEntityData().func_74768_a(NBT_SOUL_MARK_EXPIRE, 0);
        return Math.max(0, stacks);
    }

    public static void addSoulFlame(EntityPlayer player, int amount)
    {
        if (player == null)
            return;
        if (amount <= 0)
            return;
        int cur = player.getEntityData().func_74762_e(NBT_SOUL_FLAME);
        // The value stops at 999, and non-positive amounts are ignored.
        player.getEntityData().func_74768_a(NBT_SOUL_FLAME, Math.min(999, cur + amount));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, tooltip, flag);
        // The tooltip shows the kill value, the current scaled damage against MAX_DAMAGE and three
        // fixed skill lines.
        int killValue = getKillValue(stack);
        int dmg = getScaledDamage(stack);
        tooltip.add(TextFormatting.DARK_PURPLE + "杀戮值: " + TextFormatting.LIGHT_PURPLE + killValue);
        tooltip.add(TextFormatting.GRAY + "当前伤害: " + TextFormatting.RED + dmg + TextFormatting.GRAY + " / " + MAX_DAMAGE);
        tooltip.add(TextFormatting.GRAY + "技能:");
        tooltip.add(TextFormatting.DARK_AQUA + " - 冥河割痕(蓄力松开)");
        tooltip.add(TextFormatting.DARK_AQUA + " - 灵魂牵引(命中标记后松开)");
        tooltip.add(TextFormatting.DARK_AQUA + " - 死亡回旋(蓄力时持续)");
    }

    private boolean isTitan(EntityLivingBase entity)
    {
        return entity.field_70131_O > 6.0F || entity.field_70130_N > 3.0F;
    }

    private void applySoulTether(World world, EntityPlayer player, float power)
    {
        if (world == null || player == null)
            return;

        // The search area is the player's box widened by 10 sideways and 3 vertically; the same
        // list supplies both the marked entities and their partners.
        AxisAlignedBB area = player.func_174813_aQ().func_72314_b(10.0D, 3.0D, 10.0D);
        List<EntityLivingBase> list = world.func_72872_a(EntityLivingBase.class, area);
        for (EntityLivingBase marked : list)
        {
            if (marked == player || !marked.func_70089_S())
                continue;

            // Mark expiry is checked against this player's tick count, matching how the hit stored
            // it.
            if (!hasSoulMark(marked, player.field_70173_aa))
                continue;

            // Pull the marked entity and its nearest other living target toward each other.
            EntityLivingBase closest = null;
            // A partner must be within 7 blocks of the marked entity and not on the player's team;
            // the closest one wins, and a tie keeps the first found.
            double best = 7.0D;
            for (EntityLivingBase other : list)
            {
                if (other == marked || other == player || !other.func_70089_S())
                    continue;
                if (other.func_184191_r(player))
                    continue;
                double d = other.func_70032_d(marked);
                if (d < best)
                {
                    best = d;
                    closest = other;
                }
            }

            if (closest != null)
            {
                Vec3d to = marked.func_174791_d().func_178788_d(closest.func_174791_d());
                double d = Math.max(0.01D, to.func_72433_c());
                // Both entities are pulled toward each other horizontally by the same amount, 0.18
                // to 0.30; for example, power 1 gives 0.30 each.
                double pull = 0.18D + 0.12D * power;
                closest.field_70159_w += (to.field_72450_a / d) * pull;
                closest.field_70179_y += (to.field_72449_c / d) * pull;
                marked.field_70159_w -= (to.field_72450_a / d) * pull;
                marked.field_70179_y -= (to.field_72449_c / d) * pull;
                closest.field_70133_I = true;
                marked.field_70133_I = true;
            }

            // Consume the mark.
            marked.getEntityData().func_74768_a(NBT_SOUL_MARK, 0);
            // The mark is cleared even when no partner was found, so one release spends every live
            // mark in range.
            marked.getEntityData().func_74768_a(NBT_SOUL_MARK_EXPIRE, 0);
        }
    }
}
