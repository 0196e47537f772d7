package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.registries.TitanSounds;

import cytanix.AnimationAPI.AIAnimation;

/**
 * Animation 1, the anti-titan attack: the spider titan rears up and at tick 20 drives its front
 * legs down in front of it. The reach goes up to twice its height, for large and elevated
 * targets. One of four variants (the ATAA id the model reads) is picked at the start.
 */
public class AnimationSpiderTitanAntiTitanAttack extends AIAnimation
{
    private final EntitySpiderTitan entity;
    private boolean hasHit = false;

    public AnimationSpiderTitanAntiTitanAttack(EntitySpiderTitan entity_)
    {
        super(entity_);
        entity = entity_;
    }

    @Override
    public int getAnimID()
    {
        return 1;
    }

    @Override
    public boolean isAutomatic()
    {
        return true;
    }

    @Override
    public int getDuration()
    {
        return 40;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        hasHit = false;
        // The variant is chosen on the server only. The client keeps whatever ATAA id it is given.
        if (!entity.field_70170_p.field_72995_K)
            entity.setATAAID(entity.func_70681_au().nextInt(4));
    }

    @Override
    public boolean func_75253_b()
    {
        return entity.getAnimID() == getAnimID() && entity.getAnimTick() < getDuration() && !entity.isStunned();
    }

    @Override
    public void func_75246_d()
    {
        entity.field_70159_w = 0.0D;
        entity.field_70179_y = 0.0D;

        int tick = entity.getAnimTick();
        // Turning stops at tick 18, so the strike direction is fixed two ticks before it lands.
        if (entity.func_70638_az() != null && tick < 18)
            entity.func_70671_ap().func_75651_a(entity.func_70638_az(), 10.0F, 40.0F);

        // ">= 20" fires the strike once even if tick 20 is skipped.
        if (!hasHit && tick >= 20)
        {
            hasHit = true;
            if (!entity.field_70170_p.field_72995_K)
                strike();
        }
    }

    private void strike()
    {
        EntityLivingBase target = entity.func_70638_az();
        // The radius is at least 6. Example: size multiplier 20 gives 10.
        double r = Math.max(6.0D, entity.getTitanSizeMultiplier() * 0.5D);
        // Degrees to radians. The centre moves half the body width ahead along the facing
        // direction.
        float yaw = entity.field_70761_aq * 0.017453292F;
        double forward = entity.field_70130_N * 0.5D;
        double cx = entity.field_70165_t - MathHelper.func_76126_a(yaw) * forward;
        double cz = entity.field_70161_v + MathHelper.func_76134_b(yaw) * forward;
        // The box spans from 2 below the feet to twice the height above them, so tall or raised
        // targets are covered.
        AxisAlignedBB area = new AxisAlignedBB(cx - r, entity.field_70163_u - 2.0D, cz - r, cx + r, entity.field_70163_u + entity.field_70131_O * 2.0D, cz + r);
        float damage = (float)(entity.getAttackDamage() * 3.0D);
        int knockback = entity.getKnockbackAmount() * 2;

        for (Entity e : entity.field_70170_p.func_72839_b(entity, area))
        {
            if (e instanceof EntityLivingBase && entity.isValidEntity(e))
                entity.attackChoosenEntity(e, damage, knockback);
        }
        // A target the legs reach, but whose box lies outside the area, is still struck.
        if (target != null && !area.func_72326_a(target.func_174813_aQ()) && entity.isValidEntity(target) && entity.getEdgeDistance(target) <= r)
            entity.attackChoosenEntity(target, damage, knockback);

        entity.func_184185_a(TitanSounds.TITAN_SLAM, 10.0F, 1.0F);
        entity.shakeNearbyPlayerCameras(12.0D);
    }
}
