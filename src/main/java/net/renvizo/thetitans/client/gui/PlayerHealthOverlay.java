/*
 * Replaces the health and armor HUD with a single textured bar for the client player when colored
 * health is enabled and the player passes the config and armor checks. Each HEALTH overlay event
 * cancels the vanilla draw, resets the Entry if the player's UUID changed, advances the Entry's
 * timers and smoothed values once, then renders from it. The ARMOR event is cancelled under the
 * same test because the bar draws its own armor row above itself. The Entry is the only state kept
 * between frames, so its timers count overlay events rather than game ticks.
 */
package net.renvizo.thetitans.client.gui;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.config.ConfigMain;
import net.renvizo.thetitans.items.BaseArmor;
import net.renvizo.util.util.math.Maths;

/**
 * Draws a custom health, absorption and armor bar for the client player in place of the vanilla
 * HUD elements, keeping one Entry of animation state across frames.
 */
@SideOnly(Side.CLIENT)
public class PlayerHealthOverlay extends Gui {
    
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * One sheet holds every sprite used here: 90x9 bar rows at v 0 (fill), 9 (idle frame), 18
     * (damaged frame), 27 (healed frame) and 36 (gloss overlay), plus 9x9 armor icons from u 90
     * onward, with the row picked by tier.
     */
    private static final ResourceLocation PLAYER_BAR_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/gui", "normalbars/base.png"));
    
    /**
     * Reused across frames and players and cleared through reset() rather than replaced.
     */
    private final Entry entry = new Entry();
    /**
     * Holds the UUID the Entry was last filled for; null until the first render.
     */
    private UUID lastPlayerId;
    
    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        // The armor row is drawn inside the custom bar, so the vanilla one is cancelled whenever
        // the custom bar will show; the early return keeps ARMOR events away from the health
        // logic.
        if (event.getType() == ElementType.ARMOR) {
            if (shouldRenderTitanBar(MC.field_71439_g))
                event.setCanceled(true);
            
            return;
        }
        
        if (event.getType() != ElementType.HEALTH) return;
        
        if (MC.field_71441_e == null || MC.field_71439_g == null) return;
        
        EntityPlayer player = MC.field_71439_g;
        if (!shouldRenderTitanBar(player)) return;
        
        event.setCanceled(true);
        
        // A different UUID means the Entry holds another player's history, which would otherwise
        // show up as a damage or heal flash.
        if (lastPlayerId == null || !lastPlayerId.equals(player.func_110124_au())) {
            entry.reset();
            lastPlayerId = player.func_110124_au();
        }
        
