package net.renvizo.thetitans.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.renvizo.thetitans.entity.misc.EntityGuardianShield;

/**
 * Draws each guardian shield as an item standing for its type, turned along its yaw. While it
 * morphs in orbit, the old shape shrinks away over the first half of the morph and the new one
 * grows in over the second.
 */
@SideOnly(Side.CLIENT)
public class RenderGuardianShield extends Render<EntityGuardianShield>
{
    public RenderGuardianShield(RenderManager renderManager)
    {
        super(renderManager);
        this.field_76989_e = 0.0F;
    }

    @Override
    public void func_76986_a(EntityGuardianShield entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        byte type = entity.getShieldType();
        float size = 1.0F;
        // Outside a morph, the current type is drawn at full size.
        if (entity.getTargetType() != type)
        {
            float t = entity.getMorphProgress(partialTicks);
            // Before the midpoint the old type is shown; from 0.5 on, the target type is.
            if (t >= 0.5F)
                type = entity.getTargetType();
            // 1 at both ends of the morph and 0 at its middle, where the shapes swap.
            size = Math.abs(1.0F - 2.0F * t);
        }

        // At t = 0.25 the old shape is drawn at half size; at t = 0.75 the new one is, also at
        // half size.
        ItemStack stack = stackFor(type);
        // An item model fills about half a block, so 4.0 makes it about as large as the 2.6-block
        // entity.
        float scale = 4.0F * size;

        GlStateManager.func_179094_E();
        // The item is centred half the entity's height above its feet.
        GlStateManager.func_179137_b(x, y + entity.field_70131_O * 0.5D, z);
        GlStateManager.func_179114_b(-entityYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179152_a(scale, scale, scale);
        this.func_180548_c(entity);
        RenderHelper.func_74519_b();
        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);
        RenderHelper.func_74518_a();
        GlStateManager.func_179121_F();
    }

    private static ItemStack stackFor(byte type)
    {
        // Any type other than the three listed, including unknown values, gets the default item.
        switch (type)
        {
            case EntityGuardianShield.TYPE_CUBE:
                return new ItemStack(Blocks.field_180397_cI);
            case EntityGuardianShield.TYPE_SCISSORS:
                return new ItemStack(Items.field_151097_aZ);
            case EntityGuardianShield.TYPE_FIST:
                return new ItemStack(Blocks.field_150339_S);
            default:
                return new ItemStack(Items.field_185159_cQ);
        }
    }

    @Override
    protected ResourceLocation func_110775_a(EntityGuardianShield entity)
    {
        // Item models are drawn from the block and item atlas.
        return TextureMap.field_110575_b;
    }
}
