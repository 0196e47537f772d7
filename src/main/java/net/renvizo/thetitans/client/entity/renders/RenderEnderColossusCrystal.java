package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelEnderCrystal;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.titan.minion.EntityEnderColossusCrystal;

/**
 * Draws the crystal as a vanilla end crystal on its base, spinning and bobbing with the entity's
 * spin counter.
 */
@SideOnly(Side.CLIENT)
public class RenderEnderColossusCrystal extends Render<EntityEnderColossusCrystal> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/endercrystal/endercrystal.png");
    private final ModelBase model = new ModelEnderCrystal(0.0F, true);

    public RenderEnderColossusCrystal(RenderManager manager) {
        super(manager);
        // A shadow of half a block under the base.
        this.field_76989_e = 0.5F;
    }

    @Override
    public void func_76986_a(EntityEnderColossusCrystal entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Adding partialTicks moves the spin on every frame, not just once a tick.
        float spin = (float) entity.innerRotation + partialTicks;
        // The bob runs from 0 to 2 and back, repeating about every 31 ticks.
        float bob = MathHelper.func_76126_a(spin * 0.2F) / 2.0F + 0.5F;
        // A sine of 0 gives 0.5, and then 0.25 + 0.5 = 0.75.
        bob = bob * bob + bob;

        // The push and pop keep the translate from carrying over into later renders.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        this.func_180548_c(entity);
        // The model takes its spin in the second argument and its lift in the third.
        this.model.func_78088_a(entity, 0.0F, spin * 3.0F, bob * 0.2F, 0.0F, 0.0F, 0.0625F);
        GlStateManager.func_179121_F();

        // The parent call draws the name tag when one is shown.
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityEnderColossusCrystal entity) {
        return TEXTURE;
    }
}
