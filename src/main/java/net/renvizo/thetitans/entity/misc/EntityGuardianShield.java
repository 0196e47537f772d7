/*
 * Implements a 2.6-block entity owned by a player, with three behaviours picked by a synced mode
 * byte: orbiting the owner, flying as a thrown projectile, or homing on a strike point. Owner id,
 * mode, kind, target kind and slot index are synced data parameters, while morph timing, the
 * queued strike, the strike point and the expiry ticks sit in the entity's own NBT compound. Each
 * tick the update reads that shared state. Orbit ticks finish morphs and launch queued strikes.
 * Strike ticks fly to the point and deal area damage on arrival. Other modes move by their motion
 * and damage the first entity touched. A throw starts with throwForward and a strike with
 * beginStrike.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.TheTitans;

public class EntityGuardianShield extends Entity
{
    public static final byte MODE_ORBIT = 0;
    public static final byte MODE_THROWN = 1;
    public static final byte MODE_STRIKE = 2;

    public static final byte TYPE_SHIELD = 0;
    public static final byte TYPE_CUBE = 1;
    public static final byte TYPE_SCISSORS = 2;
    public static final byte TYPE_FIST = 3;

    /**
     * Synced so that client copies see the same owner, mode, kind and slot. An OWNER_ID of -1
     * means no owner.
     */
    private static final DataParameter<Integer> OWNER_ID = EntityDataManager.<Integer>func_187226_a(EntityGuardianShield.class, DataSerializers.field_187192_b);
    private static final DataParameter<Byte> MODE = EntityDataManager.<Byte>func_187226_a(EntityGuardianShield.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> TYPE = EntityDataManager.<Byte>func_187226_a(EntityGuardianShield.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> TARGET_TYPE = EntityDataManager.<Byte>func_187226_a(EntityGuardianShield.class, DataSerializers.field_187191_a);
    private static final DataParameter<Byte> INDEX = EntityDataManager.<Byte>func_187226_a(EntityGuardianShield.class, DataSerializers.field_187191_a);

    /**
     * Keys into the compound from getEntityData. They are not synced data parameters, so only the
     * side that wrote them sees them. Missing keys read back as 0 or false, and the code relies on
     * this: a morph start of 0 means no morph is running.
     */
    private static final String TAG_STRIKE_X = "thetitans_guardian_strike_x";
    private static final String TAG_STRIKE_Y = "thetitans_guardian_strike_y";
    private static final String TAG_STRIKE_Z = "thetitans_guardian_strike_z";
    private static final String TAG_STRIKE_EXPIRE = "thetitans_guardian_strike_expire";
    private static final String TAG_MORPH_START = "thetitans_guardian_morph_start";
    private static final String TAG_MORPH_DUR = "thetitans_guardian_morph_dur";
    private static final String TAG_STRIKE_PENDING = "thetitans_guardian_strike_pending";
    private static final String TAG_STRIKE_DELAY = "thetitans_guardian_strike_delay";
    private static final String TAG_THROW_EXPIRE = "thetitans_guardian_throw_expire";
    /**
     * getMorphProgress reaches 1 twelve ticks after setType starts a morph.
     */
    private static final int MORPH_DEFAULT_TICKS = 12;

    public EntityGuardianShield(World worldIn)
    {
        super(worldIn);
        // Sets a 2.6 by 2.6 box and keeps the entity rendered even when its position is outside
        // the camera view.
        this.func_70105_a(2.6F, 2.6F);
        this.field_70158_ak = true;
    }

    /**
     * The mode is set to orbit before setType, so any kind other than the default shield takes the
     * morph path. Type is clamped to 0..3 and index to 0..32. The morph then starts at tick 0, so
     * getMorphProgress treats it as finished and the first orbit tick swaps TYPE at once.
     */
    public EntityGuardianShield(World worldIn, EntityPlayer owner, int index, int total, int type)
    {
        this(worldIn);
        this.setOwner(owner);
        this.setMode(MODE_ORBIT);
        this.setType((byte)MathHelper.func_76125_a(type, 0, 3));
        this.setIndex((byte)MathHelper.func_76125_a(index, 0, 32));
        this.func_70107_b(owner.field_70165_t, owner.field_70163_u + 1.2D, owner.field_70161_v);
    }

    /**
     * Defaults: no owner, orbit mode, shield as both current and target kind, slot 0.
     */
    protected void func_70088_a()
    {
        this.field_70180_af.func_187214_a(OWNER_ID, Integer.valueOf(-1));
        this.field_70180_af.func_187214_a(MODE, Byte.valueOf(MODE_ORBIT));
        this.field_70180_af.func_187214_a(TYPE, Byte.valueOf(TYPE_SHIELD));
        this.field_70180_af.func_187214_a(TARGET_TYPE, Byte.valueOf(TYPE_SHIELD));
        this.field_70180_af.func_187214_a(INDEX, Byte.valueOf((byte)0));
    }

    public int getOwnerId()
    {
        return ((Integer)this.field_70180_af.func_187225_a(OWNER_ID)).intValue();
    }

    /**
     * Stores the player's entity id, or -1 for null. The id is resolved back to an entity by a
     * world lookup whenever it is needed.
     */
    public void setOwner(EntityPlayer player)
    {
        this.field_70180_af.func_187227_b(OWNER_ID, Integer.valueOf(player != null ? player.func_145782_y() : -1));
    }

    public byte getMode()
    {
        return ((Byte)this.field_70180_af.func_187225_a(MODE)).byteValue();
    }

    public void setMode(byte mode)
    {
        this.field_70180_af.func_187227_b(MODE, Byte.valueOf(mode));
    }

    public byte getShieldType()
    {
        return ((Byte)this.field_70180_af.func_187225_a(TYPE)).byteValue();
    }

    /**
     * In orbit mode, a change of kind only sets TARGET_TYPE and records the start tick and a
     * 12-tick duration. The orbit tick swaps TYPE later, once progress reaches 1. Outside orbit,
     * or when the kind is unchanged, both values are set at once, which also drops any pending
     * target.
     */
    public void setType(byte type)
    {
        type = (byte)MathHelper.func_76125_a(type, 0, 3);

        if (this.getMode() == MODE_ORBIT && type != this.getShieldType())
        {
            this.field_70180_af.func_187227_b(TARGET_TYPE, Byte.valueOf(type));
            this.getEntityData().func_74768_a(TAG_MORPH_START, this.field_70173_aa);
            this.getEntityData().func_74768_a(TAG_MORPH_DUR, MORPH_DEFAULT_TICKS);
            return;
        }

        this.field_70180_af.func_187227_b(TYPE, Byte.valueOf(type));
        this.field_70180_af.func_187227_b(TARGET_TYPE, Byte.valueOf(type));
    }

    public byte getTargetType()
    {
        return ((Byte)this.field_70180_af.func_187225_a(TARGET_TYPE)).byteValue();
    }

    /**
     * Returns the elapsed fraction of the morph, clamped to 0..1, with partial as the sub-tick
     * fraction. A start of 0 or less gives 1. The duration is floored at 1 so it never divides by
     * zero. Example: start 100, duration 12, tick 106 and partial 0.5 give (106.5 - 100) / 12,
     * about 0.54.
     */
    public float getMorphProgress(float partial)
    {
        int start = this.getEntityData().func_74762_e(TAG_MORPH_START);
        int dur = Math.max(1, this.getEntityData().func_74762_e(TAG_MORPH_DUR));

        if (start <= 0)
            return 1.0F;

        float t = ((float)this.field_70173_aa + partial - start) / (float)dur;
        return MathHelper.func_76131_a(t, 0.0F, 1.0F);
    }

    public byte getIndex()
    {
        return ((Byte)this.field_70180_af.func_187225_a(INDEX)).byteValue();
    }

    public void setIndex(byte index)
    {
        this.field_70180_af.func_187227_b(INDEX, Byte.valueOf(index));
    }

    /**
     * Reports the entity as not collidable.
     */
    public boolean func_70067_L()
    {
        return false;
    }

    /**
     * Ignores every damage source.
     */
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }

    /**
     * Orbit and strike each return early. Any other mode value falls through to the
     * thrown-projectile code.
     */
    public void func_70071_h_()
    {
        super.func_70071_h_();
        if (this.field_70170_p == null)
            return;

        if (this.getMode() == MODE_ORBIT)
        {
            Entity ownerEntity = this.field_70170_p.func_73045_a(this.getOwnerId());

            // Orbiting needs a live owner player. If the stored id no longer resolves to one, the
            // entity removes itself.
            if (!(ownerEntity instanceof EntityPlayer))
            {
                this.func_70106_y();
                return;
            }

            EntityPlayer owner = (EntityPlayer)ownerEntity;

            // When progress reaches 1, TYPE takes the target kind and both morph keys are reset to
            // 0, so later reads see no morph.
            if (this.getTargetType() != this.getShieldType())
            {
                float t = this.getMorphProgress(0.0F);

                if (t >= 1.0F)
                {
                    this.field_70180_af.func_187227_b(TYPE, Byte.valueOf(this.getTargetType()));
                    this.getEntityData().func_74768_a(TAG_MORPH_START, 0);
                    this.getEntityData().func_74768_a(TAG_MORPH_DUR, 0);
                }
            }

            // A queued strike waits for the delay and for the morph. With the delay of 6 from
            // beginStrike, the ticks holding 6 down to 1 only count down, so launch comes on the
            // seventh orbit tick at the earliest. If the morph is still running, the delay stays
            // at 0 until it ends.
            if (this.getEntityData().func_74767_n(TAG_STRIKE_PENDING))
            {
                int delay = this.getEntityData().func_74762_e(TAG_STRIKE_DELAY);
                int start = this.getEntityData().func_74762_e(TAG_MORPH_START);
                int dur = Math.max(1, this.getEntityData().func_74762_e(TAG_MORPH_DUR));
                // After a morph completes, start and duration read 0 and the duration floor makes
                // the elapsed check true.
                boolean morphDone = this.getTargetType() == this.getShieldType() || this.field_70173_aa - start >= dur;

                if (delay <= 0 && morphDone)
                {
                    Vec3d target = new Vec3d(
                            this.getEntityData().func_74769_h(TAG_STRIKE_X),
                            this.getEntityData().func_74769_h(TAG_STRIKE_Y),
                            this.getEntityData().func_74769_h(TAG_STRIKE_Z)
                    );

                    this.beginStrikeNow(owner, target);
                    this.getEntityData().func_74757_a(TAG_STRIKE_PENDING, false);
                }
                else
                    this.getEntityData().func_74768_a(TAG_STRIKE_DELAY, Math.max(0, delay - 1));
            }

            // The radius grows from 2.6 to 3.7 over this entity's first 10 ticks. The angle
            // advances 0.22 radians per owner tick, and each index adds 60 degrees, so index 6
            // shares the angle of index 0. Height bobs by 0.18 around 1.1 above the owner.
            // Example: index 2, owner tick 0, full radius gives an angle of about 2.094 and
            // offsets of about x -1.85 and z 3.20.
            float build = MathHelper.func_76131_a((float)this.field_70173_aa / 10.0F, 0.0F, 1.0F);
            double baseRadius = 2.6D + 1.1D * build;
            double ang = owner.field_70173_aa * 0.22D + (double)this.getIndex() * ((Math.PI * 2D) / 6D);
            double ox = Math.cos(ang) * baseRadius;
            double oz = Math.sin(ang) * baseRadius;
            double oy = 1.1D + Math.sin((owner.field_70173_aa + this.getIndex()) * 0.25D) * 0.18D;

            // Position is set directly from the owner, so velocity is zeroed and plays no part in
            // this branch.
            this.field_70159_w = 0.0D;
            this.field_70181_x = 0.0D;
            this.field_70179_y = 0.0D;

            this.func_70107_b(owner.field_70165_t + ox, owner.field_70163_u + oy, owner.field_70161_v + oz);

            // Faces along the orbit. For an angle of about 2.094 radians this gives -120 + 90 =
            // -30 degrees.
            this.field_70177_z = (float)(-ang * 180.0D / Math.PI) + 90.0F;
            this.field_70125_A = 0.0F;

            return;
        }
        else if (this.getMode() == MODE_STRIKE)
        {
            // Strike state is held only on the server, so the client copy follows server positions.
            if (this.field_70170_p.field_72995_K)
                return;

            // The expiry is 20 ticks after launch.
            if (this.field_70173_aa > this.getEntityData().func_74762_e(TAG_STRIKE_EXPIRE))
            {
                this.func_70106_y();
                return;
            }

            double tx = this.getEntityData().func_74769_h(TAG_STRIKE_X);
            double ty = this.getEntityData().func_74769_h(TAG_STRIKE_Y);
            double tz = this.getEntityData().func_74769_h(TAG_STRIKE_Z);

            double dx = tx - this.field_70165_t;
            double dy = ty - this.field_70163_u;
            double dz = tz - this.field_70161_v;
            // The distance floor of 0.01 prevents a division by zero. At 1.35 blocks per tick for
            // about 20 ticks, points up to roughly 27 blocks away can be reached before expiry.
            double dist = Math.max(0.01D, Math.sqrt(dx * dx + dy * dy + dz * dz));

            double speed = 1.35D;
            // Flies without block collision, so terrain does not stop it.
            this.field_70145_X = true;
            this.field_70159_w = (dx / dist) * speed;
            this.field_70181_x = (dy / dist) * speed;
            this.field_70179_y = (dz / dist) * speed;

            this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);

            // Uses the distance measured before this tick's move, so arrival registers on the tick
            // that begins within 0.85 blocks.
            if (dist <= 0.85D)
            {
                this.performStrikeHit();
                this.func_70106_y();
            }

            return;
        }

        // Moves by its current motion with collision, then searches a box widened by 0.45
        // horizontally and 0.25 vertically.
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);

        AxisAlignedBB hitBox = this.func_174813_aQ().func_72314_b(0.45D, 0.25D, 0.45D);

        for (EntityLivingBase e : this.field_70170_p.func_72872_a(EntityLivingBase.class, hitBox))
        {
            if (!e.func_70089_S())
                continue;

            Entity ownerEntity = this.field_70170_p.func_73045_a(this.getOwnerId());

            // Any entity for which checkFriendlyFire returns true with the owner is passed over.
            if (ownerEntity instanceof EntityPlayer && TheTitans.checkFriendlyFire((EntityPlayer)ownerEntity, e))
                continue;

            // 10 damage, or 16 for the fist kind and 13 for scissors. Shield and cube keep 10.
            float dmg = 10.0F;
            if (this.getShieldType() == TYPE_FIST)
                dmg = 16.0F;
            if (this.getShieldType() == TYPE_SCISSORS)
                dmg = 13.0F;

            // Clearing the hurt cooldown keeps recent damage from absorbing this hit.
            e.field_70172_ad = 0;

            EntityLivingBase src = ownerEntity instanceof EntityLivingBase ? (EntityLivingBase)ownerEntity : null;
            // Credits the owner as the indirect attacker and this entity as the direct source.
            // Without a living owner, a generic source is used.
            DamageSource ds = src != null ? DamageSource.func_188403_a(this, src) : DamageSource.field_76377_j;

            e.func_70097_a(ds, dmg);

            this.field_70170_p.func_184148_a(null, e.field_70165_t, e.field_70163_u, e.field_70161_v, TitanSounds.TITAN_STRIKE, SoundCategory.PLAYERS, 1.45F, 0.75F);

            // Only the first entity that passes the checks is hit.
            this.func_70106_y();
            break;
        }

        // Thrown entities are removed 80 ticks after the throw. The expiry is held only on the
        // server, so the client copy goes when the server's does.
        if (!this.field_70170_p.field_72995_K && this.field_70173_aa > this.getEntityData().func_74762_e(TAG_THROW_EXPIRE))
            this.func_70106_y();
    }

    /**
     * Default throw: horizontal speed 1.25, lift 0.45.
     */
    public void throwForward(EntityPlayer owner, Vec3d dir)
    {
        this.throwForward(owner, dir, 1.25D, 0.45D);
    }

    /**
     * Does nothing on a null owner or direction. A direction with squared length below 1e-6
     * becomes +Z. Otherwise it is normalised, with x and z scaled by speed and y by lift. Example:
     * (3, 0, 4) normalises to (0.6, 0, 0.8) and with the defaults gives motion (0.75, 0, 1.0).
     */
    public void throwForward(EntityPlayer owner, Vec3d dir, double speed, double lift)
    {
        if (owner == null || dir == null)
            return;

        this.setOwner(owner);
        this.setMode(MODE_THROWN);
        this.field_70145_X = false;
        this.getEntityData().func_74768_a(TAG_THROW_EXPIRE, this.field_70173_aa + 80);

        Vec3d d = dir.func_189985_c() < 1.0e-6D ? new Vec3d(0.0D, 0.0D, 1.0D) : dir.func_72432_b();

        this.field_70159_w = d.field_72450_a * speed;
        this.field_70181_x = d.field_72448_b * lift;
        this.field_70179_y = d.field_72449_c * speed;
    }

    public void beginStrike(EntityPlayer owner, Vec3d target)
    {
        this.beginStrike(owner, target, Vec3d.field_186680_a);
    }

    /**
     * Stores target plus offset. From orbit, the strike is only queued with a 6-tick delay. The
     * orbit tick later calls beginStrikeNow, which stores the point again and restarts the 20-tick
     * expiry at launch. From any other mode the strike starts at once.
     */
    public void beginStrike(EntityPlayer owner, Vec3d target, Vec3d offset)
    {
        if (owner == null || target == null)
            return;

        this.setOwner(owner);

        Vec3d t = target.func_178787_e(offset);
        this.getEntityData().func_74780_a(TAG_STRIKE_X, t.field_72450_a);
        this.getEntityData().func_74780_a(TAG_STRIKE_Y, t.field_72448_b);
        this.getEntityData().func_74780_a(TAG_STRIKE_Z, t.field_72449_c);
        this.getEntityData().func_74768_a(TAG_STRIKE_EXPIRE, this.field_70173_aa + 20);

        if (this.getMode() == MODE_ORBIT)
        {
            this.getEntityData().func_74757_a(TAG_STRIKE_PENDING, true);
            this.getEntityData().func_74768_a(TAG_STRIKE_DELAY, 6);
            return;
        }

        this.beginStrikeNow(owner, t);
    }

    /**
     * Switches to strike mode with collision off, stores the point and sets an expiry 20 ticks
     * ahead. The strike branch of the update then flies there.
     */
    private void beginStrikeNow(EntityPlayer owner, Vec3d target)
    {
        if (owner == null || target == null)
            return;

        this.setOwner(owner);
        this.setMode(MODE_STRIKE);
        this.field_70145_X = true;

        this.getEntityData().func_74780_a(TAG_STRIKE_X, target.field_72450_a);
        this.getEntityData().func_74780_a(TAG_STRIKE_Y, target.field_72448_b);
        this.getEntityData().func_74780_a(TAG_STRIKE_Z, target.field_72449_c);
        this.getEntityData().func_74768_a(TAG_STRIKE_EXPIRE, this.field_70173_aa + 20);
    }

    /**
     * Damages every living, non-friendly entity in the box grown by 1.2 horizontally and 0.9
     * vertically. Damage is 14, or 20 for fist and 17 for scissors. The sound plays once at the
     * shield, even when nothing is hit.
     */
    private void performStrikeHit()
    {
        AxisAlignedBB hitBox = this.func_174813_aQ().func_72314_b(1.2D, 0.9D, 1.2D);

        for (EntityLivingBase e : this.field_70170_p.func_72872_a(EntityLivingBase.class, hitBox))
        {
            if (!e.func_70089_S())
                continue;

            Entity ownerEntity = this.field_70170_p.func_73045_a(this.getOwnerId());

            if (ownerEntity instanceof EntityPlayer && TheTitans.checkFriendlyFire((EntityPlayer)ownerEntity, e))
                continue;

            float dmg = 14.0F;
            if (this.getShieldType() == TYPE_FIST)
                dmg = 20.0F;
            if (this.getShieldType() == TYPE_SCISSORS)
                dmg = 17.0F;

            e.field_70172_ad = 0;

            EntityLivingBase src = ownerEntity instanceof EntityLivingBase ? (EntityLivingBase)ownerEntity : null;
            DamageSource ds = src != null ? DamageSource.func_188403_a(this, src) : DamageSource.field_76377_j;

            e.func_70097_a(ds, dmg);
        }

        this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, TitanSounds.TITAN_STRIKE, SoundCategory.PLAYERS, 1.5F, 0.7F);
    }

    /**
     * Missing keys read as 0, giving owner id 0, orbit mode, shield kind and index 0. TARGET_TYPE
     * and the getEntityData values are not read here.
     */
    protected void func_70037_a(NBTTagCompound compound)
    {
        this.field_70180_af.func_187227_b(OWNER_ID, Integer.valueOf(compound.func_74762_e("OwnerId")));
        this.field_70180_af.func_187227_b(MODE, Byte.valueOf(compound.func_74771_c("Mode")));
        this.field_70180_af.func_187227_b(TYPE, Byte.valueOf(compound.func_74771_c("Type")));
        this.field_70180_af.func_187227_b(INDEX, Byte.valueOf(compound.func_74771_c("Index")));
    }

    protected void func_70014_b(NBTTagCompound compound)
    {
        compound.func_74768_a("OwnerId", this.getOwnerId());
        compound.func_74774_a("Mode", this.getMode());
        compound.func_74774_a("Type", this.getShieldType());
        compound.func_74774_a("Index", this.getIndex());
    }
}
