/*
 * Adds a hammer whose use toggles a per-player EntityJusticeHammerAnchor and whose hits stamp
 * chain tags on the target and may knock its main-hand item loose. The player's getEntityData()
 * keeps the anchor's entity id under NBT_ANCHOR_ID, with 0 meaning none. findPlayerAnchor resolves
 * that id, falls back to a nearby search by owner UUID, and then rewrites or clears it. A static
 * DOMAINS list shared by all worlds records zones keyed by dimension and anchor id. registerDomain
 * replaces an anchor's entry, removeDomain drops it, and isPositionInDomain tests a block against
 * the entries while pruning those whose anchor is gone.
 */
package net.renvizo.thetitans.items.weapons.irongolem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityJusticeHammerAnchor;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.items.weapons.ItemHammer;
import net.renvizo.thetitans.registries.TitanSounds;

public class ItemJusticeHammer extends ItemHammer {

    /**
     * Chain tags live on the target's entity data; the expiry is a tick count from the target's
     * own clock.
     */
    public static final String NBT_CHAIN_EXPIRE = "thetitans_justice_chain_expire";
    public static final String NBT_CHAIN_X = "thetitans_justice_chain_x";
    public static final String NBT_CHAIN_Y = "thetitans_justice_chain_y";
    public static final String NBT_CHAIN_Z = "thetitans_justice_chain_z";
    public static final String NBT_CHAIN_RANGE = "thetitans_justice_chain_range";

    public static final String NBT_ANCHOR_ID = "thetitans_justice_anchor_id";

    /**
     * Public domain sizes; registerDomain takes radius and height as arguments rather than reading
     * these itself.
     */
    public static final float DOMAIN_RADIUS = 10.0F;
    public static final float DOMAIN_HEIGHT = 4.0F;
    public static final int DOMAIN_MAX_MINIONS = 3;
    public static final int DOMAIN_SPAWN_INTERVAL = 300;

    /**
     * CHAIN_DURATION counts the target's ticks: a target at field_70173_aa 1000 gets expiry 1080;
     * CHAIN_RANGE is copied onto the target as NBT_CHAIN_RANGE.
     */
    private static final int CHAIN_DURATION = 80;
    private static final float CHAIN_RANGE = 3.5F;
    /**
     * One list for every dimension; entries carry their dimension, and leave only through
     * removeDomain, re-registration of the same anchor, or pruning in isPositionInDomain.
     */
    private static final List<JusticeDomain> DOMAINS = new ArrayList<>();

