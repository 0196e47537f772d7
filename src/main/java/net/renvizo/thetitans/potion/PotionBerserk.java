/*
 * Defines one shared effect that raises movement speed by a fixed step for each amplifier level.
 * The constructor registers a speed modifier under SPEED_UUID. When the effect is applied, the
 * attribute hook lets the base class attach its own amplifier-scaled value, then replaces it with
 * a linear value under the same ID. The render hooks show the effect in every view, and the icon
 * hook binds the shared icon sheet before it returns the index.
 */
package net.renvizo.thetitans.potion;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Berserk - Increases movement speed, scaled by amplifier
 */
public class PotionBerserk extends Potion {

    /**
     * Registration and the override both use this modifier ID, so removing the registered modifier
     * when the effect ends also removes the replaced one.
     */
    private static final UUID SPEED_UUID = UUID.fromString("f30d3d39-0c83-42c3-8cb1-7e2f5e59a8f4");

    public static final PotionBerserk INSTANCE = new PotionBerserk();

    private PotionBerserk() {
        super(false, 0xA84C13);
        setRegistryName(new ResourceLocation("thetitans", "berserk"));
        func_76390_b("effect.thetitans.berserk");
        func_76399_b(2, 0);
        // Operation 1 scales base speed. The 0.6 here is only the level-one value; the attribute
        // override recomputes it.
        func_111184_a(SharedMonsterAttributes.field_111263_d, SPEED_UUID.toString(), 0.6, 1);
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
        // The icon index is an offset into whatever texture is bound, so the sheet is bound first.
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
    
    @Override
    public void func_111185_a(EntityLivingBase entity, AbstractAttributeMap attributeMap, int amplifier) {
        super.func_111185_a(entity, attributeMap, amplifier);
        IAttributeInstance attr = entity.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if (attr != null) {
            // The base call has just attached a modifier with this ID, so it is dropped before a
            // new one with the same ID is added.
            attr.func_188479_b(SPEED_UUID);
            // Adds 0.6 plus 0.15 per level: amplifier 0 gives +60% of base speed, and amplifier 2
            // gives 0.9, i.e. +90%.
            attr.func_111121_a(new AttributeModifier(SPEED_UUID, "Berserk speed boost", 0.6 + 0.15 * amplifier, 1));
        }
    }

    // Helper method to create an effect instance
    public static PotionEffect createEffect(int duration, int amplifier) {
        return new PotionEffect(INSTANCE, duration, amplifier, false, true);
    }

    public static PotionEffect createEffect(int duration) {
        return createEffect(duration, 0);
    }
}
