/*
 * While the local player walks on the ground over one of two accepted block types, this spawns
 * block-crack particles at their feet. Only horizontal movement since the previous end-of-tick
 * counts. The player must also move far enough, and only even ticks spawn particles. Each spawn
 * emits four particles textured with the block's state id.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class GrassStepParticleHandler
{
    /**
     * Horizontal position from the previous processed tick, used to measure movement.
     */
    private double lastX;
    private double lastZ;
    private boolean init;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null)
        {
            // Resets when the world or player is missing, so the first tick after joining records
            // a baseline instead of a jump.
            init = false;
            return;
        }

        World world = mc.field_71441_e;
        if (!init)
        {
            lastX = mc.field_71439_g.field_70165_t;
            lastZ = mc.field_71439_g.field_70161_v;
            init = true;
            return;
        }

        double dx = mc.field_71439_g.field_70165_t - lastX;
        double dz = mc.field_71439_g.field_70161_v - lastZ;
        // Updated before the on-ground check, so movement while airborne is not counted once the
        // player lands.
        lastX = mc.field_71439_g.field_70165_t;
        lastZ = mc.field_71439_g.field_70161_v;

        if (!mc.field_71439_g.field_70122_E)
            return;

        // The squared threshold of 0.0012 means roughly 0.035 blocks of horizontal movement per
        // tick.
        if (dx * dx + dz * dz < 0.0012D)
            return;

        // Only every other tick
        if ((mc.field_71439_g.field_70173_aa & 1) != 0)
            return;

        // Sampling 0.05 below the bottom of the bounding box lands in the block under the feet,
        // not the air block the feet occupy.
        BlockPos foot = new BlockPos(mc.field_71439_g.field_70165_t, mc.field_71439_g.func_174813_aQ().field_72338_b - 0.05D, mc.field_71439_g.field_70161_v);
        IBlockState state = world.func_180495_p(foot);
        Block block = state.func_177230_c();
        if (block != Blocks.field_150349_c && block != Blocks.field_185774_da)
            return;

        // The state id is passed as the particle argument so the particles take that block's
        // texture.
        int id = Block.func_176210_f(state);

        for (int i = 0; i < 4; i++)
        {
            // Particles scatter ±0.3 blocks horizontally. They move ±0.075 sideways and up to 0.05
            // upward.
            double px = mc.field_71439_g.field_70165_t + (world.field_73012_v.nextDouble() - 0.5D) * 0.6D;
            double py = mc.field_71439_g.func_174813_aQ().field_72338_b + 0.02D;
            double pz = mc.field_71439_g.field_70161_v + (world.field_73012_v.nextDouble() - 0.5D) * 0.6D;
            double vx = (world.field_73012_v.nextDouble() - 0.5D) * 0.15D;
            double vy = world.field_73012_v.nextDouble() * 0.05D;
            double vz = (world.field_73012_v.nextDouble() - 0.5D) * 0.15D;
            world.func_175688_a(EnumParticleTypes.BLOCK_CRACK, px, py, pz, vx, vy, vz, id);
        }
    }
}
