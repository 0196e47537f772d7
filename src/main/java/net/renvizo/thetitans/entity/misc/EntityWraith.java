/*
 * A flying undead hostile mob that steers itself through the air toward a waypoint and hunts
 * players, villagers, golems and tameable mobs. Each server tick, the AI update picks or keeps a
 * waypoint, nudges the velocity toward it, and steers away from skylit daylight spots and long
 * drops. The movement method then applies that velocity with drag. The burn check is shared by the
 * per-tick update, the AI update and waypoint choice: while it holds, the wraith loses fire
 * immunity, sinks and drops its targets. Damage from any living attacker pulls nearby wraiths into
 * the fight, and successful hits apply difficulty-scaled effects.
 */
package net.renvizo.thetitans.entity.misc;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.renvizo.thetitans.registries.ItemRegistry;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.util.EventData;
import net.renvizo.thetitans.util.TheTitans;

public class EntityWraith extends EntityMob implements IEntityLivingData
{
	/**
	 * Counts down once per AI tick while a waypoint is held; acceleration is applied only when it
	 * has run out.
	 */
	public int courseChangeCooldown;
	/**
	 * Target point of the flight path; all three start at zero until the first tick copies in the
	 * spawn position.
	 */
	public double waypointX, waypointY, waypointZ;

