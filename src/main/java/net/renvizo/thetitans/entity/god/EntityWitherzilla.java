/*
 * Defines a flying god-status titan that fights with skulls fired from up to three heads. On the
 * server each tick, it rebuilds its target list every 20 ticks and sends it with PacketTargeting.
 * It steers its vertical motion toward a point above its main target, and every 40 ticks fires
 * skulls at the listed targets. The targets list is the state shared between updateTargets(),
 * shootSkulls() and getTargets(); a client sees only what the server last sent. Loot comes from
 * two drop hooks, both gated on the doMobLoot game rule.
 */
package net.renvizo.thetitans.entity.god;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.projectile.EntityWitherzillaSkull;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.entity.titan.EnumTitanStatus;
import net.renvizo.thetitans.items.TitanDropMaterials;
import net.renvizo.thetitans.network.PacketTargeting;

/**
 * Witherzilla, the god-tier wither. It floats 32 blocks above its main target and its three heads
 * keep up to three targets: the main target and the nearest others it may attack within 128
 * blocks. Every 20 ticks it picks them again and sends them to the clients; every 40 ticks each
 * head it has a clear view from fires a skull at its target. It is never stunned.
 */
public class EntityWitherzilla extends EntityTitan
{
    /**
     * This caps the targets list, and so the skulls per volley, at three.
     */
    private static final int HEADS = 3;

    /**
     * This single hitbox is created in onHitboxCreate at the entity's width and height at that
     * moment.
     */
    public EntityMultiPart body;
    /**
     * Cleared and refilled every 20 ticks on the server. Skull volleys in between use the list as
     * it was left.
     */
    private final List<EntityLivingBase> targets = new ArrayList<EntityLivingBase>();

    public EntityWitherzilla(World worldIn)
    {
        super(worldIn);
        field_70728_aV = 1000000;
        field_70178_ae = true;
        func_189654_d(true);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(getAttackValue(100.0D));
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        addCommonTitanTasks(256.0F);
    }

    @Override
    protected List<EntityMultiPart> onHitboxCreate(List<EntityMultiPart> hitboxes)
    {
        body = new EntityMultiPart(this, "body", 0, 0, 0, field_70130_N, field_70131_O, true, false);
        hitboxes.add(body);
        return hitboxes;
    }

    /** The heads' targets; on a client, those the server last sent. */
    public List<EntityLivingBase> getTargets()
    {
        return targets;
    }

    @Override
    public float getTitanSizeMultiplier()
    {
        return 32.0F;
    }

    @Override
    public float getBaseModelWidth()
    {
        return 0.9F;
    }

    @Override
    public float getBaseModelHeight()
    {
        return 3.5F;
    }

    @Override
    public void func_70636_d()
    {
        // All targeting, flight and firing run only on the server and only while alive. Clients
        // get targets through the packet.
        if (!field_70170_p.field_72995_K && func_70089_S())
        {
            if (field_70173_aa % 20 == 0)
            {
                updateTargets();
                PacketTargeting.sendTargets(field_70170_p, this, targets);
            }
            EntityLivingBase target = func_70638_az();
            if (target != null && target.func_70089_S() && !getWaiting())
            {
                // This aims for 32 blocks above the target. Example: target at y 64 and self at y
                // 80 gives dy = 16, so 0.8, clamped to 0.6. Self at y 100 gives dy = −4, so −0.2.
                double dy = target.field_70163_u + 32.0D - field_70163_u;
                field_70181_x = MathHelper.func_151237_a(dy * 0.05D, -0.6D, 0.6D);
            }
            else
                field_70181_x *= 0.9D;
            // Volleys come every 40 ticks, on every second retarget, and are skipped while
            // waiting.
            if (field_70173_aa % 40 == 0 && !getWaiting())
                shootSkulls();
        }
        // Motion is set before the inherited tick so that tick's movement uses it.
        super.func_70636_d();
    }

