/*
 * Renders the snow golem titan with the snow man model and a single texture, scaled up about
 * sixteenfold, and adds a layer that draws a block on its head. The rotation step squashes the
 * body while the entity's counter runs, and the pre-render step shrinks it during invulnerability.
 * The head layer picks its block from the current date, the health ratio and the invulnerability
 * timer. Below a quarter of max health no head is drawn, and above half health the head is drawn
 * at a fixed light level.
 */
package net.renvizo.thetitans.client.render;

import java.util.Calendar;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelSnowMan;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.titan.EntitySnowGolemTitan;

public class RenderSnowGolemTitan extends RenderLiving<EntitySnowGolemTitan>
{
    private static final ResourceLocation SNOW_GOLEM_TITAN_TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/golem_titans/snow_golem_titan.png"));
    private static final ResourceLocation SNOW_GOLEM_TITAN_NO_PUMPKIN_FALLBACK = SNOW_GOLEM_TITAN_TEXTURE;

    public RenderSnowGolemTitan(RenderManager renderManager)
    {
        super(renderManager, new ModelSnowMan(), 0.5F);
        // The head layer keeps this renderer so it can read the model and attach the head block to
        // its head part.
        this.func_177094_a(new LayerSnowGolemTitanHead(this));
    }

    protected ResourceLocation func_110775_a(EntitySnowGolemTitan entity)
    {
        return SNOW_GOLEM_TITAN_TEXTURE;
    }

    protected void func_77043_a(EntitySnowGolemTitan entity, float ageInTicks, float rotationYaw, float partialTicks)
    {
        GlStateManager.func_179114_b(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);

        if (entity.field_70725_aQ > 0)
        {
            // The raw value grows by 0.08 per tick from zero at a count of 1, e.g. 0.8 at 11
            // ticks; after the MathHelper call anything above 1 is clamped, so the x and z scale
            // never exceed 2.05 and y never drops below 0.5.
            float squash = ((float)entity.field_70725_aQ + partialTicks - 1.0F) / 20.0F * 1.6F;
            squash = MathHelper.func_76129_c(squash);

            if (squash > 1.0F)
                squash = 1.0F;

            // Widens x and z while flattening y, so the body spreads sideways as it sinks.
            GlStateManager.func_179152_a(1.0F + (squash * 1.05F), 1.0F - (squash * 0.5F), 1.0F + (squash * 1.05F));
        }
    }

    protected void func_77041_b(EntitySnowGolemTitan entity, float partialTickTime)
    {
        float scale = 16F;
        int invul = entity.getInvulTime();

        // Shrinks the body while invulnerable: with 60 ticks left the scale is 16 - 6 = 10,
        // growing back to 16 as the timer reaches zero, and partialTickTime smooths the step
        // between ticks.
        if (invul > 0)
            scale -= (invul - partialTickTime) / 10.0F;

        GlStateManager.func_179152_a(scale, scale, scale);
        GlStateManager.func_179109_b(0.0F, 0.0275F, 0.0F);
    }

    private static ItemStack getHeadStack(EntitySnowGolemTitan entity, float partialTicks)
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; day is the day of the month.
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);

        // Last days of October use a different set of head blocks
        if (month == 10 && day >= 29 && day <= 31)
            return new ItemStack(entity.func_110143_aJ() <= (entity.func_110138_aP() / 2F) ? Blocks.field_150378_br : Blocks.field_150477_bB);

        int invul = entity.getInvulTime();
        // At half health or below the first block is always used; otherwise during invulnerability
        // it is held above 60 ticks and then alternates every 5 ticks, e.g. 40 gives 8 % 2 = 0
        // (first block) and 35 gives 7 % 2 = 1 (second block), so the head flickers.
        boolean usePumpkin = entity.func_110143_aJ() <= (entity.func_110138_aP() / 2F) || (invul > 0 && (invul > 60 || invul / 5 % 2 != 1));

        return new ItemStack(usePumpkin ? Blocks.field_150423_aK : Blocks.field_150428_aP);
    }

    /**
     * Layer registered by the constructor; each frame it draws the chosen head block on the
     * model's head.
     */
    private static final class LayerSnowGolemTitanHead implements LayerRenderer<EntitySnowGolemTitan>
    {
        private final RenderSnowGolemTitan parent;

        private LayerSnowGolemTitanHead(RenderSnowGolemTitan parent)
        {
            this.parent = parent;
        }

        public void func_177141_a(EntitySnowGolemTitan entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
        {
            if (entity == null || entity.func_82150_aj())
                return;

            // Below a quarter of max health the head block is not drawn at all.
            if (entity.func_110143_aJ() <= (entity.func_110138_aP() / 4F))
                return;

            ItemStack stack = RenderSnowGolemTitan.getHeadStack(entity, partialTicks);

            if (stack.func_190926_b())
                return;

            GlStateManager.func_179094_E();
            GlStateManager.func_179091_B();
            // The packed light value is split into its two coordinates and kept so they can be
            // restored after the override below.
            int light = entity.func_70070_b();
            int lightX = light % 65536;
            int lightY = light / 65536;

            if (entity.func_110143_aJ() > (entity.func_110138_aP() / 2F))
            {
                // Above half health the head uses fixed 240/240 light coordinates and a white
                // colour, independent of the entity's surroundings.
                OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 240.0F);
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            }

            ModelSnowMan model = (ModelSnowMan)parent.func_177087_b();
            // Moves the matrix to the head part's pivot at the model's 1/16 unit scale, so the
            // block follows the head's rotation.
            model.field_78195_c.func_78794_c(0.0625F);
            float headScale = 0.625F;
            GlStateManager.func_179109_b(0.0F, -0.34375F, 0.0F);
            GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
            // The negative Y and Z scales flip the block so that it sits upright on the head.
            GlStateManager.func_179152_a(headScale, -headScale, -headScale);
            Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.HEAD);
            // Restores the entity's own light coordinates after the override above, before the
            // matrix is popped.
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, (float)lightX, (float)lightY);
            GlStateManager.func_179101_C();
            GlStateManager.func_179121_F();
        }

        public boolean func_177142_b()
        {
            return false;
        }
    }
}
