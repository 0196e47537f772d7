/*
 * Draws a custom boss bar for each titan in the client world in place of the vanilla boss health
 * element, stacking them from the top of the screen. onRenderOverlay walks the loaded entities,
 * picks a texture layout for each titan through specForTitan, and refreshes a per-titan Entry that
 * tracks health, a lagging damage indicator and hurt timers. renderBar then draws the textured
 * health bar, a stamina strip and a blood strip under it, and the name and health text above.
 * Entry state is kept in a map keyed by entity UUID, so the indicator and shake timers carry over
 * from one frame to the next.
 */
package net.renvizo.thetitans.client.gui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;
import net.renvizo.thetitans.entity.god.EntityWitherzilla;
import net.renvizo.thetitans.entity.titan.EntityBlazeTitan;
import net.renvizo.thetitans.entity.titan.EntityCaveSpiderTitan;
import net.renvizo.thetitans.entity.titan.EntityCreeperTitan;
import net.renvizo.thetitans.entity.titan.EntityEnderColossus;
import net.renvizo.thetitans.entity.titan.EntityGargoyleTitan;
import net.renvizo.thetitans.entity.titan.EntityGhastTitan;
import net.renvizo.thetitans.entity.titan.EntityIronGolemTitan;
import net.renvizo.thetitans.entity.titan.EntityMagmaCubeTitan;
import net.renvizo.thetitans.entity.titan.EntityPigZombieTitan;
import net.renvizo.thetitans.entity.titan.EntitySilverfishTitan;
import net.renvizo.thetitans.entity.titan.EntitySkeletonTitan;
import net.renvizo.thetitans.entity.titan.EntitySlimeTitan;
import net.renvizo.thetitans.entity.titan.EntitySnowGolemTitan;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.entity.titan.EntityZombieTitan;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TitanBossBarOverlay extends Gui
{
    private final Minecraft mc;
    /**
     * Per-titan animation state, keyed by UUID; each rendered frame advances each visible titan's
     * entry once, so all Entry timers count frames.
     */
    private final Map<UUID, Entry> entries = new HashMap<>();
    /**
     * Source for the random pixel jitter applied while a bar shakes.
     */
    private final Random rand = new Random();

    private static final float DAMAGE_INDICATOR_ALPHA = 0.75f;
    private static final int STUN_BAR_HEIGHT = 2;
    private static final int STUN_BAR_GAP = 1;
    private static final int BLOOD_BAR_HEIGHT = 2;
    private static final int BLOOD_BAR_GAP = 1;
    private static final int ENTRY_SPACING = 4;
    private static final int STUN_BAR_BG = 0x66000000;
    private static final int STUN_BAR_FILL = 0xFF2EA0FF;
    private static final int BLOOD_BAR_BG = 0x66000000;
    private static final int BLOOD_BAR_FILL = 0xFFFF4D4D;

    public TitanBossBarOverlay(Minecraft mc) { this.mc = mc; }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event)
    {
        // Only the boss health element is handled; every other overlay element passes through
        // untouched.
        if (event.getType() != RenderGameOverlayEvent.ElementType.BOSSHEALTH) return;
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        // The matrix push here is matched by the pop at the end of the method, so the GL state set
        // for the bars does not leak into later overlay drawing.
        GL11.glPushMatrix();
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);

        final FontRenderer fr = mc.field_71466_p;
        final ScaledResolution res = new ScaledResolution(mc);
        // Vertical position of the next bar; it starts 12 pixels from the top and grows by each
        // bar's full stacked height.
        int y = 12;
        // Count of bars drawn so far this frame; renderBar uses it to shift each name left by one
        // pixel per earlier bar.
        int offset = 0;

        final List<Entity> entities = mc.field_71441_e.field_72996_f;
        for (Entity e : entities)
        {
            if (!(e instanceof EntityTitan)) continue;
            final EntityTitan titan = (EntityTitan)e;
            if (titan.field_70128_L || titan.field_70725_aQ > 0 || titan.getWaiting() || titan.func_82150_aj())
                continue;

            final BarSpec spec = specForTitan(titan);
            // Titan classes with no layout in specForTitan get no bar, and no Entry is created for
            // them.
            if (spec == null) continue;

            // A new entry starts with its indicator equal to current health, so a titan seen for
            // the first time does not show a damage trail.
            final Entry entry = entries.computeIfAbsent(titan.func_110124_au(), id -> new Entry(titan.getTitanHealth(), titan.getTitanMaxHealth()));
            entry.update(titan.getTitanHealth(), titan.getTitanMaxHealth());

            final String name = titan.func_70005_c_();
            renderBar(spec, titan, entry, name, fr, y, offset, y + spec.nameYOffset);
            // Advances past the bar plus both gauge strips and their gaps: barHeight + 1 + 2 + 1 +
            // 2 + 4. For the snow golem layout (height 27) the next bar starts 37 pixels lower, at
            // 49 instead of 12.
            y += spec.barHeight + STUN_BAR_GAP + STUN_BAR_HEIGHT + BLOOD_BAR_GAP + BLOOD_BAR_HEIGHT + ENTRY_SPACING;
            offset++;
        }

        GL11.glDisable(3042);
        GL11.glPopMatrix();
    }

    /**
     * Checks run in order and the first match wins, so a subclass has to be tested before any
     * titan class it extends. The arguments are texture name, bar width, bar height, name offset
     * below the bar top, texture row of the backdrop, and name colour.
     */
    private BarSpec specForTitan(EntityTitan titan)
    {
        if (titan instanceof EntitySnowGolemTitan)
            return new BarSpec("snow_golem_titan", 185, 27, 20, 0, 0xBCBCBC);
        if (titan instanceof EntityMagmaCubeTitan)
            return new BarSpec("magma_cube_titan", 193, 24, 14, 0, 0xFCFC00);
        if (titan instanceof EntitySlimeTitan)
            return new BarSpec("slime_titan", 191, 22, 12, 0, 0x51A03E);
        if (titan instanceof EntitySilverfishTitan)
            return new BarSpec("omegafish", 183, 38, 27, 0, 0x6E6E6E);
        if (titan instanceof EntityCaveSpiderTitan || titan instanceof EntitySpiderTitan)
        {
            final String tex = (titan instanceof EntityCaveSpiderTitan) ? "cave_spider_titan" : "spider_titan";
            return new BarSpec(tex, 183, 29, 19, 0, 0xA80E0E);
        }
        if (titan instanceof EntitySkeletonTitan)
        {
            final boolean wither = ((EntitySkeletonTitan)titan).getSkeletonType() == 1;
            return new BarSpec(wither ? "wither_skeleton_titan" : "skeleton_titan", 
                wither ? 195 : 185, 28, 18, 0, 0xC1C1C1);
        }
        if (titan instanceof EntityZombieTitan)
            return new BarSpec("zombie_titan", 185, 26, 16, 0, 0x799C65);
        if (titan instanceof EntityCreeperTitan)
        {
            final boolean powered = ((EntityCreeperTitan)titan).getPowered();
            // The powered creeper uses a second set of rows in the same texture: the backdrop at
            // row 56, the fill at 84 (56 + 28), and an extra overlay at 112. Unpowered, it uses
            // rows 0 and 28 with no overlay.
            final int v = powered ? 56 : 0;
            return new BarSpec("creeper_titan", 185, 28, 18, v, 0x0DA70B, powered ? 112 : -1);
        }
        if (titan instanceof EntityPigZombieTitan)
            return new BarSpec("zombie_pigman_titan", 185, 31, 22, 0, 0xEA9393);
        if (titan instanceof EntityBlazeTitan)
            return new BarSpec("blaze_titan", 185, 35, 25, 0, 0xF6B201);
        if (titan instanceof EntityGhastTitan)
            return new BarSpec("ghast_titan", 195, 37, 25, 0, 0xBCBCBC);
        if (titan instanceof EntityGargoyleTitan)
            return new BarSpec("gargoyle_king", 213, 35, 25, 0, 0x6E6E6E);
        if (titan instanceof EntityIronGolemTitan)
            return new BarSpec("ultima_iron_golem_titan", 196, 30, 20, 0, 0x6E6E6E);
        if (titan instanceof EntityEnderColossus)
            return new BarSpec("ender_colossus", 194, 32, 19, 0, 0xCC00FA);
        if (titan instanceof EntityWitherzilla)
            return new BarSpec("witherzilla", 256, 36, 26, 0, 0xF000F0);
        if (titan instanceof EntityExecutorDragon)
            return new BarSpec("executor_dragon", 256, 36, 26, 0, 0xF000F0);

        return null;
    }

    private void renderBar(BarSpec spec, EntityTitan titan, Entry entry, String name, FontRenderer fr,
                           int y, int offset, int nameY)
    {
        final ScaledResolution res = new ScaledResolution(mc);
        final int width = res.func_78326_a();

        // Centres the bar; with a scaled width of 427 and a bar width of 185 the left edge is 213
        // - 92 = 121.
        int x = width / 2 - spec.barWidth / 2;
        final int u = 0;
        final int v = spec.v;

        // Both widths are clamped to 0..1 of the bar first, so a health value above max can never
        // draw past the right edge.
        final int barWidthFilled = (int)(MathHelper.func_151237_a(entry.getHealthPerc(), 0.0, 1.0) * spec.barWidth);
        final int indicatorWidth = (int)(MathHelper.func_151237_a(entry.getIndicatorPerc(), 0.0, 1.0) * spec.barWidth);

        // Shaking
        final int shakeX = entry.shouldShake() ? rand.nextInt(11) - 5 : 0;
        // Shake offsets are -5..5 pixels on each axis. Only the bar and gauges move; nameY was
        // computed by the caller from the unshaken y, so the text stays still.
        final int shakeY = entry.shouldShake() ? rand.nextInt(11) - 5 : 0;
        x += shakeX;
        y += shakeY;

        mc.func_110434_K().func_110577_a(spec.texture);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw backdrop
        func_73729_b(x, y, u, v, spec.barWidth, spec.barHeight);

        // Recent damage indicator
        if (indicatorWidth > barWidthFilled)
        {
            // Drawn from the same fill row as the health fill. The health fill is drawn on top
            // afterwards, so only the strip between current health and the lagging indicator stays
            // visible as a faded trail.
            drawTexturedModalRectMaskedColor(x, y, u, v + spec.barHeight, indicatorWidth, spec.barHeight, 1.0f, 1.0f, 1.0f, DAMAGE_INDICATOR_ALPHA);
        }

        // Current health fill
        if (barWidthFilled > 0)
        {
            func_73729_b(x, y, u, v + spec.barHeight, barWidthFilled, spec.barHeight);
        }

        // Mask overlay
        if (spec.overlayV >= 0)
        {
            // overlayV is -1 unless a layout sets it, so only the powered creeper draws this extra
            // layer.
            func_73729_b(x, y, u, spec.overlayV, spec.barWidth, spec.barHeight);
        }

        final float staminaPerc = getStaminaPerc(titan);
        final int stunLeft = x + 1;
        // The gauges are inset one pixel on each side, so for a 185-wide bar they are 183 wide; at
        // half stamina the fill is round(91.5) = 92 pixels.
        final int stunRight = x + spec.barWidth - 1;
        final int stunTop = y + spec.barHeight + STUN_BAR_GAP;
        final int stunBottom = stunTop + STUN_BAR_HEIGHT;
        final int stunWidth = Math.max(0, stunRight - stunLeft);

        // Stun (stamina) bar
        func_73734_a(stunLeft, stunTop, stunRight, stunBottom, STUN_BAR_BG);
        final int fillRight = stunLeft + Math.round(stunWidth * staminaPerc);
        // Skips the fill when it would have zero width, for example while stunned.
        if (fillRight > stunLeft)
            func_73734_a(stunLeft, stunTop, fillRight, stunBottom, STUN_BAR_FILL);

        // Blood gauge
        final float bloodPerc = getBloodGaugePerc(titan);
        final int bloodTop = stunBottom + BLOOD_BAR_GAP;
        final int bloodBottom = bloodTop + BLOOD_BAR_HEIGHT;

        func_73734_a(stunLeft, bloodTop, stunRight, bloodBottom, BLOOD_BAR_BG);
        final int bloodFillRight = stunLeft + Math.round(stunWidth * bloodPerc);
        if (bloodFillRight > stunLeft)
            func_73734_a(stunLeft, bloodTop, bloodFillRight, bloodBottom, BLOOD_BAR_FILL);

        // The name sits nameYOffset below the bar top, drawn over the bar, and the health figure
        // is drawn 10 pixels above it.
        fr.func_175063_a(name, width / 2 - fr.func_78256_a(name) / 2 - offset, nameY, spec.nameColor);

        final String health = formatHealth(titan.getTitanHealth());
        fr.func_175063_a(health, width / 2 - fr.func_78256_a(health) / 2, nameY - 10, 0x0BDCEB);
    }

    // Draws the texture shape with the vertex colour as RGB and texture alpha times vertex alpha
    private void drawTexturedModalRectMaskedColor(int x, int y, int u, int v, int w, int h,
                                                  float r, float g, float b, float a)
    {
        GL11.glColor4f(r, g, b, a);
        GL11.glTexEnvi(8960, 8704, 34160);
        GL11.glTexEnvi(8960, 34161, 7681);
        GL11.glTexEnvi(8960, 34176, 34167);
        GL11.glTexEnvi(8960, 34192, 768);
        GL11.glTexEnvi(8960, 34162, 8448);
        GL11.glTexEnvi(8960, 34184, 5890);
        GL11.glTexEnvi(8960, 34200, 770);
        GL11.glTexEnvi(8960, 34185, 34167);
        GL11.glTexEnvi(8960, 34201, 770);

        func_73729_b(x, y, u, v, w, h);

        // Restores the texture environment and white colour so the draws after this one are not
        // tinted or faded.
        GL11.glTexEnvi(8960, 8704, 8448);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    private float getStaminaPerc(EntityTitan titan)
    {
        // A stunned titan always shows an empty stamina strip, whatever its stored stamina.
        if (titan.isStunned()) return 0.0f;
        final double max = titan.getEffectiveMaxStamina();
        // A non-positive maximum is treated as a full strip, which also avoids dividing by zero.
        if (max <= 0.0) return 1.0f;
        return (float)MathHelper.func_151237_a(titan.getStamina() / max, 0.0, 1.0);
    }

    private float getBloodGaugePerc(EntityTitan titan)
    {
        final double max = titan.getEffectiveMaxBloodGauge();
        // Same rule as stamina: a non-positive maximum shows a full strip rather than dividing by
        // zero.
        if (max <= 0.0) return 1.0f;
        return (float)MathHelper.func_151237_a(titan.getBloodGauge() / max, 0.0, 1.0);
    }

    // Abbreviates millions and billions
    private String formatHealth(float value)
    {
        // For example, 2,500,000 becomes "2.5M", while 999,999 stays "999999" because smaller
        // values are truncated to a whole number.
        if (value >= 1_000_000_000) return String.format("%.1fB", value / 1_000_000_000.0f);
        if (value >= 1_000_000) return String.format("%.1fM", value / 1_000_000.0f);
        return String.valueOf((int)value);
    }

    /**
     * Immutable layout of one titan's bar texture. The health fill is always read from the row at
     * v + barHeight, directly below the backdrop row at v.
     */
    private static class BarSpec
    {
        final ResourceLocation texture;
        final int barWidth;
        final int barHeight;
        final int nameYOffset;
        final int v;
        final int nameColor;
        final int overlayV;

        BarSpec(String textureName, int barWidth, int barHeight, int nameYOffset, int v, int nameColor)
        {
            this(textureName, barWidth, barHeight, nameYOffset, v, nameColor, -1);
        }

        BarSpec(String textureName, int barWidth, int barHeight, int nameYOffset, int v, int nameColor, int overlayV)
        {
            this.texture = new ResourceLocation(TheTitans.getTextures("textures/gui", "titanbars/" + textureName + ".png"));
            this.barWidth = barWidth;
            this.barHeight = barHeight;
            this.nameYOffset = nameYOffset;
            this.v = v;
            this.nameColor = nameColor;
            this.overlayV = overlayV;
        }
    }

    /**
     * Tracks one titan's bar animation across frames. Damage starts a 120-frame hurt timer. For
     * the first shakeLength (40) frames the bar shakes and the indicator holds still; after that
     * the indicator decays toward current health.
     */
    private static class Entry
    {
        double health;
        double max;
        double indicator;
        double lastDamage;
        int hurtTime;
        int healTime;
        int shakeLength = 40;

        Entry(double health, double max)
        {
            this.health = health;
            this.max = max;
            this.indicator = health;
            this.healTime = 0;
        }

        void update(double current, double max)
        {
            // The maximum is floored at 1 so the percentage getters cannot divide by zero.
            this.max = Math.max(1.0, max);

            current = MathHelper.func_151237_a(current, 0.0, this.max);

            if (hurtTime > 0) hurtTime--;
            if (healTime > 0) healTime--;
            // lastDamage is only cleared once the hurt timer runs out, so it keeps the shake going
            // for every frame in the shake window, not just the frame the hit landed.
            if (hurtTime <= 0) lastDamage = 0.0;

            if (current < health)
            {
                hurtTime = 120;
                lastDamage = Math.max(health - current, 0.0);
            }
            else if (current > health)
            {
                healTime = 120;
            }

            health = current;

            if (indicator > this.max)
            {
                indicator = current;
            }
            else if (hurtTime <= 120 - shakeLength && indicator > current)
            {
                double decay = this.max * 0.0015;
                indicator -= decay;
                if (indicator < current) indicator = current;
            }
            else if (indicator < current)
            {
                // Healing moves the indicator straight up to the new health, so no trail is shown
                // for gained health.
                indicator = current;
            }
        }

        boolean shouldShake()
        {
            // True only while hurtTime is above 80, which covers the first 40 frames after a hit,
            // and while the last hit did positive damage.
            return 120 - shakeLength < hurtTime && lastDamage > 0.0;
        }

        double getIndicatorPerc() { return indicator / Math.max(1.0, max); }
        double getHealthPerc() { return health / Math.max(1.0, max); }
    }
}
