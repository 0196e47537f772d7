/*
 * Draws every minion variant with one renderer by keeping a vanilla model per MinionVariant and
 * swapping it into the renderer's active model field before each draw. The constructor builds the
 * whole model table once. The render override picks the entry for the entity's current variant.
 * The two layers then redraw that same active model with textures from MinionTextureResolver: an
 * alpha-blended overlay, and an additively blended glow at a fixed lightmap value. Extra scaling
 * for the giant zombie and for skeleton type 1 happens in the pre-render hook.
 */
package net.renvizo.thetitans.client.entity.renders;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBlaze;
import net.minecraft.client.model.ModelCreeper;
import net.minecraft.client.model.ModelEnderman;
import net.minecraft.client.model.ModelGhast;
import net.minecraft.client.model.ModelSilverfish;
import net.minecraft.client.model.ModelSkeleton;
import net.minecraft.client.model.ModelSlime;
import net.minecraft.client.model.ModelSnowMan;
import net.minecraft.client.model.ModelSpider;
import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.minion.EntityGiantZombieBetter;
import net.renvizo.thetitans.entity.minion.EntitySkeletonMinion;
import net.renvizo.thetitans.entity.minion.IMinionWithVariant;
import net.renvizo.thetitans.entity.minion.MinionVariant;

@SideOnly(Side.CLIENT)
public class RenderTitanMinion<T extends EntityLiving & IMinionWithVariant> extends RenderLiving<T> {
    /**
     * Filled in the constructor with one entry for each MinionVariant constant, so a lookup misses
     * only when the variant is null; EnumMap returns null for a null key rather than throwing.
     */
    private final Map<MinionVariant, ModelBase> models = new EnumMap<>(MinionVariant.class);

    public RenderTitanMinion(RenderManager manager) {
        // The zombie model is only the starting active model; it is replaced on the first draw of
        // any entity whose variant is found in the table.
        super(manager, new ModelZombie(), 0.5F);
        for (MinionVariant variant : MinionVariant.values()) {
            models.put(variant, createModel(variant));
        }
        // Layers are added in this order, so the overlay pass runs before the glow pass.
        this.func_177094_a(new LayerMinionOverlay<>(this));
        this.func_177094_a(new LayerMinionGlow<>(this));
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ModelBase model = models.get(entity.getVariant());

        // The active model field is shared by every entity this renderer draws, so it has to be
        // set on each call; when the lookup misses, the previous entity's model stays in place.
        if (model != null && this.field_77045_g != model) {
            this.field_77045_g = model;
        }

        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(T entity) {
        return MinionTextureResolver.getBaseTexture(entity);
    }

    @Override
    protected void func_77041_b(T entitylivingbaseIn, float partialTickTime) {
        // The two checks are independent, and both run before the superclass hook; for example, a
        // giant zombie is drawn at six times its size on every axis.
        if (entitylivingbaseIn instanceof EntityGiantZombieBetter) {
            GlStateManager.func_179152_a(6.0F, 6.0F, 6.0F);
        }
        // Only skeleton type 1 is enlarged, by 1.2; other skeleton types keep the model's own
        // size.
        if (entitylivingbaseIn instanceof EntitySkeletonMinion && ((EntitySkeletonMinion) entitylivingbaseIn).getSkeletonType() == 1) {
            GlStateManager.func_179152_a(1.2F, 1.2F, 1.2F);
        }

        super.func_77041_b(entitylivingbaseIn, partialTickTime);
    }

    /**
     * Both spider variants share the spider model, and slime and magma cube share a slime model
     * built with 0. Any variant not listed falls back to the zombie model.
     */
    private ModelBase createModel(MinionVariant variant) {
        switch (variant) {
            case SKELETON:
                return new ModelSkeleton();
            case CREEPER:
                return new ModelCreeper();
            case SPIDER:
            case CAVE_SPIDER:
                return new ModelSpider();
            case ENDERMAN:
                return new ModelEnderman(0.0F);
            case SILVERFISH:
                return new ModelSilverfish();
            case BLAZE:
                return new ModelBlaze();
            case GHAST:
                return new ModelGhast();
            case MAGMA_CUBE:
            case SLIME:
                return new ModelSlime(0);
            case SNOW_GOLEM:
                return new ModelSnowMan();
            default:
                return new ModelZombie();
        }
    }

    /**
     * Redraws the active model a second time with the variant's overlay texture, using standard
     * alpha blending; variants without an overlay return before touching any GL state.
     */
    private static final class LayerMinionOverlay<T extends EntityLiving & IMinionWithVariant> implements LayerRenderer<T> {
        private final RenderTitanMinion<T> renderer;

        private LayerMinionOverlay(RenderTitanMinion<T> renderer) {
            this.renderer = renderer;
        }

        @Override
        public void func_177141_a(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                float netHeadYaw, float headPitch, float scale) {
            ResourceLocation overlay = MinionTextureResolver.getOverlayTexture(entity);
            if (overlay == null) {
                return;
            }
            renderer.func_110776_a(overlay);
            GlStateManager.func_179147_l();
            // Depth writes are turned off while the entity's func_82150_aj flag is set, and are
            // set back to on after the draw.
            GlStateManager.func_179132_a(!entity.func_82150_aj());
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // func_177087_b returns the model chosen in the render override, so the overlay uses
            // the same variant geometry and animation values as the base pass.
            renderer.func_177087_b().func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlStateManager.func_179132_a(true);
            GlStateManager.func_179084_k();
        }

        @Override
        public boolean func_177142_b() {
            return true;
        }
    }

    /**
     * Draws the glow texture additively (ONE, ONE) with alpha testing off and a fixed lightmap
     * value, so its brightness does not follow the entity's own light.
     */
    private static final class LayerMinionGlow<T extends EntityLiving & IMinionWithVariant> implements LayerRenderer<T> {
        private final RenderTitanMinion<T> renderer;

        private LayerMinionGlow(RenderTitanMinion<T> renderer) {
            this.renderer = renderer;
        }

        @Override
        public void func_177141_a(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                float netHeadYaw, float headPitch, float scale) {
            ResourceLocation glow = MinionTextureResolver.getGlowTexture(entity);
            if (glow == null) {
                return;
            }
            renderer.func_110776_a(glow);
            GlStateManager.func_179147_l();
            GlStateManager.func_179118_c();
            GlStateManager.func_187401_a(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
            GlStateManager.func_179132_a(!entity.func_82150_aj());

            // Worked through: 61680 % 65536 gives j = 61680, and 61680 / 65536 gives k = 0; these
            // are written as the lightmap coordinates for the glow pass.
            int i = 61680;
            int j = i % 65536;
            int k = i / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            // The func_191514_d(true) and func_191514_d(false) calls bracket only the glow draw,
            // so the change does not carry over into later rendering.
            Minecraft.func_71410_x().field_71460_t.func_191514_d(true);
            renderer.func_177087_b().func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            Minecraft.func_71410_x().field_71460_t.func_191514_d(false);

            // The entity's own packed light value is split the same way, with the low 16 bits
            // going to j and the rest to k, to restore the lightmap coordinates before anything
            // else is drawn.
            i = entity.func_70070_b();
            j = i % 65536;
            k = i / 65536;
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, j, k);
            renderer.func_177105_a(entity);
            // Undoes the depth-mask change, blend enable and alpha-test disable made at the start of
            // this layer.
            GlStateManager.func_179132_a(true);
            GlStateManager.func_179084_k();
            GlStateManager.func_179141_d();
        }

        @Override
        public boolean func_177142_b() {
            return false;
        }
    }
}
