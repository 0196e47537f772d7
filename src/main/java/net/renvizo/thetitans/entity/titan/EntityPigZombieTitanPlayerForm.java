/*
 * A titan form bound to one player: the owner's UUID lives in synced entity data, only that owner
 * can mount it as the single passenger, and the owner's inputs steer it. Ridden movement runs
 * through func_191986_a, which flies along the rider's heading when sprint intent and enough input
 * are present and otherwise uses ground movement. The FLIGHT_MODE flag written there is copied
 * into isFlying every tick by func_70071_h_. On the server that tick also calls func_70106_y when
 * the owner is missing or dead, and freezes the titan when it is unridden. The owner UUID is saved
 * to and loaded from NBT under "OwnerUUID".
 */
package net.renvizo.thetitans.entity.titan;

import com.google.common.base.Optional;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class EntityPigZombieTitanPlayerForm extends EntityPigZombieTitan {
	
	/**
	 * Owner identity is kept in the data manager rather than a plain field, so both sides read it
	 * through getOwnerUuid; an absent Optional means no owner.
	 */
	private static final DataParameter<Optional<UUID>> OWNER_UUID = EntityDataManager.func_187226_a(EntityPigZombieTitanPlayerForm.class, DataSerializers.field_187203_m);
	private static final DataParameter<Boolean> RIDER_SPRINTING = EntityDataManager.func_187226_a(EntityPigZombieTitanPlayerForm.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> FLIGHT_MODE = EntityDataManager.func_187226_a(EntityPigZombieTitanPlayerForm.class, DataSerializers.field_187198_h);

    /**
     * Cached by isRiderJumping on the first successful lookup and shared by all instances; it
     * stays null while lookups fail, so each later call retries.
     */
    private static Field JUMPING_FIELD;

	public EntityPigZombieTitanPlayerForm(World worldIn)
	{
		super(worldIn);
		func_110163_bv();
		field_70158_ak = true;
		// Any throwable from func_94061_f is swallowed, so construction continues even if that
		// call fails.
		try {func_94061_f(true);} catch(Throwable e) {}
	}

	@Override
	public double getTrueMaxHealth()
	{
		return 1024.0D;
	}

	/**
	 * Defaults are registered after the parent's so all three keys exist before any get or set;
	 * the owner starts absent and both flags start false.
	 */
	@Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(OWNER_UUID, Optional.absent());
        this.field_70180_af.func_187214_a(RIDER_SPRINTING, Boolean.valueOf(false));
        this.field_70180_af.func_187214_a(FLIGHT_MODE, Boolean.valueOf(false));
    }

	/**
	 * Empty bodies with no super call, so nothing the parent does in these two methods runs for
	 * this form.
	 */
	@Override
    protected void func_184651_r() {}

    @Override
    protected void func_70619_bc() {}

	/**
	 * Only one passenger can ever be added because func_184219_q requires an empty list, so the
	 * first passenger is the rider.
	 */
	@Override
    @Nullable
    public Entity func_184179_bs()
    {
        List<Entity> passengers = this.func_184188_bt();
        return passengers.isEmpty() ? null : passengers.get(0);
    }

	/**
	 * func_191986_a uses this to choose between rider steering and the parent's own movement.
	 */
	public boolean func_184186_bw()
    {
        Entity rider = this.func_184179_bs();
        return rider instanceof EntityPlayer && isOwnedBy(rider);
    }

	@Override
    public float func_70047_e()
    {
        // Scales with field_70131_O but never drops below 2; for example 20 gives 17.6, while 1.5
        // gives 2.
        return Math.max(2F, this.field_70131_O * 0.88F);
    }
	
	/**
	 * Null clears the owner; otherwise the player's func_110124_au UUID is stored, and isOwnedBy
	 * compares against it later.
	 */
	public void setOwner(@Nullable EntityPlayer player)
    {
        if (player == null)
            this.field_70180_af.func_187227_b(OWNER_UUID, Optional.absent());
        else
            this.field_70180_af.func_187227_b(OWNER_UUID, Optional.of(player.func_110124_au()));
    }

    @Nullable
    public UUID getOwnerUuid()
    {
        Optional<UUID> opt = this.field_70180_af.func_187225_a(OWNER_UUID);
        // Guards against a null Optional as well as an absent one.
        return opt != null && opt.isPresent() ? opt.get() : null;
    }

    @Nullable
    public EntityPlayer getOwnerPlayer()
    {
        UUID uuid = getOwnerUuid();
        // Returns null when there is no UUID or no world; func_70071_h_ treats a null result as a
        // missing owner.
        return uuid != null && field_70170_p != null ? field_70170_p.func_152378_a(uuid) : null;
    }

    public boolean isOwnedBy(Entity entity)
    {
        if (!(entity instanceof EntityPlayer)) return false;
        UUID uuid = getOwnerUuid();
        // Matching is by UUID, not by object identity, and an unowned titan matches nobody.
        return uuid != null && uuid.equals(entity.func_110124_au());
    }

    public void setRiderSprinting(boolean sprinting)
    {
        // On the server, func_191986_a reads sprint intent only from this synced flag, so it must
        // be kept updated; errors from the data manager are swallowed.
        try {this.field_70180_af.func_187227_b(RIDER_SPRINTING, Boolean.valueOf(sprinting));} catch (Throwable e) {}
    }

    public boolean isRiderSprinting()
    {
        try {Boolean value = this.field_70180_af.func_187225_a(RIDER_SPRINTING); return value != null && value.booleanValue();} catch (Throwable e) {return false;}
    }

    protected boolean func_184219_q(Entity passenger)
    {
        // Requires an empty passenger list and the owning player, so the titan carries at most one
        // rider.
        return func_184188_bt().isEmpty() && passenger instanceof EntityPlayer && isOwnedBy(passenger);
    }

    protected boolean func_184228_n(Entity entityIn)
    {
        return entityIn instanceof EntityPlayer && isOwnedBy(entityIn);
    }

    /**
     * Positions the rider above and behind the titan.
     */
    public void func_184232_k(Entity passenger)
    {
        // Returns early when func_184196_w rejects the entity, leaving its position untouched.
        if (!this.func_184196_w(passenger))
            return;

        double up = 8.0D;
        double back = 8.0D;

        // At yaw 0 this gives bx = 0 and bz = -8; at yaw 90 it gives bx = 8 and bz ≈ 0. The
        // horizontal offset is therefore always 8 blocks.
        float yawRad = (float)Math.toRadians(this.field_70177_z);
        // Minecraft's negative-cos walk-direction quirk: use sin/-cos for "back" placement.
        double bx = MathHelper.func_76126_a(yawRad) * back;
        double bz = -MathHelper.func_76134_b(yawRad) * back;

        // Make sure the rider doesn't get clipped into the titan due to eye-height differences.
        double minY = this.field_70163_u + Math.max(0.0D, this.func_70047_e() - passenger.func_70047_e()) + up;

        // Height is the titan's feet plus the eye-height gap (never negative) plus 8; a titan eye
        // of 17.6 and a rider eye of 1.62 put the rider about 23.98 above the titan's feet.
        passenger.func_70107_b(this.field_70165_t + bx, minY, this.field_70161_v + bz);
    }

    /**
     * Movement control while ridden by the owner. Sprinting with movement input switches to flight:
     * horizontal velocity follows the rider's heading, jump/sneak change altitude and camera pitch
     * adds lift. Otherwise normal ground movement is used.
     */
    @Override
    public void func_191986_a(float strafe, float vertical, float forward)
    {
        Entity controlling = this.func_184179_bs();
        // Any rider that is not living, or is not the owning player, gets the parent's movement
        // instead.
        if (!(controlling instanceof EntityLivingBase) || !func_184186_bw())
        {
            super.func_191986_a(strafe, vertical, forward);
            return;
        }

        EntityLivingBase rider = (EntityLivingBase)controlling;

        // Disable normal follower/combat behavior while player controlled.
        try {this.setWaiting(false);} catch (Throwable ignored) {}
        try {this.func_94061_f(true);} catch (Throwable ignored) {}
        this.func_70624_b(null);

        // While stunned, horizontal motion stops and upward motion is cut, but downward motion is
        // kept so the titan still falls; nothing else runs this tick.
        if (isStunned())
        {
            this.field_70159_w = 0.0D;
            this.field_70179_y = 0.0D;
            if (this.field_70181_x > 0.0D)
                this.field_70181_x = 0.0D;
            this.field_70133_I = true;
            return;
        }

        // Mirror the player's yaw for predictable heading-based movement.
        this.field_70177_z = rider.field_70177_z;
        this.field_70126_B = this.field_70177_z;
        this.field_70761_aq = this.field_70177_z;
        this.field_70759_as = this.field_70177_z;
        this.field_70125_A = rider.field_70125_A;

        // The incoming arguments are replaced by the rider's inputs. Strafe is damped to 65% and
        // backward input to 25%, so forward -1 becomes -0.25 while +1 stays 1.
        strafe = rider.field_70702_br * 0.65F;
        forward = rider.field_191988_bg;
        if (forward <= 0.0F)
            forward *= 0.25F;

        // The client reads the rider's sprint flag directly; the server uses the synced value.
        boolean sprintingIntent = rider instanceof EntityPlayer && (this.field_70170_p.field_72995_K ? ((EntityPlayer)rider).func_70051_ag() : this.isRiderSprinting());
        // Input length: forward 1 with full strafe 0.65 gives about 1.19. Flight needs more than
        // 0.05, so sprinting with no input stays grounded, and all three rider checks must be
        // false.
        float controlMag = MathHelper.func_76129_c(forward * forward + strafe * strafe);
        boolean canFly = sprintingIntent && controlMag > 0.05F && !rider.func_70090_H() && !rider.func_180799_ab() && !rider.func_184587_cr();

        if (canFly)
        {
            // Set on every flying tick and cleared in the else branch; func_70071_h_ turns it into
            // isFlying on both sides.
            try {this.field_70180_af.func_187227_b(FLIGHT_MODE, Boolean.valueOf(true));} catch (Throwable ignored) {}
            this.func_189654_d(true);

            double speed = 1.25D;
            float yawRad = (float)Math.toRadians(this.field_70177_z);

            // Unit heading from yaw: yaw 0 gives (0,0,1) and yaw 90 gives (-1,0,0). rightH turns
            // it a quarter turn, giving (1,0,0) at yaw 0.
            Vec3d forwardH = new Vec3d(-MathHelper.func_76126_a(yawRad), 0.0D, MathHelper.func_76134_b(yawRad));
            Vec3d rightH = new Vec3d(forwardH.field_72449_c, 0.0D, -forwardH.field_72450_a);

            Vec3d look = rider.func_70040_Z();
            // The fallback keeps look defined before normalising; with the horizontal heading its
            // y is 0, so pitch then adds no lift.
            if (look == null || look.func_189985_c() < 1.0E-6D)
                look = forwardH;
            look = look.func_72432_b();

            // Full forward moves 1.25 along the heading; strafe takes a further 0.85, so full
            // strafe of 0.65 contributes about 0.69.
            double fx = forwardH.field_72450_a * forward * speed + rightH.field_72450_a * strafe * speed * 0.85D;
            double fz = forwardH.field_72449_c * forward * speed + rightH.field_72449_c * strafe * speed * 0.85D;

            double fy = 0.0D;
            // Jump and sneak each add ±1.0625 (0.85 × 1.25), and they cancel when both are held.
            if (isRiderJumping(rider))
                fy += 0.85D * speed;
            if (rider.func_70093_af())
                fy -= 0.85D * speed;

            // Camera pitch adds lift or descent in proportion to the movement input.
            fy += look.field_72448_b * controlMag * speed * 0.45D;

            this.field_70159_w = fx;
            this.field_70179_y = fz;
            // Clamped to ±1.1875; jump 1.0625 plus full upward look (1 × 1 × 0.5625) gives 1.625,
            // which clamps to 1.1875.
            this.field_70181_x = MathHelper.func_151237_a(fy, -0.95D * speed, 0.95D * speed);

            // Zeroed on every flying tick. The return after func_70091_d stops the parent's
            // movement from also applying.
            this.field_70143_R = 0.0F;
            this.field_70133_I = true;
            this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
            return;
        }
        else
        {
            try {this.field_70180_af.func_187227_b(FLIGHT_MODE, Boolean.valueOf(false));} catch (Throwable ignored) {}
            if (this.func_189652_ae())
                this.func_189654_d(false);
        }

        // Ground movement at the titan's own movement speed.
        this.field_70747_aH = 0.05F;
        this.func_70659_e((float)this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());

        super.func_191986_a(strafe, vertical, forward);

        // Add an upward impulse on jump input if grounded.
        if (isRiderJumping(rider) && this.field_70122_E)
        {
            // Raises vertical speed to at least 0.9 without lowering a faster climb; it runs after
            // the parent call so that call cannot overwrite it.
            this.field_70181_x = Math.max(this.field_70181_x, 0.9D);
            this.field_70160_al = true;
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Defers entirely to the parent, so no owner-specific damage rule applies here.
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // Refreshed from the synced flag on both sides every tick; a read error leaves isFlying
        // false.
        try {Boolean flight = this.field_70180_af.func_187225_a(FLIGHT_MODE); this.isFlying = flight != null && flight.booleanValue();} catch (Throwable ignored) {this.isFlying = false;}

        // Cleanup: if the owner is gone/dead, despawn so it doesn't linger.
        if (field_70170_p.field_72995_K)
            return;

        EntityPlayer owner = getOwnerPlayer();
        // Server only from here. An owner absent from the world, flagged by field_70128_L, or at
        // zero health leads to func_70106_y and ends the tick.
        if (owner == null || owner.field_70128_L || owner.func_110143_aJ() <= 0.0F)
        {
            func_70106_y();
            return;
        }

        // The owner is riding this titan: leave it under rider control.
        if (owner.func_184218_aH() && owner.func_184187_bx() == this)
            return;

        // Not ridden: stay still, hidden, silent and without gravity.
        try {this.func_70624_b(null);} catch (Throwable ignored) {}
        // Motion is zeroed on every unridden tick, so the titan stays where the owner left it.
        this.field_70179_y = 0.0D;
        this.field_70181_x = 0.0D;
        this.field_70159_w = 0.0D;
        this.setAnimID(0);
        this.setAnimTick(0);
        try {this.setWaiting(false);} catch (Throwable ignored) {}
        try {this.setStunned(false);} catch (Throwable ignored) {}
        try {this.func_94061_f(true);} catch (Throwable ignored) {}
        try {this.func_82142_c(true);} catch (Throwable ignored) {}
        try {this.func_174810_b(true);} catch (Throwable ignored) {}
        try {this.func_189654_d(true);} catch (Throwable ignored) {}
    }

    /** Reads the rider's jump input via reflection (deobfuscated or SRG field name). */
    private static boolean isRiderJumping(EntityLivingBase rider)
    {
        if (rider == null) return false;
        try
        {
            if (JUMPING_FIELD == null)
            {
                // Two candidate names are tried so the lookup succeeds under either runtime
                // naming; setAccessible allows reading the field whatever its access level.
                JUMPING_FIELD = ReflectionHelper.findField(EntityLivingBase.class, "isJumping", "field_70703_bu");
                JUMPING_FIELD.setAccessible(true);
            }
            return JUMPING_FIELD.getBoolean(rider);
        }
        catch (Throwable ignored)
        {
            // Any failure reads as not jumping, which disables both jump lift in flight and the
            // ground jump impulse.
            return false;
        }
    }

    // ------------------------------------------------------------------------
    // NBT
    // ------------------------------------------------------------------------

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        UUID uuid = getOwnerUuid();
        // The key is written only when an owner exists; on load, its absence means no owner.
        if (uuid != null)
            compound.func_186854_a("OwnerUUID", uuid);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Without the key the owner is cleared explicitly, so an unowned save loads unowned and
        // the next server tick reaches the func_70106_y branch.
        if (compound.func_186855_b("OwnerUUID"))
            this.field_70180_af.func_187227_b(OWNER_UUID, Optional.of(compound.func_186857_a("OwnerUUID")));
        else
            this.field_70180_af.func_187227_b(OWNER_UUID, Optional.absent());
    }
}
