/*
 * Lifts a textured square above a block, spinning it as it goes. The square shows the sprite the
 * block model reports for the block's current state. onUpdate drives a rise, hold and fall of the
 * height across the effect's lifetime, and adds a per-instance random speed to the rotation.
 * doRender moves to the block centre plus that height, relative to the player's eye, then applies
 * the rotation. It binds the block atlas and draws one fading quad. Nothing is drawn on any frame
 * when the block at the position is air, although the effect keeps ageing.
 */
package net.renvizo.thetitans.client.render.effect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class GroundCrackEffect extends RenderEffect {
    private final BlockPos blockPos;
    private final float maxHeight;
    private final float rotationSpeed;
    private float currentHeight;
    private float rotation;
    
    public GroundCrackEffect(World world, BlockPos blockPos, float maxHeight, int duration) {
        // The position is the horizontal centre of the block at its bottom y, and the lift is
        // added on top of that at render time.
        super(world, new Vec3d(blockPos.func_177958_n() + 0.5, blockPos.func_177956_o(), blockPos.func_177952_p() + 0.5), duration);
        this.blockPos = blockPos;
        this.maxHeight = maxHeight;
        // The speed is drawn from the world's random in the range 0 to 360. Since a tenth of it is
        // added each tick, the spin is up to 36 degrees per tick.
        this.rotationSpeed = world.field_73012_v.nextFloat() * 360.0f;
        this.currentHeight = 0.0f;
        this.rotation = 0.0f;
    }
    
    @Override
    protected void onUpdate() {
        float lifePercent = (float) ticksExisted / (float) maxLife;
        
        // With maxLife 100, tick 15 gives 0.15 / 0.3 = half of maxHeight. Ticks 30 to 69 hold full
        // height. Tick 85 gives a fallPercent of 0.5, which is half height again, and tick 100
        // gives 0.
        if (lifePercent < 0.3f) {
            currentHeight = (lifePercent / 0.3f) * maxHeight;
        }
        else if (lifePercent < 0.7f) {
            currentHeight = maxHeight;
        }
        else {
            float fallPercent = (lifePercent - 0.7f) / 0.3f;
            currentHeight = maxHeight * (1.0f - fallPercent);
        }
        
        rotation += rotationSpeed * 0.1f;
    }
    
    @Override
    protected void doRender(float partialTicks) {
        // The block state is read on every frame, so once the block becomes air the quad stops
        // drawing but the effect lives on until its duration ends.
        if(world.func_180495_p(blockPos).func_177230_c().isAir(world.func_180495_p(blockPos), world, blockPos)) return;
        Vec3d playerPos = Minecraft.func_71410_x().field_71439_g.func_174824_e(partialTicks);
        
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(
            position.field_72450_a - playerPos.field_72450_a,
            (position.field_72448_b - playerPos.field_72448_b) + currentHeight,
            position.field_72449_c - playerPos.field_72449_c
        );
        
        // The spin turns about Y by the accumulated angle, then tilts about X by half of it, so
        // the square tumbles rather than just spinning flat.
        GlStateManager.func_179114_b(rotation, 0, 1, 0);
        GlStateManager.func_179114_b(rotation * 0.5f, 1, 0, 0);
        
        // Binds the block atlas, which holds the block's own sprite that the quad is textured with.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(TextureMap.field_110575_b);
        renderBlockModel();
        
        GlStateManager.func_179121_F();
    }
    
    private void renderBlockModel() {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        
        float alpha = getAlpha();
        // A white colour leaves the sprite's texels unchanged and applies only the fade alpha.
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, alpha);
        
        // Mode 7 is GL_QUADS and the format is POSITION_TEX, so each vertex carries a position and
        // a UV.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        
        float size = 0.5f;
        // The sprite is looked up for the block state on every draw.
        TextureAtlasSprite sprite = Minecraft.func_71410_x().func_175602_ab().func_175023_a().func_178122_a(world.func_180495_p(blockPos));
        
        // One horizontal square is drawn at local y = +0.5, spanning ±0.5 in x and z. Its corners
        // are mapped to the sprite's min and max U and V, so it shows the whole sprite.
        buffer.func_181662_b(-size, size, -size).func_187315_a(sprite.func_94209_e(), sprite.func_94206_g()).func_181675_d();
        buffer.func_181662_b(-size, size, size).func_187315_a(sprite.func_94209_e(), sprite.func_94210_h()).func_181675_d();
        buffer.func_181662_b(size, size, size).func_187315_a(sprite.func_94212_f(), sprite.func_94210_h()).func_181675_d();
        buffer.func_181662_b(size, size, -size).func_187315_a(sprite.func_94212_f(), sprite.func_94206_g()).func_181675_d();
        
        tessellator.func_78381_a();
    }
}
