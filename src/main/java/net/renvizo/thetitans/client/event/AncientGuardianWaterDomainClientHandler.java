/*
 * Gives players near a living ancient titanic guardian a client-side "water domain": within RADIUS
 * of a guardian's mid-height they are flagged as in water and have fall distance cleared, and the
 * local player also has motion damped and capped. Each handler queries the world for living
 * guardians itself. Every proximity test goes through findGuardianDomainOwner, which picks the
 * nearest guardian whose centre lies within RADIUS of the player's centre. The overlay handler
 * darkens the screen by how deep the local player sits in that sphere. The world-render handler
 * draws a translucent water-textured shell of block faces around each guardian within
 * MAX_RENDER_DIST of the view entity, using block offsets computed once in the static initialiser
 * and shared by all guardians.
 */
package net.renvizo.thetitans.client.event;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

@SideOnly(Side.CLIENT)
public class AncientGuardianWaterDomainClientHandler {

    /**
     * Domain radius in blocks, measured from guardian centre (y plus half height) to player
     * centre; RADIUS_SQ lets the owner search compare squared distances, 400 here.
     */
    private static final double RADIUS = 20.0D;
    private static final double RADIUS_SQ = RADIUS * RADIUS;
    /**
     * Cap on the length of the local player's per-tick velocity inside a domain, applied after
     * drag.
     */
    private static final double MAX_SPEED = 2.0D;
    /**
     * The shell is drawn only for guardians whose centre is within 96 blocks of the view entity's
     * centre, squared to 9216 for comparison.
     */
    private static final double MAX_RENDER_DIST = 96.0D;
    private static final double MAX_RENDER_DIST_SQ = MAX_RENDER_DIST * MAX_RENDER_DIST;
    /**
     * Indexed by the ordinals stored in SURFACE_FACE, so it must list facings in ordinal order.
     */
    private static final net.minecraft.util.EnumFacing[] FACES = net.minecraft.util.EnumFacing.field_82609_l;
    /**
     * Integer radius for the block grid; with 20.0 it is 20, and its square 400 equals RADIUS_SQ.
     */
    private static final int RADIUS_BLOCK = (int) Math.ceil(RADIUS);
    private static final int RADIUS_BLOCK_SQ = RADIUS_BLOCK * RADIUS_BLOCK;

    /**
     * Four parallel arrays of equal length: entry i is a block offset from the shell centre plus
     * the ordinal of one of that cell's faces that points out of the sphere. A cell appears once
     * per exposed face.
     */
    private static final int[] SURFACE_DX;
    private static final int[] SURFACE_DY;
    private static final int[] SURFACE_DZ;
    private static final int[] SURFACE_FACE;

    // Precompute every cell of the sphere with a face whose neighbour lies outside the radius.
    static {
        int r = RADIUS_BLOCK;
        int rSq = RADIUS_BLOCK_SQ;

        java.util.ArrayList<Integer> dxs = new java.util.ArrayList<Integer>();
        java.util.ArrayList<Integer> dys = new java.util.ArrayList<Integer>();
        java.util.ArrayList<Integer> dzs = new java.util.ArrayList<Integer>();
        java.util.ArrayList<Integer> faces = new java.util.ArrayList<Integer>();

        // Example: cell (20,0,0) has d = 400, so it is inside; its east neighbour (21,0,0) has 441
        // > 400, so the cell is stored with EAST, while its west neighbour (19,0,0) at 361 is
        // inside and adds nothing.
        for (int ox = -r; ox <= r; ox++) {
            for (int oy = -r; oy <= r; oy++) {
                for (int oz = -r; oz <= r; oz++) {
                    int d = ox * ox + oy * oy + oz * oz;

                    if (d <= rSq) {
                        for (net.minecraft.util.EnumFacing face : FACES) {
                            int nx = ox + face.func_82601_c();
                            int ny = oy + face.func_96559_d();
                            int nz = oz + face.func_82599_e();

                            int neighborD = nx * nx + ny * ny + nz * nz;

                            if (neighborD > rSq) {
                                dxs.add(ox);
                                dys.add(oy);
                                dzs.add(oz);
                                faces.add(face.ordinal());
                            }
                        }
                    }
                }
            }
        }

        // The boxed lists are copied to primitive arrays so the per-frame loop in
        // renderGuardianDomainSurface reads plain ints.
        int n = dxs.size();
        SURFACE_DX = new int[n];
        SURFACE_DY = new int[n];
        SURFACE_DZ = new int[n];
        SURFACE_FACE = new int[n];

        for (int i = 0; i < n; i++) {
            SURFACE_DX[i] = dxs.get(i);
            SURFACE_DY[i] = dys.get(i);
            SURFACE_DZ[i] = dzs.get(i);
            SURFACE_FACE[i] = faces.get(i);
        }
    }

