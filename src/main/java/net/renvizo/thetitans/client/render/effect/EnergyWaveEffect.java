/*
 * Draws a flat, solid-coloured rectangle that slides away from a start point along a fixed
 * direction. It covers the full range over the effect's lifetime. onUpdate turns the effect's age
 * into a travelled distance. doRender places the quad at start plus direction times that distance,
 * relative to the player's eye position. It then turns the quad to face the direction of travel
 * and draws it untextured, using the effect's colour and the base class's fading alpha.
 */
package net.renvizo.thetitans.client.render.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EnergyWaveEffect extends RenderEffect {
    private final Vec3d direction;
    private final float range;
    private final float width;
    private final float height;
    private final int color;
    private float currentDistance;
    
    public EnergyWaveEffect(World world, Vec3d startPos, Vec3d direction, float range, float width, float height, int color, int duration) {
        super(world, startPos, duration);
        // The direction is normalised, so currentDistance is measured in blocks along it.
        this.direction = direction.func_72432_b();
        this.range = range;
        this.width = width;
        this.height = height;
        this.color = color;
        this.currentDistance = 0.0f;
    }
    
    @Override
    protected void onUpdate() {
        float lifePercent = (float) ticksExisted / (float) maxLife;
        
        // The distance grows linearly with age, for example range 20 and maxLife 40 at tick 10
        // gives 20 * 0.25 = 5 blocks. It is not interpolated by partialTicks, so the wave moves in
        // per-tick steps.
        currentDistance = range * lifePercent;
    }
    
    @Override
    protected void doRender(float partialTicks) {
        // Translating by the wave position minus the player's interpolated eye position draws the
        // quad in camera-relative coordinates.
        Vec3d playerPos = Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTicks);
        
        Vec3d wavePos = position.func_178787_e(direction.func_186678_a(currentDistance));
        
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(
            wavePos.field_72450_a - playerPos.field_72450_a,
            wavePos.field_72448_b - playerPos.field_72448_b,
            wavePos.field_72449_c - playerPos.field_72449_c
        );
        
        // The yaw comes from atan2(x, z) and the pitch from asin(-y), for example direction (1, 0,
        // 0) gives a yaw of 90 and a pitch of 0.
        float yaw = (float) Math.toDegrees(Math.atan2(direction.field_72450_a, direction.field_72449_c));
        float pitch = (float) Math.toDegrees(Math.asin(-direction.field_72448_b));
        
        GlStateManager.func_179114_b(yaw, 0, 1, 0);
        GlStateManager.func_179114_b(pitch, 1, 0, 0);
        
        // Unpacks 0xRRGGBB into 0 to 1 channels, for example 0xFF8000 gives r = 1, g ≈ 0.502 and b
        // = 0. Any top byte is ignored, since alpha comes from getAlpha.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        float alpha = getAlpha();
        
        GlStateManager.func_179131_c(r, g, b, alpha);
        // Texturing is off because the POSITION vertex format carries no UVs. It is switched back
        // on before the matrix pop.
        GlStateManager.func_179090_x();
        
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        
        // Mode 7 is GL_QUADS, so the four vertices below form one quad.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181705_e);
        
        float halfWidth = width / 2.0f;
        float halfHeight = height / 2.0f;
        
        // The quad lies in the local XY plane, centred on the origin. After the yaw and pitch
        // rotations its normal points along the travel direction.
        buffer.func_181662_b(-halfWidth, -halfHeight, 0).func_181675_d();
        buffer.func_181662_b(-halfWidth, halfHeight, 0).func_181675_d();
        buffer.func_181662_b(halfWidth, halfHeight, 0).func_181675_d();
        buffer.func_181662_b(halfWidth, -halfHeight, 0).func_181675_d();
        
        tessellator.func_78381_a();
        
        GlStateManager.func_179098_w();
        GlStateManager.func_179121_F();
    }
}
