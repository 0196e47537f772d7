/*
 * Keeps a motionless anchor entity that takes no damage, owns a box-shaped domain and spawns
 * EntityJusticeIronGolem minions inside it. On each tick where field_72995_K is false, it first
 * checks that its owner can still be found. It then registers its domain with ItemJusticeHammer
 * once. Every 300 ticks it spawns a golem tied to its entity id, but only if fewer than three live
 * tied golems are in the box. Removal unregisters the domain and kills the tied golems, and does
 * so once. domainY, the domain's centre height, is stored apart from the anchor's own height,
 * which sits ANCHOR_HEIGHT_OFFSET above it.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.titan.EntityJusticeIronGolem;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;

public class EntityJusticeHammerAnchor extends EntityLiving
{
    public static final double ANCHOR_HEIGHT_OFFSET = 1.2D;

    /**
     * Only the UUID is kept, so the owner is looked up in the world on each call. Null means no
     * owner, and an anchor without one is never removed for a missing owner.
     */
    private UUID ownerId;
    private double domainY;
    /**
     * -1 means the timer has not started; the first active tick sets it to the current world time,
     * so the first spawn comes 300 ticks later.
     */
    private long lastSpawnTick = -1L;
    /**
     * This flag is not saved, so a reloaded anchor registers its domain again on its first active
     * tick.
     */
    private boolean domainRegistered = false;
    /**
     * Guards func_70106_y so that domain removal and minion killing run at most once.
     */
    private boolean removed = false;

    public EntityJusticeHammerAnchor(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.9F, 0.9F);
        this.func_189654_d(true);
        this.field_70178_ae = true;
        this.func_184224_h(true);
    }

    public EntityJusticeHammerAnchor(World worldIn, EntityPlayer owner, Vec3d center)
    {
        this(worldIn);
        this.setOwner(owner);
        this.domainY = center.field_72448_b;
        // A centre at y 64 puts the anchor at 65.2, while domainY stays 64.
        this.func_70107_b(center.field_72450_a, center.field_72448_b + ANCHOR_HEIGHT_OFFSET, center.field_72449_c);
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
    }

    public void setOwner(@Nullable EntityPlayer player)
    {
        this.ownerId = player == null ? null : player.func_110124_au();
    }

    @Nullable
    public EntityPlayer getOwner()
    {
        return this.ownerId == null ? null : this.field_70170_p.func_152378_a(this.ownerId);
    }

    public UUID getOwnerId()
    {
        return this.ownerId;
    }

    public Vec3d getDomainCenter()
    {
        return new Vec3d(this.field_70165_t, this.domainY, this.field_70161_v);
    }

    public float getDomainRadius()
    {
        return 10.0F;
    }

    public float getDomainHeight()
    {
        return 4.0F;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        if (this.field_70170_p.field_72995_K)
        {
            // With field_72995_K set, only domainY is rebuilt from the current height and nothing
            // else runs.
            this.domainY = this.field_70163_u - ANCHOR_HEIGHT_OFFSET;
            return;
        }

        EntityPlayer owner = this.getOwner();
        // An owner that func_152378_a cannot find, or one that is field_70128_L, removes the
        // anchor.
        if (this.ownerId != null && (owner == null || owner.field_70128_L))
        {
            this.removeDomainAndDie();
            return;
        }

        this.field_70159_w = 0D;
        this.field_70181_x = 0D;
        this.field_70179_y = 0D;

        if (!this.domainRegistered)
        {
            ItemJusticeHammer.registerDomain(this.field_70170_p, this, this.getDomainCenter(), this.getDomainRadius(), this.getDomainHeight());
            this.domainRegistered = true;
        }

        long now = this.field_70170_p.func_82737_E();
        if (this.lastSpawnTick < 0L)
        {
            this.lastSpawnTick = now;
        }

        // Spawn a minion every 300 ticks while fewer than 3 are alive
        if (now - this.lastSpawnTick >= 300L)
        {
            // The timer resets whether or not a golem spawns. For example, with lastSpawnTick
            // 1000, now 1300 and two golems alive, one spawns and the timer becomes 1300. With
            // three alive, the next try is another 300 ticks away.
            if (this.countMinions() < 3)
            {
                this.spawnMinion();
            }
            this.lastSpawnTick = now;
        }
    }

    private int countMinions()
    {
        // The box spans 10 on each side in x and z, and 4 above and below domainY, so domainY 64
        // gives 60 to 68. Tied golems outside the box are not counted.
        AxisAlignedBB box = new AxisAlignedBB(this.field_70165_t - this.getDomainRadius(), this.domainY - this.getDomainHeight(), this.field_70161_v - this.getDomainRadius(), this.field_70165_t + this.getDomainRadius(), this.domainY + this.getDomainHeight(), this.field_70161_v + this.getDomainRadius());
        List<EntityJusticeIronGolem> list = this.field_70170_p.func_72872_a(EntityJusticeIronGolem.class, box);
        if (list == null || list.isEmpty())
        {
            return 0;
        }

        int count = 0;
        for (EntityJusticeIronGolem golem : list)
        {
            if (golem != null && golem.func_70089_S() && golem.getAnchorId() == this.func_145782_y())
            {
                count++;
            }
        }
        return count;
    }

    private void spawnMinion()
    {
        EntityJusticeIronGolem golem = new EntityJusticeIronGolem(this.field_70170_p);
        golem.setAnchor(this);

        double spread = 2.0D;
        // Offsets fall in [-1, 1) on both axes around the anchor, at the domainY height.
        double px = this.field_70165_t + (this.field_70146_Z.nextDouble() - 0.5D) * spread;
        double pz = this.field_70161_v + (this.field_70146_Z.nextDouble() - 0.5D) * spread;
        golem.func_70107_b(px, this.domainY, pz);
        this.field_70170_p.func_72838_d(golem);
    }

    public void removeDomainAndDie()
    {
        this.func_70106_y();
    }

    @Override
    public void func_70106_y()
    {
        // This part is skipped when field_72995_K is set; the superclass call below runs every
        // time.
        if (!this.removed && !this.field_70170_p.field_72995_K)
        {
            this.removed = true;
            ItemJusticeHammer.removeDomain(this.field_70170_p, this);
            this.killMinions();
        }
        super.func_70106_y();
    }

    private void killMinions()
    {
        // Uses the same box as countMinions, but golems are matched by anchor id alone, without
        // the func_70089_S check.
        AxisAlignedBB box = new AxisAlignedBB(this.field_70165_t - this.getDomainRadius(), this.domainY - this.getDomainHeight(), this.field_70161_v - this.getDomainRadius(), this.field_70165_t + this.getDomainRadius(), this.domainY + this.getDomainHeight(), this.field_70161_v + this.getDomainRadius());
        List<EntityJusticeIronGolem> list = this.field_70170_p.func_72872_a(EntityJusticeIronGolem.class, box);
        if (list == null || list.isEmpty())
        {
            return;
        }

        for (EntityJusticeIronGolem golem : list)
        {
            if (golem == null || golem.getAnchorId() != this.func_145782_y())
            {
                continue;
            }
            golem.func_70106_y();
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        return false;
    }

    @Override
    public boolean func_70067_L()
    {
        return false;
    }

    @Override
    public boolean func_70104_M()
    {
        return false;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        if (this.ownerId != null)
        {
            compound.func_186854_a("OwnerUUID", this.ownerId);
        }
        compound.func_74780_a("DomainY", this.domainY);
        compound.func_74772_a("LastSpawnTick", this.lastSpawnTick);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        if (compound.func_186855_b("OwnerUUID"))
        {
            this.ownerId = compound.func_186857_a("OwnerUUID");
        }
        if (compound.func_74764_b("DomainY"))
        {
            this.domainY = compound.func_74769_h("DomainY");
        }
        else
        {
            // A tag without DomainY gets it from the current height minus ANCHOR_HEIGHT_OFFSET.
            this.domainY = this.field_70163_u - ANCHOR_HEIGHT_OFFSET;
        }
        // Without LastSpawnTick the timer stays at -1 and restarts on the next active tick.
        if (compound.func_74764_b("LastSpawnTick"))
        {
            this.lastSpawnTick = compound.func_74763_f("LastSpawnTick");
        }
    }
}
