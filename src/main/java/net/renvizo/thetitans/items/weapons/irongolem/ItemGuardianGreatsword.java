/*
 * Right-clicking on the server picks the living non-teammate with the highest max health near the
 * player and drops a ring of iron block projectiles on it from above, aimed ahead of its motion.
 * It then stores that entity's id and an expiry tick in the player's entity data. Swinging fires
 * one fast iron projectile along the look direction, and melee hits refresh the same stored id and
 * expiry. The count of iron blocks carried in the main inventory and offhand raises the rain's
 * projectile count and the damage of both attacks.
 */
package net.renvizo.thetitans.items.weapons.irongolem;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.projectile.EntityStoneWingRock;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;

/**
 * Iron Golem - Guardian Greatsword (Iron)
 *
 * Right click:
 * - Targets the living entity with the highest max health within 28 blocks.
 * - Spawns a rain of Iron Golem "Iron Block Projectiles" (EntityStoneWingRock with block type)
 *   from the sky, aiming at that target, and remembers it as the last target.
 *
 * Swing (left click in air) / normal attack:
 * - Fires a quick Iron Block Projectile forward (scales with iron blocks in the inventory).
 * - Hitting a living entity remembers it as the last target.
 */
public class ItemGuardianGreatsword extends BaseSword {
    /**
     * The player's entity data holds the target's entity id and an absolute expiry tick compared
     * against ticksExisted, not a countdown.
     */
    private static final String PLAYER_TAG_LAST_TARGET = "thetitans_guardian_last_target";
    private static final String PLAYER_TAG_LAST_TARGET_EXPIRE = "thetitans_guardian_last_target_expire";
    /**
     * 200 ticks after the last refresh the stored target counts as expired.
     */
    private static final int LAST_TARGET_TIMEOUT = 200;

    // Iron Rain tuning
    private static final float IRON_RAIN_RADIUS = 3.6F;
    /**
     * Rain projectiles start between 14 and 24 blocks above the aim centre, chosen at random for
     * each one.
     */
    private static final int IRON_RAIN_HEIGHT_MIN = 14;
    private static final int IRON_RAIN_HEIGHT_MAX = 24;

