/*
 * Gives RenderTitan the executor dragon model and one fixed texture. Culling, scale, shadow and
 * death rotation all come from RenderTitan.
 */
package net.renvizo.thetitans.client.entity.renders;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.client.model.ModelExecutorDragon;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;

@SideOnly(Side.CLIENT)
public class RenderExecutorDragon extends RenderTitan<EntityExecutorDragon> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(TheTitans.getTextures("textures/entities", "titans/god_titans/executor_dragon.png"));

    public RenderExecutorDragon(RenderManager renderManager) {
        // The 1.0 shadow size is only a starting value, because RenderTitan's pre-render step
        // resets it to half the hitbox width, with a floor of 0.5.
        super(renderManager, new ModelExecutorDragon(), 1.0F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityExecutorDragon entity) {
        return TEXTURE;
    }

    @Override
    public boolean shouldSpecialRender(EntityExecutorDragon titan) {
        // Answers yes for every executor dragon to RenderTitan's abstract special-render check.
        return true;
    }
}
