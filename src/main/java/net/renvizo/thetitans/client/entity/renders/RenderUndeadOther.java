package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.model.ModelZombie;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.entity.misc.EntityUndeadOther;

/**
 * Zombie counterpart of RenderThinUndeadOther: the vanilla zombie model with one texture per mob
 * type.
 */
public class RenderUndeadOther extends RenderBiped<EntityUndeadOther> {
    /**
     * Array position is the mob type: zombie, charred, frozen, rotten, brute, runner.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[] {
            new ResourceLocation("textures/entity/zombie/zombie.png"),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/charred_zombie.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/frozen_zombie.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/rotten_zombie.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/brute_zombie.png")),
            new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/runner_zombie.png"))
    };

    public RenderUndeadOther(RenderManager manager) {
        // Every mob type shares one ModelZombie; only the texture differs. 0.5F is the shadow
        // radius in blocks, the vanilla zombie's.
        super(manager, new ModelZombie(), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityUndeadOther entity) {
        int type = entity.getMobType();
        // An out-of-range mob type falls back to the plain zombie texture.
        if (type < 0 || type >= TEXTURES.length) type = 0;
        return TEXTURES[type];
    }
}
