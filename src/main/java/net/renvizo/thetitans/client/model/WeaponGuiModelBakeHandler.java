/*
 * After models are baked on the client, each listed weapon's inventory model is replaced by a
 * wrapper that holds both it and a matching "_gui" model. Both models must already be in the bake
 * registry. If either is missing, the original entry is left untouched and the error log records
 * which of the two was found.
 */
package net.renvizo.thetitans.client.model;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.renvizo.thetitans.TheTitans;

@Mod.EventBusSubscriber(modid = "thetitans", value = Side.CLIENT)
public class WeaponGuiModelBakeHandler {
    /**
     * Each name needs both "thetitans:<name>" and "thetitans:<name>_gui" inventory models; for
     * example, "bone_spear" also needs "bone_spear_gui".
     */
    private static final String[] GUI_2D_HAND_3D = new String[] {
            "bone_spear",
            "corrosion_drill",
            "guardian_greatsword",
            "justice_hammer",
            "piglin_hammer",
            "wither_blade",
            "vengeance_blade",
            "wither_scythe"
    };

    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        for (String name : GUI_2D_HAND_3D) {
            ModelResourceLocation handLoc = new ModelResourceLocation("thetitans:" + name, "inventory");
            ModelResourceLocation guiLoc = new ModelResourceLocation("thetitans:" + name + "_gui", "inventory");

            IBakedModel handModel = (IBakedModel) event.getModelRegistry().func_82594_a(handLoc);
            IBakedModel guiModel = (IBakedModel) event.getModelRegistry().func_82594_a(guiLoc);

            if (handModel != null && guiModel != null) {
                // The wrapper is stored under the hand key, so lookups of the plain item location
                // get it, while the _gui entry stays registered on its own.
                event.getModelRegistry().func_82595_a(handLoc, new GuiVsHandBakedModel(handModel, guiModel));
            } else {
                TheTitans.error("Missing baked model(s) for " + name
                        + " hand=" + (handModel != null)
                        + " gui=" + (guiModel != null));
            }
        }
    }
}