    /**
     * Null when neither lookup succeeds, in which case setInWaterFlag does nothing and only the
     * fall-distance reset and drag apply. Static fields initialise in textual order, and the
     * static block above does not use this one.
     */
    private static final java.lang.reflect.Field IN_WATER_FIELD = findInWaterField();

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        World world = mc != null ? mc.field_71441_e : null;
        if (world == null) return;

        // Living guardians only; with none loaded the handler stops before touching any player.
        List<EntityAncientTitanicGuardian> guardians =
                world.func_175644_a(EntityAncientTitanicGuardian.class, e -> e != null && e.func_70089_S());

        if (guardians == null || guardians.isEmpty()) return;

        // Passing 0 partial ticks makes findGuardianDomainOwner use each entity's previous-tick
        // position rather than its current one.
        for (EntityPlayer p : world.field_73010_i) {
            if (p == null) continue;

            EntityAncientTitanicGuardian g = findGuardianDomainOwner(guardians, p, 0.0F);
            if (g != null) {
                // Applied to every player in the world who is inside a domain, not only the local
                // one; the reflective write is silently skipped if the field was not found.
                setInWaterFlag(p, true);
                p.field_70143_R = 0.0F;
            }
        }

        // Only the local player's motion is damped and capped; other players are only flagged.
        if (mc.field_71439_g != null) {
            EntityAncientTitanicGuardian g = findGuardianDomainOwner(guardians, mc.field_71439_g, 0.0F);
            if (g != null) {
                applyClientDragAndClamp(mc.field_71439_g);
            }
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Reacting only to the ALL element means the tint is drawn once per frame rather than once
        // per HUD element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null || mc.field_71439_g == null) return;

        float intensity = getDomainIntensity(mc.field_71441_e, mc.field_71439_g, event.getPartialTicks());
        // An intensity this small would give an alpha byte of 0, so drawing is skipped.
        if (intensity <= 0.001F) return;

        ScaledResolution res = new ScaledResolution(mc);
        int w = res.func_78326_a();
        int h = res.func_78328_b();

        // The colour is black with alpha only. Example: intensity 1 gives alpha 0.4, byte 102,
        // colour 0x66000000; at half the radius intensity 0.25 gives alpha 0.1 and byte 25.
        float alpha = 0.4F * intensity;
        int alphaByte = ((int) (MathHelper.func_76131_a(alpha, 0.0F, 1.0F) * 255.0F)) & 255;
        int color = (alphaByte << 24);

        // Depth test and depth writes are off so the rect covers everything already drawn; both
        // are restored afterwards in reverse order. Values 770/771 are
        // GL_SRC_ALPHA/GL_ONE_MINUS_SRC_ALPHA for colour, and 1/0 keeps the source alpha.
        GlStateManager.func_179094_E();
        GlStateManager.func_179097_i();
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);

        Gui.func_73734_a(0, 0, w, h, color);

        GlStateManager.func_179084_k();
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Bails out while there is no world, render manager or view entity.
        if (mc == null || mc.field_71441_e == null || mc.func_175598_ae() == null) return;
        if (mc.func_175606_aa() == null) return;

        World world = mc.field_71441_e;

        List<EntityAncientTitanicGuardian> guardians =
                world.func_175644_a(EntityAncientTitanicGuardian.class, e -> e != null && e.func_70089_S());

        if (guardians == null || guardians.isEmpty()) return;

        // These are the render manager's viewer position. Vertices are emitted in world
        // coordinates, and the translate after the matrix push shifts them relative to the camera.
        double camX = mc.func_175598_ae().field_78730_l;
        double camY = mc.func_175598_ae().field_78731_m;
        double camZ = mc.func_175598_ae().field_78728_n;

