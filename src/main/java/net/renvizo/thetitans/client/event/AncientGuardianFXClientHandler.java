/*
 * Draws beam, particle and sound effects on the client for each Ancient Titanic Guardian in the
 * loaded world that passes the entity filter. onClientTick collects these guardians once per tick
 * and passes each one to two independent routines: a beam from the guardian to its creation-beam
 * target with frost around that target, and a ring of water drawn in toward a focus block. Both
 * routines read only the guardian's current state and use its random source and tick counter for
 * jitter and pacing, so nothing is kept between ticks.
 */
package net.renvizo.thetitans.client.event;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher;
import net.renvizo.thetitans.entity.titan.EntityAncientTitanicGuardian;

@SideOnly(Side.CLIENT)
public class AncientGuardianFXClientHandler
{
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // The tick event fires in more than one phase, so acting only on END keeps the effects to
        // one pass per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        World world = mc != null ? mc.field_71441_e : null;
        if (world == null) return;

        // Keeps guardians that are non-null and pass func_70089_S; an empty result ends the tick.
        List<EntityAncientTitanicGuardian> list = world.func_175644_a(EntityAncientTitanicGuardian.class, e -> e != null && e.func_70089_S());
        if (list == null || list.isEmpty()) return;

        for (EntityAncientTitanicGuardian g : list)
        {
            tickBeamFx(world, g);
            tickWaterConvergeFx(world, g);
        }
    }

    /**
     * Draws nothing unless the beam flag is set, the target id is positive and that id resolves in
     * this world, so a cleared or stale id just skips the frame.
     */
    private static void tickBeamFx(World world, EntityAncientTitanicGuardian g)
    {
        if (!g.isCreationBeamActive()) return;
        int id = g.getCreationBeamTargetId();
        if (id <= 0) return;
        Entity target = world.func_73045_a(id);
        if (target == null) return;

        // The beam runs from 52% of the guardian's height to 55% of the target's height, so a
        // target 2.0 tall is struck 1.1 above its base.
        net.minecraft.util.math.Vec3d start = g.func_174791_d().func_72441_c(0.0D, g.field_70131_O * 0.52D, 0.0D);
        net.minecraft.util.math.Vec3d end = target.func_174791_d().func_72441_c(0.0D, target.field_70131_O * 0.55D, 0.0D);

        // Beam: frozen blue-white
        TitanRenderFXDispatcher.spawnBeam(start, end, 0.34F, 0x2aa8ff, 0.88F);

        // Every other tick, frost and bubbles around the target
        if ((g.field_70173_aa & 1) == 0)
        {
            // Six points spread across the target's width and full height each get a snow and a
            // bubble particle at the same spot, giving 12 particles every other tick.
            for (int i = 0; i < 6; i++)
            {
                double ox = (g.func_70681_au().nextDouble() - 0.5D) * target.field_70130_N;
                double oy = g.func_70681_au().nextDouble() * target.field_70131_O;
                double oz = (g.func_70681_au().nextDouble() - 0.5D) * target.field_70130_N;
                world.func_175688_a(EnumParticleTypes.SNOW_SHOVEL, target.field_70165_t + ox, target.field_70163_u + oy, target.field_70161_v + oz, 0, 0.02D, 0, new int[0]);
                world.func_175688_a(EnumParticleTypes.WATER_BUBBLE, target.field_70165_t + ox, target.field_70163_u + oy, target.field_70161_v + oz, 0, 0.01D, 0, new int[0]);
            }
        }
    }

    private static void tickWaterConvergeFx(World world, EntityAncientTitanicGuardian g)
    {
        // Runs only while the animation id is 8 and a focus block is set.
        if (g.getAnimID() != 8) return;
        BlockPos foc = g.getWaterFocus();
        if (foc == null) return;

        double cx = foc.func_177958_n() + 0.5D;
        double cy = foc.func_177956_o() + 0.7D;
        double cz = foc.func_177952_p() + 0.5D;

        int n = 72;
        double r0 = 14.0D;
        double r1 = 34.0D;

        // Each of the 72 points sits at a random angle in a band 14 to 34 blocks from the centre,
        // within 6 blocks above or below it.
        for (int i = 0; i < n; i++)
        {
            float ang = (float)(g.func_70681_au().nextDouble() * (Math.PI * 2.0D));
            double r = r0 + g.func_70681_au().nextDouble() * (r1 - r0);
            double px = cx + MathHelper.func_76134_b(ang) * r;
            double pz = cz + MathHelper.func_76126_a(ang) * r;
            double py = cy + (g.func_70681_au().nextDouble() - 0.5D) * 12.0D;

            net.minecraft.util.math.Vec3d to = new net.minecraft.util.math.Vec3d(cx - px, cy - py, cz - pz);
            // Because r is at least 14, len never approaches zero and the 0.001 floor only guards
            // the division; velocity is the unit vector toward the centre times a speed from 0.26
            // to 0.48.
            double len = Math.max(0.001D, Math.sqrt(to.field_72450_a * to.field_72450_a + to.field_72448_b * to.field_72448_b + to.field_72449_c * to.field_72449_c));
            double sp = 0.26D + g.func_70681_au().nextDouble() * 0.22D;
            double vx = (to.field_72450_a / len) * sp;
            double vy = (to.field_72448_b / len) * sp;
            double vz = (to.field_72449_c / len) * sp;

            world.func_175688_a(EnumParticleTypes.WATER_SPLASH, px, py, pz, vx, vy, vz, new int[0]);

            if ((i % 2) == 0)
            {
                // Even points add 36 bubbles, whose upward speed uses abs(vy) so they never sink.
                world.func_175688_a(EnumParticleTypes.WATER_BUBBLE, px, py, pz, vx * 0.8D, Math.abs(vy) * 0.25D, vz * 0.8D, new int[0]);
            }

            if ((i % 3) == 0)
            {
                // Every third point adds a wake (24 in total) pinned to the centre height and
                // moving at a fifth of the inflow speed.
                world.func_175688_a(EnumParticleTypes.WATER_WAKE, px, cy, pz, vx * 0.2D, 0, vz * 0.2D, new int[0]);
            }

            // Occasional drips along the inflow
            if ((i % 4) == 0)
            {
                world.func_175688_a(EnumParticleTypes.DRIP_WATER, px, py, pz, 0, 0, 0, new int[0]);
            }
        }

        // Core swirl
        for (int i = 0; i < 26; i++)
        {
            // 26 wake particles fill a 3.4 by 2.8 by 3.4 box around the centre, and half of them
            // also get a splash rising at 0.08.
            double ox = (g.func_70681_au().nextDouble() - 0.5D) * 3.4D;
            double oy = (g.func_70681_au().nextDouble() - 0.5D) * 2.8D;
            double oz = (g.func_70681_au().nextDouble() - 0.5D) * 3.4D;
            world.func_175688_a(EnumParticleTypes.WATER_WAKE, cx + ox, cy + oy, cz + oz, 0, 0, 0, new int[0]);

            if ((i & 1) == 0)
            {
                world.func_175688_a(EnumParticleTypes.WATER_SPLASH, cx + ox, cy + oy, cz + oz, 0, 0.08D, 0, new int[0]);
            }
        }

        // Sound plays when the tick counter is a multiple of 20, with pitch between 0.8 and 1.05.
        if (g.field_70173_aa % 20 == 0)
        {
            world.func_184134_a(cx, cy, cz, SoundEvents.field_187917_gq, SoundCategory.HOSTILE, 2.2F, 0.8F + g.func_70681_au().nextFloat() * 0.25F, false);
        }
    }
}
