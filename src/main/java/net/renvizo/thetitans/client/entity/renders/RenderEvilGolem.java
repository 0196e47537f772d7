/*
 * Draws evil golems with a custom model enlarged by a fixed factor, choosing one of five textures
 * from the entity's variant each frame. The helper at the bottom builds every texture path under
 * the same mod folder.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.client.model.ModelEvilGolem;
import net.renvizo.thetitans.entity.misc.EntityEvilGolem;

public class RenderEvilGolem extends RenderLiving<EntityEvilGolem> {
    /**
     * Fallback texture for every variant the switch below does not name.
     */
    private static final ResourceLocation ZOMBIE = texture("harcadium_golem.png");
    private static final ResourceLocation WITHER = texture("wither_golem.png");
    private static final ResourceLocation GOLD = texture("gold_golem.png");
    private static final ResourceLocation ENDER = texture("void_golem.png");
    private static final ResourceLocation SPIDER = texture("spider_golem.png");

    public RenderEvilGolem(RenderManager manager) {
        // The 0.8 shadow radius goes to the parent, and the pre-render step below leaves it
        // unchanged.
        super(manager, new ModelEvilGolem(), 0.8F);
    }

    @Override
    protected void func_77041_b(EntityEvilGolem entitylivingbaseIn, float partialTickTime) {
        // Uniform 1.2 scale on all three axes, the same for every variant, with nothing read from
        // the entity or the partial tick.
        GlStateManager.func_179152_a(1.2F, 1.2F, 1.2F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityEvilGolem entity) {
        switch (entity.getVariant()) {
            case WITHER:
                return WITHER;
            case GOLDEN:
                return GOLD;
            case ENDER:
                return ENDER;
            case SPIDER:
                return SPIDER;
            default:
                return ZOMBIE;
        }
    }

    private static ResourceLocation texture(String name) {
        // Domain "thetitans" plus a fixed folder, so texture("gold_golem.png") yields
        // thetitans:textures/entities/new/mobs/gold_golem.png.
        return new ResourceLocation("thetitans", "textures/entities/new/mobs/" + name);
    }
}
