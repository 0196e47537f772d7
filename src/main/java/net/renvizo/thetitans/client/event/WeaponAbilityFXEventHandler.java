/*
 * Draws per-tick client-side weapon effects around every player in the client world and around
 * every Justice Hammer anchor entity. On the END phase of each client tick it walks the player
 * list and picks effects from three sources: the stack the player is actively using, the main-hand
 * item combined with dash ticks from DashAttackHelper or flags in the player's entity data, and a
 * stone-wing dive flag. It then scans all loaded entities for anchors and pulses a domain ring
 * around each. All visuals go through TitanRenderFXDispatcher or vanilla particles. Spawn rates
 * are throttled by taking the entity's tick counter modulo 2, 3 or 4.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.client.fx.TitanRenderFXDispatcher;
import net.renvizo.thetitans.entity.misc.EntityJusticeHammerAnchor;
import net.renvizo.thetitans.items.weapons.gargoyle.ItemStoneWingAxe;
import net.renvizo.thetitans.items.weapons.irongolem.ItemJusticeHammer;
import net.renvizo.thetitans.items.weapons.silverfish.ItemCorrosionDrill;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemPiglinHammer;
import net.renvizo.thetitans.items.weapons.zombiepigman.ItemVengeanceBlade;
import net.renvizo.thetitans.util.DashAttackHelper;

/**
 * The annotation strips this class from a dedicated server, where the Minecraft client singleton
 * it reads does not exist.
 */
@SideOnly(Side.CLIENT)
public class WeaponAbilityFXEventHandler
{
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // ClientTickEvent fires in both a START and an END phase each tick. Keeping only END means
        // every throttled effect spawns once per qualifying tick rather than twice.
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft mc = Minecraft.func_71410_x();
        World world = mc.field_71441_e;
        // No world is loaded on menus or while disconnecting, so there is nothing to draw.
        if (world == null)
            return;

