/*
 * Defines a large golem that guards against hostile mobs and picks and plays its own melee attacks
 * on the server. On each server tick while it is alive, func_70636_d either advances a running
 * attack animation through tickAttackAnimation or, when idle, counts attackCooldownTicks down and
 * then calls chooseAttack, which queues a weighted pick once the target is in reach.
 * getAnimationDuration and getStrikeTick together fix when each animation deals its hit and when
 * it returns to animation 0. The player-built flag is a synced data value that func_70686_a reads
 * to spare players, and NBT save and load carry it across reloads.
 */
package net.renvizo.thetitans.entity.titan;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.titan.ai.EntityAINearestTargetTitan;
import net.renvizo.thetitans.items.TitanDropMaterials;
import net.renvizo.thetitans.registries.TitanSounds;

/**
 * The iron golem titan, a defender: it hunts hostile mobs and other titans, never golems or
 * villagers, and a player-built one never players. It plays its attack animations itself:
 * 1 an overhead swing, 6 and 7 a left and a right punch, 8 a two-fisted ground smash and 9 a
 * throw that flings the target up. Each hits once, at its strike tick, and ends by itself.
 */
public class EntityIronGolemTitan extends EntityTitan
{
    /**
     * Synced between server and client. It is registered as false in func_70088_a, written and
     * read as "PlayerCreated" in NBT, and consulted by func_70686_a.
     */
    private static final DataParameter<Boolean> PLAYER_CREATED = EntityDataManager.<Boolean>func_187226_a(EntityIronGolemTitan.class, DataSerializers.field_187198_h);

    public EntityMultiPart body;
    /**
     * Ticks left before the next attack may be chosen. It only counts down while no animation
     * plays, so the gap starts after an attack ends. It is not saved, so a reloaded golem starts
     * at 0.
     */
    private int attackCooldownTicks;

    public EntityIronGolemTitan(World worldIn)
    {
        super(worldIn);
        // Experience value given on death.
        field_70728_aV = 50000;
    }

