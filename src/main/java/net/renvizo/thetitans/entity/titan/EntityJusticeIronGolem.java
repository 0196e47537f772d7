/*
 * Keeps a golem titan inside a cylinder copied from an anchor entity, and removes it once no
 * matching anchor can be found. setAnchor has to run before the first tick that gets past the
 * field_72995_K check; otherwise anchorId is still -1 and that tick removes the golem. On each
 * such tick the golem checks its anchor, steers back into the domain, picks a new target every
 * tenth tick, and queues an animation when none is running. The domain and owner are saved to and
 * read from the compound, so a reloaded golem can find its anchor again by position.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.misc.EntityJusticeHammerAnchor;

/**
 * A custom Iron Golem that is constrained by the Justice Hammer domain.
 *
 * Unique traits:
 * - It is tied to an {@link EntityJusticeHammerAnchor}.
 * - Its domain is defined by the same center/radius/height values as the anchor.
 * - Cannot break blocks.
 * - Constantly queues animations whenever no animation is playing.
 * - Targets the highest-health mob inside the domain (players are not valid targets).
 * - Cannot target anything outside the domain.
 * - Returns to center if it wanders outside.
 * - Despawns itself once its anchor is gone.
 */
public class EntityJusticeIronGolem extends EntityIronGolemTitan
{
    private static final double BASE_ATTACK = 42.0D;
    private static final double MOVE_SPEED = 0.28D;

    /**
     * With a value of 6, two queued animations are always at least 6 ticks apart: one queued at
     * tick 100 counts down to 0 at tick 106, the earliest tick the next can be queued.
     */
    private static final int ALWAYS_ANIM_COOLDOWN = 6; // retrigger hits quickly

    /**
     * -1 means no anchor. isAnchorAlive treats any value of 0 or less as missing and replaces the
     * id when it finds a matching anchor by position.
     */
    private int anchorId = -1;

    private double centerX;
    private double centerY;
    private double centerZ;
    /**
     * These defaults apply only when neither setAnchor nor a saved compound has supplied values;
     * the center then stays at 0,0,0.
     */
    private float domainRadius = 10.0F;
    private float domainHeight = 4.0F;
    /**
     * The owner has to match for an anchor to count in isAnchorAlive. A null owner matches only an
     * anchor whose owner is also null.
     */
    private UUID ownerId;

    /**
     * selectHighestHealthTarget resets this to 0 so that an animation can start in the same tick a
     * target is chosen.
     */
    private int animCooldown = 0;

    public EntityJusticeIronGolem(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(1.4F, 2.9F);

        this.field_70728_aV = 0;
        this.field_70138_W = 1.0F;

        this.field_70158_ak = false;
    }

    public void setAnchor(EntityJusticeHammerAnchor anchor)
    {
        // A null anchor leaves every earlier domain value unchanged.
        if (anchor == null) return;
        this.anchorId = anchor.func_145782_y();
        Vec3d center = anchor.getDomainCenter();
        this.centerX = center.field_72450_a;
        this.centerY = center.field_72448_b;
        this.centerZ = center.field_72449_c;
        this.domainRadius = anchor.getDomainRadius();
        this.domainHeight = anchor.getDomainHeight();
        this.ownerId = anchor.getOwnerId();
    }

