/*
 * A player-thrown blade that follows a low-gravity throwable path. Where field_72995_K is false,
 * it also bends its motion toward a chosen living target each tick until it hits something or ages
 * out. Owner UUID and target entity id live in the data manager: func_70088_a registers them with
 * empty defaults, and the player constructor and setTargetEntityId fill them in. Each tick,
 * func_70071_h_ resolves the owner, then the target, then calls applyHoming. func_70184_a applies
 * the hit, and the NBT methods carry both values across saves.
 */
package net.renvizo.thetitans.entity.projectile;

import com.google.common.base.Optional;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Player-owned Wither Blade projectile.
 *
 * This entity keeps a vanilla-compatible ballistic path and adds a corrective
 * homing pull toward a targeted mob.
 */
public class EntityWitherBladeHoming extends EntityThrowable
{
    /**
     * The owner is held by UUID, not by reference; getOwnerPlayer looks it up in the world on
     * every call and gives null while that player is not found.
     */
    private static final DataParameter<Optional<UUID>> OWNER_UNIQUE_ID = EntityDataManager.func_187226_a(EntityWitherBladeHoming.class, DataSerializers.field_187203_m);
    /**
     * -1 means no target; resolveTarget treats any negative id the same way.
     */
    private static final DataParameter<Integer> TARGET_ID = EntityDataManager.func_187226_a(EntityWitherBladeHoming.class, DataSerializers.field_187192_b);

    public static final float HIT_DAMAGE = 65.0F;

    /**
     * The blade is removed on the first tick where field_70173_aa exceeds 80, that is, when it
     * reaches 81.
     */
    public static final int MAX_LIFE_TICKS = 80;