        // Update runs once per HEALTH event, so every timer and speed in Entry is measured in
        // rendered frames.
        entry.update(player);
        renderMainPlayerBar(player, entry, MC.field_71466_p);
    }
    
    /**
     * Config gates come first, then player state: the permanent-HUD option bypasses the second
     * player check and the armor requirement, but not the null or first-check exclusion.
     */
    private boolean shouldRenderTitanBar(EntityPlayer player) {
        if (!ConfigMain.tab_other.enable_colored_health_hud) return false;
        
        if (player == null || player.func_175149_v()) return false;
        
        if (ConfigMain.tab_other.enable_titan_health_hud_permanent) return true;
        if (player.func_184812_l_()) return false;
        
        return hasTitanArmor(player);
    }
    
    /**
     * Checks the four armor slots and returns true at the first BaseArmor with a tier above zero;
     * empty stacks and other items are skipped.
     */
    private boolean hasTitanArmor(EntityPlayer player) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }) {
            ItemStack stack = player.func_184582_a(slot);
            if (stack.func_190926_b() || !(stack.func_77973_b() instanceof BaseArmor)) continue;
            
            BaseArmor armor = (BaseArmor)stack.func_77973_b();
            if (armor.getTitanArmorTier() > 0)
                return true;
        }
        
        return false;
    }
    
    private void renderMainPlayerBar(EntityPlayer player, Entry entry, FontRenderer fr) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        
        ScaledResolution res = new ScaledResolution(MC);
        
        // Shake grows with the last health loss relative to a fifth of max health, clamped to
        // 0.1..1; e.g. 4 damage at max 20 gives 4 / 4 = 1, while 1 damage gives 0.25.
        float shakeScale = entry.isDamaged() ? MathHelper.func_76131_a(entry.getLastDamage() / (entry.getMaxHealth() / 5f), 0.1f, 1f) : 0f;
        int shakeX = entry.isDamaged() ? (int)(Maths.random(-5, 5) * shakeScale) : 0;
        int shakeY = entry.isDamaged() ? (int)(Maths.random(-5, 5) * shakeScale) : 0;
        
        // Centres the 90-pixel bar, shifted 5 pixels left, 45 pixels above the bottom edge, then
        // jittered by the shake.
        int width = res.func_78326_a() / 2 - 95 + shakeX;
        int height = res.func_78328_b() - 45 + shakeY;
        MC.func_110434_K().func_110577_a(PLAYER_BAR_TEXTURE);
        
        // Picks the frame row: damaged (also used at zero health) over healed over idle.
        if (entry.isDamaged() || entry.getHealth() <= 0f)
            this.func_73729_b(width, height, 0, 18, 90, 9);
        else if (entry.isHealed())
            this.func_73729_b(width, height, 0, 27, 90, 9);
        else
            this.func_73729_b(width, height, 0, 9, 90, 9);
        
        // The trailing indicator lags behind health after a hit, so the gap between the two shows
        // as a white section until it drains.
        if (entry.getIndicator() > entry.getHealth()) {
            color();
            drawBar(width, height, 0, 0, 90, 9, entry.getIndicatorPerc());
        }
        
        if (entry.getHealth() > 0f) {
            // The fill colour depends on which of two status effects is active, the first taking
            // precedence; the same pair tints absorption below.
            if (player.func_70644_a(MobEffects.field_82731_v))
                color(55f, 10f, 10f);
            else if (player.func_70644_a(MobEffects.field_76436_u))
                color(55f, 100f, 0f);
            else
                color(255f, 0f, 0f);
            
            drawBar(width, height, 0, 0, 90, 9, entry.getHealthPercSmooth());
            // A translucent white pass over the same width lays the gloss row over the coloured
            // fill.
            color(255f, 255f, 255f, 175f);
            drawBar(width, height, 0, 36, 90, 9, entry.getHealthPercSmooth());
        }
        
        // Absorption is drawn over health from the same left edge and scaled against max health,
        // so absorption above max health fills the full bar.
        if (entry.getAbsorption() > 0f) {
            if (player.func_70644_a(MobEffects.field_82731_v))
                color(55f, 55f, 10f);
            else if (player.func_70644_a(MobEffects.field_76436_u))
                color(55f, 155f, 0f);
            else
                color(255f, 200f, 0f);
            
            drawBar(width, height, 0, 0, 90, 9, entry.getAbsorptionPercSmooth());
            color(255f, 255f, 255f, 175f);
            drawBar(width, height, 0, 36, 90, 9, entry.getAbsorptionPercSmooth());
        }
        
        color();
        
        float armor = 0f;
        float armorResist = 0f;
        int armorType = -1;
        // Counts pieces per tier, with index 0 for tier 5 down to index 4 for tier 1.
        int[] armors = new int[5];
        
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET }) {
            ItemStack stack = player.func_184582_a(slot);
            if (stack.func_190926_b() || !(stack.func_77973_b() instanceof BaseArmor)) continue;
            
            BaseArmor item = (BaseArmor)stack.func_77973_b();
            int tier = item.getTitanArmorTier();
            if (tier > 0) {
                armor += item.getTitanArmor();
                // Total armor adds across pieces, but resistance and displayed tier take the
                // highest single piece.
                armorResist = Math.max(armorResist, item.getTitanResistance());
                armorType = Math.max(armorType, tier);
                switch (tier) {
                    case 5:
                        armors[0]++;
                        break;
                    case 4:
                        armors[1]++;
                        break;
                    case 3:
                        armors[2]++;
                        break;
                    case 2:
                        armors[3]++;
                        break;
                    case 1:
                        armors[4]++;
                        break;
                }
            }
        }
        
        if (armorType > -1) {
            int offsetA = 0, offsetB = 0;
            // The icon column comes from how many pieces share the highest tier: four tier-5
            // pieces give 5 - 4 = 1, a single piece gives 4.
            if (armors[0] > 0) offsetA = 5 - armors[0];
            else if (armors[1] > 0) offsetA = 5 - armors[1];
            else if (armors[2] > 0) offsetA = 5 - armors[2];
            else if (armors[3] > 0) offsetA = 5 - armors[3];
            else if (armors[4] > 0) offsetA = 5 - armors[4];
            
            // Resistance picks a second icon column, with higher resistance giving a lower offset;
            // below 0.06 it stays at column 0.
            if (armorResist >= 0.24f)
                offsetB = 1;
            else if (armorResist >= 0.2f)
                offsetB = 2;
            else if (armorResist >= 0.12f)
                offsetB = 3;
            else if (armorResist >= 0.06f)
                offsetB = 4;
            
            this.func_73729_b(width + 5 + shakeX, height + shakeY - 12, 90 + 9 * offsetA, armorType * 9, 9, 9);
            this.func_73729_b(width + 50 + shakeX, height + shakeY - 12, 90 + 9 * offsetB, armorType * 9, 9, 9);
            
            String output = parseFloat(armor);
            
            // The string length is added to the x position, so longer text moves slightly right.
            fr.func_175063_a(output, width + 16 + shakeX + output.length(), height + shakeY - 11, 0xE0E0E0);
            
            
            output = (armorResist * 100f) + "%";
            fr.func_175063_a(output, width + 58 + shakeX + output.length(), height + shakeY - 11, 0xE0E0E0);
        }
        else {
            // With no titan armor the vanilla armor value is drawn as up to ten icons: each full
            // icon uses 2 points and a half icon 1, so 7 points gives three full and one half.
            int armorVanilla = player.func_70658_aO();
            for (int offsetA = 0, offsetB = 0; armorVanilla > 0 && offsetA < 10; offsetA++) {
                if (armorVanilla > 1) {
                    offsetB = 1;
                    armorVanilla -= 2;
                }
                else {
                    offsetB = 3;
                    armorVanilla -= 1;
                }
                
                this.func_73729_b(width + offsetA * 9 + shakeX, height + shakeY - 12, 90 + 9 * offsetB, 0, 9, 9);
            }
        }
        
        
        // Health and absorption are shown as one number, with "/ max" only while health is below
        // max; e.g. health 14, absorption 4, max 20 gives "18 / 20".
        String output = parseFloat(entry.getHealth() + entry.getAbsorption()) + (entry.getHealth() < entry.getMaxHealth() ? " / " + parseFloat(entry.getMaxHealth()) : ""); 
        // Text is centred on the bar and turns red at zero health.
        fr.func_175063_a(output, width + 45 - fr.func_78256_a(output) / 2, height + 1, entry.getHealth() > 0 ? 0xE0E0E0 : 0xE00000);
        
        color();
        
        // Restores the state pushed and enabled at the start so later HUD elements render
        // normally.
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
    
    /**
     * Large values get a short-scale name with one decimal, truncated rather than rounded; e.g.
     * 2.5E6 floors 2.5E6 * 1E-5 to 25 and shows 2.5 Million.
     */
    private String parseFloat(float value) {
        // From 1E36 upward the value is shown as a whole percentage of Float.MAX_VALUE.
        if (value >= 1E36f)
            return "Infinity (" + (int)(Math.floor(value / Float.MAX_VALUE * 100f)) + "%)";
        else if (value >= 1E33f)
            return Math.floor(value * 1E-32f) * 0.1f + " Decillion";
        else if (value >= 1E30f)
            return Math.floor(value * 1E-29f) / 10f + " Nonillion";
        else if (value >= 1E27f)
            return Math.floor(value * 1E-26f) / 10f + " Octillion";
        else if (value >= 1E24f)
            return Math.floor(value * 1E-23f) / 10f + " Septillion";
        else if (value >= 1E21f)
            return Math.floor(value * 1E-20f) / 10f + " Sextillion";
        else if (value >= 1E18f)
            return Math.floor(value * 1E-17f) / 10f + " Quintillion";
        else if (value >= 1E15f)
            return Math.floor(value * 1E-14f) / 10f + " Quadrillion";
        else if (value >= 1E12f)
            return Math.floor(value * 1E-11f) / 10f + " Trillion";
        else if (value >= 1E9f)
            return Math.floor(value * 1E-8f) / 10f + " Billion";
        else if (value >= 1E6f)
            return Math.floor(value * 1E-5f) / 10f + " Million";
        // Below one million the fraction is dropped, so 19.7 shows as 19.
        return (int)Math.floor(value) + "";
    }
    
    /**
     * Draws a bar region cut to a fraction of its width, with amount clamped to 0..1; e.g. 0.5 of
     * 90 draws 45 pixels.
     */
    private void drawBar(int x, int y, int u, int v, int width, int height, float amount) {
        amount = MathHelper.func_76131_a(amount, 0, 1);
        this.func_73729_b(x, y, u, v, (int)(width * amount), height);
    }
    
    /**
     * Takes up to four channels on a 0..255 scale in RGBA order; missing channels default to 255
     * and extras are ignored, so color() means opaque white and color(255, 255, 255, 175) gives
     * about 0.69 alpha.
     */
    private void color(float... values) {
        float[] rgba = new float[]{ 255f, 255f, 255f, 255f };
        for (int i = 0, index = 0; i < values.length && index < 4; i++, index++)
            rgba[index] = values[i];
        
        GlStateManager.func_179131_c(MathHelper.func_76131_a(rgba[0] / 255F, 0F, 1F), MathHelper.func_76131_a(rgba[1] / 255F, 0F, 1F), MathHelper.func_76131_a(rgba[2] / 255F, 0F, 1F), MathHelper.func_76131_a(rgba[3] / 255F, 0F, 1F));
    }
    
    /**
     * Tracks one player's health state across frames: current values, hurt and heal timers, and
     * smoothed values that ease toward their targets for the bar animation.
     */
    private static class Entry {
        
        private double health;
        private double absorption;
        private double max;
        private double lastDamage;
        private double lastTotalDamage;
        private double prevHealth;
        private double prevAbsorption;
        
        private int hurtTime;
        private int healTime;
        private int deathTicks;
        /**
         * Hurt and heal timers start at three times this and flash while above twice this, so the
         * flash lasts for the first 40 updates after a change.
         */
        private final int shakeLength = 40;
        
        private double indicator;
        private double indicatorSmooth;
        private double absorptionSmooth;
        
        void reset() {
            this.health = 0;
            this.absorption = 0;
            // Max starts at 1 so percentage getters never divide by zero before the first update.
            this.max = 1;
            this.lastDamage = 0;
            this.lastTotalDamage = 0;
            // With prevHealth at zero, the first update of a living player reads as a rise and
            // starts a heal flash.
            this.prevHealth = 0;
            this.prevAbsorption = 0;
            this.hurtTime = 0;
            this.healTime = 0;
            this.deathTicks = 0;
            this.indicator = 0;
            this.indicatorSmooth = 0;
            this.absorptionSmooth = 0;
        }
        
        void update(EntityPlayer player) {
            // Max is at least 1 and health is clamped into 0..max, keeping the percentage getters
            // within range.
            this.max = Math.max(1, player.func_110138_aP());
            this.health = MathHelper.func_151237_a(player.func_110143_aJ(), 0, max);
            this.absorption = Math.max(0, player.func_110139_bj());
            
            if (deathTicks > 0)
                deathTicks++;
            
            if (hurtTime > 0)
                hurtTime--;
            
            if (healTime > 0)
                healTime--;
            
            double indSpeed = 0.0015;
            double icoSpeed = 0.0095;
            
            // The last damage is kept for the whole hurt timer and dropped only once it runs out.
            if (hurtTime <= 0) {
                lastDamage = 0;
                lastTotalDamage = 0;
            }
            
            if (health <= 0)
                deathTicks++;
            else if (health > 0 && deathTicks > 0)
                deathTicks = 0;
            
            // Any drop in health or absorption counts as a hit, but lastDamage measures only the
            // health part, so a hit taken only on absorption gives zero and the smallest shake
            // scale.
            if (health < prevHealth || absorption < prevAbsorption) {
                hurtTime = shakeLength * 3;
                lastDamage = Math.max(prevHealth - health, 0);
                lastTotalDamage += lastDamage;
                prevHealth = health;
                prevAbsorption = absorption;
            }
            else if (health != prevHealth || absorption != prevAbsorption) {
                healTime = shakeLength * 3;
                prevHealth = health;
                prevAbsorption = absorption;
            }
            
            // The indicator holds during the hurt timer and then drains by 0.15% of max per
            // update, e.g. 0.03 per update at max 20; it jumps straight up to health whenever it
            // falls below.
            if (indicator > max)
                indicator = health;
            else if (hurtTime <= 0 && indicator > health)
                indicator -= ((max * indSpeed));
            else if (indicator < health)
                indicator = health;
            
            // The smoothed fill moves toward health by 0.95% of max per update, e.g. 0.19 at max
            // 20; when at or above max it snaps to health instead of easing.
            if (indicatorSmooth > health && indicatorSmooth < max)
                indicatorSmooth -= (max * icoSpeed);
            else if (indicatorSmooth < health)
                indicatorSmooth += (max * icoSpeed);
            else
                indicatorSmooth = health;
            
            if (absorptionSmooth > absorption && absorptionSmooth < max)
                absorptionSmooth -= (max * icoSpeed);
            else if (absorptionSmooth < absorption)
                absorptionSmooth += (max * icoSpeed);
            else
                absorptionSmooth = absorption;
        }
        
        boolean isHealed() { return shakeLength * 2 < healTime; }
        
        boolean isDamaged() { return shakeLength * 2 < hurtTime; }
        
        float getHealth() { return (float)health; }
        
        float getAbsorption() { return (float)absorption; }
        
        float getMaxHealth() { return (float)max; }
        
        float getLastDamage() { return (float)lastDamage; }
        
        float getIndicator() { return (float)indicator; }
        
        /**
         * The divisors repeat the floor of 1 that update already puts on max, covering an Entry
         * read before any update.
         */
        float getIndicatorPerc() { return (float)(indicator / Math.max(1.0f, max)); }
        
        float getHealthPercSmooth() { return (float)(indicatorSmooth / Math.max(1, max)); }
        
        float getAbsorptionPercSmooth() { return (float)(absorptionSmooth / Math.max(1, max)); }
    }
}
