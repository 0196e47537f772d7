/*
 * Draws the stone wing rock projectile as a spinning, shrunken block from the block atlas rather
 * than an entity texture. The block is chosen by the entity's block type, the model tumbles on two
 * axes with the tick count, and the GL state changed for the draw is restored before returning.
 */
package net.renvizo.thetitans.client.render;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.projectile.EntityStoneWingRock;

@SideOnly(Side.CLIENT)
public class RenderStoneWingRock extends Render<EntityStoneWingRock>
{
    public RenderStoneWingRock(RenderManager renderManager)
    {
        super(renderManager);
        this.field_76989_e = 0F;
    }

    public void func_76986_a(EntityStoneWingRock entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        IBlockState state = Blocks.field_150348_b.func_176223_P();

        // Block type 1 selects the second block; any other value keeps the default.
        if (entity.getBlockType() == 1)
            state = Blocks.field_150339_S.func_176223_P();

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179140_f();
        func_110776_a(TextureMap.field_110575_b);
        // 18 degrees per tick makes one turn about Y every 20 ticks; the X axis turns at 0.7 of
        // that, 12.6 degrees per tick, so the rock tumbles unevenly.
        float spin = (entity.field_70173_aa + partialTicks) * 18F;
        GlStateManager.func_179114_b(spin, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179114_b(spin * 0.7F, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179152_a(0.65F, 0.65F, 0.65F);
        // The block renderer draws from 0 to 1 on each axis, so this offset centres the block on
        // the entity's position before it spins.
        GlStateManager.func_179109_b(-0.5F, -0.5F, -0.5F);
        Minecraft.func_71410_x().func_175602_ab().func_175016_a(state, 1.0F);
        // Undoes the state change made before drawing so later renders are unaffected.
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    protected ResourceLocation func_110775_a(EntityStoneWingRock entity)
    {
        return TextureMap.field_110575_b;
    }
}