    @Override
    protected void func_70088_a()
    {
        super.func_70088_a();
        // The parameter must be registered here, before any get or set, with false as the default
        // for golems not built by a player.
        field_70180_af.func_187214_a(PLAYER_CREATED, Boolean.valueOf(false));
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Movement speed 0.25 and knockback resistance 1.0 (full resistance); base attack damage
        // comes from getAttackValue applied to 60.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(60.0D));
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 64.0F));
        field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
        // Retaliation outranks hunting: priority 1 targets whatever hurt it, and priority 2 picks
        // the nearest entity that implements IMob.
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestTargetTitan<EntityLivingBase>(this, EntityLivingBase.class, 0, false, false, entity -> entity instanceof IMob));
    }

    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        // One hitbox at zero offset, sized to the titan's current width and height.
        body = new EntityMultiPart(this, "body", 0, 0, 0, field_70130_N, field_70131_O, true, false);
        hitboxes.add(body);
        return hitboxes;
    }

    public boolean isPlayerCreated()
    {
        return ((Boolean)field_70180_af.func_187225_a(PLAYER_CREATED)).booleanValue();
    }

    public void setPlayerCreated(boolean playerCreated)
    {
        field_70180_af.func_187227_b(PLAYER_CREATED, Boolean.valueOf(playerCreated));
    }

    @Override
    public boolean func_70686_a(Class<? extends EntityLivingBase> entityClass)
    {
        // Checks run in order: a null class is refused, players are refused only by a player-built
        // golem, then golems, villagers and other iron golem titans are refused, and anything else
        // falls to the parent rule. Example: a player class against a wild golem passes every
        // check here and is decided by the parent.
        if (entityClass == null)
            return false;
        if (isPlayerCreated() && EntityPlayer.class.isAssignableFrom(entityClass))
            return false;
        if (EntityGolem.class.isAssignableFrom(entityClass) || EntityVillager.class.isAssignableFrom(entityClass) || EntityIronGolemTitan.class.isAssignableFrom(entityClass))
            return false;
        return super.func_70686_a(entityClass);
    }

    @Override
    public float getBaseModelWidth()
    {
        return 1.4F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return 2.7F;
    }

    @Override
    public int getAnimationDuration(int animID)
    {
        // Animations 1, 6 and 7 last 20 ticks, 8 and 9 last 30, and any other id uses the parent's
        // duration.
        switch (animID)
        {
            case 1:
            case 6:
            case 7:
                return 20;
            case 8:
            case 9:
                return 30;
            default:
                return super.getAnimationDuration(animID);
        }
    }

    /** The tick each attack animation strikes on. */
    private static int getStrikeTick(int animID)
    {
        // Each strike tick sits inside its duration: the overhead strikes at 10 of 20, the punches
        // at 8 of 20, the smash at 15 of 30, and the throw uses the default 12 of 30.
        switch (animID)
        {
            case 1:
                return 10;
            case 6:
            case 7:
                return 8;
            case 8:
                return 15;
            default:
                return 12;
        }
    }

    @Override
    public void func_70636_d()
    {
        // Attack logic runs only on the server for a living golem. A running attack animation is
        // advanced every tick, while cooldown and choice only happen with no animation, not
        // waiting and not stunned.
        if (!field_70170_p.field_72995_K && func_70089_S())
        {
            int id = getAnimID();
            if (id == 1 || (id >= 6 && id <= 9))
                tickAttackAnimation(id);
            else if (id == 0 && !getWaiting() && !isStunned())
            {
                if (attackCooldownTicks > 0)
                    --attackCooldownTicks;
                else
                    chooseAttack();
            }
        }
        // The parent update runs after any animation was queued or ended this tick.
        super.func_70636_d();
    }

    private void chooseAttack()
    {
        EntityLivingBase target = func_70638_az();
        // No attack starts without a living target within melee range, measured edge to edge. Out
        // of reach, the cooldown stays at 0 and the check repeats each tick.
        if (target == null || !target.func_70089_S() || getEdgeDistance(target) > getMeleeRange())
            return;
        // Weights pair with ids by index and sum to 30: each punch has 8, the smash and throw 5
        // each, the overhead 4. A result of 0 or less queues nothing and leaves the cooldown
        // unset.
        int next = pickWeightedCombatAnimationId(new int[] {1, 6, 7, 8, 9}, new int[] {4, 8, 8, 5, 5});
        if (next > 0)
        {
            queueAnim(next);
            rememberRecentCombatAnimation(next);
            // Cooldown of 10 to 19 ticks, since nextInt(10) yields 0 to 9.
            attackCooldownTicks = 10 + field_70146_Z.nextInt(10);
        }
    }

    private void tickAttackAnimation(int id)
    {
        int tick = getAnimTick();
        // A stun cuts the attack short and reaching the duration ends it; either way animation 0
        // is queued and nothing strikes on this tick.
        if (isStunned() || tick >= getAnimationDuration(id))
        {
            queueAnim(0);
            return;
        }
        EntityLivingBase target = func_70638_az();
        if (target != null)
            func_70671_ap().func_75651_a(target, 10.0F, 40.0F);
        // Only the exact strike tick deals damage.
        if (tick != getStrikeTick(id))
            return;

        // The swing sound plays at the strike tick even when the hit below finds no valid target.
        func_184185_a(SoundEvents.field_187596_cD, 1.0F, 1.0F);
        if (id == 8)
        {
            // The smash hits the target and every hostile mob around the golem; bystanders are
            // spared.
            double r = Math.max(getMeleeRange(), field_70130_N);
            // Example: an attack damage of 40 makes each smash hit 60.
            float damage = (float)(getAttackDamage() * 1.5D);
            // The smash does not need the target in reach; it hits whatever qualifies inside the
            // grown box.
            for (EntityLivingBase entity : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_72314_b(r, 2.0D, r)))
            {
                if ((entity == target || entity instanceof IMob) && isValidEntity(entity))
                    attackChoosenEntity(entity, damage, getKnockbackAmount());
            }
            shakeNearbyPlayerCameras(10.0D);
            return;
        }
        // Other attacks re-check the target at the strike tick, so a target that stepped out of
        // reach during the wind-up is missed.
        if (target == null || !isValidEntity(target) || getEdgeDistance(target) > getMeleeRange())
            return;
        attackChoosenEntity(target, (float)getAttackDamage(), getKnockbackAmount());
        if (id == 9)
        {
            // The throw flings the target high, as the vanilla golem does.
            target.field_70181_x += 1.0D;
            target.field_70133_I = true;
        }
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.GREATER;
    }

    @Override
    protected String getMinion()
    {
        // No minion name, paired with a minion spawn rate of 0.
        return null;
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 0;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 50000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 4000.0D;
    }

    @Override
    protected void dropLoot()
    {
        // Server only and gated by the doMobLoot rule: 4 to 8 titan iron ingots.
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            func_145779_a(TitanDropMaterials.titanIronIngot, 4 + field_70146_Z.nextInt(5));
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // 64 to 72 iron blocks, since nextInt(9) adds 0 to 8.
        dropBatchedItem(new ItemStack(Blocks.field_150339_S), 64 + field_70146_Z.nextInt(9), 12.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return TitanSounds.IRON_GOLEM_TITAN_LIVING;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return TitanSounds.IRON_GOLEM_TITAN_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return TitanSounds.IRON_GOLEM_TITAN_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block blockIn)
    {
        // Every footstep uses the same sound with 0.5, whatever block is stepped on.
        playTitanStepSound(SoundEvents.field_187605_cG, 0.5F);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        compound.func_74757_a("PlayerCreated", isPlayerCreated());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        // Read back through the setter so the synced value is restored, not only saved state.
        setPlayerCreated(compound.func_74767_n("PlayerCreated"));
    }
}
