/*
 * Keeps a shared list of recent damage amounts, each tied to an entity, and draws them as fading
 * numbers over the game screen. addDamageNumber appends entries, capped at 50 with the oldest
 * dropped. Once per frame, onRenderOverlay removes entries that have expired or whose entity fails
 * func_70089_S. It then projects each remaining position through the viewer's yaw, pitch and field
 * of view to a screen point and draws the formatted amount there. Each entry rises and fades over
 * 2 seconds from its creation.
 */
package net.renvizo.thetitans.client.gui;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiDamageNumbers
{
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Groups thousands with commas and shows no decimals; the value is cast to long before
     * formatting, so 1234.9 shows as 1,234.
     */
    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#,###");
    /**
     * Ordered oldest first: new entries are appended at the end, and trimming removes index 0.
     */
    private static final List<DamageNumber> DAMAGE_NUMBERS = new ArrayList<>();
    
    public static class DamageNumber
    {
        public final EntityLivingBase entity;
        public final float damage;
        public final long startTime;
        public final float offsetX;
        public final float offsetY;
        public final int color;
        
        public DamageNumber(EntityLivingBase entity, float damage, int color)
        {
            this.entity = entity;
            this.damage = damage;
            this.startTime = System.currentTimeMillis();
            // offsetX falls in [-1, 1) and is added in screen pixels; offsetY falls in [0, 1) and
            // is added to the world height above the entity.
            this.offsetX = (float) (Math.random() - 0.5) * 2;
            this.offsetY = (float) (Math.random()) * 1;
            this.color = color;
        }
        
        public boolean isExpired()
        {
            return System.currentTimeMillis() - startTime > 2000; // 2 seconds
        }
        
        /**
         * A linear fade: 500 ms after creation, progress is 0.25 and alpha is 0.75; from 2000 ms
         * onward alpha stays at 0.
         */
        public float getAlpha()
        {
            long elapsed = System.currentTimeMillis() - startTime;
            float progress = Math.min(1.0f, elapsed / 2000.0f); // 2 second fade
            return 1.0f - progress;
        }
        
        /**
         * Not clamped, but entries are removed once past 2000 ms; at 1000 ms the result is offsetY
         * + 10.
         */
        public float getYOffset()
        {
            long elapsed = System.currentTimeMillis() - startTime;
            float progress = elapsed / 2000.0f;
            return offsetY + progress * 20; // Float upward
        }
    }
    
    /**
     * Add a damage number to display
     */
    public static void addDamageNumber(EntityLivingBase entity, float damage)
    {
        // Records a number only when a world exists and its field_72995_K flag is true; otherwise
        // the call does nothing.
        if (MC.field_71441_e == null || !MC.field_71441_e.field_72995_K)
            return;
        
        int color = 0xFF0000; // Red
        // Higher damage gets a deeper red; for example, 75 damage falls into the 50 branch and
        // gets 0xFF6666.
        if (damage >= 100) color = 0xFF4444; // Bright red
        else if (damage >= 50) color = 0xFF6666; // Light red
        else if (damage >= 20) color = 0xFF8888; // Lighter red
        else color = 0xFFAAAA; // Pale red
        
        DAMAGE_NUMBERS.add(new DamageNumber(entity, damage, color));
        
        // Limit list size
        while (DAMAGE_NUMBERS.size() > 50)
            DAMAGE_NUMBERS.remove(0);
    }
    
    @SubscribeEvent
    public static void onRenderOverlay(RenderGameOverlayEvent.Post event)
    {
        // Post fires once for each overlay element; filtering to ALL draws the numbers once per
        // frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL)
            return;
        
        if (MC.field_71441_e == null || MC.field_71439_g == null || DAMAGE_NUMBERS.isEmpty())
            return;
        
        // Alpha test and blending are enabled for the translucent text and are switched off again,
        // with the matrix pop, after the loop.
        GlStateManager.func_179094_E();
        GlStateManager.func_179141_d();
        GlStateManager.func_179147_l();
        
        FontRenderer fontRenderer = MC.field_71466_p;
        Iterator<DamageNumber> iterator = DAMAGE_NUMBERS.iterator();
        
        while (iterator.hasNext())
        {
            DamageNumber dmgNum = iterator.next();
            
            // Removing through the iterator lets entries be dropped during the loop without a
            // ConcurrentModificationException.
            if (dmgNum.isExpired() || !dmgNum.entity.func_70089_S())
            {
                iterator.remove();
                continue;
            }
            
            // Convert world position to screen position
            double x = dmgNum.entity.field_70165_t;
            double y = dmgNum.entity.field_70163_u + dmgNum.entity.field_70131_O + dmgNum.getYOffset();
            double z = dmgNum.entity.field_70161_v;
            
            // Simple screen projection
            double dx = x - MC.field_71439_g.field_70165_t;
            double dy = y - (MC.field_71439_g.field_70163_u + MC.field_71439_g.func_70047_e());
            double dz = z - MC.field_71439_g.field_70161_v;
            
            // Straight-line distance from the viewer's eye; entries beyond 64 are skipped for this
            // frame but stay in the list until they expire.
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            
            // Cull if too far
            if (distance > 64)
                continue;
            
            // Project to screen (simple perspective projection approximation)
            int screenWidth = event.getResolution().func_78326_a() / 2;
            // Half of the scaled resolution, which is the screen centre used as the projection
            // origin.
            int screenHeight = event.getResolution().func_78328_b() / 2;
            
            // The offset from the viewer's eye is turned into the view by the viewer's yaw and
            // pitch, then divided by its depth; the field of view sets the pixels per unit of that.
            double yaw = Math.toRadians(MC.field_71439_g.field_70177_z);
            double pitch = Math.toRadians(MC.field_71439_g.field_70125_A);
            // ahead is the horizontal distance along the viewer's facing; with yaw 0 it equals dz.
            double ahead = -dx * Math.sin(yaw) + dz * Math.cos(yaw);
            double depth = ahead * Math.cos(pitch) - dy * Math.sin(pitch);
            // Nothing behind the viewer is on screen.
            if (depth <= 0)
                continue;
            // Pixels per unit of offset over depth: with a field of view of 70 and a half height
            // of 120, 120 / tan(35°) ≈ 171, so an offset of 0.1 of depth lands about 17 pixels
            // from the centre.
            double scale = screenHeight / Math.tan(Math.toRadians(MC.field_71474_y.field_74334_X) / 2.0D);
            int screenX = (int) (screenWidth + (-dx * Math.cos(yaw) - dz * Math.sin(yaw)) / depth * scale);
            int screenY = (int) (screenHeight - (ahead * Math.sin(pitch) + dy * Math.cos(pitch)) / depth * scale);
            
            // Get damage text
            String damageText = DAMAGE_FORMAT.format((long) dmgNum.damage);
            // The width is used to centre the text on the projected x before offsetX is added; the
            // integer halving drops any half pixel.
            int textWidth = fontRenderer.func_78256_a(damageText);
            
            // Calculate alpha
            float alpha = dmgNum.getAlpha();
            // Alpha goes into the top byte: 0.75 gives (int)191, so 0xFF6666 becomes 0xBFFF6666.
            int colorWithAlpha = (dmgNum.color & 0x00FFFFFF) | ((int)(alpha * 255) << 24);
            
            // Draw damage number
            fontRenderer.func_78276_b(damageText, 
                (int)(screenX - textWidth / 2 + dmgNum.offsetX), 
                (int)screenY, 
                colorWithAlpha);
        }
        
        // Switches off the blending and alpha test enabled before the loop, in reverse order, then
        // pops the matrix.
        GlStateManager.func_179084_k();
        GlStateManager.func_179118_c();
        GlStateManager.func_179121_F();
    }
}