        // This first pass only decides whether any guardian is near enough, so the texture bind,
        // GL state changes and buffer begin are skipped when none is. Distance uses the current,
        // uninterpolated centres of the guardian and the view entity.
        boolean anyNear = false;
        for (EntityAncientTitanicGuardian g : guardians) {
            if (g == null) continue;
            double dx = g.field_70165_t - mc.func_175606_aa().field_70165_t;
            double dy = (g.field_70163_u + g.field_70131_O * 0.5D) - (mc.func_175606_aa().field_70163_u + mc.func_175606_aa().field_70131_O * 0.5D);
            double dz = g.field_70161_v - mc.func_175606_aa().field_70161_v;
            if ((dx * dx + dy * dy + dz * dz) <= MAX_RENDER_DIST_SQ) {
                anyNear = true;
                break;
            }
        }
        if (!anyNear) return;

        // Still-water sprite from the block atlas; the atlas texture is bound right after so the
        // sprite's UVs map onto it.
        TextureAtlasSprite sprite = mc.func_147117_R().func_110572_b("minecraft:blocks/water_still");

        if (sprite == null) return;

        mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-camX, -camY, -camZ);

        // Lighting is off and blending on for the translucent shell, and culling is off so faces
        // show from both inside and outside the sphere. Each change is reversed after the draw.
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179120_a(770, 771, 1, 0);
        GlStateManager.func_179129_p();

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // Mode 7 is GL_QUADS. The vertex format takes position, texture and colour, the order
        // addFace supplies for each vertex.
        buf.func_181668_a(7, DefaultVertexFormats.field_181709_i);

        for (EntityAncientTitanicGuardian g : guardians) {
            if (g == null) continue;
            double dx = g.field_70165_t - mc.func_175606_aa().field_70165_t;
            double dy = (g.field_70163_u + g.field_70131_O * 0.5D) - (mc.func_175606_aa().field_70163_u + mc.func_175606_aa().field_70131_O * 0.5D);
            double dz = g.field_70161_v - mc.func_175606_aa().field_70161_v;
            // Same distance test as the first pass, now applied per guardian.
            if ((dx * dx + dy * dy + dz * dz) > MAX_RENDER_DIST_SQ) continue;

            renderGuardianDomainSurface(world, g, sprite, buf);
        }

        // All guardians' faces go out in a single draw call.
        tess.func_78381_a();

        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    /**
     * Adds the quads for one guardian's shell. Each precomputed offset is added to the centre
     * block, and a face is emitted only when that cell is air and the neighbour across the face is
     * air or its state returns false from func_185915_l.
     */
    private static void renderGuardianDomainSurface(World world, EntityAncientTitanicGuardian g, TextureAtlasSprite sprite, BufferBuilder buf) {
        // The shell is anchored to the block at the guardian's mid-height, not its interpolated
        // position, so it moves one whole block at a time.
        BlockPos center = new BlockPos(g.field_70165_t, g.field_70163_u + g.field_70131_O * 0.5D, g.field_70161_v);
        // Fixed blue tint at alpha 0.32, multiplied with the water sprite's texels.
        float cr = 0.2F, cg = 0.5F, cb = 1.0F, ca = 0.32F;

        for (int i = 0; i < SURFACE_FACE.length; i++) {
            BlockPos pos = center.func_177982_a(SURFACE_DX[i], SURFACE_DY[i], SURFACE_DZ[i]);
            // Cells holding any non-air block get no face, so terrain inside the sphere's surface
            // cuts holes in the shell.
            if (world.func_175623_d(pos)) {
                net.minecraft.util.EnumFacing face = FACES[SURFACE_FACE[i]];
                BlockPos npos = pos.func_177972_a(face);
                IBlockState nstate = world.func_180495_p(npos);
                if (world.func_175623_d(npos) || !nstate.func_185915_l()) {
                    addFace(buf, pos, face, sprite, cr, cg, cb, ca);
                }
            }
        }
    }

    /**
     * Emits one unit quad on the given side of the block at pos: four vertices in world
     * coordinates, with the sprite's full UV range stretched across it. It only writes to buf; the
     * caller opens the buffer in quad mode and draws it.
     */
    private static void addFace(BufferBuilder buf, BlockPos pos, net.minecraft.util.EnumFacing face, TextureAtlasSprite sprite,
                                float r, float g, float b, float a) {
        double x1 = pos.func_177958_n();
        double y1 = pos.func_177956_o();
        double z1 = pos.func_177952_p();
        double x2 = x1 + 1.0D;
        double y2 = y1 + 1.0D;
        double z2 = z1 + 1.0D;

        float u1 = sprite.func_94209_e();
        float u2 = sprite.func_94212_f();
        float v1 = sprite.func_94206_g();
        float v2 = sprite.func_94210_h();

        // Each of the six facings has a case, and each writes exactly four vertices to match quad
        // mode.
        switch (face) {
            case UP:
                buf.func_181662_b(x1, y2, z1).func_187315_a(u1, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y2, z2).func_187315_a(u1, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y2, z2).func_187315_a(u2, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y2, z1).func_187315_a(u2, v1).func_181666_a(r, g, b, a).func_181675_d();
                break;
            case DOWN:
                buf.func_181662_b(x1, y1, z1).func_187315_a(u1, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y1, z1).func_187315_a(u2, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y1, z2).func_187315_a(u2, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y1, z2).func_187315_a(u1, v2).func_181666_a(r, g, b, a).func_181675_d();
                break;
            case NORTH:
                buf.func_181662_b(x1, y1, z1).func_187315_a(u2, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y2, z1).func_187315_a(u2, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y2, z1).func_187315_a(u1, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y1, z1).func_187315_a(u1, v2).func_181666_a(r, g, b, a).func_181675_d();
                break;
            case SOUTH:
                buf.func_181662_b(x1, y1, z2).func_187315_a(u1, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y1, z2).func_187315_a(u2, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y2, z2).func_187315_a(u2, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y2, z2).func_187315_a(u1, v1).func_181666_a(r, g, b, a).func_181675_d();
                break;
            case WEST:
                buf.func_181662_b(x1, y1, z1).func_187315_a(u1, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y1, z2).func_187315_a(u2, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y2, z2).func_187315_a(u2, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x1, y2, z1).func_187315_a(u1, v1).func_181666_a(r, g, b, a).func_181675_d();
                break;
            case EAST:
                buf.func_181662_b(x2, y1, z1).func_187315_a(u2, v2).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y2, z1).func_187315_a(u2, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y2, z2).func_187315_a(u1, v1).func_181666_a(r, g, b, a).func_181675_d();
                buf.func_181662_b(x2, y1, z2).func_187315_a(u1, v2).func_181666_a(r, g, b, a).func_181675_d();
                break;
        }
    }

    /**
     * Called once per tick for the local player inside a domain. Drag multiplies each axis by 0.8,
     * then the vector is rescaled to MAX_SPEED if it is still longer. Example: motion (3,0,0)
     * becomes (2.4,0,0), length 2.4 > 2, scale 0.833, result (2,0,0).
     */
    private static void applyClientDragAndClamp(EntityPlayer p) {
        p.field_70159_w *= 0.80D;
        p.field_70181_x *= 0.80D;
        p.field_70179_y *= 0.80D;

        double vx = p.field_70159_w, vy = p.field_70181_x, vz = p.field_70179_y;
        double speedSq = vx * vx + vy * vy + vz * vz;
        double maxSq = MAX_SPEED * MAX_SPEED;

        // Only the length is reduced; the direction of motion is kept.
        if (speedSq > maxSq) {
            double speed = Math.sqrt(speedSq);
            double scale = MAX_SPEED / Math.max(0.0001D, speed);
            p.field_70159_w = vx * scale;
            p.field_70181_x = vy * scale;
            p.field_70179_y = vz * scale;
        }
    }

    /**
     * Returns 0 outside any domain; otherwise a squared falloff from 1 at the owner's centre to 0
     * at RADIUS, using positions interpolated by partialTicks so it changes smoothly between
     * ticks. Example: dist 10 gives t 0.5 and intensity 0.25; dist 15 gives 0.0625.
     */
    private static float getDomainIntensity(World world, EntityPlayer player, float partialTicks) {
        if (world == null || player == null) return 0.0F;
        List<EntityAncientTitanicGuardian> guardians =
                world.func_175644_a(EntityAncientTitanicGuardian.class, e -> e != null && e.func_70089_S());

        if (guardians == null || guardians.isEmpty()) return 0.0F;

        // The owner is chosen with the same interpolated positions, so it lies within RADIUS; the
        // >= check below returns 0 for a player exactly on the boundary.
        EntityAncientTitanicGuardian g = findGuardianDomainOwner(guardians, player, partialTicks);
        if (g == null) return 0.0F;

        double px = player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks;
        double py = player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks + player.field_70131_O * 0.5D;
        double pz = player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks;

        double gx = g.field_70169_q + (g.field_70165_t - g.field_70169_q) * partialTicks;
        double gy = g.field_70167_r + (g.field_70163_u - g.field_70167_r) * partialTicks + g.field_70131_O * 0.5D;
        double gz = g.field_70166_s + (g.field_70161_v - g.field_70166_s) * partialTicks;

        double dx = px - gx;
        double dy = py - gy;
        double dz = pz - gz;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

        if (dist >= RADIUS) return 0.0F;

        double t = 1.0D - (dist / RADIUS);
        return (float) MathHelper.func_151237_a(t * t, 0.0D, 1.0D);
    }

    /**
     * Linear scan that returns the nearest guardian whose centre is within RADIUS of the player's
     * centre, or null if there is none. Positions blend previous and current values by
     * partialTicks; 0 gives the previous-tick positions.
     */
    private static EntityAncientTitanicGuardian findGuardianDomainOwner(List<EntityAncientTitanicGuardian> guardians, EntityPlayer p, float partialTicks) {
        if (guardians == null || guardians.isEmpty() || p == null) return null;

        double px = p.field_70169_q + (p.field_70165_t - p.field_70169_q) * partialTicks;
        double py = p.field_70167_r + (p.field_70163_u - p.field_70167_r) * partialTicks + p.field_70131_O * 0.5D;
        double pz = p.field_70166_s + (p.field_70161_v - p.field_70166_s) * partialTicks;

        EntityAncientTitanicGuardian best = null;
        double bestDistSq = Double.MAX_VALUE;

        for (EntityAncientTitanicGuardian g : guardians) {
            if (g == null) continue;

            double gx = g.field_70169_q + (g.field_70165_t - g.field_70169_q) * partialTicks;
            double gy = g.field_70167_r + (g.field_70163_u - g.field_70167_r) * partialTicks + g.field_70131_O * 0.5D;
            double gz = g.field_70166_s + (g.field_70161_v - g.field_70166_s) * partialTicks;

            double dx = px - gx;
            double dy = py - gy;
            double dz = pz - gz;
            double dSq = dx * dx + dy * dy + dz * dz;

            // The radius bound is inclusive, and the strict less-than means ties keep the guardian
            // that came earlier in the list.
            if (dSq <= RADIUS_SQ && dSq < bestDistSq) {
                bestDistSq = dSq;
                best = g;
            }
        }

        return best;
    }

    // Tries the development name first, then the SRG name used in obfuscated environments.
    private static java.lang.reflect.Field findInWaterField() {
        try {
            // Any failure here, including a missing field or a refused access change, falls
            // through to the second lookup.
            java.lang.reflect.Field f = Entity.class.getDeclaredField("inWater");
            f.setAccessible(true);
            return f;
        } catch (Throwable ignored) {
        }

        try {
            java.lang.reflect.Field f = ObfuscationReflectionHelper.findField(Entity.class, "field_70171_ac");
            // The result is null-checked before access is enabled and is returned unchanged.
            if (f != null) f.setAccessible(true);
            return f;
        } catch (Throwable ignored) {
        }

        return null;
    }

    /**
     * Writes the boolean through reflection. A null entity, an absent field or any exception
     * thrown by the write leaves the entity unchanged.
     */
    private static void setInWaterFlag(Entity entity, boolean value) {
        if (entity == null) return;
        if (IN_WATER_FIELD == null) return;

        try {
            IN_WATER_FIELD.setBoolean(entity, value);
        } catch (Throwable ignored) {
        }
    }
}
