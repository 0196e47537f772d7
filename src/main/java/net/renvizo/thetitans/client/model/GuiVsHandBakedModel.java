/*
 * Wraps two baked models so that the one used for drawing depends on the camera perspective: the
 * GUI transform gets guiModel and every other transform gets handModel. handlePerspective makes
 * that choice and passes the chosen model to ForgeHooksClient, which returns the pair holding the
 * model and its matrix. Every other query (quads, flags, sprite, camera transforms, overrides) is
 * forwarded unchanged to handModel, so guiModel is reached only through handlePerspective.
 */
package net.renvizo.thetitans.client.model;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Baked model that uses one model in the GUI perspective and another in every other perspective.
 * All non-perspective queries are answered by the hand model.
 */
public class GuiVsHandBakedModel implements IPerspectiveAwareModel
{
    /**
     * The model for perspectives other than GUI.
     */
    private final IBakedModel handModel;

    /**
     * The model for the GUI perspective.
     */
    private final IBakedModel guiModel;

    /**
     * Both models are kept as given, and handModel is the one that answers every query other than
     * the perspective choice.
     */
    public GuiVsHandBakedModel(IBakedModel handModel, IBakedModel guiModel)
    {
        this.handModel = handModel;
        this.guiModel = guiModel;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        // Only the exact GUI value selects guiModel; every other TransformType value falls through
        // to handModel.
        IBakedModel base = (cameraTransformType == ItemCameraTransforms.TransformType.GUI ? this.guiModel : this.handModel);
        // The chosen model, not this wrapper, is handed to ForgeHooksClient, so the returned pair
        // refers to that model and the matrix is derived for it.
        return ForgeHooksClient.handlePerspective(base, cameraTransformType);
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand)
    {
        // Quads come from handModel whatever the perspective, so the GUI model's geometry is
        // reached only through the model that handlePerspective returns.
        return this.handModel.func_188616_a(state, side, rand);
    }

    @Override
    public boolean func_177555_b()
    {
        return this.handModel.func_177555_b();
    }

    @Override
    public boolean func_177556_c()
    {
        return this.handModel.func_177556_c();
    }

    @Override
    public boolean func_188618_c()
    {
        return this.handModel.func_188618_c();
    }

    @Override
    public TextureAtlasSprite func_177554_e()
    {
        return this.handModel.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f()
    {
        return this.handModel.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f()
    {
        return this.handModel.func_188617_f();
    }
}
