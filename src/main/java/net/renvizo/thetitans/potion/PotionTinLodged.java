/*
 * Defines one shared harmful effect. A timer check decides on which remaining-duration ticks the
 * per-tick step runs. On the client that step only spawns silver particles; on the server it only
 * deals shrapnel damage. Both the interval and the damage grow with the amplifier. getLevel lets
 * callers read the current amplifier, and createEffect builds instances for them. The icon hook
 * binds the shared sheet before it returns the base index.
 */
package net.renvizo.thetitans.potion;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PotionTinLodged extends Potion {

    public static final PotionTinLodged INSTANCE = new PotionTinLodged();

    public static final int MAX_AMPLIFIER = 9; // 10 stacks (0-9)
    public static final int BASE_DURATION = 120;
    public static final int EXTRA_PER_STACK = 20;

    private static final DamageSource TIN_SHRAPNEL = new DamageSource("tin_lodged")
            .func_76348_h()
            .func_82726_p();

    private PotionTinLodged() {
        super(true, 0xC0C0C0);
        setRegistryName(new ResourceLocation("thetitans", "tin_lodged"));
        func_76390_b("effect.thetitans.tin_lodged");
        func_76399_b(1, 0);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Fires every 30 ticks at amplifier 0 and every 12 at MAX_AMPLIFIER 9. The floor of 8 only
        // takes effect from amplifier 11.
        int interval = Math.max(8, 30 - amplifier * 2);
        return duration % interval == 0;
    }

    @Override
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // On the client the step only draws particles, so damage never comes from the client copy
        // of the entity.
        if (entity.field_70170_p.field_72995_K) {
            spawnTinParticles(entity, amplifier);
            return;
        }

        // Deals 0.6 damage at amplifier 0 and 5.1 at amplifier 9.
        float damage = 0.6f + amplifier * 0.5f;
        entity.func_70097_a(TIN_SHRAPNEL, damage);
    }

    private void spawnTinParticles(EntityLivingBase entity, int amplifier) {
        // Clamped to the range 2 to 12: amplifier 0 gives 2, amplifier 5 gives 6, and amplifier 9
        // gives 10.
        int count = MathHelper.func_76125_a(amplifier + 1, 2, 12);
        for (int i = 0; i < count; i++) {
            double offsetX = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * entity.field_70130_N;
            double offsetY = entity.field_70170_p.field_73012_v.nextDouble() * entity.field_70131_O;
            double offsetZ = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * entity.field_70130_N;

            // Metallic silver particles
            double r = 0.8;
            double g = 0.8;
            double b = 0.9;

            // This particle type reads its three trailing arguments as a colour rather than a
            // velocity, which is why r, g and b go there.
            entity.field_70170_p.func_175688_a(EnumParticleTypes.SPELL_MOB,
                    entity.field_70165_t + offsetX,
                    entity.field_70163_u + offsetY,
                    entity.field_70161_v + offsetZ,
                    r, g, b);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_76392_e() {
        // Binds the shared effect sheet so that the base index points into it.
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
        // The three-argument constructor leaves the ambient and particle flags at their defaults.
        return new PotionEffect(INSTANCE, duration, amplifier);
    }

    /**
     * Returns the zero-based amplifier, or -1 for a null entity and also when the effect is
     * absent. So 0 means level one, not "none".
     */
    public static int getLevel(EntityLivingBase entity) {
        if (entity == null) {
            return -1;
        }
        PotionEffect effect = entity.func_70660_b(INSTANCE);
        return effect == null ? -1 : effect.func_76458_c();
    }


}
