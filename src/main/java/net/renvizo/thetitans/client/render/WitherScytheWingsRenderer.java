/*
 * Draws a pair of membrane wings, with the texture at ENDER_DRAGON_WINGS, on players that
 * ItemWitherScythe.shouldRenderWings allows. The class is itself a model. One lazily made instance
 * holds a two-segment wing: an arm plus a tip, each with a flat membrane child. Each post-render
 * event translates to the player, opens a GL11 matrix with the wing transforms, and poses the
 * joints from the tick count. It then draws the wing, mirrors X and draws it again, and pops both
 * matrices in reverse order.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.items.weapons.witherskeleton.ItemWitherScythe;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = "thetitans", value = Side.CLIENT)
public class WitherScytheWingsRenderer extends ModelBase {
    private static final ResourceLocation ENDER_DRAGON_WINGS = new ResourceLocation("thetitans", "textures/entity/ender_dragon_wings.png");
    /**
     * Single instance shared by every player; its joint angles are overwritten on each draw.
     */
    private static WitherScytheWingsRenderer instance;

    private final ModelRenderer wing;
    private final ModelRenderer wingTip;

    private WitherScytheWingsRenderer() {
        this.field_78090_t = 30;
        this.field_78089_u = 30;
        this.wing = new ModelRenderer((ModelBase)this, 0, 0);
        this.wing.func_78789_a(-10.0F, -1.0F, -1.0F, 10, 2, 2);
        this.wing.func_78793_a(-2.0F, 0.0F, 0.0F);
        // The membrane is a zero-thickness 10×10 plane hung from the wing, so it inherits the
        // wing's rotation.
        ModelRenderer wingMembrane = new ModelRenderer((ModelBase)this, -10, 8);
        wingMembrane.func_78789_a(-10.0F, 0.0F, 0.5F, 10, 0, 10);
        wingMembrane.func_78793_a(0.0F, 0.0F, 0.0F);
        this.wing.func_78792_a(wingMembrane);
        this.wingTip = new ModelRenderer((ModelBase)this, 0, 5);
        this.wingTip.func_78789_a(-10.0F, -0.5F, -0.5F, 10, 1, 1);
        // The tip's pivot sits at x=-10, the far end of the wing bar, so the tip bends at the
        // wing's end.
        this.wingTip.func_78793_a(-10.0F, 0.0F, 0.0F);
        this.wing.func_78792_a(this.wingTip);
        ModelRenderer wingTipMembrane = new ModelRenderer((ModelBase)this, -10, 18);
        wingTipMembrane.func_78789_a(-10.0F, 0.0F, 0.5F, 10, 0, 10);
        wingTipMembrane.func_78793_a(0.0F, 0.0F, 0.0F);
        this.wingTip.func_78792_a(wingTipMembrane);
    }

    private static WitherScytheWingsRenderer getInstance() {
        if (instance == null) {
            instance = new WitherScytheWingsRenderer();
        }
        return instance;
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player == null) {
            return;
        }
        if (!ItemWitherScythe.shouldRenderWings(player)) {
            return;
        }
        renderWings(player, event.getRenderer(), event.getX(), event.getY(), event.getZ(), event.getPartialRenderTick());
    }

    private static void renderWings(EntityPlayer player, RenderPlayer renderer, double x, double y, double z, float partialTicks) {
        WitherScytheWingsRenderer model = getInstance();

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        applyWingTransforms(player, 110);

        renderer.func_110776_a(ENDER_DRAGON_WINGS);
        model.updateWingAnimation(player, partialTicks);

        // Render the wing once, then mirror it on the X axis for the other side
        for (int i = 0; i < 2; i++) {
            // Rendering the wing also renders its children, which are the membrane, the tip and
            // the tip's membrane.
            model.wing.func_78785_a(0.0625F);

            if (i == 0) {
                // After the first pass only, X is negated, so the second pass draws the mirror
                // image; the flip lasts until the matrices are popped.
                GlStateManager.func_179152_a(-1.0F, 1.0F, 1.0F);
            }
        }

        restoreWingTransforms();
        GlStateManager.func_179121_F();
    }

    private void updateWingAnimation(EntityPlayer player, float partialTicks) {
        // t advances 0.25 radians per tick, so one flap cycle takes 2π/0.25 ≈ 25 ticks.
        float t = (float)(player.field_70173_aa + partialTicks) * 0.25F;

        this.wing.field_78795_f = (float)Math.toRadians(-80.0D) - (float)Math.cos(t) * 0.2F;
        this.wing.field_78796_g = (float)Math.toRadians(20.0D) + (float)Math.sin(t) * 0.4F;
        this.wing.field_78808_h = (float)Math.toRadians(20.0D);
        // sin lies in [-1,1], so the tip roll -(sin+0.5)·0.75 ranges from -1.125 to 0.375 radians.
        this.wingTip.field_78808_h = -(float)(Math.sin((t + 2.0F)) + 0.5D) * 0.75F;
    }

    private static void applyWingTransforms(EntityPlayer player, int scale) {
        // A percentage is turned into a factor; 110 becomes 1.1.
        double scaleValue = scale / 100.0D;

        // This push stays open when the method returns; restoreWingTransforms pops it, so the two
        // calls must stay paired.
        GL11.glPushMatrix();
        GL11.glScalef((float)-scaleValue, (float)-scaleValue, (float)scaleValue);
        GL11.glRotatef(180.0F + player.field_70761_aq, 0.0F, 1.0F, 0.0F);
        // Each offset is divided by the scale so that it keeps its size once scaled; -1.25/1.1 ≈
        // -1.136, which after scaling by 1.1 is -1.25 again.
        GL11.glTranslatef(0.0F, -1.25F / (float)scaleValue, 0.0F);
        GL11.glTranslatef(0.0F, 0.0F, 0.2F / (float)scaleValue);

        if (player.func_70093_af()) {
            GL11.glTranslatef(0.0F, 0.125F / (float)scaleValue, 0.0F);
        }
    }

    private static void restoreWingTransforms() {
        // Pops the matrix from applyWingTransforms, and must run before the GlStateManager pop in
        // renderWings.
        GL11.glPopMatrix();
    }
}
