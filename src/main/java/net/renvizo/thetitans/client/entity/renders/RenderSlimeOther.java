/*
 * Draws EntitySlimeOther through the vanilla slime renderer, picking the slime, magma cube or
 * enderman texture from its mob type. Any other slime gets the plain slime texture.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSlime;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.util.ResourceLocation;
import net.renvizo.thetitans.entity.misc.EntitySlimeOther;

public class RenderSlimeOther extends RenderSlime {
    private static final ResourceLocation SLIME = new ResourceLocation("textures/entity/slime/slime.png");
    private static final ResourceLocation MAGMA = new ResourceLocation("textures/entity/slime/magmacube.png");
    private static final ResourceLocation ENDER = new ResourceLocation("textures/entity/enderman/enderman.png");

    public RenderSlimeOther(RenderManager manager) {
        super(manager);
    }

    @Override
    protected ResourceLocation func_110775_a(EntitySlime entity) {
        if (entity instanceof EntitySlimeOther) {
            // Type 1 gives the magma cube texture and 2 the enderman texture. Any other value,
            // including 0 or a negative, gives the slime texture.
            switch (((EntitySlimeOther) entity).getMobType()) {
                case 1:
                    return MAGMA;
                case 2:
                    return ENDER;
                default:
                    return SLIME;
            }
        }
        return SLIME;
    }

    @Override
    protected void func_77041_b(EntitySlime entity, float partialTickTime) {
        // There is no super call, so the parent's pre-render scaling is skipped. Every slime drawn
        // here gets the same fixed 0.999 scale whatever its size.
        GlStateManager.func_179152_a(0.999F, 0.999F, 0.999F);
    }
}
