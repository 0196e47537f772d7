// Stand-in for Minecraft 1.12.2 (host): a status effect: its tick rule, its effect on the entity, and the attribute modifiers it applies.
package net.minecraft.potion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.init.MobEffects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<>();

    private final Map<IAttribute, AttributeModifier> attributeModifierMap = new LinkedHashMap<>();
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";
    private int statusIconIndex = -1;

    protected Potion(boolean isBadEffect, int liquidColor) {
        this.isBadEffect = isBadEffect;
        this.liquidColor = liquidColor;
    }

    /** The vanilla effect with the numeric id (1 speed ... 27 bad luck), or null; reading MobEffects registers them. */
    public static Potion func_188412_a(int id) {
        return MobEffects.field_76424_c != null ? field_188414_b.func_148754_a(id) : null;
    }

    /** The effect registered under the name ("wither" or "minecraft:wither"), or null. */
    public static Potion func_180142_b(String location) {
        return MobEffects.field_76424_c != null ? field_188414_b.func_82594_a(new ResourceLocation(location)) : null;
    }

    /** Called every tick that func_76397_a allows. */
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
    }

    /**
     * Always false in this stub, and func_76394_a has an empty body, so ticking an effect does
     * nothing to the entity. Minecraft's base class returns true at timed intervals for
     * regeneration, poison and wither, and every tick for hunger. Its effect method then heals,
     * damages or adds exhaustion.
     */
    public boolean func_76397_a(int duration, int amplifier) {
        return false;
    }

    public Potion func_76390_b(String name) {
        this.name = name;
        return this;
    }

    public String func_76393_a() {
        return name;
    }

    protected Potion func_76399_b(int x, int y) {
        statusIconIndex = x + y * 8;
        return this;
    }

    public int func_76392_e() {
        return statusIconIndex;
    }

    public Potion func_111184_a(IAttribute attribute, String uniqueId, double amount, int operation) {
        attributeModifierMap.put(attribute, new AttributeModifier(UUID.fromString(uniqueId), func_76393_a(), amount, operation));
        return this;
    }

    public void func_111187_a(EntityLivingBase entity, AbstractAttributeMap attributeMap, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            IAttributeInstance instance = attributeMap.func_111151_a(e.getKey());
            if (instance != null) {
                instance.func_111124_b(e.getValue());
            }
        }
    }

    public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap attributeMap, int amplifier) {
        for (Map.Entry<IAttribute, AttributeModifier> e : attributeModifierMap.entrySet()) {
            IAttributeInstance instance = attributeMap.func_111151_a(e.getKey());
            if (instance != null) {
                AttributeModifier m = e.getValue();
                instance.func_111124_b(m);
                instance.func_111121_a(new AttributeModifier(m.func_111167_a(), func_76393_a() + " " + amplifier, func_111183_a(amplifier, m), m.func_111169_c()));
            }
        }
    }

    public double func_111183_a(int amplifier, AttributeModifier modifier) {
        return modifier.func_111164_d() * (amplifier + 1);
    }

    public boolean shouldRender(PotionEffect effect) {
        return true;
    }

    public boolean shouldRenderInvText(PotionEffect effect) {
        return true;
    }

    public boolean shouldRenderHUD(PotionEffect effect) {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
