package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelSilverfish;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.misc.EntitySilverfishOther;

/**
 * A silverfish drawn with one of three textures, picked by the entity's mob type.
 */
public class RenderSilverfishOther extends RenderLiving<EntitySilverfishOther> {
    /**
     * Array position is the mob type: 0 common, 1 venom, 2 armored.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
            new ResourceLocation("textures/entity/silverfish.png"),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/venom_silverfish.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/armored_silverfish.png"))
    };

    public RenderSilverfishOther(RenderManager manager) {
        // A shadow size of 0.3.
        super(manager, new ModelSilverfish(), 0.3F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySilverfishOther entity) {
        int type = entity.getMobType();
        // An out-of-range mob type falls back to the common silverfish texture.
        if (type < 0 || type >= TEXTURES.length) type = 0;
        // Adding an entry to TEXTURES widens the valid range with no other change, as the check
        // reads its length.
        return TEXTURES[type];
    }

    /**
     * Rolls onto its back when it dies, like a vanilla silverfish.
     */
    @Override
    protected float func_77037_a(EntitySilverfishOther entity) {
        return 180.0F;
    }
}
