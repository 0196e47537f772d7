package net.renvizo.thetitans.client.render;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityGargoyleTitanFireball;

/**
 * Drawn as a fire charge facing the camera, sized from the fireball's width like the titan
 * fireball in ClientProxy: its width of 2 gives 1.3.
 */
@SideOnly(Side.CLIENT)
public class RenderGargoyleTitanFireball extends RenderItemStackEntity<EntityGargoyleTitanFireball>
{
    public RenderGargoyleTitanFireball(RenderManager renderManager)
    {
        // Math.max gives a floor of 1.2, so any fireball narrower than about 1.85 is drawn at 1.2.
        super(renderManager, e -> new ItemStack(Items.field_151059_bz), e -> Math.max(1.2F, e.field_70130_N * 0.65F), true);
    }
}