        for (EntityPlayer p : world.field_73010_i)
        {
            if (p == null)
                continue;

            // Uses the stack that is in use while a hand is active, and otherwise the empty stack.
            // The block below therefore runs only while an ability is being held or charged.
            ItemStack active = p.func_184587_cr() ? p.func_184607_cu() : ItemStack.field_190927_a;
            // Ground anchor for decals and rays: the player's x and z, with y lifted 0.02 above
            // the bottom of the bounding box so flat effects sit just above the surface rather
            // than inside it.
            Vec3d ground = new Vec3d(p.field_70165_t, p.func_174813_aQ().field_72338_b + 0.02D, p.field_70161_v);
            Vec3d look = p.func_70040_Z();

            if (!active.func_190926_b())
            {
                // Modulo 2 gives every other tick. The billboard is jittered up to ±0.7 blocks on
                // x and z, because nextDouble()-0.5 lies in [-0.5, 0.5) and is multiplied by 1.4.
                if (active.func_77973_b() instanceof ItemCorrosionDrill && p.field_70173_aa % 2 == 0)
                {
                    TitanRenderFXDispatcher.spawnTexturedDecal(ground, 1.55F, "minecraft:blocks/stone", 0xc9cdd2, 0.26F, 10);
                    TitanRenderFXDispatcher.spawnTexturedBillboard(ground.func_72441_c((world.field_73012_v.nextDouble() - 0.5D) * 1.4D, 0.25D, (world.field_73012_v.nextDouble() - 0.5D) * 1.4D), 0.55F, "minecraft:blocks/stone", 0xbfc3c8, 0.16F, 10);
                }

                // Two cadences apply here: rune, rays and arc every third tick, and a soul thread
                // every fourth. On ticks divisible by 12 both fire.
                if (active.func_77973_b() instanceof ItemWitherScythe)
                {
                    if (p.field_70173_aa % 3 == 0)
                    {
                        TitanRenderFXDispatcher.spawnTexturedDecal(ground, 2.4F, "thetitans:fx/wither_reap_rune", 0x5a1220, 0.20F, 12);
                        TitanRenderFXDispatcher.spawnTexturedDecal(ground, 1.7F, "thetitans:fx/rift_cross", 0x2b0a3d, 0.16F, 10);
                        TitanRenderFXDispatcher.spawnRays(ground, 2.8F, 0x2b0a3d, 0.16F, 12, 0.07F);
                        if (look != null)
                        {
                            // The arc is centred at 55% of the player's height and oriented along
                            // the look vector.
                            Vec3d center = p.func_174791_d().func_72441_c(0.0D, p.field_70131_O * 0.55D, 0.0D);
                            TitanRenderFXDispatcher.spawnMoonArc(center, look, 2.9F, 0.40F, 1.5F, 0x2b0a3d, 0.82F);
                        }
                    }

                    if (p.field_70173_aa % 4 == 0)
                    {
                        // Random offset of up to ±0.45 blocks horizontally, placed 0.9 blocks
                        // above the player's position.
                        TitanRenderFXDispatcher.spawnTexturedBillboard(p.func_174791_d().func_72441_c((world.field_73012_v.nextDouble() - 0.5D) * 0.9D, 0.9D, (world.field_73012_v.nextDouble() - 0.5D) * 0.9D), 0.60F, "thetitans:fx/soul_thread", 0x2b0a3d, 0.12F, 8);
                    }
                }

                if (active.func_77973_b() instanceof ItemVengeanceBlade && p.field_70173_aa % 2 == 0)
                {
                    TitanRenderFXDispatcher.spawnTexturedDecal(ground, 1.8F, "thetitans:fx/soul_thread", 0x7a1018, 0.18F, 10);
                    TitanRenderFXDispatcher.spawnRays(ground, 2.6F, 0xff2a2a, 0.22F, 10, 0.08F);
                }

                if (active.func_77973_b() instanceof ItemPiglinHammer && p.field_70173_aa % 2 == 0 && look != null)
                {
                    // A zero-length look vector falls back to +Z so that normalising is never done
                    // on nothing. The strip starts 1.35 blocks ahead of the feet and runs 8.5
                    // blocks further; looking along +X, it spans x+1.35 to x+9.85.
                    Vec3d forward = look.func_189985_c() < 1.0E-6D ? new Vec3d(0.0D, 0.0D, 1.0D) : look.func_72432_b();
                    Vec3d start = ground.func_178787_e(forward.func_186678_a(1.35D));
                    Vec3d end = start.func_178787_e(forward.func_186678_a(8.5D));
                    TitanRenderFXDispatcher.spawnTexturedStrip(start, end, 0.36F, "thetitans:fx/soul_thread", 0xff5a1a, 0.22F, 6);
                    TitanRenderFXDispatcher.spawnRays(ground, 2.8F, 0xffb347, 0.18F, 10, 0.07F);
                    TitanRenderFXDispatcher.spawnTexturedDecal(ground, 2.1F, "thetitans:fx/gilded_fissure", 0xffb347, 0.14F, 10);
                }

                if (active.func_77973_b() instanceof ItemJusticeHammer && p.field_70173_aa % 3 == 0)
                {
                    TitanRenderFXDispatcher.spawnTexturedDecal(ground, 2.4F, "thetitans:fx/justice_rune", 0xfff0a6, 0.16F, 12);
                    TitanRenderFXDispatcher.spawnEnergyRing(ground, 3.0F, 0xffd700, 0.26F, false);
                    TitanRenderFXDispatcher.spawnRays(ground, 3.2F, 0xfff0a6, 0.20F, 16, 0.08F);
                }

                if (active.func_77973_b() instanceof ItemStoneWingAxe && p.field_70173_aa % 3 == 0)
                {
                    TitanRenderFXDispatcher.spawnTexturedBillboard(p.func_174791_d().func_72441_c((world.field_73012_v.nextDouble() - 0.5D) * 1.0D, 0.8D, (world.field_73012_v.nextDouble() - 0.5D) * 1.0D), 0.55F, "minecraft:blocks/stone", 0xa0a5aa, 0.14F, 10);
                }
            }

            // Dash trails check the main hand whether or not an item is in use, and draw only
            // while DashAttackHelper reports dash ticks above zero.
            if (p.func_184614_ca().func_77973_b() instanceof ItemCorrosionDrill)
            {
                int dash = DashAttackHelper.getDashTicks(p, p.func_184614_ca());
                if (dash > 0)
                {
                    Vec3d motion = new Vec3d(p.field_70159_w, p.field_70181_x, p.field_70179_y);
                    // Squared speed at or below 1e-5 counts as standing still, which also keeps
                    // the normalise away from near-zero vectors. The trail runs from 2 blocks
                    // behind the player, against the direction of travel, up to the player, all at
                    // 0.2 height.
                    if (motion.func_189985_c() > 1.0E-5D)
                    {
                        Vec3d tail = p.func_174791_d().func_72441_c(0.0D, 0.2D, 0.0D).func_178788_d(motion.func_72432_b().func_186678_a(2.0D));
                        Vec3d head = p.func_174791_d().func_72441_c(0.0D, 0.2D, 0.0D);
                        TitanRenderFXDispatcher.spawnTexturedStrip(tail, head, 0.28F, "minecraft:blocks/stone", 0xbfc3c8, 0.18F, 8);
                        TitanRenderFXDispatcher.spawnRays(head, 1.3F, 0xffe7a3, 0.18F, 10, 0.05F);
                    }
                }
            }

            ItemStack main = p.func_184614_ca();
            // The glide trail depends on a boolean stored in the player's entity data under this
            // key. Whatever starts the glide has to write the same key.
            if (!main.func_190926_b() && main.func_77973_b() instanceof ItemWitherScythe
                    && p.getEntityData().func_74767_n("thetitans_wither_scythe_wingGlide")
                    && p.field_70173_aa % 1 == 0)
            {
                Vec3d motion = new Vec3d(p.field_70159_w, p.field_70181_x, p.field_70179_y);
                // The direction prefers current motion, then the look vector, then +Z. Particles
                // are placed 0.95 blocks behind the player at 0.35 height.
                Vec3d dir = motion.func_189985_c() > 1.0E-5D ? motion.func_72432_b() :
                        (p.func_70040_Z() != null ? p.func_70040_Z() : new Vec3d(0.0D, 0.0D, 1.0D));
                Vec3d tail = p.func_174791_d().func_72441_c(0.0D, 0.35D, 0.0D).func_178788_d(dir.func_186678_a(0.95D));
                world.func_175688_a(EnumParticleTypes.FIREWORKS_SPARK, tail.field_72450_a, tail.field_72448_b, tail.field_72449_c, 0.0D, 0.0D, 0.0D);
                world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, tail.field_72450_a, tail.field_72448_b, tail.field_72449_c, 0.0D, 0.01D, 0.0D);
            }

