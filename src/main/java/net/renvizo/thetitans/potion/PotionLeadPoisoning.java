/*
 * Defines one shared harmful effect. It adds a registered movement-speed modifier, deals damage on
 * a timer that shortens as the amplifier rises, and spawns large smoke around the entity each time
 * it deals damage. The game passes the remaining duration to the timer check, and only when that
 * check passes does it run the damage step. The damage step returns early on the client, then
 * deals damage and calls the smoke helper. The base class handles the speed modifier entirely,
 * from the constructor's registration.
 */
package net.renvizo.thetitans.potion;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * <b>Lead Poisoning</b> - Modifies movement speed and deals periodic damage
 */
public class PotionLeadPoisoning extends Potion {

    public static final PotionLeadPoisoning INSTANCE = new PotionLeadPoisoning();

    private static final DamageSource LEAD_DAMAGE = new DamageSource("lead_poisoning").func_76348_h();

    private PotionLeadPoisoning() {
        super(true, 0x101010);
        setRegistryName(new ResourceLocation("thetitans", "lead_poisoning"));
        func_76390_b("effect.thetitans.lead_poisoning");
        func_76399_b(1, 0);
        // Operation 1 multiplies base speed. There is no override, so the base class scales 0.35
        // by level: amplifier 1 gives 0.7.
        func_111184_a(SharedMonsterAttributes.field_111263_d, "b47e6f2c-71e6-4f31-8d7e-9cf5f6c2b1c1",
                0.35, 1);
    }

    @Override
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // The client copy of the entity does nothing, so damage and smoke come only from the
        // server side.
        if (entity.field_70170_p.field_72995_K)
            return;

        // Deals 1 damage at amplifier 0 and 2.5 at amplifier 2.
        float damage = 1.0F + (amplifier * 0.75F);
        entity.func_70097_a(LEAD_DAMAGE, damage);
        spawnSmoke(entity, amplifier);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Fires every 25 ticks at amplifier 0 and every 22 at amplifier 1. From amplifier 7 on, 25
        // - 21 = 4, so the floor of 5 holds.
        int tickRate = Math.max(5, 25 - (amplifier * 3));
        return duration % tickRate == 0;
    }

    private void spawnSmoke(EntityLivingBase entity, int amplifier) {
        // The center is already raised by half the entity height, and oy adds up to a full height
        // more, so particles appear between half a height and one and a half heights above the
        // feet.
        Vec3d center = new Vec3d(entity.field_70165_t, entity.field_70163_u + entity.field_70131_O * 0.5, entity.field_70161_v);
        // Spawns 6 particles at amplifier 0 and 10 at amplifier 2.
        int count = 6 + amplifier * 2;
        for (int i = 0; i < count; i++) {
            double ox = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * entity.field_70130_N;
            double oy = entity.field_70170_p.field_73012_v.nextDouble() * entity.field_70131_O;
            double oz = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * entity.field_70130_N;
            entity.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_LARGE, center.field_72450_a + ox, center.field_72448_b + oy, center.field_72449_c + oz, 0D,
                    0D, 0D);
        }
    }

    @Override
    public int func_76392_e() {
        bindTexture();
        return super.func_76392_e();
    }

    @SideOnly(Side.CLIENT)
    private void bindTexture() {
        try {
            Minecraft.func_71410_x().func_110434_K()
                    .func_110577_a(new ResourceLocation("thetitans", "textures/gui/potion_effects.png"));
        } catch (Exception ignored) {}
    }

    public static PotionEffect createEffect(int duration, int amplifier) {
        return new PotionEffect(INSTANCE, duration, amplifier);
    }

    public static PotionEffect createEffect(int duration) {
        return createEffect(duration, 0);
    }
}
