/*
 * Keeps a client-side list of short-lived visual effects (FX records) that static spawn methods
 * append to and two event handlers consume. onClientTick ages every entry once per client tick and
 * drops it when its age reaches its lifetime. onRenderWorld then draws each live entry relative to
 * the interpolated camera through a per-type helper, fading its alpha linearly over its lifetime
 * and switching texturing on or off only when consecutive entries differ. init must run once so
 * the singleton receives those events; until then addFx still fills the list but nothing ages or
 * draws. spawnTadiStep and spawnGrassBreakRing do not use the list and push block particles
 * straight into the particle manager.
 */
package net.renvizo.thetitans.client.fx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.particle.ParticleTitanDigging;

/**
 * Client-side dispatcher for high fidelity render based FX (rings, decals, trails).
 */
@SideOnly(Side.CLIENT)
public final class TitanRenderFXDispatcher
{
    /**
     * Captured once when the class loads. Every spawn path and renderer reaches the client world
     * (field_71441_e) and the particle manager (field_71452_i) through this reference, and most of
     * them bail out while the world is null.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();
    private static final TitanRenderFXDispatcher INSTANCE = new TitanRenderFXDispatcher();
    
    /**
     * Live effects in spawn order. addFx appends to it and only onClientTick's iterator removes
     * from it. Drawing keeps this order with depth testing off, so later entries paint over
     * earlier ones.
     */
    private final List<FX> fx = new ArrayList<>();
    
    /**
     * Private so that INSTANCE stays the only owner of the list and the only registered listener.
     */
    private TitanRenderFXDispatcher()
    {
    }
    
    /**
     * Call once on client init
     */
    public static void init()
    {
        // Without this registration the handlers never fire. addFx would keep appending, and
        // entries would never age, expire or draw.
        MinecraftForge.EVENT_BUS.register(INSTANCE);
    }
    
    /* ---------------------- Public API ---------------------- */
    public static void spawnCrackDecal(Vec3d pos, float radius, int color, float alpha)
    {
        // The 0.05 thickness is the rim inset that renderFlatQuad uses. The decal lasts 22 ticks.
        addFx(new FX(FX.Type.CRACK, pos, radius, 0.05F, color, alpha, 22));
    }
    
    public static void spawnEnergyRing(Vec3d pos, float radius, int color, float thickness, boolean vertical)
    {
        // Alpha is fixed at 0.9 whatever the caller wants. renderRing reads thickness as the width
        // of the band measured inward from radius.
        FX ring = new FX(FX.Type.ENERGY_RING, pos, radius, thickness, color, 0.9F, 16);
        // Chooses between the flat ground ring and the tilted, raised variant in renderRing.
        ring.vertical = vertical;
        addFx(ring);
    }
    
    public static void spawnSwordTrail(Vec3d origin, Vec3d tip, Vec3d side, int color)
    {
        // Radius and thickness are zero here. renderTrail takes the width from the side vector
        // instead: full side at the origin, a quarter of it at the tip.
        FX fx = new FX(FX.Type.SWORD_TRAIL, origin, 0.0F, 0.0F, color, 0.95F, 8);
        fx.tip = tip;
        fx.side = side;
        addFx(fx);
    }
    
    public static void spawnFlash(Vec3d pos, float radius, int color, float alpha)
    {
        // Lasts 10 ticks. renderBillboard draws a flat square whose half-size is radius.
        addFx(new FX(FX.Type.FLASH, pos, radius, radius * 0.15F, color, alpha, 10));
    }
    
    public static void spawnRays(Vec3d pos, float radius, int color, float alpha, int rays, float thickness)
    {
        FX f = new FX(FX.Type.RAYS, pos, radius, thickness, color, alpha, 14);
        // The ray count is clamped to 6..48, and renderRays also raises anything under 8 to 8. For
        // example, rays = 4 is stored as 6 and drawn as 8 rays.
        f.detail = Math.max(6, Math.min(48, rays));
        addFx(f);
    }
    
    public static void spawnHelix(Vec3d start, Vec3d end, float radius, int color, float alpha, int turns)
    {
        // The ribbon half-width is 15% of radius with a floor of 0.03, so radius 0.5 gives 0.075.
        // Turns are clamped to 1..6 and stored in detail.
        FX f = new FX(FX.Type.HELIX, start, radius, Math.max(0.03F, radius * 0.15F), color, alpha, 12);
        f.tip = end;
        f.detail = Math.max(1, Math.min(6, turns));
        addFx(f);
    }
    
    public static void spawnBeam(Vec3d start, Vec3d end, float width, int color, float alpha)
    {
        // Width, floored at 0.02, is the half-width at the start point. renderBeam narrows it to
        // 65% at the end and fades it to zero there.
        FX f = new FX(FX.Type.BEAM, start, 0.0F, Math.max(0.02F, width), color, alpha, 8);
        f.tip = end;
        addFx(f);
    }
    
    public static void spawnMoonArc(Vec3d center, Vec3d forward, float radius, float width, float height, int color, float alpha)
    {
        // The radius is the arc's distance from the center, and the width, floored at 0.03,
        // becomes the side offset of the ribbon.
        FX f = new FX(FX.Type.MOON_ARC, center, radius, Math.max(0.03F, width), color, alpha, 10);
        // Stores the normalized forward direction rather than a point. renderMoonArc flattens it
        // to the horizontal plane again anyway.
        f.tip = forward.func_72432_b();
        // p1 holds the vertical extent of the arc ribbon, at least 0.3.
        f.p1 = Math.max(0.3F, height);
        // The arc is drawn with 28 segments, that is, 29 vertex pairs.
        f.detail = 28;
        addFx(f);
    }
    
    public static void spawnFissure(Vec3d center, Vec3d forward, float length, float width, int color, float alpha)
    {
        // The length is stored in radius (at least 0.8) and the width in thickness (at least
        // 0.02). renderFissure reads both that way.
        FX f = new FX(FX.Type.FISSURE, center, Math.max(0.8F, length), Math.max(0.02F, width), color, alpha, 14);
        f.tip = forward.func_72432_b();
        // The seed comes from truncated x and z only, so the same ground spot always gives the
        // same jagged outline for the 14-tick life. The casts truncate toward zero.
        f.seed = (int) (center.field_72450_a * 7349.0) ^ (int) (center.field_72449_c * 9151.0);
        f.detail = 20;
        addFx(f);
    }
    
    public static void spawnRift(Vec3d pos, float height, float width, int color, float alpha)
    {
        // The height is stored in radius (at least 0.6) and the width in thickness (at least 0.1).
        FX f = new FX(FX.Type.RIFT, pos, Math.max(0.6F, height), Math.max(0.1F, width), color, alpha, 12);
        // The seed mixes all three coordinates, so rifts stacked at different heights get
        // different jags.
        f.seed = (int) (pos.field_72450_a * 3313.0) ^ (int) (pos.field_72448_b * 971.0) ^ (int) (pos.field_72449_c * 1709.0);
        f.detail = 18;
        addFx(f);
    }
    
    public static void spawnHexGrid(Vec3d pos, float radius, int color, float alpha)
    {
        // The radius is at least 0.7. The edge thickness is 5% of radius with a floor of 0.02, so
        // radius 2 gives 0.1.
        FX f = new FX(FX.Type.HEX_GRID, pos, Math.max(0.7F, radius), Math.max(0.02F, radius * 0.05F), color, alpha, 18);
        f.detail = 6;
        addFx(f);
    }
    
    public static void spawnRubySigil(Vec3d pos, float radius, int color, float alpha)
    {
        // Radius (at least 0.6) sets the diamond's corner distance, and thickness sets the
        // half-width of each edge strip.
        FX f = new FX(FX.Type.RUBY_SIGIL, pos, Math.max(0.6F, radius), Math.max(0.02F, radius * 0.05F), color, alpha, 16);
        addFx(f);
    }
    
    public static void spawnSparkCross(Vec3d pos, float radius, int color, float alpha)
    {
        // The arm half-width is 6% of radius with a floor of 0.03. The cross lives only 8 ticks.
        FX f = new FX(FX.Type.SPARK_CROSS, pos, Math.max(0.4F, radius), Math.max(0.03F, radius * 0.06F), color, alpha, 8);
        addFx(f);
    }
    
    public static void spawnCrystalBurst(Vec3d pos, float radius, int color, float alpha)
    {
        FX f = new FX(FX.Type.CRYSTAL_BURST, pos, Math.max(0.6F, radius), Math.max(0.02F, radius * 0.05F), color, alpha, 10);
        // The seed fixes each shard's angle and elevation, so shards keep their directions while
        // they grow. The burst has 14 shards.
        f.seed = (int) (pos.field_72450_a * 1223.0) ^ (int) (pos.field_72448_b * 337.0) ^ (int) (pos.field_72449_c * 1999.0);
        f.detail = 14;
        addFx(f);
    }
    
    public static void spawnBloodSpikes(Vec3d pos, float radius, int color, float alpha)
    {
        // Radius (at least 0.8) scales the spike lengths. renderBloodSpikes sets the widths itself
        // from radius.
        FX f = new FX(FX.Type.BLOOD_SPIKES, pos, Math.max(0.8F, radius), Math.max(0.02F, radius * 0.04F), color, alpha, 10);
        // The seed comes from x and z only and chooses each of the 18 spikes' angle and length.
        f.seed = (int) (pos.field_72450_a * 4229.0) ^ (int) (pos.field_72449_c * 811.0);
        f.detail = 18;
        addFx(f);
    }
    
    public static void spawnCrossSlash(Vec3d pos, Vec3d forward, float size, int color, float alpha)
    {
        // Size sets the blade length (at least 1), and 8% of it is the width with a floor of 0.06.
        // For example, size 2 gives thickness 0.16.
        FX f = new FX(FX.Type.CROSS_SLASH, pos, Math.max(1.0F, size), Math.max(0.06F, size * 0.08F), color, alpha, 8);
        // Stores the normalized forward direction. renderCrossSlash normalizes it again before
        // building its basis.
        f.tip = forward.func_72432_b();
        // The blade height is 65% of size, at least 0.8. Size 2 gives 1.3.
        f.p1 = Math.max(0.8F, size * 0.65F);
        addFx(f);
    }
    
    public static void spawnWaveWall(Vec3d start, Vec3d end, float width, float height, int color, float alpha)
    {
        // Radius is unused here. Thickness is the horizontal half-offset of the ribbon edges.
        FX f = new FX(FX.Type.WAVE_WALL, start, 0.0F, Math.max(0.05F, width), color, alpha, 10);
        f.tip = end;
        // p1 is the wall height, at least 0.8. renderWaveWall spreads half of it above and half
        // below the line.
        f.p1 = Math.max(0.8F, height);
        // The wall is built from 22 segments along the line.
        f.detail = 22;
        addFx(f);
    }
    
    public static void spawnLeadDrip(Vec3d pos, float height, int color, float alpha)
    {
        // Radius holds the maximum drip length, at least 0.5, and 0.06 is the half-width of each
        // drip.
        FX f = new FX(FX.Type.LEAD_DRIP, pos, Math.max(0.5F, height), 0.06F, color, alpha, 14);
        // The seed places the 10 drips and sets their lengths, so their layout stays stable from
        // frame to frame.
        f.seed = (int) (pos.field_72450_a * 9277.0) ^ (int) (pos.field_72449_c * 2909.0);
        f.detail = 10;
        addFx(f);
    }
    