    /** The main target first, then the nearest others it may attack, up to one per head. */
    private void updateTargets()
    {
        // Clearing first lets dead or out-of-range targets drop out of the list.
        targets.clear();
        EntityLivingBase main = func_70638_az();
        // The main target goes in first so it always gets a head when valid.
        if (main != null && isValidTarget(main))
            targets.add(main);
        // Candidates lie within 128 blocks on each axis of the hitbox.
        List<EntityLivingBase> nearby = field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_72314_b(128.0D, 128.0D, 128.0D));
        // Candidates are sorted nearest first by squared distance, so the remaining heads take the
        // closest valid entities.
        nearby.sort((a, b) -> Double.compare(func_70068_e(a), func_70068_e(b)));
        for (EntityLivingBase entity : nearby)
        {
            if (targets.size() >= HEADS)
                break;
            // Skipping what the list already holds avoids giving the main target a second head.
            // Titans that are waiting are passed over.
            if (!targets.contains(entity) && isValidTarget(entity) && !(entity instanceof EntityTitan && ((EntityTitan)entity).getWaiting()))
                targets.add(entity);
        }
    }

    private void shootSkulls()
    {
        // Skulls start at 85% of the height.
        double y = field_70163_u + field_70131_O * 0.85D;
        for (EntityLivingBase target : targets)
        {
            // Dead targets and those out of line of sight are skipped for this volley but stay
            // listed until the next retarget.
            if (!target.func_70089_S() || !func_70685_l(target))
                continue;
            // Fired from beyond its own hitbox parts, which would catch the skull otherwise.
            double dx = target.field_70165_t - field_70165_t;
            double dz = target.field_70161_v - field_70161_v;
            // The floor stops a division by zero when the target is straight above or below.
            double d = Math.max(1.0E-4D, Math.sqrt(dx * dx + dz * dz));
            // A width of 10 puts the spawn point 10 × 0.75 + 3 = 10.5 blocks out horizontally
            // toward the target.
            double out = field_70130_N * 0.75D + 3.0D;
            double x = field_70165_t + dx / d * out;
            double z = field_70161_v + dz / d * out;
            // The direction runs from the spawn point to the target's mid-height, not from the
            // entity's centre.
            EntityWitherzillaSkull skull = new EntityWitherzillaSkull(field_70170_p, this, target.field_70165_t - x, target.field_70163_u + target.field_70131_O * 0.5D - y, target.field_70161_v - z);
            skull.func_70107_b(x, y, z);
            skull.explosionPower = 6;
            field_70170_p.func_72838_d(skull);
        }
        // The sound plays once per volley whenever any targets are listed, even if every one was
        // skipped.
        if (!targets.isEmpty())
            func_184185_a(SoundEvents.field_187853_gC, 10.0F, 0.5F);
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier)
    {
        // It floats, so it takes no fall damage.
    }

    @Override
    public EnumTitanStatus getTitanStatus()
    {
        return EnumTitanStatus.GOD;
    }

    @Override
    public int getExtraPower()
    {
        return 1000;
    }

    @Override
    protected String getMinion()
    {
        return "WitherzillaMinion";
    }

    @Override
    protected String getSpecialMinion()
    {
        return "WitherMinion";
    }

    @Override
    public int getMinionSpawnRate()
    {
        return 100;
    }

    @Override
    public double getTrueMaxHealth()
    {
        return 1000000.0D;
    }

    @Override
    public double getMaxStamina()
    {
        return 0.0D;
    }

    @Override
    protected void dropLoot()
    {
        // This runs only on the server and only when the doMobLoot rule is on.
        if (!field_70170_p.field_72995_K && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
        {
            // The count is 16 to 31, since nextInt(16) adds 0 to 15.
            dropBatchedItem(new ItemStack(Items.field_151156_bN), 16 + field_70146_Z.nextInt(16), 24.0F);
            // The count is 4 to 8.
            func_145779_a(TitanDropMaterials.witherEssence, 4 + field_70146_Z.nextInt(5));
        }
    }

    @Override
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier)
    {
        if (!field_70170_p.func_82736_K().func_82766_b("doMobLoot"))
            return;
        // The count is 256 to 320, since nextInt(65) adds 0 to 64.
        dropBatchedItem(new ItemStack(Blocks.field_150484_ah), 256 + field_70146_Z.nextInt(65), 24.0F);
    }

    @Override
    protected SoundEvent func_184639_G()
    {
        return SoundEvents.field_187925_gy;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        return SoundEvents.field_187851_gB;
    }

    @Override
    protected SoundEvent func_184615_bR()
    {
        return SoundEvents.field_187849_gA;
    }

    @Override
    protected float func_70647_i()
    {
        // The pitch is fixed at 0.5, so every sound plays at one low pitch.
        return 0.5F;
    }
}
