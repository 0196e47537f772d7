package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityGrowthSerum;
import net.renvizo.thetitans.registries.ItemRegistry;

/**
 * The thrown serum is drawn as the growth serum item, facing the camera.
 */
@SideOnly(Side.CLIENT)
public class RenderGrowthSerum extends RenderItemStackEntity<EntityGrowthSerum>
{
    public RenderGrowthSerum(RenderManager renderManager)
    {
        // The scale is fixed at 1.0 whatever the entity's size, and a new stack is made each
        // frame.
        super(renderManager, e -> new ItemStack(ItemRegistry.growthSerum), e -> 1.0F, true);
    }
}
