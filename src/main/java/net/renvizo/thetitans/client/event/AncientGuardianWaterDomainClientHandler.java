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

    private static final double RADIUS = 20.0D;
    private static final double RADIUS_SQ = RADIUS * RADIUS;
    private static final double MAX_SPEED = 2.0D;
    private static final double MAX_RENDER_DIST = 96.0D;
    private static final double MAX_RENDER_DIST_SQ = MAX_RENDER_DIST * MAX_RENDER_DIST;
    private static final net.minecraft.util.EnumFacing[] FACES = net.minecraft.util.EnumFacing.VALUES;
    private static final int RADIUS_BLOCK = (int) Math.ceil(RADIUS);
    private static final int RADIUS_BLOCK_SQ = RADIUS_BLOCK * RADIUS_BLOCK;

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

        for (int ox = -r; ox <= r; ox++) {
            for (int oy = -r; oy <= r; oy++) {
                for (int oz = -r; oz <= r; oz++) {
                    int d = ox * ox + oy * oy + oz * oz;

                    // A cell counts as inside when its squared offset is at most 400 (20 * 20).
                    // With RADIUS 20.0, RADIUS_BLOCK is 20 and the scan covers a 41 x 41 x 41
                    // cube.
                    if (d <= rSq) {
                        for (net.minecraft.util.EnumFacing face : FACES) {
                            int nx = ox + face.getXOffset();
                            int ny = oy + face.getYOffset();
                            int nz = oz + face.getZOffset();

                            int neighborD = nx * nx + ny * ny + nz * nz;

                            // Only faces that point out of the sphere are kept, so one cell on a
                            // corner can add up to three entries, one per exposed face. The four
                            // arrays stay index-aligned.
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
     * Declared after the static block, so this initialiser runs after the surface tables are
     * built. It is null when neither field name resolves, and setInWaterFlag then does nothing.
     */
    private static final java.lang.reflect.Field IN_WATER_FIELD = findInWaterField();

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.getMinecraft();
        World world = mc != null ? mc.world : null;
        if (world == null) return;

        List<EntityAncientTitanicGuardian> guardians =
                world.getEntities(EntityAncientTitanicGuardian.class, e -> e != null && e.isEntityAlive());

        if (guardians == null || guardians.isEmpty()) return;

        for (EntityPlayer p : world.playerEntities) {
            if (p == null) continue;

            // Passing 0 as partial ticks makes the interpolation return the current tick position
            // (prev + (pos - prev) * 0 = prev), so this tick check uses the last completed
            // position.
            EntityAncientTitanicGuardian g = findGuardianDomainOwner(guardians, p, 0.0F);
            if (g != null) {
                setInWaterFlag(p, true);
                p.fallDistance = 0.0F;
            }
        }

        // Drag and the speed clamp apply only to the local player, because this client owns only
        // that player's movement.
        if (mc.player != null) {
            EntityAncientTitanicGuardian g = findGuardianDomainOwner(guardians, mc.player, 0.0F);
            if (g != null) {
                applyClientDragAndClamp(mc.player);
            }
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.getMinecraft();
        if (mc == null || mc.world == null || mc.player == null) return;

        float intensity = getDomainIntensity(mc.world, mc.player, event.getPartialTicks());
        if (intensity <= 0.001F) return;

        ScaledResolution res = new ScaledResolution(mc);
        int w = res.getScaledWidth();
        int h = res.getScaledHeight();

        // The tint is a black overlay whose alpha peaks at 0.4 at the guardian's centre. For
        // example, intensity 0.25 gives alpha 0.1, which is alphaByte 25.
        float alpha = 0.4F * intensity;
        int alphaByte = ((int) (MathHelper.clamp(alpha, 0.0F, 1.0F) * 255.0F)) & 255;
        int color = (alphaByte << 24);

        GlStateManager.pushMatrix();
        GlStateManager.disableDepth();
        GlStateManager.depthMask(false);
        GlStateManager.enableBlend();
        // 770 and 771 are SRC_ALPHA and ONE_MINUS_SRC_ALPHA for colour, and 1 and 0 are ONE and
        // ZERO for alpha.
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);

        Gui.drawRect(0, 0, w, h, color);

        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
        GlStateManager.enableDepth();
        GlStateManager.popMatrix();
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc == null || mc.world == null || mc.getRenderManager() == null) return;
        if (mc.getRenderViewEntity() == null) return;

        World world = mc.world;

        List<EntityAncientTitanicGuardian> guardians =
                world.getEntities(EntityAncientTitanicGuardian.class, e -> e != null && e.isEntityAlive());

        if (guardians == null || guardians.isEmpty()) return;

        double camX = mc.getRenderManager().viewerPosX;
        double camY = mc.getRenderManager().viewerPosY;
        double camZ = mc.getRenderManager().viewerPosZ;

        // This pre-pass skips the texture bind, the GL state changes and the empty buffer when no
        // guardian is within 96 blocks of the view entity, measured centre to centre.
        boolean anyNear = false;
        for (EntityAncientTitanicGuardian g : guardians) {
            if (g == null) continue;
            double dx = g.posX - mc.getRenderViewEntity().posX;
            double dy = (g.posY + g.height * 0.5D) - (mc.getRenderViewEntity().posY + mc.getRenderViewEntity().height * 0.5D);
            double dz = g.posZ - mc.getRenderViewEntity().posZ;
            if ((dx * dx + dy * dy + dz * dz) <= MAX_RENDER_DIST_SQ) {
                anyNear = true;
                break;
            }
        }
        if (!anyNear) return;

        TextureAtlasSprite sprite = mc.getTextureMapBlocks().getAtlasSprite("minecraft:blocks/water_still");

        if (sprite == null) return;

        mc.getTextureManager().bindTexture(TextureMap.LOCATION_BLOCKS_TEXTURE);

        GlStateManager.pushMatrix();
        // Vertices are emitted in world coordinates, so the matrix is shifted by the camera
        // position so they land relative to the viewer.
        GlStateManager.translate(-camX, -camY, -camZ);

        GlStateManager.disableLighting();
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
        // Culling is off because the player may be inside the shell, and faces are wound only for
        // viewing from outside.
        GlStateManager.disableCull();

        Tessellator tess = Tessellator.getInstance();
        BufferBuilder buf = tess.getBuffer();
        // Mode 7 is GL_QUADS, so addFace must emit exactly four vertices per face. All guardians
        // share one buffer and one draw call.
        buf.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);

        for (EntityAncientTitanicGuardian g : guardians) {
            if (g == null) continue;
            double dx = g.posX - mc.getRenderViewEntity().posX;
            double dy = (g.posY + g.height * 0.5D) - (mc.getRenderViewEntity().posY + mc.getRenderViewEntity().height * 0.5D);
            double dz = g.posZ - mc.getRenderViewEntity().posZ;
            if ((dx * dx + dy * dy + dz * dz) > MAX_RENDER_DIST_SQ) continue;

            renderGuardianDomainSurface(world, g, sprite, buf);
        }

        tess.draw();

        GlStateManager.enableCull();
        GlStateManager.disableBlend();
        GlStateManager.enableLighting();
        GlStateManager.popMatrix();
    }

    private static void renderGuardianDomainSurface(World world, EntityAncientTitanicGuardian g, TextureAtlasSprite sprite, BufferBuilder buf) {
        // The shell is anchored to the guardian's block position, not its interpolated position,
        // so it moves one whole block at a time.
        BlockPos center = g.getPosition();
        float cr = 0.2F, cg = 0.5F, cb = 1.0F, ca = 0.32F;

        for (int i = 0; i < SURFACE_FACE.length; i++) {
            BlockPos pos = center.add(SURFACE_DX[i], SURFACE_DY[i], SURFACE_DZ[i]);
            // Faces are drawn only for air cells whose outward neighbour is air or not a full
            // cube, so the shell hides where it meets solid terrain.
            if (world.isAirBlock(pos)) {
                net.minecraft.util.EnumFacing face = FACES[SURFACE_FACE[i]];
                BlockPos npos = pos.offset(face);
                IBlockState nstate = world.getBlockState(npos);
                if (world.isAirBlock(npos) || !nstate.isNormalCube()) {
                    addFace(buf, pos, face, sprite, cr, cg, cb, ca);
                }
            }
        }
    }

    /**
     * Each case lists its four corners in the winding order for that face, with UVs spanning the
     * whole sprite.
     */
    private static void addFace(BufferBuilder buf, BlockPos pos, net.minecraft.util.EnumFacing face, TextureAtlasSprite sprite,
                                float r, float g, float b, float a) {
        double x1 = pos.getX();
        double y1 = pos.getY();
        double z1 = pos.getZ();
        double x2 = x1 + 1.0D;
        double y2 = y1 + 1.0D;
        double z2 = z1 + 1.0D;

        float u1 = sprite.getMinU();
        float u2 = sprite.getMaxU();
        float v1 = sprite.getMinV();
        float v2 = sprite.getMaxV();

        switch (face) {
            case UP:
                buf.pos(x1, y2, z1).tex(u1, v1).color(r, g, b, a).endVertex();
                buf.pos(x1, y2, z2).tex(u1, v2).color(r, g, b, a).endVertex();
                buf.pos(x2, y2, z2).tex(u2, v2).color(r, g, b, a).endVertex();
                buf.pos(x2, y2, z1).tex(u2, v1).color(r, g, b, a).endVertex();
                break;
            case DOWN:
                buf.pos(x1, y1, z1).tex(u1, v1).color(r, g, b, a).endVertex();
                buf.pos(x2, y1, z1).tex(u2, v1).color(r, g, b, a).endVertex();
                buf.pos(x2, y1, z2).tex(u2, v2).color(r, g, b, a).endVertex();
                buf.pos(x1, y1, z2).tex(u1, v2).color(r, g, b, a).endVertex();
                break;
            case NORTH:
                buf.pos(x1, y1, z1).tex(u2, v2).color(r, g, b, a).endVertex();
                buf.pos(x1, y2, z1).tex(u2, v1).color(r, g, b, a).endVertex();
                buf.pos(x2, y2, z1).tex(u1, v1).color(r, g, b, a).endVertex();
                buf.pos(x2, y1, z1).tex(u1, v2).color(r, g, b, a).endVertex();
                break;
            case SOUTH:
                buf.pos(x1, y1, z2).tex(u1, v2).color(r, g, b, a).endVertex();
                buf.pos(x2, y1, z2).tex(u2, v2).color(r, g, b, a).endVertex();
                buf.pos(x2, y2, z2).tex(u2, v1).color(r, g, b, a).endVertex();
                buf.pos(x1, y2, z2).tex(u1, v1).color(r, g, b, a).endVertex();
                break;
            case WEST:
                buf.pos(x1, y1, z1).tex(u1, v2).color(r, g, b, a).endVertex();
                buf.pos(x1, y1, z2).tex(u2, v2).color(r, g, b, a).endVertex();
                buf.pos(x1, y2, z2).tex(u2, v1).color(r, g, b, a).endVertex();
                buf.pos(x1, y2, z1).tex(u1, v1).color(r, g, b, a).endVertex();
                break;
            case EAST:
                buf.pos(x2, y1, z1).tex(u2, v2).color(r, g, b, a).endVertex();
                buf.pos(x2, y2, z1).tex(u2, v1).color(r, g, b, a).endVertex();
                buf.pos(x2, y2, z2).tex(u1, v1).color(r, g, b, a).endVertex();
                buf.pos(x2, y1, z2).tex(u1, v2).color(r, g, b, a).endVertex();
                break;
        }
    }

    private static void applyClientDragAndClamp(EntityPlayer p) {
        // Each tick removes 20% of velocity in every axis, including vertical. Speed is then
        // capped at 2.0 blocks per tick with its direction kept.
        p.motionX *= 0.80D;
        p.motionY *= 0.80D;
        p.motionZ *= 0.80D;

        double vx = p.motionX, vy = p.motionY, vz = p.motionZ;
        double speedSq = vx * vx + vy * vy + vz * vz;
        double maxSq = MAX_SPEED * MAX_SPEED;

        if (speedSq > maxSq) {
            double speed = Math.sqrt(speedSq);
            // Math.max guards against dividing by zero, although this branch only runs when speed
            // is above 2.0.
            double scale = MAX_SPEED / Math.max(0.0001D, speed);
            p.motionX = vx * scale;
            p.motionY = vy * scale;
            p.motionZ = vz * scale;
        }
    }

    private static float getDomainIntensity(World world, EntityPlayer player, float partialTicks) {
        if (world == null || player == null) return 0.0F;
        List<EntityAncientTitanicGuardian> guardians =
                world.getEntities(EntityAncientTitanicGuardian.class, e -> e != null && e.isEntityAlive());

        if (guardians == null || guardians.isEmpty()) return 0.0F;

        EntityAncientTitanicGuardian g = findGuardianDomainOwner(guardians, player, partialTicks);
        if (g == null) return 0.0F;

        double px = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
        double py = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + player.height * 0.5D;
        double pz = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;

        double gx = g.prevPosX + (g.posX - g.prevPosX) * partialTicks;
        double gy = g.prevPosY + (g.posY - g.prevPosY) * partialTicks + g.height * 0.5D;
        double gz = g.prevPosZ + (g.posZ - g.prevPosZ) * partialTicks;

        double dx = px - gx;
        double dy = py - gy;
        double dz = pz - gz;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // The owner check already limits distance to RADIUS, so this guard matters only for the
        // exact boundary value, where dividing would give t = 0.
        if (dist >= RADIUS) return 0.0F;

        // The falloff is quadratic. At distance 10 of 20, t is 0.5 and the intensity is 0.25. At
        // the rim it is 0, and at the centre it is 1.
        double t = 1.0D - (dist / RADIUS);
        return (float) MathHelper.clamp(t * t, 0.0D, 1.0D);
    }

    private static EntityAncientTitanicGuardian findGuardianDomainOwner(List<EntityAncientTitanicGuardian> guardians, EntityPlayer p, float partialTicks) {
        if (guardians == null || guardians.isEmpty() || p == null) return null;

        double px = p.prevPosX + (p.posX - p.prevPosX) * partialTicks;
        double py = p.prevPosY + (p.posY - p.prevPosY) * partialTicks + p.height * 0.5D;
        double pz = p.prevPosZ + (p.posZ - p.prevPosZ) * partialTicks;

        EntityAncientTitanicGuardian best = null;
        double bestDistSq = Double.MAX_VALUE;

        for (EntityAncientTitanicGuardian g : guardians) {
            if (g == null) continue;

            double gx = g.prevPosX + (g.posX - g.prevPosX) * partialTicks;
            double gy = g.prevPosY + (g.posY - g.prevPosY) * partialTicks + g.height * 0.5D;
            double gz = g.prevPosZ + (g.posZ - g.prevPosZ) * partialTicks;

            double dx = px - gx;
            double dy = py - gy;
            double dz = pz - gz;
            double dSq = dx * dx + dy * dy + dz * dz;

            // When domains overlap, the nearest guardian wins. Distances are measured from the
            // player's mid-height to the guardian's mid-height.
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
            java.lang.reflect.Field f = Entity.class.getDeclaredField("inWater");
            f.setAccessible(true);
            return f;
        } catch (Throwable ignored) {
        }

        try {
            java.lang.reflect.Field f = ObfuscationReflectionHelper.findField(Entity.class, "field_70171_ac");
            if (f != null) f.setAccessible(true);
            return f;
        } catch (Throwable ignored) {
        }

        return null;
    }

    private static void setInWaterFlag(Entity entity, boolean value) {
        if (entity == null) return;
        if (IN_WATER_FIELD == null) return;

        // Reflection failures are ignored, and the flag simply stays as the game set it.
        try {
            IN_WATER_FIELD.setBoolean(entity, value);
        } catch (Throwable ignored) {
        }
    }
}
