/*
 * Draws the blade's item model normally, then lays two scrolling star passes over the same
 * geometry. The base pass goes through a RetexturedModel with no sprite, which keeps the original
 * textures. The overlay pass uses a second wrapper that swaps every quad's sprite for the star
 * sprite. It is drawn with depth writes off, an equal depth test and additive blending, so it only
 * brightens pixels the base pass wrote. The texture matrix is scaled, shifted by wall-clock time
 * and rotated differently in each pass. Afterwards the depth, blend and lighting state is set back
 * to fixed values.
 */
package net.renvizo.thetitans.client.render.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

/**
 * Adds a scrolling star overlay to the Wither Blade.
 */
public class WitherBladeStarryRenderer extends TileEntityItemStackRenderer {
    /**
     * The sprite is looked up by this name in the block atlas on each draw. A null result skips
     * the overlay but leaves the base model drawn.
     */
    private static final ResourceLocation STAR_SPRITE = new ResourceLocation("thetitans", "items/wither_blade_star");

    /**
     * Delegates with TransformType.NONE, and renderByItemWithTransform does not read the transform
     * type.
     */
    public void func_179022_a(ItemStack stack) {
        this.renderByItemWithTransform(stack, ItemCameraTransforms.TransformType.NONE);
    }

    public void renderByItemWithTransform(ItemStack stack, ItemCameraTransforms.TransformType transformType) {
        // A null or empty stack draws nothing at all, not even the base model.
        if (stack == null || stack.func_190926_b())
            return;

        Minecraft mc = Minecraft.func_71410_x();

        // Base model
        IBakedModel baseModel = mc.func_175599_af().func_184393_a(stack, mc.field_71441_e, mc.field_71439_g);
        // The base blade is drawn first so the overlay's EQUAL depth test has depth values to
        // match. Its quads go through the wrapper, as a built-in model would be handed straight
        // back to this renderer.
        mc.func_175599_af().func_180454_a(stack, new RetexturedModel(baseModel, null));

        // Overlay (retextured sprite)
        TextureAtlasSprite sprite = mc.func_147117_R().func_110572_b(STAR_SPRITE.toString());
        if (sprite == null)
            return;

        // A fresh wrapper is built on every draw, so its per-face caches last only for that one
        // render.
        IBakedModel overlayModel = new RetexturedModel(baseModel, sprite);
        renderStarOverlay(mc, stack, overlayModel);
    }

    private static void renderStarOverlay(Minecraft mc, ItemStack stack, IBakedModel overlayModel) {
        GlStateManager.func_179132_a(false); // no depth writes (additive)
        // 514 is GL_EQUAL. Star texels land only on pixels whose depth exactly matches the base
        // pass, which is why the base must be drawn first with identical geometry.
        GlStateManager.func_179143_c(514); // only where base was placed
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        // SRC_COLOR and ONE add the texel colour scaled by itself onto the framebuffer, so dark
        // parts of the sprite add almost nothing.
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_COLOR, GlStateManager.DestFactor.ONE);

        mc.func_110434_K().func_110577_a(TextureMap.field_110575_b);

        // Two scrolling star layers.
        long time = System.currentTimeMillis();
        // The offset repeats every 30 seconds, for example a remainder of 15000 ms gives t = 0.5.
        // Pass 0 then shifts by 1.0 in one axis and 0.175 in the other, and pass 1 shifts the
        // first axis the opposite way.
        float t = (time % 30000L) / 30000.0f; // 30s cycle