    public static void spawnStoneCage(Vec3d pos, float radius, float height, int color, float alpha)
    {
        // Radius is the pillar distance from the center, at least 0.7. Pillar half-width is 5% of
        // radius, at least 0.03.
        FX f = new FX(FX.Type.STONE_CAGE, pos, Math.max(0.7F, radius), Math.max(0.03F, radius * 0.05F), color, alpha, 14);
        // p1 is the pillar height, at least 0.8.
        f.p1 = Math.max(0.8F, height);
        addFx(f);
    }
    
    public static void spawnTexturedDecal(Vec3d pos, float radius, String spriteName, int color, float alpha, int lifetime)
    {
        // The lifetime is floored at 2 ticks, which keeps the lifetime division in onRenderWorld
        // away from zero. The radius is at least 0.15.
        FX f = new FX(FX.Type.TEXTURED_DECAL, pos, Math.max(0.15F, radius), 0.0F, color, alpha, Math.max(2, lifetime));
        f.sprite = spriteName;
        // The seed only chooses the decal's rotation about the vertical axis, so the rotation
        // depends on where the decal lands.
        f.seed = (int) (pos.field_72450_a * 733.0) ^ (int) (pos.field_72449_c * 1889.0);
        addFx(f);
    }
    
    public static void spawnTexturedBillboard(Vec3d pos, float radius, String spriteName, int color, float alpha, int lifetime)
    {
        // The lifetime is floored at 2 and the radius at 0.15. The quad always turns to face the
        // camera.
        FX f = new FX(FX.Type.TEXTURED_BILLBOARD, pos, Math.max(0.15F, radius), 0.0F, color, alpha, Math.max(2, lifetime));
        f.sprite = spriteName;
        addFx(f);
    }
    
    public static void spawnTexturedStrip(Vec3d start, Vec3d end, float width, String spriteName, int color, float alpha, int lifetime)
    {
        // Thickness, at least 0.02, is the horizontal half-width of the strip. Tip is the far end
        // point.
        FX f = new FX(FX.Type.TEXTURED_STRIP, start, 0.0F, Math.max(0.02F, width), color, alpha, Math.max(2, lifetime));
        f.tip = end;
        f.sprite = spriteName;
        addFx(f);
    }
    
    public static void spawnTexturedWall(Vec3d start, Vec3d end, float thickness, float height, String spriteName, int color, float alpha, int lifetime)
    {
        // Thickness is how far each of the two faces sits out from the start-to-end line.
        FX f = new FX(FX.Type.TEXTURED_WALL, start, 0.0F, Math.max(0.02F, thickness), color, alpha, Math.max(2, lifetime));
        f.tip = end;
        // p1 is the wall height above the line, at least 0.2.
        f.p1 = Math.max(0.2F, height);
        f.sprite = spriteName;
        addFx(f);
    }
    
    public static void spawnTexturedSpikes(Vec3d pos, float radius, float height, String spriteName, int color, float alpha, int lifetime)
    {
        // Radius is the ring on which the spikes stand. Spike half-width is thickness × 3, where
        // thickness is 5% of radius with a floor of 0.02.
        FX f = new FX(FX.Type.TEXTURED_SPIKES, pos, Math.max(0.2F, radius), Math.max(0.02F, radius * 0.05F), color, alpha, Math.max(2, lifetime));
        f.p1 = Math.max(0.2F, height);
        f.sprite = spriteName;
        // The seed is stored, but renderTexturedSpikes spaces the spikes evenly.
        f.seed = (int) (pos.field_72450_a * 4219.0) ^ (int) (pos.field_72449_c * 971.0);
        // 12 spikes; the renderer clamps this to 6..32.
        f.detail = 12;
        addFx(f);
    }
    
    /**
     * Layers several effects into one ground-slam burst: a crack decal and rays at the center, two
     * smoke shockwave rings with different speeds, a long-lived smoke curtain, and a ring of
     * block-particle chunks.
     */
    public static void spawnZhenDi(Vec3d center, float maxRadius)
    {
        // A null center returns without spawning anything.
        if (center == null)
            return;
        
        // The radius is floored at 3.5. With maxRadius 10: crack 5.5, rays 8.0 with thickness 0.2,
        // inner ring puff size 1.8, outer ring target 10.8 with size 1.5, and grass ring radius
        // 4.0.
        float radius = Math.max(3.5F, maxRadius);
        // Every layer uses this point, 0.02 above the given center.
        Vec3d ground = center.func_72441_c(0.0, 0.02, 0.0);
        
        /* Main fractured sigil core (dark runic center) */
        spawnCrackDecal(ground, radius * 0.55F, 0x2B2B2B, 0.85F);
        // 26 rays at 28% alpha. The ray thickness is 2% of the radius, at least 0.08.
        spawnRays(ground, radius * 0.80F, 0x5A5A5A, 0.28F, 26, Math.max(0.08F, radius * 0.02F));
        
        /*
         * Layered supersmoke shockwaves:
         * Inner dense cloud expands fast, outer cloud follows with slightly
         * slower speed.
         */
        spawnShockwaveRing(ground, radius, 30, 90, Math.max(1.8F, radius * 0.12F), 0xD6D6D6, 0.55F, 0.22F, FX.Type.SHOCKWAVE_SMOKE, "thetitans:fx/supersmoke");
        // The outer ring has fewer, longer-lived puffs. Speed is target radius divided by
        // lifetime, so the inner ring moves 10/90 ≈ 0.111 blocks per tick and the outer 10.8/150 =
        // 0.072, and the outer one trails.
        spawnShockwaveRing(ground, radius * 1.08F, 24, 150, Math.max(1.5F, radius * 0.10F), 0xBEBEBE, 0.38F, 0.45F, FX.Type.SHOCKWAVE_SMOKE, "thetitans:fx/supersmoke");
        
        /* Persistent smoke fog left after slam */
        spawnStaticSmokeCurtain(ground, radius);
        
        /* Dense breakable grass tumble ring (client visual only) */
        spawnGrassBreakRing(ground, Math.min(8.0F, radius * 0.40F));
    }
    
