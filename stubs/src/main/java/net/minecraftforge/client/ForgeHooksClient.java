// Stand-in for Forge 1.12.2 (host): client hooks; a model is used as it is for every perspective.
package net.minecraftforge.client;

import javax.vecmath.Matrix4f;

import org.apache.commons.lang3.tuple.Pair;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;

public class ForgeHooksClient {
    public static Pair<? extends IBakedModel, Matrix4f> handlePerspective(IBakedModel model, ItemCameraTransforms.TransformType cameraTransformType) {
        // Forge asks the model; this stub always gives a null matrix.
        return Pair.of(model, null);
    }
}
