/*
 * Reuses the vanilla iron golem renderer, with its model and animation, and swaps only the texture
 * for the harcadium golem image.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderIronGolem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.TheTitans;

public class RenderHarcadiumGolem extends RenderIronGolem {
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "mobs/harcadium_golem.png"));

    public RenderHarcadiumGolem(RenderManager manager) {
        super(manager);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityIronGolem entity) {
        // Every iron golem passed in gets the same texture, and nothing on the entity is read.
        return TEXTURE;
    }
}
