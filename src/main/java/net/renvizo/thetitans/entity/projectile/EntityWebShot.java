/*
 * A throwable projectile that, on a counted impact, either fills the area around the hit with web
 * blocks or, when webs are not allowed, slows a living entity it struck. Every impact goes through
 * func_70184_a. It first drops early hits on the thrower through shouldIgnoreImpact, then picks a
 * centre cell and passes it to placeWebCloud. placeWebCloud scans a box around that centre and
 * calls tryPlaceWeb for each cell until a block cap is reached.
 */
package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.config.TitanConfig;

public class EntityWebShot extends EntityThrowable
{
    // Flight tuning
    private static final float DEFAULT_VELOCITY = 1.6F;

    // Slightly inaccurate by default
    private static final float DEFAULT_INACCURACY = 1.0F;
    /**
     * For the first 5 ticks of life (field_70173_aa from 0 to 4), hits on the thrower or its parts
     * are ignored; see shouldIgnoreImpact.
     */
    private static final int IMPACT_ARMING_TICKS = 5;

    public EntityWebShot(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1F, 1F);
    }

    public EntityWebShot(World worldIn, EntityLivingBase thrower)
    {
        super(worldIn, thrower);
        this.func_70105_a(1F, 1F);
    }

    /**
     * Of the four constructors, only this one calls func_70186_c, setting the heading from the
     * given vector with speed 1.6 and spread 1.0.
     */
    public EntityWebShot(World worldIn, EntityLivingBase thrower, double accelX, double accelY, double accelZ)
    {
        super(worldIn, thrower);
        this.func_70105_a(1F, 1F);
        // Apply initial velocity immediately so vanilla clients can predict flight correctly.
        this.func_70186_c(accelX, accelY, accelZ, DEFAULT_VELOCITY, DEFAULT_INACCURACY);
    }

    public EntityWebShot(World worldIn, double x, double y, double z)
    {
        super(worldIn, x, y, z);
        this.func_70105_a(1F, 1F);
    }

    @Override
    protected void func_70184_a(RayTraceResult result)
    {
        // Everything below, including damage, web placement and removal, runs only when the
        // world's field_72995_K is false.
        if (this.field_70170_p.field_72995_K)
            return;

        if (result == null)
            return;

        // An ignored impact returns before func_70106_y, so the shot keeps flying past its thrower
        // instead of being spent.
        if (shouldIgnoreImpact(result))
            return;

        EntityLivingBase thrower = this.func_85052_h();
        // Webs need both the mod's grief setting and the world's mobGriefing rule. If either is
        // off, entity hits fall back to the Slowness branch, and block hits only remove the shot.
        boolean canPlaceWeb = TitanConfig.enableTitanGrief && this.field_70170_p.func_82736_K().func_82766_b("mobGriefing");

        if (result.field_72308_g != null)
        {
            // Every entity hit deals a fixed 1.0 damage, attributed to this projectile and its
            // thrower, whether or not webs are placed.
            float damage = 1.0F;
            result.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, thrower), damage);

            // Web site: target location / block above
            int x = MathHelper.func_76128_c(result.field_72308_g.field_70165_t);
            // Centring one block above the target's feet puts the cloud around its body; for
            // example, posY 64.3 gives y = floor(65.3) = 65.
            int y = MathHelper.func_76128_c(result.field_72308_g.field_70163_u + 1.0D);
            int z = MathHelper.func_76128_c(result.field_72308_g.field_70161_v);

            if (canPlaceWeb)
            {
                // Both radii are 2 + nextInt(4), so 2 to 5 each. Even a 5-by-5 box spans only 11 ×
                // 11 × 11 = 1331 cells, below the 2048 cap.
                placeWebCloud(new BlockPos(x, y, z), 2 + this.field_70146_Z.nextInt(4), 2 + this.field_70146_Z.nextInt(4), 2048);
            }
            // Without griefing, apply Slowness IV for 7 seconds instead of webs
            else if (result.field_72308_g instanceof EntityLivingBase)
            {
                ((EntityLivingBase)result.field_72308_g).func_70690_d(new net.minecraft.potion.PotionEffect(net.minecraft.init.MobEffects.field_76421_d, 7 * 20, 3));
            }
        }
        else if (result.func_178782_a() != null && result.field_178784_b != null)
        {
            // The hit block is offset one step along the struck face, so the cloud centres on the
            // cell in front of the surface rather than inside the block.
            BlockPos impact = result.func_178782_a().func_177972_a(result.field_178784_b);

            if (canPlaceWeb)
            {
                placeWebCloud(impact, 2 + this.field_70146_Z.nextInt(4), 2 + this.field_70146_Z.nextInt(4), 2048);
            }
        }

        // Reached on every handled impact, entity or block, even when no web was placed, so each
        // shot acts once.
        this.func_70106_y();
    }

    /**
     * True only while the shot is under 5 ticks old and it hit the thrower itself, or a
     * MultiPartEntityPart whose field_70259_a is the thrower. Block hits, shots without a thrower
     * and older shots are never ignored.
     */
    private boolean shouldIgnoreImpact(RayTraceResult result)
    {
        // Give a few ticks for the projectile to clear the Titan.
        if (this.field_70173_aa >= IMPACT_ARMING_TICKS)
            return false;

        if (result.field_72308_g == null)
            return false;

        EntityLivingBase thrower = this.func_85052_h();
        if (thrower == null)
            return false;

        // Player/projectile spawning inside the Titan
        if (result.field_72308_g == thrower)
            return true;

        // Titan multipart sub-parts (head/body segments)
        if (result.field_72308_g instanceof net.minecraft.entity.MultiPartEntityPart)
        {
            net.minecraft.entity.MultiPartEntityPart part = (net.minecraft.entity.MultiPartEntityPart)result.field_72308_g;
            if (part.field_70259_a == thrower)
                return true;
        }

        return false;
    }

    private void placeWebCloud(BlockPos center, int radiusXZ, int radiusY, int maxBlocks)
    {
        if (center == null)
            return;

        // Radii are clamped to 1..8, and a negative cap becomes 0, which makes the first cap check
        // return before anything is placed.
        radiusXZ = MathHelper.func_76125_a(radiusXZ, 1, 8);
        radiusY = MathHelper.func_76125_a(radiusY, 1, 8);
        maxBlocks = Math.max(0, maxBlocks);

        int placed = 0;

        for (int dx = -radiusXZ; dx <= radiusXZ; dx++)
        {
            for (int dz = -radiusXZ; dz <= radiusXZ; dz++)
            {
                for (int dy = -radiusY; dy <= radiusY; dy++)
                {
                    // The cap is checked before each cell, so at most maxBlocks webs are placed
                    // and the scan stops as soon as the cap is hit.
                    if (placed >= maxBlocks)
                        return;

                    // Slightly randomized cloud density
                    if (this.field_70146_Z.nextFloat() > 0.85F)
                        continue;

                    BlockPos p = center.func_177982_a(dx, dy, dz);

                    if (tryPlaceWeb(p))
                        placed++;
                }
            }
        }
    }

    private boolean tryPlaceWeb(BlockPos pos)
    {
        if (pos == null)
            return false;

        // Positions rejected by func_175667_e are left untouched and count as not placed.
        if (!this.field_70170_p.func_175667_e(pos))
            return false;

        // Don't replace solid blocks; webs should only occupy air/replaceable spaces.
        if (this.field_70170_p.func_180495_p(pos).func_185914_p())
            return false;

        // Passing the solid test is not enough: the cell must also be air or hold a replaceable
        // material. Otherwise it keeps its block and tryPlaceWeb reports false.
        if (this.field_70170_p.func_175623_d(pos) || this.field_70170_p.func_180495_p(pos).func_185904_a().func_76222_j())
        {
            this.field_70170_p.func_175656_a(pos, Blocks.field_150321_G.func_176223_P());
            return true;
        }

        return false;
    }
}
