/*
 * Implements an axe whose held use drives a steered glide, whose release in the air queues a dive
 * slam, whose swing during a glide throws stone taken from the inventory, and whose hits build
 * stacks that end in a heavy petrifying blow. Glide state lives in the player's entity data under
 * NBT_GLIDING: the server changes it through setGlidingServer, which sends PacketStoneWingGlide,
 * while the client writes its own copy so the animation switches at once. The static onPlayerTick
 * is the per-tick driver: it counts down the stone and impact cooldowns, then compares the stored
 * previous ground flag and speeds with the current ones to detect a glide landing and fire
 * triggerGlideImpact. The dive is split across two calls: func_77615_a writes NBT_DIVE and
 * NBT_DIVE_POWER, and func_77663_a, on the server while the axe is selected, consumes them and
 * runs triggerDiveImpact.
 */
package net.renvizo.thetitans.items.weapons.gargoyle;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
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
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityStoneWingDebrisBlock;
import net.renvizo.thetitans.entity.projectile.EntityStoneWingRock;
import net.renvizo.thetitans.items.BaseAxe;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketStoneWingGlide;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.TheTitans;
import net.renvizo.thetitans.util.WeaponWorldHelper;

/**
 * Subclasses BaseAxe and overrides the use, release, swing, hit and inventory-tick hooks; the
 * glide handling is static, so onPlayerTick can run for a player without an axe instance.
 */
public class ItemStoneWingAxe extends BaseAxe
{
    /**
     * Key in the target's entity data, not the player's, counting hits from this axe from 0 up to
     * MAX_PETRIFY; petrifyTarget sets it back to 0.
     */
    private static final String NBT_PETRIFY_STACKS = "PetrifyStacks";
    /**
     * Stack count that triggers petrifyTarget; with 3, every third counted hit on one target
     * petrifies it and the count restarts.
     */
    private static final int MAX_PETRIFY = 3;

    // --- Glide / dive / stone throw (server authoritative; client mirrors for render) ---
    public static final String NBT_GLIDING = "thetitans_stonewing_gliding";
    /**
     * Pending-dive flag written on release in the air and cleared by func_77663_a when the dive
     * lands.
     */
    public static final String NBT_DIVE = "thetitans_stonewing_dive";
    /**
     * Squared charge fraction from 0 to 1, saved with NBT_DIVE and read back to scale
     * triggerDiveImpact.
     */
    public static final String NBT_DIVE_POWER = "thetitans_stonewing_dive_power";

    /**
     * Ticks left before another stone can be thrown; set by onEntitySwing on the server and
     * counted down by onPlayerTick.
     */
    private static final String PLAYER_TAG_STONE_COOLDOWN = "thetitans_stonewing_stone_cd";
    /**
     * Ticks left before another glide landing impact may fire, so landings closer together than
     * IMPACT_COOLDOWN_TICKS produce one impact.
     */
    private static final String PLAYER_TAG_IMPACT_COOLDOWN = "thetitans_stonewing_impact_cd";
    /**
     * Ground flag from the previous tick; a tick where this is false and the current flag is true
     * counts as a landing.
     */
    private static final String PLAYER_TAG_PREV_ON_GROUND = "thetitans_stonewing_prevOnGround";
    /**
     * Horizontal speed from the previous tick, the square root of the summed squared X and Z
     * motion; first input of computeImpactPower.
     */
    private static final String PLAYER_TAG_PREV_SPEED = "thetitans_stonewing_prevSpeed";
    /**
     * Vertical motion from the previous tick, negative when falling; second input of
     * computeImpactPower.
     */
    private static final String PLAYER_TAG_PREV_MOTION_Y = "thetitans_stonewing_prevMotionY";

    private static final int CHARGE_MIN_TICKS = 10;

    /**
     * At one decrement per onPlayerTick call this leaves 7 ticks between throws.
     */
    private static final int STONE_THROW_COOLDOWN_TICKS = 7;
    /**
     * 10 ticks between glide landing impacts at one decrement per onPlayerTick call.
     */
    private static final int IMPACT_COOLDOWN_TICKS = 10;

    public ItemStoneWingAxe(ItemMaterial material)
    {
        super(material);
    }

    /**
     * Returns the BOW use action, so the held use is shown with the bow pose while the glide runs.
     */
    @Override
    public EnumAction func_77661_b(ItemStack stack)
    {
        return EnumAction.BOW;
    }

    /**
     * Large use duration so the glide lasts as long as use is held; func_77615_a subtracts
     * timeLeft from this value to get the ticks spent charging.
     */
    @Override
    public int func_77626_a(ItemStack stack)
    {
        return 72000;
    }

