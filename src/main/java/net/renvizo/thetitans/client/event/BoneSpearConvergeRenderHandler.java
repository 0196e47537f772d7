/*
 * Draws two client-side bone-spear effects for every player in the loaded world after the world
 * has rendered. While a player is using the bone spear, a ring of skulls orbits them; it grows
 * wider and holds more skulls as the charge builds. While a player's entity data holds an expiry
 * tick later than their current age, a ring of spears slides from around the player to a single
 * point in front of them. Everything is positioned relative to the camera. Every model is drawn
 * inside its own push/pop matrix pair, so no transform leaks to the next draw.
 */
package net.renvizo.thetitans.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.registries.ItemRegistry;

@SideOnly(Side.CLIENT)
public class BoneSpearConvergeRenderHandler
{
    /**
     * These keys are read from each player's Forge entity data. An absent key reads as zero, so a
     * player with no stored effect has an expiry of 0 and is skipped.
     */
    private static final String NBT_EXPIRE = "thetitans_bone_spear_converge_expire";
    private static final String NBT_POWER = "thetitans_bone_spear_converge_power";
    private static final String NBT_DX = "thetitans_bone_spear_converge_dx";
    private static final String NBT_DY = "thetitans_bone_spear_converge_dy";
    private static final String NBT_DZ = "thetitans_bone_spear_converge_dz";
    /**
     * Ticks of use needed for full charge; for example, 14 ticks in gives a charge of 0.5.
     */
    private static final int CHARGE_FULL_TICKS = 28;

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null || mc.func_175598_ae() == null)
            return;

        float partial = event.getPartialTicks();
        double camX = mc.func_175598_ae().field_78730_l;
        double camY = mc.func_175598_ae().field_78731_m;
        double camZ = mc.func_175598_ae().field_78728_n;

        // Both stacks are built once per frame and reused for every skull and spear drawn.
        ItemStack spearStack = new ItemStack(ItemRegistry.boneSpear);
        ItemStack skullStack = new ItemStack(Items.field_151144_bL, 1, 0);

        for (EntityPlayer p : mc.field_71441_e.field_73010_i)
        {
            if (p == null)
                continue;

            // Skulls orbiting the player while the spear is being charged
            if (p.func_184587_cr())
            {
                ItemStack active = p.func_184607_cu();
                if (!active.func_190926_b() && active.func_77973_b() == ItemRegistry.boneSpear)
                {
                    // Clamped to at least 1. Subtracting the remaining use count from the maximum
                    // gives the number of ticks the item has been in use.
                    int max = Math.max(1, active.func_77988_m());
                    int used = max - p.func_184605_cv();
                    float charge = MathHelper.func_76131_a(used / (float) CHARGE_FULL_TICKS, 0f, 1f);

                    // At charge 0 there are 4 skulls on a 0.95 radius; at 0.5 there are 4 +
                    // (int)2.5 = 6 on 1.425; at 1 there are 9 on 1.9.
                    double radius = 0.95D + 0.95D * charge;
                    int skulls = 4 + (int) (charge * 5.0F);

                    // Interpolating between the previous and current position with the partial
                    // tick keeps the ring smooth between game ticks.
                    double px = p.field_70169_q + (p.field_70165_t - p.field_70169_q) * partial;
                    double py = p.field_70167_r + (p.field_70163_u - p.field_70167_r) * partial;
                    double pz = p.field_70166_s + (p.field_70161_v - p.field_70166_s) * partial;

                    for (int i = 0; i < skulls; i++)
                    {
                        // The ring turns 0.55 radians per tick, and the skulls are evenly spaced
                        // 2π/skulls apart.
                        double angle = (p.field_70173_aa + partial) * 0.55D + i * (Math.PI * 2.0D / skulls);
                        double ox = Math.cos(angle) * radius;
                        double oz = Math.sin(angle) * radius;
                        // Centred at 55% of eye height, with a vertical bob of ±0.25 blocks.
                        double oy = py + p.func_70047_e() * 0.55D + Math.sin(angle * 1.4D) * 0.25D;

                        GlStateManager.func_179094_E();
                        // Translations subtract the camera position because this event renders in
                        // camera-relative coordinates.
                        GlStateManager.func_179137_b(px + ox - camX, oy - camY, pz + oz - camZ);

                        GlStateManager.func_179114_b((float) (angle * 180.0D / Math.PI), 0.0F, 1.0F, 0.0F);
                        GlStateManager.func_179114_b(30.0F, 1.0F, 0.0F, 0.0F);

                        float skullScale = 1.25F + 0.45F * charge;
                        GlStateManager.func_179152_a(skullScale, skullScale, skullScale);
                        // Item lighting is enabled only around each single model draw and switched
                        // off right after it.
                        RenderHelper.func_74519_b();
                        mc.func_175599_af().func_181564_a(skullStack, ItemCameraTransforms.TransformType.GROUND);
                        RenderHelper.func_74518_a();

                        GlStateManager.func_179121_F();
                    }
                }
            }

            // The effect is drawn only while the stored expiry tick is ahead of the player's age.
            int expire = p.getEntityData().func_74762_e(NBT_EXPIRE);
            if (expire <= p.field_70173_aa)
                continue;

            float power = MathHelper.func_76131_a(p.getEntityData().func_74760_g(NBT_POWER), 0f, 1f);
            int duration = 18;
            // The animation fills the 18 ticks before expiry. For example, with expire 100 at age
            // 91 and partial 0: start 82, t = 9/18 = 0.5, ease = 0.5. At t = 0.25 the ease is
            // 0.15625.
            int start = expire - duration;
            float t = MathHelper.func_76131_a((float) (p.field_70173_aa + partial - start) / (float) duration, 0f, 1f);
            // Smoothstep easing
            float ease = t * t * (3.0F - 2.0F * t);

            Vec3d forward = new Vec3d(p.getEntityData().func_74769_h(NBT_DX), p.getEntityData().func_74769_h(NBT_DY), p.getEntityData().func_74769_h(NBT_DZ));
            // A near-zero stored direction (including absent keys) falls back to the look vector,
            // then to +Z if that is null.
            if (forward.func_189985_c() < 1.0E-6D)
            {
                Vec3d look = p.func_70676_i(partial);
                forward = look != null ? look : new Vec3d(0.0D, 0.0D, 1.0D);
            }
            // Normalised so that endDistance is measured in blocks.
            forward = forward.func_72432_b();

            double px = p.field_70169_q + (p.field_70165_t - p.field_70169_q) * partial;
            double py = p.field_70167_r + (p.field_70163_u - p.field_70167_r) * partial;
            double pz = p.field_70166_s + (p.field_70161_v - p.field_70166_s) * partial;
            Vec3d origin = new Vec3d(px, py + p.func_70047_e() * 0.55D, pz);

            // Power 0 gives 14 spears, a start radius of 1.2 and an end distance of 3.5. Power 1
            // gives 32 spears, 3.0 and 8.0.
            int count = 14 + (int) (power * 18.0F);
            double startRadius = 1.2D + 1.8D * power;
            double endDistance = 3.5D + 4.5D * power;

            for (int i = 0; i < count; i++)
            {
                // The spears are evenly spaced, and the ring turns 0.12 radians per tick. The ring
                // radius wobbles between 0.4 and 1.1 times startRadius.
                double a = (i * (Math.PI * 2.0D / count)) + p.field_70173_aa * 0.12D;
                double ring = startRadius * (0.75D + 0.35D * Math.sin(a * 1.7D));
                Vec3d startPos = origin.func_72441_c(Math.cos(a) * ring, Math.sin(a * 2.3D) * 0.35D, Math.sin(a) * ring);
                // Every spear shares this one end point, so they converge as ease reaches 1.
                Vec3d endPos = origin.func_178787_e(forward.func_186678_a(endDistance));
                // Linear blend from ring position (ease 0) to end point (ease 1).
                Vec3d pos = startPos.func_186678_a(1.0D - ease).func_178787_e(endPos.func_186678_a(ease));

                double rx = pos.field_72450_a - camX;
                double ry = pos.field_72448_b - camY;
                double rz = pos.field_72449_c - camZ;

                GlStateManager.func_179094_E();
                GlStateManager.func_179137_b(rx, ry, rz);
                // Yaw and pitch point each spear along forward. The roll by a then fans the spears
                // around that axis.
                float yaw = (float) (Math.atan2(forward.field_72449_c, forward.field_72450_a) * 180.0D / Math.PI) - 90.0F;
                float pitch = (float) (-(Math.asin(MathHelper.func_151237_a(forward.field_72448_b, -1.0D, 1.0D)) * 180.0D / Math.PI));
                GlStateManager.func_179114_b(yaw, 0.0F, 1.0F, 0.0F);
                GlStateManager.func_179114_b(pitch, 1.0F, 0.0F, 0.0F);
                GlStateManager.func_179114_b((float) (a * 180.0D / Math.PI), 0.0F, 0.0F, 1.0F);
                float scale = 7.0F;
                GlStateManager.func_179152_a(scale, scale, scale);
                RenderHelper.func_74519_b();
                mc.func_175599_af().func_181564_a(spearStack, ItemCameraTransforms.TransformType.GROUND);
                RenderHelper.func_74518_a();
                GlStateManager.func_179121_F();
            }
        }
    }
}