    public EntityWitherBladeHoming(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.6F, 0.6F);
    }

    public EntityWitherBladeHoming(World worldIn, EntityLivingBase thrower)
    {
        super(worldIn, thrower);
        this.func_70105_a(0.6F, 0.6F);

        // Only player throwers record an owner. With any other thrower, homing never runs and hits
        // use the fixed 65 damage with field_76377_j.
        if (thrower instanceof EntityPlayer)
            this.field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(((EntityPlayer)thrower).func_110124_au()));
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(OWNER_UNIQUE_ID, Optional.absent());
        this.field_70180_af.func_187214_a(TARGET_ID, -1);
    }

    public void setTargetEntityId(int id)
    {
        // Does nothing when the world is null or field_72995_K is true, so only the other side can
        // set the target.
        if (field_70170_p == null || field_70170_p.field_72995_K)
            return;

        this.field_70180_af.func_187227_b(TARGET_ID, id);
    }

    @Nullable
    public EntityPlayer getOwnerPlayer()
    {
        try
        {
            UUID uuid = this.field_70180_af.func_187225_a(OWNER_UNIQUE_ID).orNull();
            // An absent UUID gives null, and so does any IllegalArgumentException raised while
            // reading the parameter or looking up the player.
            return uuid == null ? null : this.field_70170_p.func_152378_a(uuid);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // super runs on both sides so flight continues; the lifetime check and homing run only
        // where field_72995_K is false.
        if (field_70170_p.field_72995_K)
            return;

        if (this.field_70173_aa > MAX_LIFE_TICKS)
        {
            this.func_70106_y();
            return;
        }

        EntityPlayer owner = getOwnerPlayer();
        if (owner == null)
            return;

        // Whenever the owner or target cannot be resolved, homing is skipped for this tick and the
        // blade keeps its plain throwable flight.
        EntityLivingBase target = resolveTarget(owner);
        if (target == null)
            return;

        applyHoming(owner, target);
    }

    @Nullable
    private EntityLivingBase resolveTarget(EntityPlayer owner)
    {
        int id = this.field_70180_af.func_187225_a(TARGET_ID);
        Entity e = id >= 0 ? field_70170_p.func_73045_a(id) : null;

        // The target must be a living entity that passes func_70089_S and that checkFriendlyFire
        // does not flag for this owner; otherwise null.
        if (!(e instanceof EntityLivingBase))
            return null;

        if (!e.func_70089_S())
            return null;

        if (TheTitans.checkFriendlyFire(owner, e))
            return null;

        return (EntityLivingBase)e;
    }

    private void applyHoming(EntityPlayer owner, EntityLivingBase target)
    {
        // Predict where the target will be in ~6-10 ticks based on its current velocity.
        Vec3d tgtPos = target.func_174791_d().func_72441_c(0.0D, target.field_70131_O * 0.55D, 0.0D);
        double dist = tgtPos.func_72438_d(this.func_174791_d());
        // Lead time grows by one tick per 3.2 blocks of distance, clamped to 6..10. At 16 blocks
        // the raw 5 becomes 6, at 25.6 it is 8, and at 40 the raw 12.5 is cut to 10.
        double leadTicks = MathHelper.func_151237_a(dist / 3.2D, 6.0D, 10.0D);
        // The aim point shifts by the target's current motion times that lead, a straight-line
        // guess with no acceleration.
        Vec3d pred = tgtPos.func_72441_c(target.field_70159_w * leadTicks, target.field_70181_x * leadTicks, target.field_70179_y * leadTicks);

        // Only apply a partial velocity lerp so vanilla-like flight remains dominant.
        Vec3d to = pred.func_178788_d(this.func_174791_d());
        // Closer than 0.01 blocks, the direction cannot be normalised reliably, so this tick keeps
        // the current motion.
        if (to.func_189985_c() < 0.0001D)
            return;

        Vec3d dir = to.func_72432_b();
        double speed = 2.05D;
        Vec3d desired = dir.func_186678_a(speed);

        // Each tick, motion moves 24% of the way toward a vector of length 2.05 pointing at the
        // aim point. For example, from zero x motion toward a target along +x, one tick gives 2.05
        // × 0.24 = 0.492.
        double turn = 0.24D;
        this.field_70159_w += (desired.field_72450_a - this.field_70159_w) * turn;
        this.field_70181_x += (desired.field_72448_b - this.field_70181_x) * turn;
        this.field_70179_y += (desired.field_72449_c - this.field_70179_y) * turn;

        // Force client velocity sync so homing is consistent on MP.
        this.field_70133_I = true;
    }

    @Override
    protected float func_70185_h()
    {
        // Low gravity.
        return 0.01F;
    }

    @Override
    protected void func_70184_a(RayTraceResult result)
    {
        if (field_70170_p.field_72995_K || result == null)
            return;

        if (result.field_72308_g != null)
        {
            EntityPlayer owner = getOwnerPlayer();

            // Don't hit friendly targets.
            if (owner != null && TheTitans.checkFriendlyFire(owner, result.field_72308_g))
            {
                // A friendly hit still removes the blade, with no damage and no sound.
                this.func_70106_y();
                return;
            }

            float dmg = HIT_DAMAGE;
            // Damage is at least 65 and otherwise 85% of the owner's field_111264_e attribute
            // value; an attribute value of 100 gives max(65, 85) = 85.
            if (owner != null)
                dmg = Math.max(dmg, (float)owner.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e() * 0.85F);

            // field_70172_ad on the struck entity is set to 0 immediately before func_70097_a, so
            // that call always sees it at zero.
            result.field_72308_g.field_70172_ad = 0;
            result.field_72308_g.func_70097_a(owner != null ? DamageSource.func_76365_a(owner) : DamageSource.field_76377_j, dmg);

            // The sound plays only for entity hits, at the blade's own position.
            field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187851_gB, SoundCategory.PLAYERS, 0.55F, 1.65F);
        }

        // Block hits end here too, so every impact that gets this far removes the blade.
        this.func_70106_y();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);

        // The owner UUID is written only if the player can currently be found; otherwise the key
        // is omitted and func_70037_a leaves the owner absent.
        EntityPlayer owner = getOwnerPlayer();
        if (owner != null)
            compound.func_186854_a("OwnerUUID", owner.func_110124_au());

        compound.func_74768_a("TargetId", this.field_70180_af.func_187225_a(TARGET_ID));
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);

        // Without the OwnerUUID key, the registered absent default stays in place.
        if (compound.func_186855_b("OwnerUUID"))
            this.field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(compound.func_186857_a("OwnerUUID")));

        this.field_70180_af.func_187227_b(TARGET_ID, compound.func_74762_e("TargetId"));
    }
}