    /**
     * Starts use on both sides and marks the player gliding; the server goes through
     * setGlidingServer so watchers get the packet, while the client sets only its local flag.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // Start glide as soon as we enter the "using" state (server + client for animation).
        playerIn.func_184598_c(handIn);
        // A true field_72995_K takes the client branch here, as in every side test in this class.
        if (!worldIn.field_72995_K)
        {
            setGlidingServer(playerIn, true);
            // Small feedback sound.
            playerIn.field_70170_p.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v,
                    SoundEvents.field_189426_aK, playerIn.func_184176_by(), 0.6F, 1.2F);
        }
        else
        {
            // Client-side prediction so animation toggles instantly.
            playerIn.getEntityData().func_74757_a(NBT_GLIDING, true);
        }

        // SUCCESS is returned on both sides, so use starts on the client too.
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Runs each tick while use is held and overwrites the motion with the look direction at a
     * fixed speed, so whatever speed the player had before, each steered tick moves at 1.25.
     */
    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase living, int count)
    {
        if (!(living instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) living;
        if (player.field_70170_p == null)
            return;

        // A player whose flag was cleared, for example by water in onPlayerTickClient, stops being
        // steered even while use is still held.
        if (!isGliding(player))
            return;

        // Don't steer while in water or lava.
        if (player.func_70090_H() || player.func_180799_ab())
        {
            return;
        }

        // Steer the glide along the look direction.
        Vec3d look = player.func_70040_Z();
        // A missing or near-zero look vector is replaced by +Z, so the normalisation never works
        // on a zero length.
        if (look == null || look.func_189985_c() < 1.0E-6)
            look = new Vec3d(0, 0, 1);
        look = look.func_72432_b();

        // Example: looking 30 degrees down gives a unit vector with vertical part -0.5 and
        // horizontal part 0.866, so motion becomes 0.625 downward and about 1.08 forward per tick.
        double glideSpeed = 1.25;
        player.field_70159_w = look.field_72450_a * glideSpeed;
        player.field_70181_x = look.field_72448_b * glideSpeed;
        player.field_70179_y = look.field_72449_c * glideSpeed;

        // field_70143_R is zeroed on each steered tick, so a long glide does not build it up.
        player.field_70143_R = 0;
        player.field_70133_I = true;
    }

    /**
     * Release: calls the parent first, clears the glide flag on the matching side, then turns the
     * charge time into a dive if the player is airborne.
     */
    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase living, int timeLeft)
    {
        super.func_77615_a(stack, world, living, timeLeft);

        if (!(living instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) living;
        if (world == null)
            return;

        // Release: stop glide and trigger ground dive if we're in the air.
        if (!world.field_72995_K)
        {
            setGlidingServer(player, false);
        }
        else
        {
            player.getEntityData().func_74757_a(NBT_GLIDING, false);
        }

        // Ticks the use button was held: the duration minus the remaining ticks, e.g. 72000 -
        // 71982 = 18.
        int used = func_77626_a(stack) - timeLeft;
        // No dive on the ground or after a zero-tick use; the dive flag is written on whichever
        // side runs this, but only the server path in func_77663_a consumes it.
        if (used > 0 && !player.field_70122_E)
        {
            // Charge fraction reaches 1 after 36 ticks and is then squared, so short holds give
            // little power: 18 ticks gives 0.5, then 0.25; 36 or more gives 1.
            float power = MathHelper.func_76131_a(used / 36.0F, 0.0F, 1.0F);
            power *= power;

            player.getEntityData().func_74757_a(NBT_DIVE, true);
            player.getEntityData().func_74776_a(NBT_DIVE_POWER, power);

            // Small initial nudge to make dive feel intentional.
            Vec3d look = player.func_70040_Z();
            if (look != null)
            {
                // With power 0.25 the horizontal scale is 0.35 + 0.1625 = 0.5125 and the vertical
                // speed below is -0.65 - 0.2125 = -0.8625; at full power they are 1.0 and -1.5.
                double s = 0.35 + 0.65 * power;
                player.field_70159_w = look.field_72450_a * s;
                player.field_70179_y = look.field_72449_c * s;
            }
            // Vertical speed is set even when the look vector is missing, and it is negative for
            // every power from 0 to 1, so the dive starts downward.
            player.field_70181_x = -0.65 - 0.85 * power;

            player.field_70143_R = 0;
            player.field_70133_I = true;
        }
    }

    /**
     * Swinging while gliding throws a stone projectile on the server, gated in order by the glide
     * state, the throw cooldown and a positive stone count.
     */
    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack)
    {
        if (!(entityLiving instanceof EntityPlayer))
            return false;

        EntityPlayer player = (EntityPlayer) entityLiving;
        World world = player.field_70170_p;
        if (world == null || world.field_72995_K)
            return false;

        if (!isGliding(player))
            return false;

        int cd = player.getEntityData().func_74762_e(PLAYER_TAG_STONE_COOLDOWN);
        if (cd > 0)
            return false;

        // The count is taken before one stone is removed, so computeStoneDamage sees the pre-throw
        // total; in creative mode nothing is removed but the count must still be positive.
        int stones = countStones(player);
        if (stones <= 0)
            return false;

        // Consume one stone (if not in creative)
        if (!player.field_71075_bZ.field_75098_d)
        {
            if (!consumeOneStone(player))
                return false;
        }

        float damage = computeStoneDamage(stones);

        // The rock is built with the player as thrower, then repositioned and aimed before it is
        // added to the world.
        EntityStoneWingRock rock = new EntityStoneWingRock(world, player);
        rock.setDamage(damage);

        // Start a bit lower so throws happen "near hands" instead of overhead.
        rock.func_70107_b(
                player.field_70165_t,
                player.field_70163_u + player.func_70047_e() - 0.15,
                player.field_70161_v);

        // Throw along the look direction.
        rock.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.65F, 0.6F);

        world.func_72838_d(rock);

        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                SoundEvents.field_187843_fX, player.func_184176_by(), 0.75F, 1.1F);

        // The cooldown is set only after a successful spawn; every failed gate above leaves it
        // untouched.
        player.getEntityData().func_74768_a(PLAYER_TAG_STONE_COOLDOWN, STONE_THROW_COOLDOWN_TICKS);

        // Every path returns false, including a successful throw.
        return false;
    }

    /**
     * Decides whether the wings should be drawn: the player must be charging this axe, in
     * func_184613_cA() flight, or flagged by isGliding, and in each case must hold this axe in the
     * main hand. It changes no state.
     */
    public static boolean shouldRenderWings(EntityPlayer player)
    {
        if (player == null)
            return false;

        // Charging means an item is in use and the active stack is a non-empty ItemStoneWingAxe;
        // an off-hand axe can satisfy this, but the main-hand test below still applies.
        boolean charging = player.func_184587_cr()
                && !player.func_184607_cu().func_190926_b()
                && player.func_184607_cu().func_77973_b() instanceof ItemStoneWingAxe;

        if (charging || player.func_184613_cA() || isGliding(player))
        {
            ItemStack main = player.func_184614_ca();
            return !main.func_190926_b() && main.func_77973_b() instanceof ItemStoneWingAxe;
        }

        return false;
    }

    // --- Player tick hook: keep the client responsive and apply ground impact ---
    public static void onPlayerTick(EntityPlayer player)
    {
        // Returns early for a null player or world; otherwise lowers both cooldowns by one, never
        // below zero, and hands the glide and landing checks to the side-specific method.
        if (player == null || player.field_70170_p == null)
            return;

        NBTTagCompound data = player.getEntityData();

        // Cooldowns
        int cd = data.func_74762_e(PLAYER_TAG_STONE_COOLDOWN);
        if (cd > 0)
            data.func_74768_a(PLAYER_TAG_STONE_COOLDOWN, cd - 1);

        int impactCd = data.func_74762_e(PLAYER_TAG_IMPACT_COOLDOWN);
        if (impactCd > 0)
            data.func_74768_a(PLAYER_TAG_IMPACT_COOLDOWN, impactCd - 1);

        if (player.field_70170_p.field_72995_K)
        {
            onPlayerTickClient(player);
        }
        else
        {
            onPlayerTickServer(player);
        }
    }

    /**
     * Client copy of the glide checks: it never fires an impact, it only clears its local flag in
     * water or lava or when the main hand no longer holds the axe, and stores this tick's ground
     * flag and speeds.
     */
    private static void onPlayerTickClient(EntityPlayer player)
    {
        // Client mirror of the glide state.
        NBTTagCompound data = player.getEntityData();

        boolean wasOnGround = data.func_74767_n(PLAYER_TAG_PREV_ON_GROUND);

        // When not gliding only the ground flag is refreshed; the speed values keep whatever the
        // last gliding tick stored.
        if (!isGliding(player))
        {
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            return;
        }

        // If user entered swimming/water, don't keep gliding.
        if (player.func_70090_H() || player.func_180799_ab())
        {
            player.getEntityData().func_74757_a(NBT_GLIDING, false);
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            return;
        }

        // On the ground, stop gliding unless the axe is still held.
        if (player.field_70122_E)
        {
            // Holding the axe on the ground keeps the flag set, so after landing with the axe in
            // hand isGliding stays true until the item is switched or water is entered.
            ItemStack main = player.func_184614_ca();
            boolean holding = !main.func_190926_b() && main.func_77973_b() instanceof ItemStoneWingAxe;
            if (!holding)
            {
                player.getEntityData().func_74757_a(NBT_GLIDING, false);
            }

            // Track previous movement state.
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            // Horizontal speed: e.g. X motion 0.6 and Z motion 0.8 give sqrt(0.36 + 0.64) = 1.0.
            data.func_74776_a(PLAYER_TAG_PREV_SPEED, (float) Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y));
            data.func_74776_a(PLAYER_TAG_PREV_MOTION_Y, (float) player.field_70181_x);
            return;
        }
        else
        {
            // Stop gliding if we're not holding the item anymore.
            ItemStack main = player.func_184614_ca();
            // Same main-hand test as the ground branch, written inline.
            if (!(!main.func_190926_b() && main.func_77973_b() instanceof ItemStoneWingAxe))
            {
                player.getEntityData().func_74757_a(NBT_GLIDING, false);
            }

            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            data.func_74776_a(PLAYER_TAG_PREV_SPEED, (float) Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y));
            data.func_74776_a(PLAYER_TAG_PREV_MOTION_Y, (float) player.field_70181_x);
        }
    }

    /**
     * Server side decides landings: fires triggerGlideImpact on an airborne-to-ground change when
     * the impact cooldown is zero, and keeps flight and the glide flag in step with what the main
     * hand holds.
     */
    private static void onPlayerTickServer(EntityPlayer player)
    {
        NBTTagCompound data = player.getEntityData();

        // Detect landing for the glide impact.
        boolean wasOnGround = data.func_74767_n(PLAYER_TAG_PREV_ON_GROUND);
        float prevSpeed = data.func_74760_g(PLAYER_TAG_PREV_SPEED);
        float prevVy = data.func_74760_g(PLAYER_TAG_PREV_MOTION_Y);

        if (!isGliding(player))
        {
            // Not gliding, just track state.
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            return;
        }

        // Stop gliding in water, with an impact if we just landed.
        if (player.func_70090_H() || player.func_180799_ab())
        {
            // Landing into water or lava still fires one impact from the stored speeds before the
            // glide is stopped.
            if (!wasOnGround && player.field_70122_E && data.func_74762_e(PLAYER_TAG_IMPACT_COOLDOWN) <= 0)
            {
                float power = computeImpactPower(prevSpeed, prevVy);
                triggerGlideImpact(player.field_70170_p, player, power);
                data.func_74768_a(PLAYER_TAG_IMPACT_COOLDOWN, IMPACT_COOLDOWN_TICKS);
            }
            setGlidingServer(player, false);
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            return;
        }

        ItemStack main = player.func_184614_ca();
        boolean holding = !main.func_190926_b() && main.func_77973_b() instanceof ItemStoneWingAxe;

        // Landing while gliding.
        if (player.field_70122_E)
        {
            // Only the first grounded tick counts, since later ground ticks see wasOnGround true.
            // Example: stored speed 1.0 and vertical -0.8 give a power of about 0.56.
            if (!wasOnGround)
            {
                int impactCd = data.func_74762_e(PLAYER_TAG_IMPACT_COOLDOWN);
                if (impactCd <= 0)
                {
                    float power = computeImpactPower(prevSpeed, prevVy);
                    triggerGlideImpact(player.field_70170_p, player, power);
                    data.func_74768_a(PLAYER_TAG_IMPACT_COOLDOWN, IMPACT_COOLDOWN_TICKS);
                }
            }

            // Without the axe flight is ended here and the flag cleared; with it the glide flag
            // stays set while standing.
            if (!holding)
            {
                // Stop elytra flight.
                if (player instanceof EntityPlayerMP)
                {
                    ((EntityPlayerMP) player).func_189103_N();
                }
                setGlidingServer(player, false);
            }

            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            data.func_74776_a(PLAYER_TAG_PREV_SPEED, (float) Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y));
            data.func_74776_a(PLAYER_TAG_PREV_MOTION_Y, (float) player.field_70181_x);
            return;
        }

        // In the air: keep elytra flight in step with holding the axe.
        if (player instanceof EntityPlayerMP)
        {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            // func_184847_M() is called on each airborne tick while the axe is held and
            // func_184218_aH() is false.
            if (holding && !player.func_184218_aH() && !player.field_70122_E)
            {
                mp.func_184847_M();
            }
            else if (!holding && data.func_74767_n(NBT_GLIDING))
            {
                mp.func_189103_N();
            }
        }

        // Switching away from the axe in the air ends the glide; the stored speeds are not
        // refreshed on this path.
        if (!holding)
        {
            setGlidingServer(player, false);

            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            return;
        }

        // Normal airborne glide tick: store the values that the next tick's landing check will
        // read.
        if (!player.func_70090_H() && !player.func_180799_ab())
        {
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
            data.func_74776_a(PLAYER_TAG_PREV_SPEED, (float) Math.sqrt(player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y));
            data.func_74776_a(PLAYER_TAG_PREV_MOTION_Y, (float) player.field_70181_x);
        }
        else
        {
            setGlidingServer(player, false);
            data.func_74757_a(PLAYER_TAG_PREV_ON_GROUND, player.field_70122_E);
        }
    }

    /**
     * Server-only writer of NBT_GLIDING. When the value is unchanged it only rewrites it and
     * returns, so repeated calls from the tick handler send no packets; a real change stops flight
     * when turning off and broadcasts PacketStoneWingGlide with the entity id.
     */
    private static void setGlidingServer(EntityPlayer player, boolean gliding)
    {
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K)
            return;

        boolean prev = player.getEntityData().func_74767_n(NBT_GLIDING);
        if (prev == gliding)
        {
            player.getEntityData().func_74757_a(NBT_GLIDING, gliding);
            return;
        }

        player.getEntityData().func_74757_a(NBT_GLIDING, gliding);

        if (player instanceof EntityPlayerMP)
        {
            EntityPlayerMP mp = (EntityPlayerMP) player;
            if (!gliding)
            {
                // Stop elytra flight.
                mp.func_189103_N();
            }
        }

        // init() runs before each send; if INSTANCE is still null no packet goes out and only the
        // server's flag changes.
        NetworkHandler.init();
        if (NetworkHandler.INSTANCE != null)
        {
            PacketStoneWingGlide pkt = new PacketStoneWingGlide(player.func_145782_y(), gliding);
            NetworkHandler.INSTANCE.sendToAllTracking(pkt, player);
            // Ensure the actor also receives it.
            if (player instanceof EntityPlayerMP)
            {
                NetworkHandler.sendToPlayer(pkt, (EntityPlayerMP) player);
            }
        }
    }

    /**
     * Maps the last airborne speeds to a power from 0 to 1, weighting horizontal speed 0.55 and
     * fall speed 0.45. Each input is clamped, shifted past a dead zone and scaled, so 1.55
     * horizontal or about 1.43 falling saturates its term. Example: speed 1.0 and vertical -0.8
     * give a = 0.75 / 1.3 = 0.577, b = 0.72 / 1.35 = 0.533, power = 0.317 + 0.240 = 0.557.
     */
    private static float computeImpactPower(float horizontalSpeed, float verticalSpeed)
    {
        // verticalSpeed is negative when falling.
        float s = MathHelper.func_76131_a(horizontalSpeed, 0.0F, 2.2F);
        float v = MathHelper.func_76131_a(-verticalSpeed, 0.0F, 2.5F);
        float a = MathHelper.func_76131_a((s - 0.25F) / 1.3F, 0.0F, 1.0F);
        float b = MathHelper.func_76131_a((v - 0.08F) / 1.35F, 0.0F, 1.0F);
        return MathHelper.func_76131_a(0.55F * a + 0.45F * b, 0.0F, 1.0F);
    }

    private static void triggerGlideImpact(World world, EntityPlayer player, float power)
    {
        if (world == null || player == null)
            return;

        // The center sits just above the bottom of the player's bounding box; the box spans the
        // radius sideways, 1 below and 3 above.
        Vec3d center = new Vec3d(player.field_70165_t, player.func_174813_aQ().field_72338_b + 0.02, player.field_70161_v);
        // Radius runs from 2.8 to 7.0; power 0.557 gives about 5.14.
        float radius = 2.8F + 4.2F * power;

        AxisAlignedBB box = new AxisAlignedBB(
                center.field_72450_a - radius, center.field_72448_b - 1.0, center.field_72449_c - radius,
                center.field_72450_a + radius, center.field_72448_b + 3.0, center.field_72449_c + radius);

        // Outward knockback + partial petrification.
        int stones = countStones(player);
        float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Damage is 6 plus the attack attribute times 0.35 to 0.9, plus 0.02 per carried stone up
        // to 256; stones are counted but not consumed. Example: attribute 10, power 0.5, 64 stones
        // gives 6 + 6.25 + 1.28 = 13.53.
        float dmg = 6.0F + base * (0.35F + 0.55F * power) + MathHelper.func_76125_a(stones, 0, 256) * 0.02F;

        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box))
        {
            // Skips the player, dead entities and any entity for which checkFriendlyFire returns
            // true.
            if (e == player)
                continue;
            if (!e.func_70089_S())
                continue;
            if (TheTitans.checkFriendlyFire(player, e))
                continue;

            // field_70172_ad is cleared so this hit lands even if the target was hurt moments
            // before.
            e.field_70172_ad = 0;
            e.func_70097_a(DamageSource.func_76365_a(player), Math.max(0.5F, dmg));

            // Partial petrify: depends on missing health + impact power.
            float hp = e.func_110143_aJ();
            float mhp = Math.max(1.0F, e.func_110138_aP());
            float missing = MathHelper.func_76131_a(1.0F - hp / mhp, 0.0F, 1.0F);
            int petrify = 50 + (int) (140.0F * missing) + (int) (60.0F * power); // 2.5s..12.5s
            e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, petrify, 4));
            e.func_70690_d(new PotionEffect(MobEffects.field_76419_f, petrify, 2));
            e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, petrify, 1));

            double dx = e.field_70165_t - center.field_72450_a;
            double dz = e.field_70161_v - center.field_72449_c;
            // The 0.01 minimum keeps the direction finite for an entity standing on the center.
            double dist = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));

            // Outward push of 0.20 to 0.38 is added to current motion; vertical motion is raised
            // to at least 0.35 to 0.70 but never lowered.
            e.field_70159_w += (dx / dist) * (0.20 + 0.18 * power);
            e.field_70181_x = Math.max(e.field_70181_x, 0.35 + 0.35 * power);
            e.field_70179_y += (dz / dist) * (0.20 + 0.18 * power);
            e.field_70133_I = true;
        }

        // Debris blocks rising from the ground.
        int debris = 10 + (int) (26.0F * power);
        spawnRisingDebris(world, center, radius, debris);

        // Ground impact sound.
        world.func_184148_a(null, center.field_72450_a, center.field_72448_b, center.field_72449_c,
                TitanSounds.GROUND_SMASH, player.func_184176_by(), 1.4F, 1.05F);
    }

    /**
     * Spawns up to count debris entities copying blocks from one layer below the center, at random
     * angles and at 0.25 to 1.10 times the radius, so some come from outside the damage radius.
     */
    private static void spawnRisingDebris(World world, Vec3d center, float radius, int count)
    {
        if (world == null || center == null || count <= 0)
            return;

        for (int i = 0; i < count; i++)
        {
            double ang = world.field_73012_v.nextDouble() * Math.PI * 2.0;
            double r = (0.25 + world.field_73012_v.nextDouble() * 0.85) * radius;
            int x = MathHelper.func_76128_c(center.field_72450_a + Math.cos(ang) * r);
            int z = MathHelper.func_76128_c(center.field_72449_c + Math.sin(ang) * r);

            // Sample the block just below the feet.
            int y = MathHelper.func_76128_c(center.field_72448_b) - 1;
            BlockPos pos = new BlockPos(x, y, z);
            IBlockState state = world.func_180495_p(pos);
            // Null states, null blocks and Blocks.field_150350_a are skipped without retrying, so
            // count is an upper bound.
            if (state == null || state.func_177230_c() == null || state.func_177230_c() == Blocks.field_150350_a)
                continue;

            // Debris is centered in the sampled block, given up to 0.16 sideways and 0.55 to 1.10
            // upward speed, and set not to damage entities.
            EntityStoneWingDebrisBlock debris = new EntityStoneWingDebrisBlock(world, x + 0.5, y + 0.5, z + 0.5, state);
            debris.field_70159_w = (world.field_73012_v.nextDouble() - 0.5) * 0.32;
            debris.field_70181_x = 0.55 + world.field_73012_v.nextDouble() * 0.55;
            debris.field_70179_y = (world.field_73012_v.nextDouble() - 0.5) * 0.32;
            debris.setDamageEntities(false);
            world.func_72838_d(debris);
        }
    }

    /**
     * True for func_184613_cA() flight as well as for the NBT_GLIDING flag, so either alone
     * enables steering, stone throws and the landing checks.
     */
    private static boolean isGliding(EntityPlayer player)
    {
        return player != null && (player.func_184613_cA() || player.getEntityData().func_74767_n(NBT_GLIDING));
    }

    /**
     * Sums stack sizes of the stone and cobble items across field_70462_a and field_184439_c;
     * returns 0 for a null player or when neither item is found.
     */
    private static int countStones(EntityPlayer player)
    {
        if (player == null)
            return 0;

        Item stone = Item.func_150898_a(Blocks.field_150348_b);
        Item cobble = Item.func_150898_a(Blocks.field_150347_e);
        int count = 0;

        for (ItemStack s : player.field_71071_by.field_70462_a)
        {
            if (s.func_190926_b())
                continue;
            Item it = s.func_77973_b();
            if (it != stone && it != cobble)
                continue;
            count += s.func_190916_E();
        }

        for (ItemStack s : player.field_71071_by.field_184439_c)
        {
            if (s.func_190926_b())
                continue;
            Item it = s.func_77973_b();
            if (it != stone && it != cobble)
                continue;
            count += s.func_190916_E();
        }

        return count;
    }

    /**
     * Removes one item from the first matching stack, scanning the same lists in the same order as
     * countStones, marks the inventory changed and returns true; returns false when none is found.
     */
    private static boolean consumeOneStone(EntityPlayer player)
    {
        if (player == null)
            return false;

        Item stone = Item.func_150898_a(Blocks.field_150348_b);
        Item cobble = Item.func_150898_a(Blocks.field_150347_e);

        for (ItemStack s : player.field_71071_by.field_70462_a)
        {
            if (s.func_190926_b())
                continue;
            Item it = s.func_77973_b();
            if (it != stone && it != cobble)
                continue;
            s.func_190918_g(1);
            player.field_71071_by.func_70296_d();
            return true;
        }

        for (ItemStack s : player.field_71071_by.field_184439_c)
        {
            if (s.func_190926_b())
                continue;
            Item it = s.func_77973_b();
            if (it != stone && it != cobble)
                continue;
            s.func_190918_g(1);
            player.field_71071_by.func_70296_d();
            return true;
        }

        return false;
    }

    /**
     * Clamped to 1..512 before scaling, so 0 counts as 1; 64 stones give 7 + 3.84 = 10.84 and 512
     * or more cap at 37.72.
     */
    private static float computeStoneDamage(int stones)
    {
        // Damage scales with the stones carried.
        int clamped = MathHelper.func_76125_a(stones, 1, 512);
        return 7.0F + clamped * 0.06F;
    }

    /**
     * On a server-side hit by a player: adds a stack to the target, applies effects, may petrify,
     * adds an aerial bonus hit, restrains large targets, plays a sound and damages nearby
     * entities. Returns whatever the parent returned.
     */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
    {
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) attacker;
            
            // Petrification power building
            int petrifyStacks = target.getEntityData().func_74762_e(NBT_PETRIFY_STACKS);
            // Stacks never decay in this class; they stay on the target until petrifyTarget sets
            // them to 0.
            petrifyStacks = Math.min(petrifyStacks + 1, MAX_PETRIFY);
            target.getEntityData().func_74768_a(NBT_PETRIFY_STACKS, petrifyStacks);

            // The amplifier follows the stacks: 0, 1, then 2 on the third hit, 100 ticks each.
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, petrifyStacks - 1));

            // Full petrification at max stacks
            if (petrifyStacks >= MAX_PETRIFY)
            {
                // petrifyTarget resets the stored stacks, but the local petrifyStacks stays 3, so
                // restrainTitan below still receives the full count.
                petrifyTarget(target, player);
            }

            // Aerial bonus
            if (!player.field_70122_E)
            {
                // This is a separate hit on top of the normal one.
                float aerialDamage = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.5F;
                // The bonus is half the attack attribute, dealt as a second hit with
                // field_70172_ad cleared first so it is not blocked by the weapon hit that just
                // landed.
                target.field_70172_ad = 0;
                target.func_70097_a(DamageSource.func_76365_a(player), aerialDamage);
            }
            
            // Titan-specific counter
            if (isTitan(target))
            {
                restrainTitan(target, petrifyStacks);
            }

            // Impact sound on hit.
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                    TitanSounds.TITAN_STRIKE, player.func_184176_by(), 1.0F, 0.9F);

            // AOE aftershock around the target
            float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            // Splash damage is 35% of the attack attribute with a floor of 0.5; attribute 12 gives
            // 4.2.
            float damage = Math.max(0.5F, base * 0.35F);
            // The area is the target's bounding box grown by 3 sideways and 1.5 vertically on each
            // side; the player, the target and friendly-fire matches are skipped.
            for (EntityLivingBase e : player.field_70170_p.func_72872_a(EntityLivingBase.class, target.func_174813_aQ().func_72314_b(3.0, 1.5, 3.0)))
            {
                if (e == player || e == target)
                    continue;
                if (TheTitans.checkFriendlyFire(player, e))
                    continue;
                e.func_70097_a(DamageSource.func_76365_a(player), damage);
            }
        }

        return result;
    }

    /**
     * Called when stacks reach MAX_PETRIFY: applies two strong 100-tick effects, deals 15% of
     * func_110138_aP(), e.g. 30 for 200, and zeroes the stored stacks.
     */
    private void petrifyTarget(EntityLivingBase target, EntityPlayer player)
    {
        // Force petrification
        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 10));
        target.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 100, 2));
        
        // Major damage hit
        float damage = target.func_110138_aP() * 0.15F;
        // field_70172_ad is cleared first so this hit lands right after the weapon hit that
        // triggered it.
        target.field_70172_ad = 0;
        target.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(), damage);
        
        // Reset stacks
        target.getEntityData().func_74768_a(NBT_PETRIFY_STACKS, 0);
    }

    /**
     * Amplifiers follow the stack count: at 1 stack this gives 1, 0, 0 and at 3 stacks 3, 2, 2,
     * all for 100 ticks.
     */
    private void restrainTitan(EntityLivingBase titan, int petrifyStacks)
    {
        // Slow and weaken titans based on petrification level
        titan.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, petrifyStacks));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, petrifyStacks - 1));
        titan.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, petrifyStacks - 1));
    }

    /**
     * Runs each inventory tick for this stack; a pending dive resolves only on the server and only
     * while a player has the axe selected, so a dive queued before switching items stays pending
     * until the axe is selected again.
     */
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);

        if (!isSelected || !(entityIn instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) entityIn;
        if (worldIn.field_72995_K)
            return;

        // Apply queued dive impact once we hit the ground.
        if (player.getEntityData().func_74767_n(NBT_DIVE) && (player.field_70122_E || player.field_70124_G || player.func_70090_H()))
        {
            float power = MathHelper.func_76131_a(player.getEntityData().func_74760_g(NBT_DIVE_POWER), 0.0F, 1.0F);
            player.getEntityData().func_74757_a(NBT_DIVE, false);
            player.getEntityData().func_74776_a(NBT_DIVE_POWER, 0.0F);

            // Center around player's feet-ish.
            Vec3d center = new Vec3d(player.field_70165_t, player.func_174813_aQ().field_72338_b + 0.02, player.field_70161_v);
            triggerDiveImpact(worldIn, player, center, power);
        }
    }

    /**
     * Slam at the feet: damages, slows and pulls in living entities inside the box, then breaks 16
     * to 34 random blocks in that same box and plays the smash sound.
     */
    private void triggerDiveImpact(World world, EntityPlayer player, Vec3d center, float power)
    {
        // Downward slam with AoE scaled by dive power.
        float radius = 3.0F + 2.4F * power;

        AxisAlignedBB box = new AxisAlignedBB(
                center.field_72450_a - radius, center.field_72448_b - 1.0, center.field_72449_c - radius,
                center.field_72450_a + radius, center.field_72448_b + 3.0, center.field_72449_c + radius);

        float base = (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        // Damage is 0.65 to 1.4 times the attack attribute; attribute 10 at full power gives 14.
        float dmg = base * (0.65F + 0.75F * power);

        for (EntityLivingBase e : world.func_72872_a(EntityLivingBase.class, box))
        {
            if (e == player)
                continue;
            if (!e.func_70089_S())
                continue;
            if (TheTitans.checkFriendlyFire(player, e))
                continue;

            // Reset hurt resistance.
            e.field_70172_ad = 0;

            e.func_70097_a(DamageSource.func_76365_a(player).func_76348_h(), Math.max(0.5F, dmg));
            // Debuffs scale with dive power.
            e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60 + (int) (60.0F * power), 3));
            e.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 60 + (int) (60.0F * power), 1));

            // Pull toward the center.
            double dx = center.field_72450_a - e.field_70165_t;
            double dz = center.field_72449_c - e.field_70161_v;
            double dist = Math.max(0.01, Math.sqrt(dx * dx + dz * dz));
            e.field_70159_w += (dx / dist) * 0.15;
            e.field_70181_x = Math.max(e.field_70181_x, 0.35);
            e.field_70179_y += (dz / dist) * 0.15;
            e.field_70133_I = true;
        }

        // Crater-style terrain destruction.
        WeaponWorldHelper.destroyRandomBlocks(world, box, 16 + (int) (18.0F * power), false);

        // Big impact cue.
        world.func_184148_a(null, center.field_72450_a, center.field_72448_b, center.field_72449_c,
                TitanSounds.GROUND_SMASH, player.func_184176_by(), 1.8F, 0.9F);
    }

    /**
     * Size test only: an entity counts as a titan when field_70131_O exceeds 6 or field_70130_N
     * exceeds 3, so any large enough mob gets the restrain effects.
     */
    private boolean isTitan(EntityLivingBase entity)
    {
        return entity.field_70131_O > 6.0f || entity.field_70130_N > 3.0f;
    }
}