    public int getAnchorId()
    {
        return anchorId;
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 0.95D, true));
        this.field_70714_bg.func_75776_a(6, new EntityAIWander(this, 0.6D));
        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, net.minecraft.entity.player.EntityPlayer.class, 6.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(MOVE_SPEED);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(BASE_ATTACK);
    }

    @Override
    public void func_70636_d()
    {
        super.func_70636_d();

        // Apply the health and attack values once the entity has fully initialized.
        if (this.field_70173_aa == 1)
        {
            this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(BASE_ATTACK);
            // getTrueMaxHealth returns 100, so this attribute and the value set on the next line
            // both become 100.
            this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(this.getTrueMaxHealth());
            this.func_70606_j((float) this.getTrueMaxHealth());
        }
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // None of the anchor, domain, targeting or animation logic runs while this flag is set.
        if (this.field_70170_p.field_72995_K) return;

        // The anchor check comes first, so a golem being removed never steers or picks a target.
        if (!this.isAnchorAlive())
        {
            this.func_70106_y();
            return;
        }

        // Guard rails: never let it wander out.
        if (!this.isInsideDomain(this.field_70165_t, this.field_70163_u, this.field_70161_v))
        {
            // This runs before target selection, so on a tick divisible by 10 a target it has just
            // cleared can be set again at once.
            this.returnToDomain();
        }

        // Target selection: highest-health mob in domain (players excluded)
        // Lightweight: check a few times per second.
        if (this.field_70173_aa % 10 == 0)
        {
            this.selectHighestHealthTarget();
        }

        // Always-animation: periodically queue an animation to keep it visibly active.
        if (this.animCooldown > 0) this.animCooldown--;

        if (this.getAnimID() == 0 && this.animCooldown <= 0)
        {
            this.queueAnim(this.pickAlwaysAnim());
            this.animCooldown = ALWAYS_ANIM_COOLDOWN;
        }
    }

    @Override
    protected void tickBlockUnstuck()
    {
        if (field_70170_p == null || field_70170_p.field_72995_K) return;
        if (!this.func_70089_S()) return;
        // Nothing is probed during the first 5 ticks.
        if (this.field_70173_aa < 5) return;

        try
        {
            AxisAlignedBB bb = this.func_174813_aQ();
            double y = bb.field_72338_b + 0.5D;
            // field_70130_N times 0.25, clamped to the range 0.5 to 1.25. For 1.4, 0.35 is raised
            // to 0.5; any value of 5 or more gives 1.25.
            double r = Math.max(0.5D, Math.min(1.25D, (double)this.field_70130_N * 0.25D));
            // Five points are probed: the center and four points r away along x and z, all half a
            // block above the box's lowest y.
            this.func_145771_j(this.field_70165_t, y, this.field_70161_v);
            this.func_145771_j(this.field_70165_t + r, y, this.field_70161_v);
            this.func_145771_j(this.field_70165_t - r, y, this.field_70161_v);
            this.func_145771_j(this.field_70165_t, y, this.field_70161_v + r);
            this.func_145771_j(this.field_70165_t, y, this.field_70161_v - r);
        }
        catch (Throwable t)
        {
            return;
        }
    }

    @Override
    protected void destroyBlocksInAABB(AxisAlignedBB aabb)
    {
        // No block breaking.
    }

    private boolean isAnchorAlive()
    {
        if (anchorId <= 0) return false;
        Entity anchor = field_70170_p.func_73045_a(anchorId);
        // Entity ids change when the world or chunk is loaded again, so the id counts only while it
        // names this owner's anchor; otherwise the owner's anchor at the saved center takes its place.
        if (anchor instanceof EntityJusticeHammerAnchor && !anchor.field_70128_L && Objects.equals(ownerId, ((EntityJusticeHammerAnchor) anchor).getOwnerId())) return true;
        // The fallback box is 2 wide in x and z and reaches from the saved center up to 3 above
        // it. The first live anchor in it with the same owner is taken, and its id is stored.
        AxisAlignedBB box = new AxisAlignedBB(centerX - 1.0D, centerY, centerZ - 1.0D, centerX + 1.0D, centerY + 3.0D, centerZ + 1.0D);
        for (EntityJusticeHammerAnchor found : field_70170_p.func_72872_a(EntityJusticeHammerAnchor.class, box))
        {
            if (!found.field_70128_L && Objects.equals(ownerId, found.getOwnerId()))
            {
                anchorId = found.func_145782_y();
                return true;
            }
        }
        return false;
    }

    private boolean isInsideDomain(double x, double y, double z)
    {
        double dx = x - centerX;
        double dz = z - centerZ;
        // Comparing squares avoids a square root. With radius 10, a point at dx 6 and dz 8 gives
        // 100 and still counts as inside.
        if (dx * dx + dz * dz > domainRadius * domainRadius) return false;
        // The height is measured both ways from the center, so a height of 4 allows a vertical
        // span of 8.
        return Math.abs(y - centerY) <= domainHeight;
    }

    private void returnToDomain()
    {
        // This clears the same target slot that selectHighestHealthTarget fills.
        this.func_70624_b(null);
        double dx = this.field_70165_t - centerX;
        double dz = this.field_70161_v - centerZ;
        double dist = Math.sqrt(dx * dx + dz * dz);
        // With radius 10, a golem more than 15 out is moved straight to the center with its motion
        // zeroed. Between 10 and 15 it walks back at speed 1.1.
        if (dist > domainRadius * 1.5D)
        {
            this.func_70107_b(centerX, centerY, centerZ);
            this.field_70159_w = 0.0D;
            this.field_70181_x = 0.0D;
            this.field_70179_y = 0.0D;
            return;
        }

        this.func_70661_as().func_75492_a(centerX, centerY, centerZ, 1.1D);
    }

    private void selectHighestHealthTarget()
    {
        // The square box encloses the cylinder; its corner entities are removed later by the
        // isInsideDomain check.
        AxisAlignedBB box = new AxisAlignedBB(
                centerX - domainRadius, centerY - domainHeight, centerZ - domainRadius,
                centerX + domainRadius, centerY + domainHeight, centerZ + domainRadius
        );

        List<EntityLivingBase> list = this.field_70170_p.func_72872_a(EntityLivingBase.class, box);
        if (list == null || list.isEmpty())
        {
            // An empty list clears the target outright, while a list with no valid candidate keeps
            // a living target.
            this.func_70624_b(null);
            return;
        }

        EntityLivingBase best = null;
        // Starting at -1 lets the first candidate with zero or more health win. The strict
        // comparison keeps the earlier entry when health values tie.
        float bestHealth = -1.0F;

        for (EntityLivingBase e : list)
        {
            if (e == null || !e.func_70089_S()) continue;
            if (!(e instanceof IMob)) continue; // only attack hostile mobs/bosses
            if (ownerId != null && e instanceof net.minecraft.entity.player.EntityPlayer && ownerId.equals(((net.minecraft.entity.player.EntityPlayer)e).func_110124_au())) continue;
            if (!this.isInsideDomain(e.field_70165_t, e.field_70163_u, e.field_70161_v)) continue; // never target outside its domain

            float hp = e.func_110143_aJ();
            if (hp > bestHealth)
            {
                bestHealth = hp;
                best = e;
            }
        }

        if (best != null)
        {
            this.func_70624_b(best);
            this.animCooldown = 0;
        }
        else if (this.func_70638_az() != null && !this.func_70638_az().func_70089_S())
        {
            this.func_70624_b(null);
        }
    }

    private int pickAlwaysAnim()
    {
        // If the target is close, switch to a more aggressive pick.
        if (this.func_70638_az() != null && this.getEdgeDistanceSq(this.func_70638_az()) <= 64.0D)
        {
            switch (this.field_70146_Z.nextInt(4))
            {
                case 0: return 6;
                case 1: return 7;
                case 2: return 8;
                default: return 9;
            }
        }

        // Default animation otherwise.
        return 1;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 100.0D;
    }

    @Override
    public double getAttackValue(double baseDamage)
    {
        // When func_70631_g_ is true the damage is halved, so 42 becomes 21.
        return baseDamage * (this.func_70631_g_() ? 0.5D : 1.0D);
    }

    @Override
    public float getTitanSizeMultiplier()
    {
        return 1.0F;
    }

    @Override
    public boolean func_184222_aU()
    {
        return true;
    }

    @Override
    protected void dropLoot()
    {
        // Dies with no drops.
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        // Disabled (no vanilla drops).
    }

    @Override
    public float func_70599_aP()
    {
        return 1.0F;
    }

    @Override
    public float func_70047_e()
    {
        // The product is clamped to between 0.6 and 2.4. For the 2.9 set in the constructor, 2.465
        // becomes 2.4.
        return MathHelper.func_76131_a(this.field_70131_O * 0.85F, 0.6F, 2.4F);
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
    }

    @Override
    public void func_184185_a(SoundEvent soundIn, float volume, float pitch)
    {
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // The saved id can be stale after a reload, so isAnchorAlive falls back to searching by
        // the saved center and owner.
        compound.func_74768_a("AnchorId", anchorId);
        compound.func_74780_a("CenterX", centerX);
        compound.func_74780_a("CenterY", centerY);
        compound.func_74780_a("CenterZ", centerZ);
        compound.func_74776_a("DomainRadius", domainRadius);
        compound.func_74776_a("DomainHeight", domainHeight);
        if (ownerId != null) compound.func_186854_a("OwnerUUID", ownerId);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        if (compound.func_74764_b("AnchorId")) anchorId = compound.func_74762_e("AnchorId");
        if (compound.func_74764_b("CenterX")) centerX = compound.func_74769_h("CenterX");
        if (compound.func_74764_b("CenterY")) centerY = compound.func_74769_h("CenterY");
        if (compound.func_74764_b("CenterZ")) centerZ = compound.func_74769_h("CenterZ");
        if (compound.func_74764_b("DomainRadius")) domainRadius = compound.func_74760_g("DomainRadius");
        if (compound.func_74764_b("DomainHeight")) domainHeight = compound.func_74760_g("DomainHeight");
        // A compound without an owner leaves ownerId as it was, which stays null on a fresh
        // entity.
        if (compound.func_186855_b("OwnerUUID")) ownerId = compound.func_186857_a("OwnerUUID");
    }
}
