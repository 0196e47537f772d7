/*
 * Draws thin undead mobs with the skeleton model through the biped renderer. It picks one of
 * sixteen textures by the entity's mob type and falls back to the first for any out-of-range type.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelSkeleton;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.misc.EntityThinUndeadOther;

public class RenderThinUndeadOther extends RenderBiped<EntityThinUndeadOther> {
    /**
     * The index is the mob type: 0 skeleton, 1 wither skeleton, 2 ash skeleton, 3 frail, 4 frozen,
     * 5 mailed, and 6 to 15 the numbered skeleton1 to skeleton10. The first two are vanilla
     * textures and the rest come through TheTitans.getTextures.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
            new ResourceLocation("textures/entity/skeleton/skeleton.png"),
            new ResourceLocation("textures/entity/skeleton/wither_skeleton.png"),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/ash_skeleton.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/frail.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/frozen_skeleton.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/mailed_skeleton.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton1.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton2.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton3.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton4.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton5.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton6.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton7.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton8.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton9.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/skeleton10.png"))
    };

    public RenderThinUndeadOther(RenderManager manager) {
        // Sets a 0.5 shadow radius and one skeleton model shared by every entity this renderer
        // draws.
        super(manager, new ModelSkeleton(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityThinUndeadOther entity) {
        int type = entity.getMobType();
        // Bad types are clamped to 0 instead of throwing. For example, type 16 or -1 both draw the
        // plain skeleton, while type 6 draws skeleton1.
        if (type < 0 || type >= TEXTURES.length) type = 0;
        return TEXTURES[type];
    }
}
