package net.renvizo.thetitans.items.weapons.spider;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.BaseSword;
import net.renvizo.thetitans.items.ItemMaterial;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * Web Launcher - Spider Titan's web trap weapon
 * Traps and slows enemies, creates web blocks
 */
public class ItemWebLauncher extends BaseSword
{
    /**
     * Reach in blocks for both the block ray trace and the entity search.
     */
    private static final float WEB_RANGE = 12.0F;

    public ItemWebLauncher(ItemMaterial material)
    {
        super(material.getToolMaterial(), 0.0);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        ItemStack stack = playerIn.func_184586_b(handIn);

        if (!worldIn.field_72995_K)
        {
            // Ray trace to find target
            Vec3d start = playerIn.func_174824_e(1.0F);
            Vec3d look = playerIn.func_70040_Z();
            Vec3d end = start.func_72441_c(look.field_72450_a * WEB_RANGE,
                    look.field_72448_b * WEB_RANGE, look.field_72449_c * WEB_RANGE);

            // The ray trace ignores liquids and blocks without a collision box, so it passes
            // through existing webs and grass.
            RayTraceResult result = worldIn.func_147447_a(start, end, false, true, false);

            // The entity search below reaches only as far as any block hit, so a mob in front of
            // a wall is bound before a web is placed on the wall.
            boolean blockHit = result != null && result.field_72313_a == RayTraceResult.Type.BLOCK;
            double reach = blockHit ? result.field_72307_f.func_72438_d(start) : WEB_RANGE;

            // Try to hit entity
            EntityLivingBase target = findTargetEntity(worldIn, playerIn, reach);
            if (target != null)
            {
                bindTarget(target, playerIn);
            }
            else if (blockHit)
            {
                // Place web block
                placeWeb(worldIn, result.func_178782_a().func_177972_a(result.field_178784_b));

                // Sound effect
                worldIn.func_184148_a(null, playerIn.field_70165_t, playerIn.field_70163_u,
                        playerIn.field_70161_v, TitanSounds.TITAN_SPIDER_WEB_SHOT, playerIn.func_184176_by(),
                        1.0F, 1.0F);
            }

            // Consume durability
            stack.func_77972_a(1, playerIn);
        }

        // Visual effect on client
        if (worldIn.field_72995_K)
        {
            launchWebVisualEffect(playerIn);
        }

        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * Place a web block
     */
    private void placeWeb(World world, BlockPos pos)
    {
        // Only an air block is replaced, so nothing existing is overwritten.
        if (world.func_175623_d(pos))
        {
            world.func_175656_a(pos, Blocks.field_150321_G.func_176223_P());
        }
    }

    /**
     * Bind target with web trap
     */
    private void bindTarget(EntityLivingBase target, EntityPlayer player)
    {
        // Apply slowness effect
        target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 4));

        // If target is Titan, apply additional effects
        if (isTitan(target))
        {
            // A second slowness on the same entity does not stack with the level-V slowness above;
            // titans keep the stronger one and gain mining fatigue III.
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 2));
            target.func_70690_d(new PotionEffect(MobEffects.field_76419_f, 100, 2));
        }

        // Bind sound
        player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u,
                target.field_70161_v, TitanSounds.TITAN_SPIDER_WEB_SHOT, player.func_184176_by(),
                1.0F, 0.8F);
    }

    /**
     * Find target entity in line of sight
     */
    private EntityLivingBase findTargetEntity(World world, EntityPlayer player, double range)
    {
        Vec3d start = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        EntityLivingBase closestEntity = null;
        // Starting at range means only entities closer than range from the eyes are kept, although
        // the search box is wider.
        double closestDistance = range;

        for (EntityLivingBase entity : world.func_72872_a(EntityLivingBase.class,
                player.func_174813_aQ().func_72314_b(range, range, range)))
        {
            if (entity != player && !entity.func_184191_r(player))
            {
                Vec3d entityPos = entity.func_174791_d().func_72441_c(0,
                        entity.field_70131_O / 2.0F, 0);
                double distance = entityPos.func_72438_d(start);

                if (distance < closestDistance)
                {
                    Vec3d toEntity = entityPos.func_178788_d(start).func_72432_b();
                    double dotProduct = look.func_72430_b(toEntity);

                    // A dot product above 0.9 means an angle under about 25.8 degrees from the
                    // look direction, measured to the entity's mid-height.
                    if (dotProduct > 0.9) // Within 25 degree cone
                    {
                        closestEntity = entity;
                        closestDistance = distance;
                    }
                }
            }
        }

        return closestEntity;
    }

    /**
     * Launch web visual effect
     */
    @SideOnly(Side.CLIENT)
    private void launchWebVisualEffect(EntityPlayer player)
    {
    }

    /**
     * Speed up player when in web blocks
     */
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);

        if (isSelected && entityIn instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) entityIn;

            // Check if player is on web block
            BlockPos pos = player.func_180425_c();
            // Checks both feet and head blocks so a player standing partly in a web still counts.
            if (worldIn.func_180495_p(pos).func_177230_c() == Blocks.field_150321_G ||
                worldIn.func_180495_p(pos.func_177984_a()).func_177230_c() == Blocks.field_150321_G)
            {
                // Apply speed
                player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20, 1));
            }
        }
    }

    /**
     * Check if target is Titan
     */
    private boolean isTitan(EntityLivingBase target)
    {
        return target.field_70131_O > 6.0F || target.field_70130_N > 3.0F;
    }
}