	public EntityWraith(World worldIn)
	{
		super(worldIn);
		// The field set true here is recomputed every tick in the update method, so it holds
		// except while shouldBurnInDay is true.
		this.field_70178_ae = true;
		this.field_70145_X = true;
		// Retaliation has the highest priority, then players; the other three target classes share
		// priority 3.
		field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, false));
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityVillager.class, false));
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityGolem.class, false));
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityTameable.class, false));
        field_70728_aV = 20;
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
        // Health and damage both scale with the progression helper for this world, so their values
        // vary with world state.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(TheTitans.adjustValueToProgressionSystem(120.0F, field_70170_p));
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(TheTitans.adjustValueToProgressionSystem(6.0F, field_70170_p));
    }

    @Override
    protected boolean func_70610_aX()
    {
        return false;
    }
    
    @Override
    public boolean func_70601_bi()
    {
    	 // Outside that dimension, a spawn needs a 1-in-2 roll, the "PostWither" event flag, a
    	 // non-peaceful difficulty and the parent's checks, in that order.
    	 if (field_70170_p.field_73011_w.func_177495_o()) //Make wraiths always spawn in hell
         	return field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL;
    	 else
    		 return field_70146_Z.nextInt(2) == 0 && EventData.getBool(field_70170_p, "PostWither") && field_70170_p.func_175659_aa() != EnumDifficulty.PEACEFUL && super.func_70601_bi();
    }
    
	@Override
	public int func_70658_aO()
	{
		// Adds a progression-scaled bonus to the parent's armor value and caps the sum at 24.
		int i = super.func_70658_aO() + (int)TheTitans.adjustValueToProgressionSystem(2.0F, field_70170_p);
		
		if (i > 24)
			i = 24;
		
		return i;
	}

    public boolean func_70692_ba()
    {
        return true;
    }

    protected void func_70609_aI()
    {
    	// Experience drops only on the server, only after a recent player hit and only when the
    	// doMobLoot rule is on; the total is split into orb sizes until none is left.
    	if (!field_70170_p.field_72995_K && this.field_70718_bc > 0 && this.field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
            int i = this.func_70693_a(this.field_70717_bb);

            while (i > 0)
            {
                int j = EntityXPOrb.func_70527_a(i);
                i -= j;
                this.field_70170_p.func_72838_d(new EntityXPOrb(this.field_70170_p, this.field_70165_t, this.field_70163_u, this.field_70161_v, j));
            }
        }
		// The body is removed at once instead of playing a death animation, and 200 large smoke
		// particles are spread across its width and height.
		this.func_70106_y();
        for (int j = 0; j < 200; j++)
        {
            double d0 = field_70146_Z.nextGaussian() * 0.1D;
            double d1 = 0.1D + field_70146_Z.nextGaussian() * 0.01D;
            double d2 = field_70146_Z.nextGaussian() * 0.1D;
            field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, field_70165_t + field_70146_Z.nextFloat() * field_70130_N * 2.0F - field_70130_N, field_70163_u + field_70146_Z.nextFloat() * field_70131_O, field_70161_v + field_70146_Z.nextFloat() * field_70130_N * 2.0F - field_70130_N, d0, d1, d2);
        }
    }

    @Override
    public void func_70636_d()
    {
    	//Experience scales with attack damage
    	field_70728_aV = (int) this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b() * 2;

        // Copying the spawn position here keeps the wraith from flying toward the world origin,
        // where the waypoint fields start.
        if (field_70173_aa == 1)
        {
        	waypointX = field_70165_t;
        	waypointY = field_70163_u;
        	waypointZ = field_70161_v;
        }

        // Only horizontal speed is clamped to 0.75 either way; vertical speed stays free so
        // sinking and climbing are not limited.
        if (field_70159_w > 0.75D)
            field_70159_w = 0.75D;

        if (field_70179_y > 0.75D)
        	field_70179_y = 0.75D;

        if (field_70159_w < -0.75D)
            field_70159_w = -0.75D;

        if (field_70179_y < -0.75D)
        	field_70179_y = -0.75D;

        field_70178_ae = !this.shouldBurnInDay();
        
        super.func_70636_d();
    }

    public boolean func_96092_aw()
    {
        return false;
    }

    protected void func_82167_n(Entity entityIn) {}

    public boolean shouldBurnInDay()
    {
        // Burning needs all of these: not wet, daytime, the dimension's own check passing,
        // brightness above 0.5, and open sky at the block two above its feet.
        if (!func_70026_G() && field_70170_p.func_72935_r() && !field_70170_p.field_73011_w.func_191066_m() && func_70013_c() > 0.5F && field_70170_p.func_175678_i(new BlockPos(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u + 2.0D), MathHelper.func_76128_c(field_70161_v))))
        	return true;
        
        return false;
    }

    @Override
    protected void func_70619_bc()
    {
        // Melee reach is both entities' widths plus one block, checked against center distance.
        if (func_70638_az() != null && func_70032_d(func_70638_az()) <= func_70638_az().field_70130_N + this.field_70130_N + 1.0F)
            func_70652_k(func_70638_az());
        
        if (func_70638_az() != null)
            this.func_70671_ap().func_75651_a(func_70638_az(), 180.0F, this.func_70646_bf());
        else
        {
            // With no target, all yaw fields face the direction of horizontal motion.
            float f = -(float)Math.atan2(this.field_70159_w, this.field_70179_y) * 180.0F / (float)Math.PI;
            this.field_70758_at = f;
            field_70759_as = f;
            field_70126_B = f;
            field_70760_ar = f;
            field_70177_z = f;
            field_70761_aq = f;
        }
        
        // The yaw fields are then all copied from the first field the branch sets, so body and
        // head stay locked together.
        field_70759_as = field_70758_at;
        field_70126_B = field_70758_at;
        field_70760_ar = field_70758_at;
        field_70177_z = field_70758_at;
        field_70761_aq = field_70758_at;

        double dx = this.waypointX - this.field_70165_t;
        double dy = this.waypointY - this.field_70163_u;
        double dz = this.waypointZ - this.field_70161_v;
        double dSq = dx * dx + dy * dy + dz * dz;
        boolean flag = func_70638_az() != null;

        // A new waypoint is chosen when closer than about 2.45 blocks (squared 6), at 200 blocks
        // or more (squared 40000), or when the target has moved over 2 blocks from it.
        if (dSq < 6.0D || dSq >= 40000.0D || (flag && func_70638_az().func_70011_f(waypointX, waypointY, waypointZ) > 2.0D))
        {
        	if (flag)
        	{
        		// While chasing, the point lies within one block of the target horizontally and
        		// half a block above it, bobbing up and down by 0.25 with a sine of the tick
        		// count.
        		waypointX = func_70638_az().field_70165_t + field_70146_Z.nextDouble() * 2.0D - 1.0D;
        		waypointY = func_70638_az().field_70163_u + 0.5F + MathHelper.func_76126_a(field_70173_aa * 0.1F) * 0.25D;
        		waypointZ = func_70638_az().field_70161_v + field_70146_Z.nextDouble() * 2.0D - 1.0D;
            }
        	else if (field_70146_Z.nextInt(40) == 0 || shouldBurnInDay())
        	{
        		waypointX = this.field_70165_t + (field_70146_Z.nextDouble() * 2.0F - 1.0D) * 32.0D;
        		waypointY = this.field_70163_u + (field_70146_Z.nextDouble() * 2.0F - 1.0D) * 8.0D;
        		waypointZ = this.field_70161_v + (field_70146_Z.nextDouble() * 2.0F - 1.0D) * 32.0D;
        	}
        }
        else if (courseChangeCooldown-- <= 0)
        {
        	//Accelerate towards the waypoint, faster when chasing a target
        	courseChangeCooldown += field_70146_Z.nextInt(5) + 5;
        	// dSq now holds the plain distance, so the three deltas form a unit vector scaled to
        	// 0.1 or 0.05 per push.
        	dSq = MathHelper.func_76133_a(dSq);
        	field_70159_w += dx / dSq * (flag ? 0.1D : 0.05D);
        	field_70181_x += dy / dSq * (flag ? 0.1D : 0.05D);
        	field_70179_y += dz / dSq * (flag ? 0.1D : 0.05D);
        }
        
        //Avoid burning
        if (field_70170_p.func_175678_i(new BlockPos((int)waypointX, (int)waypointY, (int)waypointZ)) && field_70170_p.func_72935_r())
        {
        	// Setting the waypoint to the current position makes the distance under 6 on the next
        	// tick, which forces a new pick; the int casts truncate toward zero, not floor.
        	courseChangeCooldown = 0;
        	waypointX = this.field_70165_t;
        	waypointY = this.field_70163_u;
        	waypointZ = this.field_70161_v;
        }
        
        //Avoid falling to death
        if (!flag && ((field_70170_p.func_189649_b((int)field_70165_t, (int)field_70161_v) <= (int)field_70163_u - 12) || field_70163_u <= -20D))
        {
        	courseChangeCooldown = 0;
        	waypointX = this.field_70165_t;
        	waypointZ = this.field_70161_v;
        	waypointY = field_70163_u <= -20D ? field_70146_Z.nextInt(40) : field_70170_p.func_189649_b((int)field_70165_t, (int)field_70161_v) - 2;
        }

        if (shouldBurnInDay())
        {
        	courseChangeCooldown = 0;
        	waypointY = field_70163_u - 3D;
        	// Subtracting 0.25 plus the current value leaves the vertical speed at exactly -0.25.
        	field_70181_x -= 0.25D + field_70181_x;
        	func_70604_c(null);
        	func_70624_b(null);
        	func_70015_d(5);
        }
        else if ((field_70173_aa + func_145782_y()) % (!field_70170_p.func_72935_r() ? 20 : 40) == 0)
			func_70691_i(!field_70170_p.func_72935_r() ? 2.0F : 1.0F);

        // The parent's AI only runs after the first 20 ticks.
        if (field_70173_aa > 20)
        	super.func_70619_bc();
    }

	protected void func_184231_a(double distanceolling, boolean flag, IBlockState state, BlockPos pos) {}

    @Override
    public void func_191986_a(float strafe, float vertical, float forward)
    {
        // The wraith is treated as airborne every tick, so ground friction and gravity from the
        // parent never apply.
        field_70122_E = false;
        field_70160_al = true;

        float f1 = 0.95F;
        float f = 0.16277136F / f1 * f1 * f1;

        this.func_191958_b(strafe, vertical, forward, 0.05F);
        f1 = 0.95F;
        // Velocity is applied, then damped by 0.95 per tick, so speed from each push decays
        // steadily.
        this.func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= f1;
        field_70181_x *= f1;
        field_70179_y *= f1;
        
        field_184618_aE = field_70721_aZ;
        double d1 = field_70165_t - field_70169_q;
        double d0 = field_70161_v - field_70166_s;
        // Limb swing follows horizontal speed times 4, capped at 1 and eased 40 percent toward it
        // each tick.
        float f2 = MathHelper.func_76133_a(d1 * d1 + d0 * d0) * 4.0F;

        if (f2 > 1.0F)
            f2 = 1.0F;

        field_70721_aZ += (f2 - field_70721_aZ) * 0.4F;
        field_184619_aG += field_70721_aZ;
    }

    public boolean func_70617_f_()
    {
        return false;
    }

    @Override
    public void func_70645_a(DamageSource cause)
    {
        super.func_70645_a(cause);

        if (cause.func_76346_g() instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer)cause.func_76346_g();
        }
    }

    public void func_180430_e(float distance, float damageMultiplier) {}

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
		// Projectiles that are not magic deal no damage at all.
		if(func_180431_b(source))
			return false;
		else if((source.func_76352_a() && !source.func_82725_o()))
			return false;
		
		if (source.func_76346_g() != null && !field_70170_p.field_72995_K)
		{
			Entity entity = source.func_76346_g();

			if (entity instanceof EntityLivingBase)
			{
				// Every wraith within 64 blocks of this one's bounding box that has no such
				// attacker set takes on the living attacker, this one included.
				List<EntityWraith> list = field_70170_p.<EntityWraith>func_72872_a(EntityWraith.class, func_174813_aQ().func_72314_b(64.0D, 64.0D, 64.0D));

				for (int i = 0; i < list.size(); ++i)
				{
					EntityWraith entitywraith = list.get(i);

					if (entitywraith.func_70638_az() == null)
						entitywraith.func_70604_c((EntityLivingBase)entity);

					if (func_70638_az() == null)
						this.func_70604_c((EntityLivingBase)entity);
				}
			}
		}
		return super.func_70097_a(source, amount);
    }

    @Override
    public boolean func_70652_k(Entity entityIn)
    {
        boolean flag = super.func_70652_k(entityIn);

        if (flag)
        {
            if (entityIn instanceof EntityLivingBase)
            {
            	// Difficulty ordinal times 10 gives 0 on peaceful, so no effects; on easy the
            	// durations are 150, 100 and 50 ticks, and on hard 450, 300 and 150.
            	int i = field_70170_p.func_175659_aa().ordinal() * 10;
            	if (i > 0)
            	{
            		((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(Potion.func_188412_a(17), i * 15, 0));
            		((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(Potion.func_188412_a(9), i * 10, 0));
            		((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(Potion.func_188412_a(2), i * 5, 0));
            	}
            }
            return true;
        }

        return flag;
    }

    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187925_gy;
    }

    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.WRAITH_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.WRAITH_DEATH;
    }

    protected float func_70599_aP()
    {
        return 1.5F;
    }

    @Override
    public EnumCreatureAttribute func_70668_bt()
    {
        return EnumCreatureAttribute.UNDEAD;
    }
    
    /**
     * Drops this wraith's loot, with more items for higher looting levels.
     */
    protected void func_184610_a(boolean wasRecentlyHit, int lootingModifier, DamageSource source)
    {
        // j is 1 to 3 plus up to the looting level; j = 2 with no looting drops 3 of the first
        // item and 2 of the second.
        int j = 1 + this.field_70146_Z.nextInt(3);

        if (lootingModifier > 0)
            j += this.field_70146_Z.nextInt(lootingModifier + 1);

        for (int k = 0; k < j + 1; ++k)
            func_145779_a(Items.field_151078_bh, 1);
        
        for (int k = 0; k < j; ++k)
            func_145779_a(Items.field_151074_bl, 1);

        // The third item is rolled separately, 0 to 2 plus the looting bonus.
        j = this.field_70146_Z.nextInt(3);

        if (lootingModifier > 0)
            j += this.field_70146_Z.nextInt(lootingModifier + 1);

        for (int k = 0; k < j; ++k)
        	func_145779_a(Items.field_151007_F, 1);

        // Needs a recent hit; with no looting nextInt(1) is always 0, so only the 1-in-3 roll can
        // succeed.
        if (wasRecentlyHit && (field_70146_Z.nextInt(3) == 0 || field_70146_Z.nextInt(1 + lootingModifier) > 0))
        	func_145779_a(Items.field_151045_i, 1);
    }

    /**
     * Drops an item at the position of the entity.
     */
	protected void dropRareDrop(int looting)
    {
        // Each of the four items has an equal 1-in-4 chance; the looting argument is ignored.
        switch (this.field_70146_Z.nextInt(4))
        {
            case 0:
                this.func_145779_a(ItemRegistry.sapphire, 1);
                break;
            case 1:
                this.func_145779_a(ItemRegistry.ruby, 1);
                break;
            case 2:
                this.func_145779_a(Items.field_151166_bC, 1);
                break;
            case 3:
                this.func_145779_a(Items.field_151045_i, 1);
                break;
        }
    }
}