    /**
     * TAI DI style: pick surface blocks, spawn a few MC terrain chunk particles each,
     * and apply a small upward hop. Particles are client-only and will not be collected.
     */
    public static void spawnTadiStep(Vec3d center, float radius)
    {
        // This needs both the world and the particle manager and returns quietly if either is
        // absent.
        if (center == null || MC == null || MC.field_71441_e == null || MC.field_71452_i == null)
            return;
        
        // r is the radius rounded up, at least 2. Tries are r²×3 clamped to 80..200, and the block
        // cap is r²×2 clamped to 60..120. For radius 5.2, r = 6 gives 108 tries and 72 blocks.
        int r = Math.max(2, MathHelper.func_76123_f(radius));
        int tries = Math.min(200, Math.max(80, r * r * 3));
        int maxBlocks = Math.min(120, Math.max(60, r * r * 2));
        
        int cx = MathHelper.func_76128_c(center.field_72450_a);
        int cz = MathHelper.func_76128_c(center.field_72449_c);
        
        int spawned = 0;
        // Rejected picks still use up tries, so a sparse surface can end with fewer than maxBlocks
        // columns chosen.
        for (int i = 0; i < tries && spawned < maxBlocks; i++)
        {
            // dx and dz are uniform in -r..r. Picks outside the circle are rejected next, which
            // leaves a uniform disc.
            int dx = MC.field_71441_e.field_73012_v.nextInt(r * 2 + 1) - r;
            int dz = MC.field_71441_e.field_73012_v.nextInt(r * 2 + 1) - r;
            if (dx * dx + dz * dz > r * r)
                continue;
            
            int x = cx + dx;
            int z = cz + dz;
            
            // Reads the height-map position of the column. Y 0 in the query is replaced by the
            // column's top.
            BlockPos top = MC.field_71441_e.func_175645_m(new BlockPos(x, 0, z));
            if (top == null)
                continue;
            
            /* The height map position is the first free block above ground */
            BlockPos surface = top.func_177977_b();
            // Columns whose surface would sit at y ≤ 0 are skipped.
            if (surface.func_177956_o() <= 0)
                continue;
            
            /* Make sure there's air above for takeoff */
            if (!MC.field_71441_e.func_175623_d(surface.func_177984_a()))
                continue;
            
            IBlockState state = MC.field_71441_e.func_180495_p(surface);
            // Air states at the surface are skipped, so a chunk never shows an empty block.
            if (state == null || state.func_177230_c() == null || state.func_177230_c() == Blocks.field_150350_a)
                continue;
            
            /* Avoid weird/non-solid picks */
            if (!state.func_185904_a().func_76220_a() || state.func_185904_a().func_76224_d())
                continue;
            
            // Each accepted block gives 1 or 2 chunks.
            int per = 1 + MC.field_71441_e.field_73012_v.nextInt(2); /* 1-2 chunks per block */
            for (int n = 0; n < per; n++)
            {
                // The chunk sits within ±0.3 of the block center horizontally and 0.05 to 0.25
                // above the block's y coordinate.
                double px = surface.func_177958_n() + 0.5 + (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.6;
                double py = surface.func_177956_o() + 0.05 + MC.field_71441_e.field_73012_v.nextDouble() * 0.20;
                double pz = surface.func_177952_p() + 0.5 + (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.6;
                
                // Horizontal speed is ±0.06 and vertical speed 0.18 to 0.63, so chunks mostly hop
                // straight up.
                double vx = (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.12;
                double vy = 0.18 + MC.field_71441_e.field_73012_v.nextDouble() * 0.45;
                double vz = (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.12;
                
                // nextFloat keeps the scale in [1.0, 1.9), so the 0.8 floor never takes effect.
                float scale = Math.max(0.8F, 1.0F + MC.field_71441_e.field_73012_v.nextFloat() * 0.9F);
                // Each chunk lives 10 to 17 ticks.
                int life = 10 + MC.field_71441_e.field_73012_v.nextInt(8);
                
                // Passes the block state and position so the chunk can show that block. The final
                // two arguments, drift in x and z, are zero.
                MC.field_71452_i.func_78873_a(new ParticleTitanDigging(MC.field_71441_e, px, py, pz, vx, vy, vz, state, surface, scale, life, 0.0, 0.0));
                
                /* Optional: sparse vanilla terrain dust to make it "crunchy" without massing particles */
                if ((n & 1) == 0)
                {
                    // The state id is the parameter BLOCK_CRACK uses to choose its texture. The
                    // dust moves at 55% of the chunk's velocity.
                    int id = Block.func_176210_f(state);
                    MC.field_71441_e.func_175688_a(EnumParticleTypes.BLOCK_CRACK, px, py, pz, vx * 0.55, vy * 0.55, vz * 0.55, new int[] { id });
                }
            }
            
            // Counts columns, not particles, toward maxBlocks.
            spawned++;
        }
    }
    
    private static void spawnShockwaveRing(Vec3d center, float targetRadius, int segments, int lifetime, float size, int color, float alpha, float height, FX.Type type)
    {
        // Passes a null sprite. renderShockwaveBillboard then picks a smoke sprite name from the
        // puff's progress and seed.
        spawnShockwaveRing(center, targetRadius, segments, lifetime, size, color, alpha, height, type, null);
    }
    
    /**
     * Builds a ring of puffs, each its own FX aimed along one evenly spaced horizontal direction.
     * renderShockwaveBillboard moves each puff outward along tip by thickness × age.
     */
    private static void spawnShockwaveRing(Vec3d center, float targetRadius, int segments, int lifetime, float size, int color, float alpha, float height, FX.Type type, String spriteName)
    {
        if (MC == null || MC.field_71441_e == null)
            return;
        
        // The segment count is clamped to 10..96 and the lifetime floored at 2.
        int seg = Math.max(10, Math.min(96, segments));
        int life = Math.max(2, lifetime);
        // Speed is chosen so a puff reaches targetRadius exactly at the end of its life. For
        // example, 10 / 90 ≈ 0.111 blocks per tick. The 0.02 floor keeps very small rings moving.
        float speed = Math.max(0.02F, targetRadius / life);
        
        for (int i = 0; i < seg; i++)
        {
            // The angles are evenly spaced: 30 segments gives 12° steps starting along +x.
            double ang = Math.PI * 2.0 * i / seg;
            Vec3d dir = new Vec3d(Math.cos(ang), 0.0, Math.sin(ang));
            
            // The fields are reused here: radius carries the puff size and thickness carries the
            // speed.
            FX f = new FX(type, center, size, speed, color, alpha, life);
            f.tip = dir;
            // p1 is the puff's height above the center, jittered by ±0.06 so the ring is not
            // perfectly level.
            f.p1 = height + (MC.field_71441_e.field_73012_v.nextFloat() - 0.5F) * 0.12F;
            // 0..2. When no sprite is set, the renderer adds it to the smoke frame index so
            // neighbouring puffs look different.
            f.seed = MC.field_71441_e.field_73012_v.nextInt(3);
            f.sprite = spriteName;
            addFx(f);
        }
    }
    
    private static void spawnStaticSmokeCurtain(Vec3d center, float radius)
    {
        if (MC == null || MC.field_71441_e == null)
            return;
        
        // The puff count is (int)(radius × 0.22) clamped to 4..8. Radius 10 gives 2, which is
        // raised to 4. Radius 40 gives 8.
        int puffs = Math.min(8, Math.max(4, (int) (radius * 0.22F)));
        for (int i = 0; i < puffs; i++)
        {
            double ang = MC.field_71441_e.field_73012_v.nextDouble() * Math.PI * 2.0;
            // Distance is 1.4 plus up to min(6, 0.35 × radius), so puffs never sit on the exact
            // center.
            double dist = 1.4 + MC.field_71441_e.field_73012_v.nextDouble() * Math.min(6.0, radius * 0.35);
            double x = center.field_72450_a + Math.cos(ang) * dist;
            double z = center.field_72449_c + Math.sin(ang) * dist;
            // Puffs float 1.15 to 1.8 blocks above the center.
            double y = center.field_72448_b + 1.15 + MC.field_71441_e.field_73012_v.nextDouble() * 0.65;
            
            // Size is 12–17% of the radius, at least 2.4.
            float puffSize = Math.max(2.4F, radius * (0.12F + MC.field_71441_e.field_73012_v.nextFloat() * 0.05F));
            // Each puff lasts 220 to 439 ticks, far longer than the other slam layers.
            int life = 220 + MC.field_71441_e.field_73012_v.nextInt(220);
            // 22% alpha, which lifeAlpha then fades further as the puff ages.
            spawnTexturedBillboard(new Vec3d(x, y, z), puffSize, "thetitans:fx/big_smoke_11", 0xCFCFCF, 0.22F, life);
        }
    }
    
    private static void spawnGrassBreakRing(Vec3d center, float radius)
    {
        // Needs the world and the particle manager. Otherwise no particles are spawned.
        if (MC == null || MC.field_71441_e == null || MC.field_71452_i == null)
            return;
        
        // The segment count is (int)(radius × 18) clamped to 60..140. Radius 4 gives 72.
        int segments = Math.min(140, Math.max(60, (int) (radius * 18.0F)));
        int perSegment = 8; // dense ring
        
        double ring = radius;
        // Counts both digging chunks and vanilla dust, so each chunk adds 4 (one chunk plus three
        // dust). Radius 4 would want 72 × 8 × 4 = 2304 and stops during segment index 68, once
        // 2200 is reached.
        int hardCap = 2200;
        int spawned = 0;
        
        for (int i = 0; i < segments; i++)
        {
            double ang = Math.PI * 2.0 * i / segments;
            double cs = Math.cos(ang);
            double sn = Math.sin(ang);
            
            double px = center.field_72450_a + cs * ring;
            double pz = center.field_72449_c + sn * ring;
            
            // The constructor floors the doubles to the block that contains the ring point.
            BlockPos pos = new BlockPos(px, center.field_72448_b, pz);
            // The height-map position minus one is the top block of the column.
            BlockPos surface = MC.field_71441_e.func_175645_m(pos).func_177977_b();
            // Ring points whose surface is at y ≤ 0 are skipped.
            if (surface.func_177956_o() <= 0)
                continue;
            
            IBlockState state = MC.field_71441_e.func_180495_p(surface);
            // If the surface reads as air or missing, it falls back to the default state of
            // field_150349_c, so every chunk still has a texture.
            if (state == null || state.func_177230_c() == null || state.func_177230_c() == Blocks.field_150350_a)
                state = Blocks.field_150349_c.func_176223_P();
            
            /* Prefer grass/tall grass if present near ring */
            if (state.func_177230_c() != Blocks.field_150349_c && state.func_177230_c() != Blocks.field_185774_da)
            {
                IBlockState up = MC.field_71441_e.func_180495_p(surface.func_177984_a());
                if (up != null && (up.func_177230_c() == Blocks.field_150349_c || up.func_177230_c() == Blocks.field_185774_da))
                {
                    state = up;
                    surface = surface.func_177984_a();
                }
                else
                    state = Blocks.field_150349_c.func_176223_P();
            }
            
            // Each segment emits up to 8 chunks, each followed by its dust.
            for (int k = 0; k < perSegment; k++)
            {
                // Checked before each chunk, so once the cap is reached the whole method returns,
                // not just this segment.
                if (spawned >= hardCap)
                    return;
                
                // The radial jitter is ±(0.225 + 0.005 × radius) along the ring's outward
                // direction, and a ±0.175 scatter is added on top. This thickens the ring into a
                // band.
                double jitter = (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * (0.45 + radius * 0.01);
                double x = px + cs * jitter + (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.35;
                double z = pz + sn * jitter + (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.35;
                // Chunks start 0.15 to 0.35 above the surface block's y.
                double y = surface.func_177956_o() + 0.15 + MC.field_71441_e.field_73012_v.nextDouble() * 0.20;
                
                double vx = (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.12;
                double vz = (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.12;
                // The upward speed is 0.08 to 0.20, a gentler hop than spawnTadiStep.
                double vy = 0.08 + MC.field_71441_e.field_73012_v.nextDouble() * 0.12;
                double driftX = 0.0;
                double driftZ = 0.0;
                
                // Radius 4 (the value spawnZhenDi passes when its radius is 10) gives 0.32 to
                // 0.44, so the 3.8 floor sets the scale.
                float scale = Math.max(3.8F, radius * (0.08F + MC.field_71441_e.field_73012_v.nextFloat() * 0.03F));
                // Each chunk lives 26 to 43 ticks.
                int life = 26 + MC.field_71441_e.field_73012_v.nextInt(18);
                
                MC.field_71452_i.func_78873_a(new ParticleTitanDigging(MC.field_71441_e, x, y, z, vx, vy, vz, state, surface, scale, life, driftX, driftZ));
                spawned++;
                
                /* Extra vanilla grass crunch dust (cheap and helps visibility) */
                int id = Block.func_176210_f(state);
                // Three dust particles per chunk, each within ±0.125 of it and moving at 45% of
                // its velocity.
                for (int n = 0; n < 3; n++)
                {
                    double jx = x + (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.25;
                    double jz = z + (MC.field_71441_e.field_73012_v.nextDouble() - 0.5) * 0.25;
                    MC.field_71441_e.func_175688_a(EnumParticleTypes.BLOCK_CRACK, jx, y, jz, vx * 0.45, vy * 0.45, vz * 0.45, new int[] { id });
                    // The cap is checked after each dust particle too, so the count never goes
                    // past 2200.
                    if (++spawned >= hardCap)
                        return;
                }
            }
        }
    }
    
    private static void addFx(FX entry)
    {
        // Effects requested while no world is loaded are dropped instead of queued. This also
        // stops the list from filling before the first world loads.
        if (MC == null || MC.field_71441_e == null)
            return;
        
        // Static callers reach the shared list through the singleton.
        INSTANCE.fx.add(entry);
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Only the END phase counts. Without this check each entry would age twice per tick, once
        // per phase, and live half as long.
        if (event.phase != TickEvent.Phase.END)
            return;
        
        // Removal goes through the iterator. Removing from the list directly inside the loop would
        // throw a ConcurrentModificationException.
        Iterator<FX> it = fx.iterator();
        while (it.hasNext())
        {
            FX f = it.next();
            
            /* Age each effect and drop it once its lifetime is over */
            if (++f.age >= f.lifetime)
                it.remove();
        }
    }
    
    @SubscribeEvent
    public void onRenderWorld(RenderWorldLastEvent event)
    {
        // Skips the whole GL setup when there is nothing to draw or no view entity to measure
        // from.
        if (fx.isEmpty() || MC.field_71441_e == null || MC.func_175606_aa() == null)
            return;
        
        // The render view entity is the camera. Every helper subtracts its position from world
        // coordinates.
        Entity cam = MC.func_175606_aa();
        double pt = event.getPartialTicks();
        // Interpolates between the previous and current tick position by partial ticks, so effects
        // stay fixed in the world while the camera moves between ticks.
        double camX = cam.field_70142_S + (cam.field_70165_t - cam.field_70142_S) * pt;
        double camY = cam.field_70137_T + (cam.field_70163_u - cam.field_70137_T) * pt;
        double camZ = cam.field_70136_U + (cam.field_70161_v - cam.field_70136_U) * pt;
        
        // The GL state changes made here are undone in the block after the loop. Texturing is
        // turned off first because most types use position-and-color vertices only.
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        GlStateManager.func_179129_p();
        GlStateManager.func_179097_i();
        // Depth writes are off so translucent effects do not hide one another.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        // Color blending uses the standard source-alpha / one-minus-source-alpha rule, and the
        // alpha channel keeps the source alpha.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // Tracks whether texturing is on and the atlas is bound. The switches below only run when
        // an entry's group differs from the previous one, so runs of the same group share the
        // setup.
        boolean textured = false;
        
        for (FX f : fx)
        {
            // Alpha falls linearly from f.alpha to zero over the lifetime. For example, alpha 0.9,
            // lifetime 16, age 8 and partial tick 0.5 give 0.9 × (1 − 8.5/16) ≈ 0.42.
            float lifeAlpha = f.alpha * (1.0F - ((float) f.age + (float) pt) / (float) f.lifetime);
            switch (f.type)
            {
                // Every untextured case first turns texturing off if the previous entry left it
                // on.
                case CRACK:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderFlatQuad(buf, tess, f.pos, camX, camY, camZ, f.radius, f.thickness, f.r, f.g, f.b, lifeAlpha);
                    break;
                case ENERGY_RING:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderRing(buf, tess, f.pos, camX, camY, camZ, f.radius, f.thickness, f.r, f.g, f.b, lifeAlpha, f.vertical);
                    break;
                case SWORD_TRAIL:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderTrail(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case FLASH:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderBillboard(buf, tess, f.pos, camX, camY, camZ, f.radius, f.r, f.g, f.b, lifeAlpha);
                    break;
                case RAYS:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderRays(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case HELIX:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderHelix(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case BEAM:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderBeam(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case MOON_ARC:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderMoonArc(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case FISSURE:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderFissure(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case RIFT:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderRift(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case HEX_GRID:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderHexGrid(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case RUBY_SIGIL:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderRubySigil(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case SPARK_CROSS:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderSparkCross(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case CRYSTAL_BURST:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderCrystalBurst(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case BLOOD_SPIKES:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderBloodSpikes(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case CROSS_SLASH:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderCrossSlash(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case WAVE_WALL:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderWaveWall(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case LEAD_DRIP:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderLeadDrip(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case STONE_CAGE:
                    if (textured)
                    {
                        GlStateManager.func_179090_x();
                        textured = false;
                    }
                    renderStoneCage(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                // Every textured case enables texturing and binds the atlas that sprite() looks
                // names up in, once per switch from the untextured group.
                case TEXTURED_DECAL:
                    if (!textured)
                    {
                        GlStateManager.func_179098_w();
                        MC.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                        textured = true;
                    }
                    renderTexturedDecal(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case SHOCKWAVE_SMOKE:
                    if (!textured)
                    {
                        GlStateManager.func_179098_w();
                        MC.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                        textured = true;
                    }
                    // Passes the interpolated partial tick so the puff moves smoothly. Soot is
                    // false, so a puff without a sprite gets an animated smoke frame.
                    renderShockwaveBillboard(buf, tess, f, camX, camY, camZ, lifeAlpha, (float) pt, false);
                    break;
                case TEXTURED_BILLBOARD:
                    if (!textured)
                    {
                        GlStateManager.func_179098_w();
                        MC.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                        textured = true;
                    }
                    renderTexturedBillboard(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case TEXTURED_STRIP:
                    if (!textured)
                    {
                        GlStateManager.func_179098_w();
                        MC.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                        textured = true;
                    }
                    renderTexturedStrip(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case TEXTURED_WALL:
                    if (!textured)
                    {
                        GlStateManager.func_179098_w();
                        MC.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                        textured = true;
                    }
                    renderTexturedWall(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
                case TEXTURED_SPIKES:
                    if (!textured)
                    {
                        GlStateManager.func_179098_w();
                        MC.func_110434_K().func_110577_a(TextureMap.field_110575_b);
                        textured = true;
                    }
                    renderTexturedSpikes(buf, tess, f, camX, camY, camZ, lifeAlpha);
                    break;
            }
        }
        
        // Restores blending, depth writes, depth testing, texturing, lighting and culling, then
        // pops the matrix pushed at the start.
        GlStateManager.func_179084_k();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179098_w();
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179121_F();
    }
    
    /* ---------------------- Rendering helpers ---------------------- */
    private void renderFlatQuad(BufferBuilder buf, Tessellator tess, Vec3d pos, double camX, double camY, double camZ, float radius, float thickness, float r, float g, float b, float a)
    {
        // Positions are relative to the camera. The quad sits 0.02 above pos.
        double x = pos.field_72450_a - camX;
        double y = pos.field_72448_b - camY + 0.02;
        double z = pos.field_72449_c - camZ;
        double s = radius;
        // A thickness ≤ 0 falls back to a rim 10% of the radius wide.
        double t = thickness > 0.0F ? thickness : radius * 0.1F;
        
        /* Soft center quad */
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        // Strip order (−,−), (−,+), (+,−), (+,+) makes two triangles. The two off-diagonal corners
        // carry 0.6a and the others 0, so the fill is brightest along one diagonal.
        buf.func_181662_b(x - s, y, z - s).func_181666_a(r, g, b, 0.0F).func_181675_d();
        buf.func_181662_b(x - s, y, z + s).func_181666_a(r, g, b, a * 0.6F).func_181675_d();
        buf.func_181662_b(x + s, y, z - s).func_181666_a(r, g, b, a * 0.6F).func_181675_d();
        buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, 0.0F).func_181675_d();
        tess.func_78381_a();
        
        /* Crack rim: quad-shaped outline for stable alpha on ground */
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        // The rim alternates outer corners at 0.4a with corners inset by t at 0.05a around all
        // four sides. It repeats the first pair at the end so the 10-vertex strip closes into a
        // frame.
        buf.func_181662_b(x - s, y, z - s).func_181666_a(r, g, b, a * 0.4F).func_181675_d();
        buf.func_181662_b(x - s + t, y, z - s + t).func_181666_a(r, g, b, a * 0.05F).func_181675_d();
        buf.func_181662_b(x + s, y, z - s).func_181666_a(r, g, b, a * 0.4F).func_181675_d();
        buf.func_181662_b(x + s - t, y, z - s + t).func_181666_a(r, g, b, a * 0.05F).func_181675_d();
        buf.func_181662_b(x + s, y, z + s).func_181666_a(r, g, b, a * 0.4F).func_181675_d();
        buf.func_181662_b(x + s - t, y, z + s - t).func_181666_a(r, g, b, a * 0.05F).func_181675_d();
        buf.func_181662_b(x - s, y, z + s).func_181666_a(r, g, b, a * 0.4F).func_181675_d();
        buf.func_181662_b(x - s + t, y, z + s - t).func_181666_a(r, g, b, a * 0.05F).func_181675_d();
        buf.func_181662_b(x - s, y, z - s).func_181666_a(r, g, b, a * 0.4F).func_181675_d();
        buf.func_181662_b(x - s + t, y, z - s + t).func_181666_a(r, g, b, a * 0.05F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderRing(BufferBuilder buf, Tessellator tess, Vec3d pos, double camX, double camY, double camZ, float radius, float thickness, float r, float g, float b, float a, boolean vertical)
    {
        double x = pos.field_72450_a - camX;
        // The vertical variant raises the center by a quarter of the radius. The flat one sits
        // 0.05 up.
        double y = pos.field_72448_b - camY + (vertical ? radius * 0.25 : 0.05);
        double z = pos.field_72449_c - camZ;
        int segments = 32;
        // Clamped at 0, so a thickness larger than the radius fills a disc.
        double inner = Math.max(0.0, radius - thickness);
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        // Uses ≤ so the last pair repeats angle 0 and closes the band: 33 pairs for 32 segments.
        for (int i = 0; i <= segments; i++)
        {
            double ang = Math.PI * 2.0 * i / segments;
            double cx = Math.cos(ang);
            double cz = Math.sin(ang);
            
            /* Inner edge (center) */
            double ox = cx * inner;
            double oz = cz * inner;
            /* Outer edge faded */
            double ox2 = cx * radius;
            double oz2 = cz * radius;
            // In the vertical variant, y follows sin(angle) × 0.35 × radius, which tilts the ring
            // about the x axis. Both edges use the same lift.
            double oy = vertical ? cz * 0.35 * radius : 0.0;
            double oy2 = vertical ? cz * 0.35 * radius : 0.0;
            // The outer edge has zero alpha and the inner edge full alpha, so the band fades
            // outward.
            buf.func_181662_b(x + ox2, y + oy2, z + oz2).func_181666_a(r, g, b, 0.0F).func_181675_d();
            buf.func_181662_b(x + ox, y + oy, z + oz).func_181666_a(r, g, b, a).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderRays(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        double x = f.pos.field_72450_a - camX;
        double y = f.pos.field_72448_b - camY + 0.04;
        double z = f.pos.field_72449_c - camZ;
        
        // At least 8 rays. Radius is at least 0.3, and rays start at 12% of it (at least 0.08) so
        // the center stays open.
        int rays = Math.max(8, f.detail);
        float radius = Math.max(0.3F, f.radius);
        float inner = Math.max(0.08F, radius * 0.12F);
        // The half-width comes from thickness, or from 4% of the radius when thickness is 0, with
        // a floor of 0.01 before halving.
        float half = Math.max(0.01F, f.thickness > 0.0F ? f.thickness : radius * 0.04F) * 0.5F;
        // t is progress through the life with a half-tick offset. It grows the ray length from
        // 0.65r to 1.2r. For example, lifetime 14 and age 6 give t ≈ 0.464, so the rays reach
        // about 0.905r.
        float t = Math.min(1.0F, (f.age + 0.5F) / f.lifetime);
        float outer = radius * (0.65F + 0.55F * t);
        // The faded tip reaches 12% past the solid part.
        float fadeOuter = outer * 1.12F;
        
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < rays; i++)
        {
            // The whole fan turns 0.04 radians per tick of age.
            double ang = Math.PI * 2.0 * i / rays + f.age * 0.04;
            double dx = Math.cos(ang);
            double dz = Math.sin(ang);
            // (px, pz) is the ray direction turned 90° in the horizontal plane and sets the base
            // width.
            double px = -dz;
            double pz = dx;
            
            double x1 = x + dx * inner;
            double z1 = z + dz * inner;
            double x2 = x + dx * outer;
            double z2 = z + dz * outer;
            double x3 = x + dx * fadeOuter;
            double z3 = z + dz * fadeOuter;
            
            /* Main ray core */
            buf.func_181662_b(x1 + px * half, y, z1 + pz * half).func_181666_a(f.r, f.g, f.b, a * 0.75F).func_181675_d();
            buf.func_181662_b(x1 - px * half, y, z1 - pz * half).func_181666_a(f.r, f.g, f.b, a * 0.75F).func_181675_d();
            buf.func_181662_b(x2, y, z2).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            
            /* Outer fade tip */
            buf.func_181662_b(x2, y, z2).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(x1 - px * half, y, z1 - pz * half).func_181666_a(f.r, f.g, f.b, a * 0.75F).func_181675_d();
            buf.func_181662_b(x3, y, z3).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderHelix(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // Needs an end point. A start and end closer than 0.001 also draw nothing.
        if (f.tip == null)
            return;
        
        Vec3d start = f.pos;
        Vec3d end = f.tip;
        Vec3d axis = end.func_178788_d(start);
        double len = axis.func_72433_c();
        if (len < 0.001)
            return;
        
        Vec3d dir = axis.func_186678_a(1.0 / len);
        Vec3d up = new Vec3d(0.0, 1.0, 0.0);
        // Builds two unit vectors perpendicular to the axis. If the axis is nearly vertical, the
        // cross product with world up vanishes, so +x is used instead.
        Vec3d p1 = dir.func_72431_c(up);
        if (p1.func_189985_c() < 1.0E-4)
            p1 = new Vec3d(1.0, 0.0, 0.0);
        p1 = p1.func_72432_b();
        Vec3d p2 = dir.func_72431_c(p1).func_72432_b();
        
        int seg = 24;
        // At least one turn. The radius is at least 0.06 and the half-width at least 0.02 (20% of
        // radius when thickness is 0).
        int turns = Math.max(1, f.detail);
        float radius = Math.max(0.06F, f.radius);
        float w = Math.max(0.02F, f.thickness > 0.0F ? f.thickness : radius * 0.2F);
        float tLife = Math.min(1.0F, (f.age + 0.5F) / f.lifetime);
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= seg; i++)
        {
            float t = (float) i / (float) seg;
            // Each point sits turns × t revolutions around the axis. The whole spiral turns a
            // further quarter revolution over the life.
            double phase = Math.PI * 2.0 * (turns * t + tLife * 0.25);
            double cos = Math.cos(phase);
            double sin = Math.sin(phase);
            Vec3d center = start.func_178787_e(dir.func_186678_a(len * t));
            Vec3d offset = p1.func_186678_a(cos * radius).func_178787_e(p2.func_186678_a(sin * radius));
            Vec3d point = center.func_178787_e(offset);
            // The width direction is perpendicular to both the radial offset and the axis, so the
            // ribbon lies along the tube surface.
            Vec3d side = offset.func_189985_c() < 1.0E-6 ? p1 : offset.func_72431_c(dir).func_72432_b();
            Vec3d s = side.func_186678_a(w);
            
            double px1 = point.field_72450_a + s.field_72450_a - camX;
            double py1 = point.field_72448_b + s.field_72448_b - camY;
            double pz1 = point.field_72449_c + s.field_72449_c - camZ;
            double px2 = point.field_72450_a - s.field_72450_a - camX;
            double py2 = point.field_72448_b - s.field_72448_b - camY;
            double pz2 = point.field_72449_c - s.field_72449_c - camZ;
            // The first and last vertex pairs have zero alpha, so both ends of the ribbon fade
            // out.
            float fade = i == 0 || i == seg ? 0.0F : a;
            buf.func_181662_b(px1, py1, pz1).func_181666_a(f.r, f.g, f.b, fade).func_181675_d();
            buf.func_181662_b(px2, py2, pz2).func_181666_a(f.r, f.g, f.b, fade).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderBeam(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // Requires an end point and a length of at least 0.001.
        if (f.tip == null)
            return;
        
        Vec3d start = f.pos;
        Vec3d end = f.tip;
        Vec3d axis = end.func_178788_d(start);
        double len = axis.func_72433_c();
        if (len < 0.001)
            return;
        
        Vec3d cam = new Vec3d(camX, camY, camZ);
        Vec3d toCam = start.func_178788_d(cam);
        // The width direction is perpendicular to both the beam and the camera-to-start line, so
        // the beam keeps its width toward the viewer. If the two are parallel, +x is used.
        Vec3d side = axis.func_72431_c(toCam);
        if (side.func_189985_c() < 1.0E-4)
            side = new Vec3d(1.0, 0.0, 0.0);
        side = side.func_72432_b().func_186678_a(f.thickness);
        
        Vec3d s1 = start.func_178787_e(side);
        Vec3d s2 = start.func_178788_d(side);
        // The end is 65% as wide and fully transparent, so the beam tapers and fades toward its
        // tip.
        Vec3d e1 = end.func_178787_e(side.func_186678_a(0.65));
        Vec3d e2 = end.func_178788_d(side.func_186678_a(0.65));
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(s1.field_72450_a - camX, s1.field_72448_b - camY, s1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(s2.field_72450_a - camX, s2.field_72448_b - camY, s2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(e1.field_72450_a - camX, e1.field_72448_b - camY, e1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(e2.field_72450_a - camX, e2.field_72448_b - camY, e2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderMoonArc(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        if (f.tip == null)
            return;
        
        // Only the horizontal part of tip is used. A purely vertical tip falls back to +z.
        Vec3d forward = new Vec3d(f.tip.field_72450_a, 0.0, f.tip.field_72449_c);
        if (forward.func_189985_c() < 1.0E-4)
            forward = new Vec3d(0.0, 0.0, 1.0);
        forward = forward.func_72432_b();
        // The horizontal right vector is forward rotated 90°.
        Vec3d right = new Vec3d(-forward.field_72449_c, 0.0, forward.field_72450_a);
        
        // The arc center is raised by 15% of the arc height.
        Vec3d center = f.pos.func_72441_c(0.0, f.p1 * 0.15, 0.0);
        float radius = f.radius;
        float w = f.thickness;
        float height = f.p1;
        int seg = Math.max(12, f.detail);
        // The arc sweeps ±0.55π (about ±99°) around forward, a little more than a half circle.
        double ang0 = -Math.PI * 0.55;
        double ang1 = Math.PI * 0.55;
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= seg; i++)
        {
            double t = (double) i / (double) seg;
            double ang = ang0 + (ang1 - ang0) * t;
            double c = Math.cos(ang);
            double s = Math.sin(ang);
            Vec3d dir = forward.func_186678_a(c).func_178787_e(right.func_186678_a(s)).func_72432_b();
            Vec3d p = center.func_178787_e(dir.func_186678_a(radius));
            Vec3d up = new Vec3d(0.0, 1.0, 0.0);
            // p1 is the top edge and p2 the bottom edge, each half the height away from the arc
            // point.
            Vec3d p1 = p.func_178787_e(up.func_186678_a(height * 0.5));
            Vec3d p2 = p.func_178788_d(up.func_186678_a(height * 0.5));
            // Horizontal tangent to the arc. Adding it at the top and subtracting it at the bottom
            // slants the ribbon.
            Vec3d side = dir.func_72431_c(up);
            if (side.func_189985_c() < 1.0E-4)
                side = right;
            side = side.func_72432_b().func_186678_a(w);
            
            // Alpha is full at the middle of the sweep and 0.2 × a at each end. For example, t =
            // 0.25 gives 0.6a.
            float fade = (float) (1.0 - Math.abs(t - 0.5) * 1.6);
            float alpha = Math.max(0.0F, a * fade);
            buf.func_181662_b(p1.field_72450_a + side.field_72450_a - camX, p1.field_72448_b + side.field_72448_b - camY, p1.field_72449_c + side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
            buf.func_181662_b(p2.field_72450_a - side.field_72450_a - camX, p2.field_72448_b - side.field_72448_b - camY, p2.field_72449_c - side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderFissure(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        if (f.tip == null)
            return;
        
        Vec3d forward = new Vec3d(f.tip.field_72450_a, 0.0, f.tip.field_72449_c);
        if (forward.func_189985_c() < 1.0E-4)
            forward = new Vec3d(0.0, 0.0, 1.0);
        forward = forward.func_72432_b();
        Vec3d right = new Vec3d(-forward.field_72449_c, 0.0, forward.field_72450_a);
        
        // At least 10 segments.
        int seg = Math.max(10, f.detail);
        float length = f.radius;
        float w = Math.max(0.02F, f.thickness);
        int seed = f.seed;
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= seg; i++)
        {
            double t = (double) i / (double) seg;
            // The crack runs from −length/2 to +length/2 along forward, centered on pos.
            double base = (t - 0.5) * length;
            // The sideways wobble is ±0.45 from hash. It depends only on the seed and index, so
            // the outline is the same in every frame.
            double off = (hash(seed + i * 31) - 0.5) * 0.90;
            double y = f.pos.field_72448_b + 0.02;
            Vec3d p = new Vec3d(f.pos.field_72450_a, y, f.pos.field_72449_c).func_178787_e(forward.func_186678_a(base)).func_178787_e(right.func_186678_a(off));
            // The half-width tapers from 1.1w at the start to 0.35w at the end.
            Vec3d side = right.func_186678_a(w * (0.35 + 0.75 * (1.0 - t)));
            // Alpha drops from a at the start to 0.15a at the end.
            float alpha = a * (float) (1.0 - t * 0.85);
            
            buf.func_181662_b(p.field_72450_a + side.field_72450_a - camX, p.field_72448_b - camY, p.field_72449_c + side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
            buf.func_181662_b(p.field_72450_a - side.field_72450_a - camX, p.field_72448_b - camY, p.field_72449_c - side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderRift(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        float h = f.radius;
        float w = f.thickness;
        int seg = Math.max(8, f.detail);
        int seed = f.seed;
        
        double x = f.pos.field_72450_a - camX;
        double y = f.pos.field_72448_b - camY;
        double z = f.pos.field_72449_c - camZ;
        
        // Points from the effect toward the camera. Its horizontal perpendicular makes the slit
        // turn its width toward the viewer. With the camera straight above, right collapses and +x
        // is used.
        Vec3d camDir = new Vec3d(camX, camY, camZ).func_178788_d(f.pos).func_72432_b();
        Vec3d right = new Vec3d(-camDir.field_72449_c, 0.0, camDir.field_72450_a);
        if (right.func_189985_c() < 1.0E-4)
            right = new Vec3d(1.0, 0.0, 0.0);
        right = right.func_72432_b();
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= seg; i++)
        {
            double t = (double) i / (double) seg;
            // The slit spans from −h/2 to +h/2 around pos.
            double yy = (t - 0.5) * h;
            // Each row gets a jag of ±0.4w from hash, fixed per seed and row.
            double jag = (hash(seed + i * 17) - 0.5) * w * 0.8;
            // The width pulses between 0.15w and 1.25w in a sine that moves along the slit by 0.12
            // per tick of age.
            double ww = w * (0.7 + 0.55 * Math.sin((t + f.age * 0.12) * Math.PI * 2.0));
            Vec3d r = right.func_186678_a(ww + jag);
            // Alpha is highest at mid-height and 0.425a at both ends.
            float alpha = a * (float) (1.0 - Math.abs(t - 0.5) * 1.15);
            
            // One edge has zero alpha and the other the row alpha, so the glow fades across the
            // slit.
            buf.func_181662_b(x + r.field_72450_a, y + yy, z + r.field_72449_c).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            buf.func_181662_b(x - r.field_72450_a, y + yy, z - r.field_72449_c).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderHexGrid(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        double x = f.pos.field_72450_a - camX;
        double y = f.pos.field_72448_b - camY + 0.02;
        double z = f.pos.field_72449_c - camZ;
        float r = f.radius;
        float t = f.thickness;
        
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        // Six edges join corners at radius r spaced 60° apart.
        for (int i = 0; i < 6; i++)
        {
            double ang1 = Math.PI * 2.0 * i / 6.0;
            double ang2 = Math.PI * 2.0 * (i + 1) / 6.0;
            double x1 = Math.cos(ang1) * r;
            double z1 = Math.sin(ang1) * r;
            double x2 = Math.cos(ang2) * r;
            double z2 = Math.sin(ang2) * r;
            
            // The edge direction turned 90° in the horizontal plane. It is normalized and scaled
            // by t to give the edge its width.
            double nx = -(z2 - z1);
            double nz = x2 - x1;
            double nLen = Math.sqrt(nx * nx + nz * nz);
            if (nLen < 1.0E-6)
                continue;
            
            nx /= nLen;
            nz /= nLen;
            double ox = nx * t;
            double oz = nz * t;
            
            // Each edge is one triangle: two vertices at the first corner, pushed ±t along the
            // normal, at full alpha, and the next corner at zero alpha. Each edge fades toward the
            // next corner.
            buf.func_181662_b(x + x1 + ox, y, z + z1 + oz).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(x + x1 - ox, y, z + z1 - oz).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(x + x2, y, z + z2).func_181666_a(f.r, f.g, f.b, a * 0.0F).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderRubySigil(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        double x = f.pos.field_72450_a - camX;
        double y = f.pos.field_72448_b - camY;
        double z = f.pos.field_72449_c - camZ;
        float r = f.radius;
        float t = Math.max(0.02F, f.thickness);
        
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        
        // Diamond corners at top, right, bottom and left in the x–y plane. Every vertex uses the
        // effect's z, so the sigil stands upright facing along z.
        double[][] pts = new double[][] {
                { 0.0, r, 0.0 },
                { r, 0.0, 0.0 },
                { 0.0, -r, 0.0 },
                { -r, 0.0, 0.0 }
        };
        
        for (int i = 0; i < 4; i++)
        {
            double[] p1 = pts[i];
            // The modulo wraps the last edge back to the first corner.
            double[] p2 = pts[(i + 1) % 4];
            double ex = p2[0] - p1[0];
            double ey = p2[1] - p1[1];
            double el = Math.sqrt(ex * ex + ey * ey);
            if (el < 1.0E-6)
                continue;
            ex /= el;
            ey /= el;
            // The edge direction rotated 90° within the x–y plane and scaled by the half-width t.
            double nx = -ey * t;
            double ny = ex * t;
            
            buf.func_181662_b(x + p1[0] + nx, y + p1[1] + ny, z).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(x + p1[0] - nx, y + p1[1] - ny, z).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(x + p2[0], y + p2[1], z).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderSparkCross(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        double x = f.pos.field_72450_a - camX;
        double y = f.pos.field_72448_b - camY;
        double z = f.pos.field_72449_c - camZ;
        float r = f.radius;
        float w = f.thickness;
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        // Horizontal bar along x, 2w thick in z, at full alpha on the −x end and fading to zero at
        // +x.
        buf.func_181662_b(x - r, y, z - w).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x - r, y, z + w).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x + r, y, z - w).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(x + r, y, z + w).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        // Vertical bar along y, 2w thick in x, at full alpha at the bottom and fading to zero at
        // the top.
        buf.func_181662_b(x - w, y - r, z).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x + w, y - r, z).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x - w, y + r, z).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(x + w, y + r, z).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderCrystalBurst(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // At least 8 shards.
        int n = Math.max(8, f.detail);
        float r = f.radius;
        int seed = f.seed;
        float tLife = Math.min(1.0F, (f.age + 0.5F) / f.lifetime);
        
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < n; i++)
        {
            // Angle and elevation come from hash, so each shard keeps its direction for its whole
            // life. Elevation is ±0.45 before normalizing.
            double ang = hash(seed + i * 13) * Math.PI * 2.0;
            double elev = (hash(seed + i * 101) - 0.5) * 0.9;
            Vec3d dir = new Vec3d(Math.cos(ang), elev, Math.sin(ang)).func_72432_b();
            // The shard tip moves out from 0.6r to 1.7r over the life.
            Vec3d p = f.pos.func_178787_e(dir.func_186678_a(r * (0.6 + 1.1 * tLife)));
            // If a shard points straight up or down, the cross product with world up vanishes and
            // +x is used instead.
            Vec3d side = dir.func_72431_c(new Vec3d(0.0, 1.0, 0.0));
            if (side.func_189985_c() < 1.0E-4)
                side = new Vec3d(1.0, 0.0, 0.0);
            side = side.func_72432_b().func_186678_a(r * 0.12);
            // Perpendicular to both side and dir, scaled to 0.18r. With side, it sets the two far
            // corners of the shard.
            Vec3d up = side.func_72431_c(dir).func_72432_b().func_186678_a(r * 0.18);
            
            // Each shard is one triangle: the center at full alpha and two points near the tip at
            // zero alpha.
            buf.func_181662_b(f.pos.field_72450_a - camX, f.pos.field_72448_b - camY, f.pos.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(p.field_72450_a + side.field_72450_a - camX, p.field_72448_b + side.field_72448_b - camY, p.field_72449_c + side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            buf.func_181662_b(p.field_72450_a + up.field_72450_a - camX, p.field_72448_b + up.field_72448_b - camY, p.field_72449_c + up.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderBloodSpikes(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // At least 10 spikes.
        int n = Math.max(10, f.detail);
        float r = f.radius;
        int seed = f.seed;
        float tLife = Math.min(1.0F, (f.age + 0.5F) / f.lifetime);
        
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < n; i++)
        {
            double ang = hash(seed + i * 19) * Math.PI * 2.0;
            // Each spike's length is r × (0.35..1.3) from hash, times a growth factor that rises
            // from 0.6 to 1.3 over the life.
            double len = r * (0.35 + 0.95 * hash(seed + i * 71)) * (0.6 + 0.7 * tLife);
            // Mostly upward, with a horizontal lean of 0.35 toward the hashed angle before
            // normalizing.
            Vec3d dir = new Vec3d(Math.cos(ang) * 0.35, 1.0, Math.sin(ang) * 0.35).func_72432_b();
            Vec3d tip = f.pos.func_178787_e(dir.func_186678_a(len));
            // Horizontal tangent at that angle. The tip corners sit r × 0.05 to either side.
            Vec3d side = new Vec3d(-Math.sin(ang), 0.0, Math.cos(ang)).func_186678_a(r * 0.05);
            
            // The base vertex is at 75% alpha and the tip corners at zero.
            buf.func_181662_b(f.pos.field_72450_a - camX, f.pos.field_72448_b - camY, f.pos.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a * 0.75F).func_181675_d();
            buf.func_181662_b(tip.field_72450_a + side.field_72450_a - camX, tip.field_72448_b - camY, tip.field_72449_c + side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            buf.func_181662_b(tip.field_72450_a - side.field_72450_a - camX, tip.field_72448_b - camY, tip.field_72449_c - side.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderCrossSlash(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        if (f.tip == null)
            return;
        
        // forward is normalized again. right = forward × up lies flat. A vertical forward falls
        // back to +x.
        Vec3d forward = f.tip.func_72432_b();
        Vec3d up = new Vec3d(0.0, 1.0, 0.0);
        Vec3d right = forward.func_72431_c(up);
        if (right.func_189985_c() < 1.0E-4)
            right = new Vec3d(1.0, 0.0, 0.0);
        right = right.func_72432_b();
        
        // The blades are centered 20% of p1 above pos.
        Vec3d center = f.pos.func_72441_c(0.0, f.p1 * 0.2, 0.0);
        
        /* Primary X blade plane */
        renderSlashQuad(buf, tess, center, forward, right, f.radius, f.thickness, f.p1, camX, camY, camZ, f.r, f.g, f.b, a);
        
        /* Secondary rotated blade to form a cross */
        Vec3d right2 = new Vec3d(-right.field_72449_c, right.field_72448_b, right.field_72450_a).func_72432_b();
        // The second blade uses right turned 90° about the vertical, 85% of the height and 90% of
        // the alpha, which forms the cross.
        renderSlashQuad(buf, tess, center, forward, right2, f.radius, f.thickness, f.p1 * 0.85F, camX, camY, camZ, f.r, f.g, f.b, a * 0.9F);
    }
    
    private void renderSlashQuad(BufferBuilder buf, Tessellator tess, Vec3d center, Vec3d forward, Vec3d right, float len, float w, float h, double camX, double camY, double camZ, float r, float g, float b, float a)
    {
        // The quad extends len × 0.55 behind and ahead of center and h/2 above and below it.
        Vec3d up = new Vec3d(0.0, 1.0, 0.0).func_186678_a(h * 0.5);
        Vec3d fw = forward.func_186678_a(len * 0.55);
        Vec3d side = right.func_186678_a(w);
        
        // The rear edge sits on +side at full width and alpha. The front edge sits on −side at 60%
        // width and zero alpha, so the blade is skewed and fades forward.
        Vec3d p1 = center.func_178788_d(fw).func_178787_e(up).func_178787_e(side);
        Vec3d p2 = center.func_178788_d(fw).func_178788_d(up).func_178787_e(side);
        Vec3d p3 = center.func_178787_e(fw).func_178787_e(up).func_178788_d(side.func_186678_a(0.60));
        Vec3d p4 = center.func_178787_e(fw).func_178788_d(up).func_178788_d(side.func_186678_a(0.60));
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(p1.field_72450_a - camX, p1.field_72448_b - camY, p1.field_72449_c - camZ).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(p2.field_72450_a - camX, p2.field_72448_b - camY, p2.field_72449_c - camZ).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(p3.field_72450_a - camX, p3.field_72448_b - camY, p3.field_72449_c - camZ).func_181666_a(r, g, b, 0.0F).func_181675_d();
        buf.func_181662_b(p4.field_72450_a - camX, p4.field_72448_b - camY, p4.field_72449_c - camZ).func_181666_a(r, g, b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderWaveWall(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // Requires an end point and a length of at least 0.001.
        if (f.tip == null)
            return;
        
        Vec3d start = f.pos;
        Vec3d end = f.tip;
        Vec3d axis = end.func_178788_d(start);
        double len = axis.func_72433_c();
        if (len < 0.001)
            return;
        
        Vec3d dir = axis.func_186678_a(1.0 / len);
        // Horizontal perpendicular to the wall line, scaled to thickness. A vertical line falls
        // back to +x.
        Vec3d side = dir.func_72431_c(new Vec3d(0.0, 1.0, 0.0));
        if (side.func_189985_c() < 1.0E-4)
            side = new Vec3d(1.0, 0.0, 0.0);
        side = side.func_72432_b().func_186678_a(f.thickness);
        
        int seg = Math.max(10, f.detail);
        float height = f.p1;
        // The wave moves 0.35 cycles per tick of age.
        float phase = f.age * 0.35F;
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= seg; i++)
        {
            double t = (double) i / (double) seg;
            Vec3d c = start.func_178787_e(dir.func_186678_a(len * t));
            // Six wave cycles along the length. Amplitude is 0.28 at the start and 0.10 at the
            // end.
            double wave = Math.sin((t * 6.0 + phase) * Math.PI * 2.0) * (0.10 + 0.18 * (1.0 - t));
            Vec3d up = new Vec3d(0.0, 1.0, 0.0).func_186678_a(height * 0.5 + wave);
            // The top edge sits on +side raised by half the height plus the wave. The bottom edge
            // sits on −side lowered by the same amount, so the wall leans across the line.
            Vec3d p1 = c.func_178787_e(side).func_178787_e(up);
            Vec3d p2 = c.func_178788_d(side).func_178788_d(up);
            // Alpha falls from a at the start to 0.2a at the end.
            float alpha = a * (float) (1.0 - t * 0.80);
            buf.func_181662_b(p1.field_72450_a - camX, p1.field_72448_b - camY, p1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
            buf.func_181662_b(p2.field_72450_a - camX, p2.field_72448_b - camY, p2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, alpha).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderLeadDrip(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // At least 6 drips.
        int n = Math.max(6, f.detail);
        int seed = f.seed;
        float h = f.radius;
        float w = f.thickness;
        float tLife = Math.min(1.0F, (f.age + 0.5F) / f.lifetime);
        
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < n; i++)
        {
            // Each drip's horizontal offset is ±0.275 from pos, fixed by the seed.
            double ox = (hash(seed + i * 17) - 0.5) * 0.55;
            double oz = (hash(seed + i * 31) - 0.5) * 0.55;
            // Drip length is h × (0.35..1.2) and grows linearly from near zero over the life.
            double len = h * (0.35 + 0.85 * hash(seed + i * 73)) * tLife;
            Vec3d p = f.pos.func_72441_c(ox, 0.0, oz);
            Vec3d down = new Vec3d(0.0, -len, 0.0);
            // The drip width always lies along x, so every drip faces along z.
            Vec3d side = new Vec3d(w, 0.0, 0.0);
            
            Vec3d a1 = p.func_178787_e(side);
            Vec3d a2 = p.func_178788_d(side);
            Vec3d b1 = p.func_178787_e(down).func_178787_e(side.func_186678_a(0.35));
            Vec3d b2 = p.func_178787_e(down).func_178788_d(side.func_186678_a(0.35));
            
            // Two triangles form a tapered quad: the top edge at full alpha and the bottom edge
            // 35% as wide and fully transparent.
            buf.func_181662_b(a1.field_72450_a - camX, a1.field_72448_b - camY, a1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(a2.field_72450_a - camX, a2.field_72448_b - camY, a2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(b1.field_72450_a - camX, b1.field_72448_b - camY, b1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            buf.func_181662_b(b1.field_72450_a - camX, b1.field_72448_b - camY, b1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            buf.func_181662_b(a2.field_72450_a - camX, a2.field_72448_b - camY, a2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(b2.field_72450_a - camX, b2.field_72448_b - camY, b2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        }
        tess.func_78381_a();
    }
    
    private void renderStoneCage(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        float radius = f.radius;
        float height = f.p1;
        float w = Math.max(0.02F, f.thickness);
        
        // Four pillars at 0°, 90°, 180° and 270° around pos.
        for (int i = 0; i < 4; i++)
        {
            double ang = Math.PI * 2.0 * i / 4.0;
            double dx = Math.cos(ang) * radius;
            double dz = Math.sin(ang) * radius;
            Vec3d base = f.pos.func_72441_c(dx, 0.0, dz);
            Vec3d top = base.func_72441_c(0.0, height, 0.0);
            
            Vec3d outward = new Vec3d(dx, 0.0, dz).func_72432_b();
            // Horizontal tangent to the circle at the pillar, scaled to the half-width.
            Vec3d side = new Vec3d(-outward.field_72449_c, 0.0, outward.field_72450_a).func_186678_a(w);
            
            Vec3d p1 = base.func_178787_e(side);
            Vec3d p2 = base.func_178788_d(side);
            // Pillar tops are 35% as wide and fully transparent.
            Vec3d p3 = top.func_178787_e(side.func_186678_a(0.35));
            Vec3d p4 = top.func_178788_d(side.func_186678_a(0.35));
            
            buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
            buf.func_181662_b(p1.field_72450_a - camX, p1.field_72448_b - camY, p1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(p2.field_72450_a - camX, p2.field_72448_b - camY, p2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
            buf.func_181662_b(p3.field_72450_a - camX, p3.field_72448_b - camY, p3.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            buf.func_181662_b(p4.field_72450_a - camX, p4.field_72448_b - camY, p4.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
            tess.func_78381_a();
        }
    }
    
    private static double hash(int x)
    {
        // An xorshift mix with shifts 13, 17 and 5. The same input always gives the same output,
        // which keeps the seeded shapes stable across frames. Input 0 stays 0.
        x ^= x << 13;
        x ^= x >>> 17;
        x ^= x << 5;
        // Clearing the sign bit and dividing by 2^31 − 1 maps the result into [0, 1].
        return (double) (x & 0x7fffffff) / 2147483647.0;
    }
    
    private void renderTrail(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        // Needs both the tip point and the side vector. Otherwise nothing is drawn.
        if (f.tip == null || f.side == null)
            return;
        
        Vec3d base = f.pos;
        Vec3d tip = f.tip;
        Vec3d side = f.side;
        
        // The base is 2 × side wide at full alpha. The tip is half a side wide at zero alpha, so
        // the trail narrows and fades toward the tip.
        Vec3d b1 = base.func_178787_e(side);
        Vec3d b2 = base.func_178788_d(side);
        Vec3d t1 = tip.func_178787_e(side.func_186678_a(0.25));
        Vec3d t2 = tip.func_178788_d(side.func_186678_a(0.25));
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(b1.field_72450_a - camX, b1.field_72448_b - camY, b1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(b2.field_72450_a - camX, b2.field_72448_b - camY, b2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(t1.field_72450_a - camX, t1.field_72448_b - camY, t1.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(t2.field_72450_a - camX, t2.field_72448_b - camY, t2.field_72449_c - camZ).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderBillboard(BufferBuilder buf, Tessellator tess, Vec3d pos, double camX, double camY, double camZ, float radius, float r, float g, float b, float a)
    {
        double x = pos.field_72450_a - camX;
        double y = pos.field_72448_b - camY;
        double z = pos.field_72449_c - camZ;
        
        /* Flat horizontal quad fading towards +X */
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(x - radius, y, z - radius).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x - radius, y, z + radius).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x + radius, y, z - radius).func_181666_a(r, g, b, 0.0F).func_181675_d();
        buf.func_181662_b(x + radius, y, z + radius).func_181666_a(r, g, b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private static TextureAtlasSprite sprite(String name)
    {
        // A null or empty name falls back to a stone block sprite, so the textured renderers
        // always get a sprite.
        if (name == null || name.isEmpty())
            name = "minecraft:blocks/stone";
        
        // A bare name gets the minecraft namespace.
        if (!name.contains(":"))
            name = "minecraft:" + name;
        
        /* Put names without a texture folder under blocks/ */
        if (!name.contains("blocks/") && !name.contains("block/") && !name.contains("items/"))
        {
            // The split happens at the first colon and blocks/ is inserted, so
            // "thetitans:fx/supersmoke" is looked up as "thetitans:blocks/fx/supersmoke".
            String[] parts = name.split(":", 2);
            name = parts[0] + ":blocks/" + parts[1];
        }
        
        // Looks the sprite up in the atlas that onRenderWorld binds. Callers read its u/v bounds,
        // so quads show just that part of the atlas.
        return MC.func_147117_R().func_110572_b(name);
    }
    
    private void renderShockwaveBillboard(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a, float pt, boolean soot)
    {
        // Age includes the partial tick, so puffs move and grow smoothly between ticks.
        float age = f.age + pt;
        float t = Math.min(1.0F, age / (float) f.lifetime);
        // Uses the horizontal part of tip and falls back to +x, so a puff always has a direction
        // of travel.
        Vec3d dir = f.tip != null ? f.tip : new Vec3d(1.0, 0.0, 0.0);
        dir = new Vec3d(dir.field_72450_a, 0.0, dir.field_72449_c);
        if (dir.func_189985_c() < 1.0E-6)
            dir = new Vec3d(1.0, 0.0, 0.0);
        dir = dir.func_72432_b();
        
        // Thickness holds the speed per tick. For example, speed 0.111 at age 45 puts the puff 5
        // blocks out, halfway to a 10-block target.
        double dist = (double) f.thickness * age;
        Vec3d pos = f.pos.func_178787_e(dir.func_186678_a(dist)).func_72441_c(0.0, f.p1, 0.0);
        // The puff grows from 0.70 to 1.55 times its base size over the life.
        float size = f.radius * (0.70F + 0.85F * t);
        String spriteName = f.sprite;
        if (spriteName == null || spriteName.isEmpty())
        {
            spriteName = "thetitans:fx/supersmoke";
            if (!soot)
            {
                // The smoke frame is t × 11 plus the seed offset (0..2), capped at 11. For
                // example, t = 0.5 with seed 2 gives big_smoke_7.
                int frame = Math.min(11, (int) (t * 11.0F) + (f.seed % 3));
                spriteName = "thetitans:fx/big_smoke_" + frame;
            }
        }
        TextureAtlasSprite s = sprite(spriteName);
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();
        
        // Camera-facing basis: forward points to the camera, right = forward × up, and billUp =
        // right × forward, both scaled to size. A camera directly above falls back to +x for
        // right.
        Vec3d toCam = new Vec3d(camX, camY, camZ).func_178788_d(pos);
        if (toCam.func_189985_c() < 1.0E-6)
            toCam = new Vec3d(0.0, 0.0, 1.0);
        Vec3d forward = toCam.func_72432_b();
        Vec3d up = new Vec3d(0.0, 1.0, 0.0);
        Vec3d right = forward.func_72431_c(up);
        if (right.func_189985_c() < 1.0E-6)
            right = new Vec3d(1.0, 0.0, 0.0);
        right = right.func_72432_b().func_186678_a(size);
        Vec3d billUp = right.func_72431_c(forward).func_72432_b().func_186678_a(size);
        
        Vec3d p1 = pos.func_178788_d(right).func_178788_d(billUp);
        Vec3d p2 = pos.func_178788_d(right).func_178787_e(billUp);
        Vec3d p3 = pos.func_178787_e(right).func_178788_d(billUp);
        Vec3d p4 = pos.func_178787_e(right).func_178787_e(billUp);
        
        // Without soot, the extra factor falls from 1.0 to 0.55 over the life. It multiplies
        // lifeAlpha, which is already fading.
        float shaped = a * (soot ? 0.80F + 0.20F * (1.0F - t) : 0.55F + 0.45F * (1.0F - t));
        // A textured vertex format. Each vertex gets u/v before its color.
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
        // The lower corners take v1 and the upper corners v0, so the sprite shows upright as seen
        // from the camera.
        buf.func_181662_b(p1.field_72450_a - camX, p1.field_72448_b - camY, p1.field_72449_c - camZ).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, shaped).func_181675_d();
        buf.func_181662_b(p2.field_72450_a - camX, p2.field_72448_b - camY, p2.field_72449_c - camZ).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, shaped).func_181675_d();
        buf.func_181662_b(p3.field_72450_a - camX, p3.field_72448_b - camY, p3.field_72449_c - camZ).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, shaped).func_181675_d();
        buf.func_181662_b(p4.field_72450_a - camX, p4.field_72448_b - camY, p4.field_72449_c - camZ).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, shaped).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderTexturedDecal(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        TextureAtlasSprite s = sprite(f.sprite);
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();
        double x = f.pos.field_72450_a - camX;
        double y = f.pos.field_72448_b - camY + 0.02;
        double z = f.pos.field_72449_c - camZ;
        // The rotation angle comes from the seed, so the decal keeps the same orientation
        // throughout its life.
        double ang = hash(f.seed) * Math.PI * 2.0;
        double cs = Math.cos(ang);
        double sn = Math.sin(ang);
        double r = f.radius;
        // Each corner (±r, ±r) is rotated by the angle: x′ = x·cos − z·sin and z′ = x·sin + z·cos.
        // The first pair is the (−r, −r) corner.
        double dx1 = -r * cs - (-r * sn), dz1 = -r * sn + (-r * cs);
        double dx2 = -r * cs - (r * sn), dz2 = -r * sn + (r * cs);
        double dx3 = r * cs - (-r * sn), dz3 = r * sn + (-r * cs);
        double dx4 = r * cs - (r * sn), dz4 = r * sn + (r * cs);
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
        buf.func_181662_b(x + dx1, y, z + dz1).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x + dx2, y, z + dz2).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x + dx3, y, z + dz3).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(x + dx4, y, z + dz4).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderTexturedBillboard(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        TextureAtlasSprite s = sprite(f.sprite);
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();
        // Same camera-facing construction as the shockwave puff, but at a fixed position and size
        // with no extra alpha shaping.
        Vec3d toCam = new Vec3d(camX, camY, camZ).func_178788_d(f.pos);
        if (toCam.func_189985_c() < 1.0E-6)
            toCam = new Vec3d(0.0, 0.0, 1.0);
        Vec3d forward = toCam.func_72432_b();
        Vec3d up = new Vec3d(0.0, 1.0, 0.0);
        Vec3d right = forward.func_72431_c(up);
        if (right.func_189985_c() < 1.0E-6)
            right = new Vec3d(1.0, 0.0, 0.0);
        right = right.func_72432_b().func_186678_a(f.radius);
        Vec3d billUp = right.func_72431_c(forward).func_72432_b().func_186678_a(f.radius);
        Vec3d p1 = f.pos.func_178788_d(right).func_178788_d(billUp);
        Vec3d p2 = f.pos.func_178788_d(right).func_178787_e(billUp);
        Vec3d p3 = f.pos.func_178787_e(right).func_178788_d(billUp);
        Vec3d p4 = f.pos.func_178787_e(right).func_178787_e(billUp);
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
        buf.func_181662_b(p1.field_72450_a - camX, p1.field_72448_b - camY, p1.field_72449_c - camZ).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(p2.field_72450_a - camX, p2.field_72448_b - camY, p2.field_72449_c - camZ).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(p3.field_72450_a - camX, p3.field_72448_b - camY, p3.field_72449_c - camZ).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(p4.field_72450_a - camX, p4.field_72448_b - camY, p4.field_72449_c - camZ).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderTexturedStrip(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        if (f.tip == null)
            return;
        TextureAtlasSprite s = sprite(f.sprite);
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();
        
        Vec3d start = f.pos;
        Vec3d end = f.tip;
        Vec3d dir = end.func_178788_d(start);
        double len = dir.func_72433_c();
        // Strips shorter than 1e-4 draw nothing.
        if (len < 1.0E-4)
            return;
        dir = dir.func_186678_a(1.0 / len);
        // Horizontal width direction perpendicular to the strip. A vertical strip falls back to
        // +x.
        Vec3d side = dir.func_72431_c(new Vec3d(0.0, 1.0, 0.0));
        if (side.func_189985_c() < 1.0E-6)
            side = new Vec3d(1.0, 0.0, 0.0);
        side = side.func_72432_b().func_186678_a(f.thickness);
        
        Vec3d s1 = start.func_178787_e(side);
        Vec3d s2 = start.func_178788_d(side);
        Vec3d e1 = end.func_178787_e(side);
        Vec3d e2 = end.func_178788_d(side);
        
        // The texture stretches once over the whole length, from u0 at the start to u1 at the end.
        // The end edge is fully transparent.
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
        buf.func_181662_b(s1.field_72450_a - camX, s1.field_72448_b - camY, s1.field_72449_c - camZ).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(s2.field_72450_a - camX, s2.field_72448_b - camY, s2.field_72449_c - camZ).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(e1.field_72450_a - camX, e1.field_72448_b - camY, e1.field_72449_c - camZ).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(e2.field_72450_a - camX, e2.field_72448_b - camY, e2.field_72449_c - camZ).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderTexturedWall(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        if (f.tip == null)
            return;
        TextureAtlasSprite s = sprite(f.sprite);
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();
        
        Vec3d start = f.pos;
        Vec3d end = f.tip;
        Vec3d dir = end.func_178788_d(start);
        double len = dir.func_72433_c();
        if (len < 1.0E-4)
            return;
        dir = dir.func_186678_a(1.0 / len);
        // Both faces sit thickness away from the line on either side, along its horizontal
        // perpendicular.
        Vec3d normal = dir.func_72431_c(new Vec3d(0.0, 1.0, 0.0));
        if (normal.func_189985_c() < 1.0E-6)
            normal = new Vec3d(1.0, 0.0, 0.0);
        normal = normal.func_72432_b().func_186678_a(f.thickness);
        // Both faces rise p1 straight up from their base edges.
        Vec3d up = new Vec3d(0.0, f.p1, 0.0);
        
        Vec3d b1 = start.func_178787_e(normal);
        Vec3d b2 = end.func_178787_e(normal);
        Vec3d t1 = b1.func_178787_e(up);
        Vec3d t2 = b2.func_178787_e(up);
        
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
        buf.func_181662_b(b1.field_72450_a - camX, b1.field_72448_b - camY, b1.field_72449_c - camZ).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(t1.field_72450_a - camX, t1.field_72448_b - camY, t1.field_72449_c - camZ).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        // The end column of this face is at zero alpha, so the wall fades toward the end point.
        buf.func_181662_b(b2.field_72450_a - camX, b2.field_72448_b - camY, b2.field_72449_c - camZ).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(t2.field_72450_a - camX, t2.field_72448_b - camY, t2.field_72449_c - camZ).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
        
        Vec3d b3 = start.func_178788_d(normal);
        Vec3d b4 = end.func_178788_d(normal);
        Vec3d t3 = b3.func_178787_e(up);
        Vec3d t4 = b4.func_178787_e(up);
        buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
        // The second face lists the end first, so u0 and full alpha fall at the end on this side
        // and it fades toward the start.
        buf.func_181662_b(b4.field_72450_a - camX, b4.field_72448_b - camY, b4.field_72449_c - camZ).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(t4.field_72450_a - camX, t4.field_72448_b - camY, t4.field_72449_c - camZ).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
        buf.func_181662_b(b3.field_72450_a - camX, b3.field_72448_b - camY, b3.field_72449_c - camZ).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        buf.func_181662_b(t3.field_72450_a - camX, t3.field_72448_b - camY, t3.field_72449_c - camZ).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
        tess.func_78381_a();
    }
    
    private void renderTexturedSpikes(BufferBuilder buf, Tessellator tess, FX f, double camX, double camY, double camZ, float a)
    {
        TextureAtlasSprite s = sprite(f.sprite);
        float u0 = s.func_94209_e();
        float u1 = s.func_94212_f();
        float v0 = s.func_94206_g();
        float v1 = s.func_94210_h();
        // The spike count is clamped to 6..32 and the spikes are spaced evenly. The seed is not
        // used here.
        int spikes = Math.max(6, Math.min(32, f.detail));
        for (int i = 0; i < spikes; i++)
        {
            double ang = Math.PI * 2.0 * i / spikes;
            double dx = Math.cos(ang) * f.radius;
            double dz = Math.sin(ang) * f.radius;
            Vec3d base = f.pos.func_72441_c(dx, 0.0, dz);
            Vec3d top = base.func_72441_c(0.0, f.p1, 0.0);
            Vec3d dir = new Vec3d(dx, 0.0, dz);
            if (dir.func_189985_c() < 1.0E-6)
                dir = new Vec3d(1.0, 0.0, 0.0);
            // Horizontal tangent to the ring at the spike, scaled to thickness × 3. A spike at the
            // exact center falls back to +x.
            Vec3d side = new Vec3d(-dir.field_72449_c, 0.0, dir.field_72450_a).func_72432_b().func_186678_a(f.thickness * 3.0F);
            for (int k = 0; k < 2; k++)
            {
                // The second plane uses side turned 90°, giving each spike two crossed quads.
                Vec3d s1 = k == 0 ? side : new Vec3d(side.field_72449_c, 0.0, -side.field_72450_a);
                Vec3d p1 = base.func_178787_e(s1), p2 = base.func_178788_d(s1);
                // Spike tops are 15% of the base width and fully transparent.
                Vec3d p3 = top.func_178787_e(s1.func_186678_a(0.15)), p4 = top.func_178788_d(s1.func_186678_a(0.15));
                buf.func_181668_a(GL11.GL_TRIANGLE_STRIP, DefaultVertexFormats.field_181709_i);
                buf.func_181662_b(p1.field_72450_a - camX, p1.field_72448_b - camY, p1.field_72449_c - camZ).func_187315_a(u0, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
                buf.func_181662_b(p2.field_72450_a - camX, p2.field_72448_b - camY, p2.field_72449_c - camZ).func_187315_a(u1, v1).func_181666_a(f.r, f.g, f.b, a).func_181675_d();
                buf.func_181662_b(p3.field_72450_a - camX, p3.field_72448_b - camY, p3.field_72449_c - camZ).func_187315_a(u0, v0).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
                buf.func_181662_b(p4.field_72450_a - camX, p4.field_72448_b - camY, p4.field_72449_c - camZ).func_187315_a(u1, v0).func_181666_a(f.r, f.g, f.b, 0.0F).func_181675_d();
                tess.func_78381_a();
            }
        }
    }
    
    /**
     * One effect instance. Its general fields change meaning by type: FISSURE keeps its length in
     * radius, RIFT and LEAD_DRIP keep their heights in radius, and SHOCKWAVE_SMOKE keeps its puff
     * size in radius and its speed in thickness.
     */
    private static class FX
    {
        /**
         * Each constant matches exactly one case of the switch in onRenderWorld. Its position in
         * the textured or untextured group decides the GL switch made there.
         */
        enum Type
        {
            CRACK,
            ENERGY_RING,
            SWORD_TRAIL,
            FLASH,
            RAYS,
            HELIX,
            BEAM,
            MOON_ARC,
            FISSURE,
            RIFT,
            HEX_GRID,
            RUBY_SIGIL,
            SPARK_CROSS,
            CRYSTAL_BURST,
            BLOOD_SPIKES,
            CROSS_SLASH,
            WAVE_WALL,
            LEAD_DRIP,
            STONE_CAGE,
            TEXTURED_DECAL,
            SHOCKWAVE_SMOKE,
            TEXTURED_BILLBOARD,
            TEXTURED_STRIP,
            TEXTURED_WALL,
            TEXTURED_SPIKES
        }
        
        final Type type;
        final Vec3d pos;
        final float radius;
        final float thickness;
        final float r;
        final float g;
        final float b;
        final float alpha;
        final int lifetime;
        /**
         * Raised once per client tick by onClientTick. The entry is removed as soon as age reaches
         * lifetime.
         */
        int age = 0;
        boolean vertical = false;
        /**
         * Holds an end point for BEAM, HELIX, SWORD_TRAIL, WAVE_WALL and the textured strip and
         * wall. It holds a direction for MOON_ARC, FISSURE, CROSS_SLASH and SHOCKWAVE_SMOKE.
         */
        Vec3d tip;
        Vec3d side;
        /**
         * A type-specific count, such as rays, helix turns, segments, shards or spikes. Each
         * renderer clamps it to its own minimum.
         */
        int detail = 0;
        /**
         * Feeds hash so the jagged or scattered shapes stay the same every frame. Shockwave puffs
         * use it as a frame offset.
         */
        int seed = 0;
        /**
         * A type-specific extra value: a height for most types, a vertical lift for shockwave
         * puffs.
         */
        float p1 = 0.0F;
        /**
         * Atlas sprite name for the textured types. sprite() resolves it and adds a default
         * namespace and folder when needed.
         */
        String sprite;
        
        FX(Type type, Vec3d pos, float radius, float thickness, int color, float alpha, int lifetime)
        {
            this.type = type;
            this.pos = pos;
            this.radius = radius;
            this.thickness = thickness;
            // Unpacks 0xRRGGBB into 0..1 channels and ignores the top byte. For example, 0xFF8000
            // gives r = 1.0, g ≈ 0.502, b = 0.
            this.r = (float) ((color >> 16) & 0xFF) / 255.0F;
            this.g = (float) ((color >> 8) & 0xFF) / 255.0F;
            this.b = (float) (color & 0xFF) / 255.0F;
            this.alpha = alpha;
            this.lifetime = lifetime;
        }
    }
}