            if (p.func_184614_ca().func_77973_b() instanceof ItemVengeanceBlade)
            {
                int dash = DashAttackHelper.getDashTicks(p, p.func_184614_ca());
                if (dash > 0)
                {
                    Vec3d motion = new Vec3d(p.field_70159_w, p.field_70181_x, p.field_70179_y);
                    if (motion.func_189985_c() > 1.0E-5D)
                    {
                        // Same trail pattern as the drill dash, but 2.2 blocks long at 0.15
                        // height.
                        Vec3d tail = p.func_174791_d().func_72441_c(0.0D, 0.15D, 0.0D).func_178788_d(motion.func_72432_b().func_186678_a(2.2D));
                        Vec3d head = p.func_174791_d().func_72441_c(0.0D, 0.15D, 0.0D);
                        TitanRenderFXDispatcher.spawnTexturedStrip(tail, head, 0.26F, "thetitans:fx/soul_thread", 0xff3a1e, 0.16F, 8);
                    }
                }
            }

            // Dive state lives in entity data. Landing on ground, colliding, or entering water
            // ends the dive. Until then, a stone billboard appears every other tick 0.9 blocks
            // above the ground anchor.
            if (p.getEntityData().func_74767_n("thetitans_stonewing_dive"))
            {
                boolean landed = p.field_70122_E || p.field_70124_G || p.func_70090_H();
                if (landed)
                {
                    // Clearing both the flag and the power stops the trail from the next tick on.
                    // These writes change only this client-side player object's data.
                    p.getEntityData().func_74757_a("thetitans_stonewing_dive", false);
                    p.getEntityData().func_74776_a("thetitans_stonewing_dive_power", 0.0F);
                }
                else if (p.field_70173_aa % 2 == 0)
                {
                    TitanRenderFXDispatcher.spawnTexturedBillboard(ground.func_72441_c(0.0D, 0.9D, 0.0D), 0.9F, "minecraft:blocks/stone", 0x8d9197, 0.12F, 8);
                }
            }
        }

        // Anchors are found by scanning every loaded entity, so the cost grows with the entity
        // count. Each anchor pulses every fourth of its own ticks at its domain centre, with a
        // ring and rune 10 blocks across.
        for (Entity e : world.field_72996_f)
        {
            if (!(e instanceof EntityJusticeHammerAnchor))
                continue;

            EntityJusticeHammerAnchor anchor = (EntityJusticeHammerAnchor)e;
            if (anchor.field_70173_aa % 4 != 0)
                continue;

            Vec3d center = anchor.getDomainCenter();
            TitanRenderFXDispatcher.spawnEnergyRing(center, 10.0F, 0xffd700, 0.22F, false);
            TitanRenderFXDispatcher.spawnTexturedDecal(center, 10.0F, "thetitans:fx/justice_rune", 0xfff0a6, 0.16F, 10);
            TitanRenderFXDispatcher.spawnRays(center, 7.0F, 0xfff0a6, 0.18F, 12, 0.08F);
        }
    }
}
