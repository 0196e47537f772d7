package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.entity.renders.RenderTitan;
import net.renvizo.thetitans.client.model.ModelEvilGolem;
import net.renvizo.thetitans.client.model.ModelGargoyleWings;
import net.renvizo.thetitans.entity.titan.EntityGargoyleTitan;

/**
 * A golem body at titan scale with the gargoyle wings on its back; both are drawn from the
 * gargoyle titan texture.
 */
public class RenderGargoyleTitan extends RenderTitan<EntityGargoyleTitan>
{
    /**
     * Body and wings share this one texture; the wing layer binds it again before drawing.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/golem_titans/gargoyle_titan.png"));

    public RenderGargoyleTitan(RenderManager renderManager)
    {
        // ModelEvilGolem leaves its arms alone for entities other than EntityEvilGolem, where the
        // vanilla iron golem model would expect an EntityIronGolem.
        super(renderManager, new ModelEvilGolem(), 1.0F);
        this.func_177094_a(new LayerGargoyleTitanWings(this));
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGargoyleTitan entity)
    {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityGargoyleTitan titan)
    {
        return true;
    }

    private static final class LayerGargoyleTitanWings implements LayerRenderer<EntityGargoyleTitan>
    {
        private final RenderGargoyleTitan parent;
        private final ModelGargoyleWings wings = new ModelGargoyleWings();

        private LayerGargoyleTitanWings(RenderGargoyleTitan parent)
        {
            this.parent = parent;
        }

        @Override
        public void func_177141_a(EntityGargoyleTitan entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
        {
            // When func_82150_aj() holds, the wings are skipped along with the push and pop below.
            if (entity.func_82150_aj())
                return;

            // Paired with the pop at the end so the offset and scale stay local to the wings.
            GlStateManager.func_179094_E();
            // The wings are laid out for a player's back; the golem's back is wider and further
            // out, so they are moved back and drawn half as large again.
            GlStateManager.func_179109_b(0.0F, 0.0F, 0.15F);
            GlStateManager.func_179152_a(1.5F, 1.5F, 1.5F);
            // Undone by func_179089_o before the pop, so it covers only the wing draw.
            GlStateManager.func_179129_p();
            this.parent.func_110776_a(TEXTURE);
            // Resting wings still beat slowly; walking makes them beat harder.
            this.wings.updateAnimation(ageInTicks, 0.35F + limbSwingAmount);
            this.wings.render(scale);
            GlStateManager.func_179089_o();
            GlStateManager.func_179121_F();
        }

        @Override
        public boolean func_177142_b()
        {
            return false;
        }
    }
}