    public ItemJusticeHammer(ItemMaterial material) {
        super(material, 5.0F, 1.3F);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // When field_72995_K is true the use still reports SUCCESS but changes nothing.
        if (worldIn.field_72995_K) return new ActionResult<>(EnumActionResult.SUCCESS, stack);

        // A live anchor means this use turns the domain off: removeDomainAndDie runs, the stored
        // id is reset to 0, and the method returns without spawning a new anchor.
        EntityJusticeHammerAnchor existing = findPlayerAnchor(worldIn, playerIn);
        if (existing != null) {
            existing.removeDomainAndDie();
            clearPlayerAnchor(playerIn);
            worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, TitanSounds.GROUND_SMASH, SoundCategory.PLAYERS, 1.0F, 0.9F);
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        // The centre sits 0.02 above field_72338_b of the player's box, at the player's x and z.
        Vec3d center = new Vec3d(playerIn.field_70165_t, playerIn.func_174813_aQ().field_72338_b + 0.02D, playerIn.field_70161_v);
        EntityJusticeHammerAnchor anchor = new EntityJusticeHammerAnchor(worldIn, playerIn, center);
        worldIn.func_72838_d(anchor);
        // Remembers the anchor's func_145782_y, so the next use finds it through the fast path of
        // findPlayerAnchor.
        setPlayerAnchor(playerIn, anchor.func_145782_y());

        worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, TitanSounds.GROUND_SMASH, SoundCategory.PLAYERS, 1.2F, 1.1F);
        worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, SoundEvents.field_190021_aL, SoundCategory.PLAYERS, 1.0F, 1.1F);

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        boolean result = super.func_77644_a(stack, target, attacker);

        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;
            // Targets for which func_184191_r(player) is true get neither chain nor disarm, though
            // the super hit above has already run.
            if (target.func_184191_r(player)) return result;

            applyChain(target, player);

            boolean grounded = target.field_70122_E;
            // Disarm happens when any one of these holds: func_184587_cr, func_70051_ag, or
            // field_70122_E being false.
            if (target.func_184587_cr() || target.func_70051_ag() || !grounded) {
                disarmTarget(target, player);
            }
        }

        return result;
    }

    private void applyChain(EntityLivingBase target, EntityPlayer player) {
        // Each hit overwrites all five tags, so a repeat hit moves the recorded position to where
        // the target now stands and restarts the 80-tick expiry.
        target.getEntityData().func_74768_a(NBT_CHAIN_EXPIRE, target.field_70173_aa + CHAIN_DURATION);
        target.getEntityData().func_74780_a(NBT_CHAIN_X, target.field_70165_t);
        target.getEntityData().func_74780_a(NBT_CHAIN_Y, target.field_70163_u);
        target.getEntityData().func_74780_a(NBT_CHAIN_Z, target.field_70161_v);
        target.getEntityData().func_74776_a(NBT_CHAIN_RANGE, CHAIN_RANGE);
    }

    private void disarmTarget(EntityLivingBase target, EntityPlayer source) {
        if (target instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) target;
            // Players with field_71075_bZ.field_75098_d set are left entirely untouched.
            if (player.field_71075_bZ.field_75098_d) return;

            ItemStack held = player.func_184614_ca();
            if (!held.func_190926_b()) {
                // The drop gets a func_77946_l copy and the hand is then set to field_190927_a, so
                // the dropped item and the cleared slot never share one stack object.
                player.func_71019_a(held.func_77946_l(), true);
                player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                player.field_71071_by.func_70296_d();
            }
            // func_184597_cx runs even when the main hand was already empty.
            player.func_184597_cx();
        } else if (target instanceof EntityLiving) {
            ItemStack held = target.func_184614_ca();
            if (!held.func_190926_b()) {
                // Non-player EntityLiving targets drop their copy through func_70099_a at offset
                // 0.0F; EntityLivingBase targets that are neither kind are skipped.
                target.func_70099_a(held.func_77946_l(), 0.0F);
                target.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
        }
    }

    public static boolean isPositionInDomain(World world, BlockPos pos) {
        if (world == null || pos == null) return false;
        int dim = world.field_73011_w.getDimension();

        Iterator<JusticeDomain> it = DOMAINS.iterator();
        while (it.hasNext()) {
            JusticeDomain domain = it.next();
            // Entries from other dimensions are skipped before the id lookup, since anchor ids are
            // resolved only in the given world.
            if (domain.dimension != dim) continue;
            Entity anchor = world.func_73045_a(domain.anchorId);
            // Drop domains whose anchor no longer exists
            if (!(anchor instanceof EntityJusticeHammerAnchor) || anchor.field_70128_L) {
                // Removal goes through the iterator; calling DOMAINS.remove inside a for-each over
                // the list would throw ConcurrentModificationException.
                it.remove();
                continue;
            }

            // The horizontal test measures the block centre against a circle, and the vertical
            // test uses the raw block y. Take a domain at (0.3, 64.02, 0.7) with radius 10 and
            // height 4, and block (7, 66, 7). dx is 7.2 and dz is 6.8, giving 98.08 ≤ 100. The
            // vertical gap |66 − 64.02| is 1.98 ≤ 4, so the block is inside.
            double dx = (pos.func_177958_n() + 0.5D) - domain.x;
            double dz = (pos.func_177952_p() + 0.5D) - domain.z;
            if (dx * dx + dz * dz <= domain.radius * domain.radius && Math.abs(pos.func_177956_o() - domain.y) <= domain.height) {
                // Returns at the first match, so stale entries further down the list stay until a
                // later call reaches them.
                return true;
            }
        }

        return false;
    }

    public static void registerDomain(World world, EntityJusticeHammerAnchor anchor, Vec3d center, float radius, float height) {
        if (world == null || center == null) return;

        // Any earlier entry with the same dimension and anchor id is removed first, so
        // re-registering moves a domain instead of duplicating it.
        Iterator<JusticeDomain> it = DOMAINS.iterator();
        while (it.hasNext()) {
            JusticeDomain domain = it.next();
            if (domain.dimension == world.field_73011_w.getDimension() && domain.anchorId == anchor.func_145782_y()) {
                it.remove();
            }
        }

        DOMAINS.add(new JusticeDomain(world.field_73011_w.getDimension(), center.field_72450_a, center.field_72448_b, center.field_72449_c, radius, height, anchor.func_145782_y(), anchor.getOwnerId()));
    }

    public static void removeDomain(World world, EntityJusticeHammerAnchor anchor) {
        if (world == null || anchor == null) return;

        Iterator<JusticeDomain> it = DOMAINS.iterator();
        while (it.hasNext()) {
            JusticeDomain domain = it.next();
            if (domain.dimension == world.field_73011_w.getDimension() && domain.anchorId == anchor.func_145782_y()) {
                it.remove();
            }
        }
    }

    /**
     * Values are copied at registration and are final, so a domain stays where it was registered
     * even if its anchor moves, until registerDomain runs again for that anchor.
     */
    private static final class JusticeDomain {
        private final int dimension;
        private final double x;
        private final double y;
        private final double z;
        private final float radius;
        private final float height;
        private final int anchorId;
        private final UUID owner;

        private JusticeDomain(int dimension, double x, double y, double z, float radius, float height, int anchorId, UUID owner) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.radius = radius;
            this.height = height;
            this.anchorId = anchorId;
            this.owner = owner;
        }
    }

    private static EntityJusticeHammerAnchor findPlayerAnchor(World world, EntityPlayer player) {
        if (world == null || player == null) return null;

        int anchorId = player.getEntityData().func_74762_e(NBT_ANCHOR_ID);
        // Only ids above 0 are looked up, since 0 is the value clearPlayerAnchor writes.
        if (anchorId > 0) {
            Entity entity = world.func_73045_a(anchorId);
            if (entity instanceof EntityJusticeHammerAnchor && !entity.field_70128_L) {
                return (EntityJusticeHammerAnchor) entity;
            }
        }

        // This is the fallback when the stored id does not resolve to a live anchor. The first
        // EntityJusticeHammerAnchor in func_174813_aQ().func_186662_g(48.0D), in list order, whose
        // getOwnerId equals the player's func_110124_au is adopted and its id re-stored.
        List<EntityJusticeHammerAnchor> list = world.func_72872_a(EntityJusticeHammerAnchor.class, player.func_174813_aQ().func_186662_g(48.0D));
        if (list != null && !list.isEmpty()) {
            UUID id = player.func_110124_au();
            for (EntityJusticeHammerAnchor anchor : list) {
                if (anchor != null && id.equals(anchor.getOwnerId())) {
                    setPlayerAnchor(player, anchor.func_145782_y());
                    return anchor;
                }
            }
        }

        // No anchor was found, so the stored id is reset to 0 and later calls skip the direct
        // lookup.
        clearPlayerAnchor(player);
        return null;
    }

    private static void setPlayerAnchor(EntityPlayer player, int entityId) {
        if (player == null) return;
        player.getEntityData().func_74768_a(NBT_ANCHOR_ID, entityId);
    }

    public static void clearPlayerAnchor(EntityPlayer player) {
        if (player == null) return;
        player.getEntityData().func_74768_a(NBT_ANCHOR_ID, 0);
    }
}
