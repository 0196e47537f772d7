package net.renvizo.thetitans.potion;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Bleeding - Entity takes periodic damage
 */
public class PotionBleeding extends Potion {

    public static final PotionBleeding INSTANCE = new PotionBleeding();

    /**
     * func_76348_h marks this damage as bypassing armor.
     */
    private static final DamageSource BLEEDING_DAMAGE = new DamageSource("bleeding").func_76348_h();

    public PotionBleeding() {
        super(true, 0x8B0000); // Dark red color
        setRegistryName(new ResourceLocation("thetitans", "bleeding"));
        func_76390_b("effect.thetitans.bleeding");
        func_76399_b(0, 0);
    }

    @Override
    public void func_76394_a(EntityLivingBase livingEntity, int amplifier) {
        // Damage is applied only on the server; the client would otherwise predict hits it cannot
        // apply.
        if (livingEntity.field_70170_p.field_72995_K) {
            return;
        }
        
        // Deal damage scaled by amplifier
        float damage = 1.0F + (amplifier * 0.5F);
        livingEntity.func_70097_a(BLEEDING_DAMAGE, damage);
        
        // Spawn blood particles
        if (livingEntity.field_70170_p.field_73012_v.nextFloat() < 0.3F) {
            spawnBloodParticles(livingEntity);
        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Damage every 20 ticks, more often as the amplifier rises
        int tickRate = Math.max(1, 20 - (amplifier * 2));
        // Uses the remaining duration, so the first hit lands when the count reaches a multiple of
        // the interval, not at once.
        return duration % tickRate == 0;
    }
    
    private void spawnBloodParticles(EntityLivingBase entity) {
        if (entity == null || entity.field_70170_p == null) return;
        
        for (int i = 0; i < 3; i++) {
            double offsetX = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * entity.field_70130_N;
            double offsetY = entity.field_70170_p.field_73012_v.nextDouble() * entity.field_70131_O;
            double offsetZ = (entity.field_70170_p.field_73012_v.nextDouble() - 0.5) * entity.field_70130_N;
            entity.field_70170_p.func_175688_a(EnumParticleTypes.REDSTONE, 
                entity.field_70165_t + offsetX, entity.field_70163_u + offsetY, entity.field_70161_v + offsetZ,
                0, 0, 0);
        }
    }
    
    @Override
    public boolean shouldRender(PotionEffect effect) {
        return true;
    }
    
    @Override
    public boolean shouldRenderInvText(PotionEffect effect) {
        return true;
    }
    
    @Override
    public boolean shouldRenderHUD(PotionEffect effect) {
        return true;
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
        } catch (Exception e) {}
    }
    
    /**
     * Helper method to create a bleeding effect instance
     * @param duration Duration in ticks
     * @param amplifier Amplifier level (0 = level 1, 1 = level 2, etc.)
     */
    public static PotionEffect createEffect(int duration, int amplifier) {
        return new PotionEffect(INSTANCE, duration, amplifier);
    }
    
    /**
     * Helper method to create a bleeding effect instance with default amplifier
     */
    public static PotionEffect createEffect(int duration) {
        return createEffect(duration, 0);
    }
    
    /**
     * Apply bleeding effect to an entity
     * @param entity The entity to apply bleeding to
     * @param duration Duration in ticks
     * @param amplifier Amplifier level
     */
    public static void applyBleeding(EntityLivingBase entity, int duration, int amplifier) {
        // Client-side calls are ignored so the effect is added only where it is authoritative.
        if (entity != null && !entity.field_70170_p.field_72995_K) {
            entity.func_70690_d(createEffect(duration, amplifier));
        }
    }
    
    /**
     * Check if an entity is bleeding
     */
    public static boolean isBleeding(EntityLivingBase entity) {
        return entity != null && entity.func_70644_a(INSTANCE);
    }
    
    /**
     * Get the bleeding level (0-based, -1 if not bleeding)
     */
    public static int getBleedingLevel(EntityLivingBase entity) {
        if (!isBleeding(entity)) {
            return -1;
        }
        PotionEffect effect = entity.func_70660_b(INSTANCE);
        // Null is still checked because the effect may be gone between the two lookups.
        return effect != null ? effect.func_76458_c() : -1;
    }
    
    /**
     * Remove bleeding effect from an entity (healing/cleansing)
     */
    public static void cure(EntityLivingBase entity) {
        // Returns without change for a null entity or one not bleeding.
        if (entity != null && isBleeding(entity)) {
            entity.func_184589_d(INSTANCE);
        }
    }
}