        for (int pass = 0; pass < 2; pass++) {
            // 5890 is GL_TEXTURE. The transforms below act on the UVs rather than the geometry,
            // and loading the identity makes each pass start from an unscaled, unshifted texture.
            GlStateManager.func_179128_n(5890);
            GlStateManager.func_179094_E();
            GlStateManager.func_179096_D();

            // Smaller texture repetition => bigger stars
            GlStateManager.func_179152_a(0.60f, 0.60f, 0.60f);

            // Alternate scroll and rotation direction per pass
            float dir = (pass == 0) ? 1.0f : -1.0f;
            GlStateManager.func_179109_b(dir * (t * 2.0f), t * 0.35f, 0.0f);
            // The layers are rotated ±30 degrees about the texture's Z axis so the two star fields
            // cross instead of overlapping.
            GlStateManager.func_179114_b((pass == 0) ? 30.0f : -30.0f, 0.0f, 0.0f, 1.0f);

            // 5888 is GL_MODELVIEW. It is switched back before drawing so the colour and item
            // rendering work on the normal matrix stack.
            GlStateManager.func_179128_n(5888);
            // Pale starlight tint
            GlStateManager.func_179131_c(0.95f, 0.95f, 1.00f, 1.0f);

            mc.func_175599_af().func_180454_a(stack, overlayModel);

            GlStateManager.func_179128_n(5890);
            // Popping the texture matrix after each pass keeps the scale, shift and rotation from
            // stacking into the next pass or leaking out after the loop.
            GlStateManager.func_179121_F();
            GlStateManager.func_179128_n(5888);
        }

        // These restore lines set fixed values (alpha blending, lighting on, 515 GL_LEQUAL, depth
        // writes on) rather than whatever state was active before the call.
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179145_e();
        GlStateManager.func_179143_c(515);
        GlStateManager.func_179132_a(true);
    }

    /**
     * IBakedModel that retextures the parent's quads with the given sprite, or keeps their own
     * textures when it is null, cached per face.
     */
    private static final class RetexturedModel implements IBakedModel {
        private final IBakedModel parent;
        private final TextureAtlasSprite sprite;
        /**
         * Holds the quads for a null side. It stays null until first requested.
         */
        @Nullable private List<BakedQuad> quadsGeneral;
        /**
         * Indexed by the EnumFacing index, 0 to 5, with one cache slot per face.
         */
        private final List<BakedQuad>[] quadsByFace;

        private RetexturedModel(IBakedModel parent, TextureAtlasSprite sprite) {
            this.parent = parent;
            this.sprite = sprite;
            @SuppressWarnings("unchecked")
            List<BakedQuad>[] tmp = (List<BakedQuad>[]) new List[6];
            this.quadsByFace = tmp;
        }

        @Override
        public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
            // Each list is built on the first request and reused afterwards. The state and rand
            // passed in later calls are then ignored for that side.
            if (side == null) {
                if (this.quadsGeneral == null)
                    this.quadsGeneral = retexture(this.parent.func_188616_a(state, null, rand));
                return this.quadsGeneral;
            }
            int idx = side.func_176745_a();
            List<BakedQuad> cached = this.quadsByFace[idx];
            if (cached == null) {
                cached = retexture(this.parent.func_188616_a(state, side, rand));
                this.quadsByFace[idx] = cached;
            }
            return cached;
        }

        private List<BakedQuad> retexture(List<BakedQuad> src) {
            // Null or empty input yields the shared immutable empty list.
            if (src == null || src.isEmpty())
                return Collections.emptyList();
            // With no sprite the parent's own list is returned and cached as-is, not copied.
            if (this.sprite == null)
                return src;
            List<BakedQuad> out = new ArrayList<BakedQuad>(src.size());
            for (BakedQuad q : src)
                out.add(new BakedQuadRetextured(q, this.sprite));
            return out;
        }

        @Override
        public boolean func_177555_b() { return this.parent.func_177555_b(); }

        @Override
        public boolean func_177556_c() { return this.parent.func_177556_c(); }

        @Override
        public boolean func_188618_c() { return false; }

        /**
         * The particle texture follows the overlay sprite when one is set, and otherwise comes
         * from the parent.
         */
        @Override
        public TextureAtlasSprite func_177554_e() { return this.sprite != null ? this.sprite : this.parent.func_177554_e(); }

        @Override
        public ItemCameraTransforms func_177552_f() { return this.parent.func_177552_f(); }

        @Override
        public ItemOverrideList func_188617_f() { return this.parent.func_188617_f(); }
    }
}