    public ItemGuardianGreatsword(ItemMaterial material) {
        super(material.getToolMaterial(), -0.2);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Only the server spawns entities or writes entity data; the client returns SUCCESS
        // without acting, so the rain is created once.
        if (!worldIn.field_72995_K) {
            // The search box reaches 28 blocks on each axis, and findHighestHealthTarget then
            // keeps only entities within a squared distance of 28*28+1 = 785.
            EntityLivingBase target = findHighestHealthTarget(worldIn, playerIn, 28);
            if (target != null) {
                int irons = countIronBlocks(playerIn);
                spawnIronRain(worldIn, playerIn, target, irons);

                playerIn.getEntityData().func_74768_a(PLAYER_TAG_LAST_TARGET, target.func_145782_y());
                // Example: at ticksExisted 1000 the target stays valid until tick 1200.
                playerIn.getEntityData().func_74768_a(PLAYER_TAG_LAST_TARGET_EXPIRE, playerIn.field_70173_aa + LAST_TARGET_TIMEOUT);
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // PASS on a block use lets the click go on to the item's right-click, so right-clicking
        // blocks still casts the iron rain.
        return EnumActionResult.PASS;
    }

    @Override
    public void onSwing(ItemStack stack, World world, EntityPlayer attacker) {
        super.onSwing(stack, world, attacker);
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        // Non-players and the client side do nothing, and returning false leaves the normal swing
        // handling in place.
        if (!(entityLiving instanceof EntityPlayer)) return false;
        EntityPlayer player = (EntityPlayer)entityLiving;
        World world = player.field_70170_p;
        if (world == null || world.field_72995_K) return false;

        // Quick shot: fires where you're looking. Stronger with more iron blocks.
        int irons = countIronBlocks(player);
        // The iron bonus is clamped to 0..512 blocks: 64 blocks give 100 + 4.48 = 104.48 damage,
        // and 512 or more give 135.84.
        float damage = 100F + (float)MathHelper.func_76125_a(irons, 0, 512) * 0.07F;

        EntityStoneWingRock rock = new EntityStoneWingRock(world, player);
        rock.setBlockType((byte)1);
        rock.setDamage(damage);
        // The shot starts 0.15 below eye height so it leaves from just under the view.
        rock.func_70107_b(player.field_70165_t, player.field_70163_u + (double)player.func_70047_e() - 0.15D, player.field_70161_v);
        // Aimed along the player's pitch and yaw at speed 1.7 with 0.5 inaccuracy, so quick shots
        // scatter slightly.
        rock.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.7F, 0.5F);
        world.func_72838_d(rock);
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187686_e, player.func_184176_by(), 0.7F, 1.35F);
        return false;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // The base hit logic runs first, and its result is returned unchanged; this method only
        // adds the target bookkeeping.
        boolean result = super.func_77644_a(stack, target, attacker);
        if (!target.field_70170_p.field_72995_K && attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer)attacker;
            player.getEntityData().func_74768_a(PLAYER_TAG_LAST_TARGET, target.func_145782_y());
            player.getEntityData().func_74768_a(PLAYER_TAG_LAST_TARGET_EXPIRE, player.field_70173_aa + LAST_TARGET_TIMEOUT);
        }
        return result;
    }

    /**
     * Returns the stored target only while it is unexpired, still loaded in this world, living and
     * alive; otherwise null.
     */
    private static EntityLivingBase getLastTarget(World world, EntityPlayer player) {
        if (world == null || player == null) return null;
        int id = player.getEntityData().func_74762_e(PLAYER_TAG_LAST_TARGET);
        int expire = player.getEntityData().func_74762_e(PLAYER_TAG_LAST_TARGET_EXPIRE);
        // A missing key reads as 0, so an id of 0 or less counts as no target.
        if (id <= 0 || expire < player.field_70173_aa) return null;
        Entity e = world.func_73045_a(id);
        if (!(e instanceof EntityLivingBase)) return null;
        EntityLivingBase target = (EntityLivingBase)e;
        if (!target.func_70089_S()) return null;
        return target;
    }

    private static void spawnIronRain(World world, EntityPlayer player, EntityLivingBase target, int ironCount) {
        if (world == null || player == null || target == null) return;

        // More iron blocks = more projectiles.
        int count = 16 + MathHelper.func_76125_a(ironCount / 16, 0, 16);
        // The rain uses 45% of the melee-style iron scale, at least 1: 0 blocks give 3.6 per
        // projectile, 512 give about 19.73.
        float damage = Math.max(1.0F, computeIronDamage(ironCount) * 0.45F);

        // The centre sits at 55% of the target's height, matching the aim point findTargetEntity
        // uses.
        Vec3d center = target.func_174791_d().func_72441_c(0.0D, (double)target.field_70131_O * 0.55D, 0.0D);

        for (int i = 0; i < count; ++i) {
            double ang = world.field_73012_v.nextDouble() * (Math.PI * 2D);
            // Horizontal offset runs from 0.35 to 3.95 blocks, so no projectile spawns directly
            // over the centre.
            double r = 0.35D + world.field_73012_v.nextDouble() * (double)IRON_RAIN_RADIUS;
            double sx = center.field_72450_a + Math.cos(ang) * r;
            double sz = center.field_72449_c + Math.sin(ang) * r;
            double sy = center.field_72448_b + (double)IRON_RAIN_HEIGHT_MIN + world.field_73012_v.nextDouble() * (double)(IRON_RAIN_HEIGHT_MAX - IRON_RAIN_HEIGHT_MIN);

            EntityStoneWingRock rock = new EntityStoneWingRock(world, player);
            rock.setBlockType((byte)1);
            rock.setDamage(damage);
            rock.func_70107_b(sx, sy, sz);

            // Lead target based on its motion (moving targets) + small random scatter.
            double leadTicks = 4.0D;
            // Aim leads the target by 4 ticks of its current motion, plus a sideways jitter of
            // half of max(0.2, width*0.45) either way, so wide targets receive a wider spread.
            double tx = target.field_70165_t + target.field_70159_w * leadTicks + (world.field_73012_v.nextDouble() - 0.5D) * Math.max(0.2D, target.field_70130_N * 0.45D);
            double tz = target.field_70161_v + target.field_70179_y * leadTicks + (world.field_73012_v.nextDouble() - 0.5D) * Math.max(0.2D, target.field_70130_N * 0.45D);
            // Vertical aim is a random point from the bottom of the bounding box up to 95% of the
            // target's height.
            double ty = target.func_174813_aQ().field_72338_b + world.field_73012_v.nextDouble() * Math.max(0.2D, target.field_70131_O * 0.95D);

            double dx = tx - sx;
            double dy = ty - sy;
            double dz = tz - sz;

            // Fire toward the aim point at a fixed speed.
            rock.func_70186_c(dx, dy, dz, 2.25F, 0.0F);

            world.func_72838_d(rock);
        }

        // One sound plays at the centre for the whole volley rather than one per projectile.
        world.func_184148_a(null, center.field_72450_a, center.field_72448_b, center.field_72449_c, SoundEvents.field_187689_f, player.func_184176_by(), 1.0F, 0.8F);
    }

    private static int countIronBlocks(EntityPlayer player) {
        if (player == null) return 0;
        Item iron = Item.func_150898_a(Blocks.field_150339_S);
        int count = 0;
        // Iron blocks are counted in the main inventory and then the offhand; armor slots are not
        // searched.
        for (ItemStack s : player.field_71071_by.field_70462_a) {
            if (s.func_190926_b()) continue;
            if (s.func_77973_b() == iron) count += s.func_190916_E();
        }
        for (ItemStack s : player.field_71071_by.field_184439_c) {
            if (s.func_190926_b()) continue;
            if (s.func_77973_b() == iron) count += s.func_190916_E();
        }
        return count;
    }

    private static float computeIronDamage(int ironBlocks) {
        // A very gradual scale: 8 base + up to about +36 at 512 iron.
        int clamped = MathHelper.func_76125_a(ironBlocks, 0, 512);
        // Example: 100 blocks give 8 + 7 = 15; 512 or more give 43.84.
        return 8.0F + (float)clamped * 0.07F;
    }

    /**
     * Finds the nearest living non-teammate whose centre lies within about 21.6 degrees of the
     * look direction (cosine 0.93); each accepted match lowers bestDist, so later ones must be
     * closer.
     */
    private static EntityLivingBase findTargetEntity(World world, EntityPlayer player, double range) {
        if (world == null || player == null) return null;
        if (range <= 0.01D) return null;

        Vec3d start = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        if (look == null) return null;

        // A near-zero look vector falls back to +Z so the dot product stays defined.
        if (look.func_189985_c() < 1.0E-8D) {
            look = new Vec3d(0.0D, 0.0D, 1.0D);
        } else {
            look = look.func_72432_b();
        }

        EntityLivingBase best = null;
        double bestDist = range + 1.0D;

        List<EntityLivingBase> list = world.func_72872_a(EntityLivingBase.class, player.func_174813_aQ().func_72314_b(range, range, range));
        for (EntityLivingBase e : list) {
            if (e == player) continue;
            if (!e.func_70089_S()) continue;
            if (e.func_184191_r(player)) continue;

            Vec3d pos = e.func_174791_d().func_72441_c(0.0D, (double)e.field_70131_O * 0.55D, 0.0D);
            double dist = pos.func_72438_d(start);
            if (dist > bestDist) continue;

            Vec3d to = pos.func_178788_d(start);
            double len = to.func_72433_c();
            // An entity centred on the eye position has no direction and is skipped, avoiding
            // division by zero.
            if (len <= 1.0E-6D) continue;
            double dot = look.func_72430_b(to.func_186678_a(1.0D / len));
            if (dot < 0.93D) continue;

            best = e;
            bestDist = dist;
        }

        return best;
    }

    private static EntityLivingBase findHighestHealthTarget(World world, EntityPlayer player, double range) {
        if (world == null || player == null) return null;
        if (range <= 0.01D) return null;

        EntityLivingBase best = null;
        float bestMaxHealth = -1.0F;
        float bestHealth = -1.0F;
        // bestDistSq is never updated, so it acts as a fixed radius cap rather than a nearest-wins
        // rule.
        double bestDistSq = range * range + 1.0D;

        List<EntityLivingBase> list = world.func_72872_a(EntityLivingBase.class, player.func_174813_aQ().func_72314_b(range, range, range));
        // Returns null when no entity is in range.
        if (list == null || list.isEmpty()) return null;

        for (EntityLivingBase e : list) {
            if (e == null) continue;
            if (e == player) continue;
            if (!e.func_70089_S()) continue;
            if (e.func_184191_r(player)) continue;

            double dsq = e.func_70068_e(player);
            if (dsq > bestDistSq) continue;

            float maxH = e.func_110138_aP();
            float h = e.func_110143_aJ();

            // Highest max health wins, ties go to higher current health, and full ties keep
            // whichever came first in the list.
            if (maxH > bestMaxHealth || (maxH == bestMaxHealth && h > bestHealth)) {
                best = e;
                bestMaxHealth = maxH;
                bestHealth = h;
            }
        }

        return best;
    }
}
