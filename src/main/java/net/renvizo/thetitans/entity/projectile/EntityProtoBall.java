package net.renvizo.thetitans.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.minion.EnumMinionType;
import net.renvizo.thetitans.entity.minion.IMinion;
import net.renvizo.thetitans.entity.minion.MinionRegistry;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitan;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.TheTitans;

/**
 * Summoning orb: it flies straight and where it lands a minion appears with its thrower as master.
 * A player (in piglin form) or a pig zombie titan summons a pig zombie minion, any other thrower a
 * zombie minion. It is drawn only as smoke and lives at most 200 ticks.
 */
public class EntityProtoBall extends EntityThrowable
{
    /**
     * Counted in ticks on the server only; the orb is removed on the first tick its age passes
     * 200, which is tick 201.
     */
    private static final int MAX_LIFE_TICKS = 200;

    public EntityProtoBall(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityProtoBall(World worldIn, EntityLivingBase throwerIn)
    {
        super(worldIn, throwerIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    /**
     * Zero gravity keeps the orb on a straight line instead of dropping like a thrown item.
     */
    @Override
    protected float func_70185_h()
    {
        return 0.0F;
    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();

        // The client only draws smoke. The server alone ends the orb's life, so it is removed on
        // both sides at once.
        if (this.field_70170_p.field_72995_K)
            this.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, this.field_70165_t, this.field_70163_u, this.field_70161_v, 0.0D, 0.0D, 0.0D);
        else if (this.field_70173_aa > MAX_LIFE_TICKS)
            this.func_70106_y();
    }

    @Override
    protected void func_70184_a(RayTraceResult result)
    {
        // Impacts run on the server only, so each landing summons exactly one minion.
        if (this.field_70170_p.field_72995_K)
            return;

        EntityLivingBase thrower = this.func_85052_h();
        Entity hit = result.field_72308_g;
        // The orb's own position is the spawn point for entity hits and for any impact that is not
        // a block hit.
        double x = this.field_70165_t;
        double y = this.field_70163_u;
        double z = this.field_70161_v;

        if (hit != null)
        {
            // The thrower, the form it rides and their body parts are flown through.
            if (thrower != null && (hit == thrower || hit == thrower.func_184187_bx() || (hit instanceof MultiPartEntityPart && (((MultiPartEntityPart)hit).field_70259_a == thrower || ((MultiPartEntityPart)hit).field_70259_a == thrower.func_184187_bx()))))
                return;

            // A hit that the friendly-fire check blocks takes no damage, but a minion is still
            // summoned at that spot.
            if (!TheTitans.checkFriendlyFire(thrower, hit))
                hit.func_70097_a(DamageSource.func_76356_a(this, thrower), 20.0F);
        }
        else if (result.field_72313_a == RayTraceResult.Type.BLOCK)
        {
            // The minion stands in the block next to the face that was hit.
            BlockPos pos = result.func_178782_a().func_177972_a(result.field_178784_b);
            // Centred on x and z, standing on the block's floor. For example, hitting the top face
            // of block (10, 64, -3) gives (10.5, 65, -2.5).
            x = pos.func_177958_n() + 0.5D;
            y = pos.func_177956_o();
            z = pos.func_177952_p() + 0.5D;
        }

        // With no thrower, this still summons a zombie minion, with no master.
        summonMinion(thrower, x, y, z);
        this.func_184185_a(TitanSounds.TITAN_SUMMON_MINION, 1.0F, 1.0F);
        // The orb is spent after a single impact, whether or not the spawn succeeded.
        this.func_70106_y();
    }

    private void summonMinion(EntityLivingBase thrower, double x, double y, double z)
    {
        // A null thrower matches neither type, so it falls to "zombieminion".
        String id = thrower instanceof EntityPlayer || thrower instanceof EntityPigZombieTitan ? "pigzombieminion" : "zombieminion";
        EntityTitan titan = thrower instanceof EntityTitan ? (EntityTitan)thrower : null;
        // The titan is null for players and other non-titan throwers.
        EntityLiving minion = MinionRegistry.spawn(id, this.field_70170_p, titan, EnumMinionType.LOYALIST);

        // If the registry returns nothing, no minion appears, but the sound still plays and the
        // orb is removed.
        if (minion == null)
            return;

        // MinionRegistry only takes titans as masters; any other thrower is set here.
        if (titan == null && thrower != null && minion instanceof IMinion)
            ((IMinion)minion).setMaster(thrower);

        // The position is set before the minion joins the world, so it never appears at the
        // origin. It gets a random yaw from 0 to 360 and a level pitch.
        minion.func_70012_b(x, y, z, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
        this.field_70170_p.func_72838_d(minion);
    }
}
