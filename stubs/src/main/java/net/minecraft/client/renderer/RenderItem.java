// Stand-in for Minecraft 1.12.2 (host): draws item stacks; drawing does nothing, every item has an
// empty model.
package net.minecraft.client.renderer;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class RenderItem {
    private static final IBakedModel EMPTY = new IBakedModel() {
        @Override
        public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
            return Collections.emptyList();
        }

        @Override
        public boolean func_177555_b() {
            return false;
        }

        @Override
        public boolean func_177556_c() {
            return false;
        }

        @Override
        public boolean func_188618_c() {
            return false;
        }

        @Override
        public TextureAtlasSprite func_177554_e() {
            // Null particle sprite; Minecraft's baked models give one.
            return null;
        }

        @Override
        public ItemCameraTransforms func_177552_f() {
            return ItemCameraTransforms.field_178357_a;
        }

        @Override
        public ItemOverrideList func_188617_f() {
            return ItemOverrideList.field_188022_a;
        }
    };

    /**
     * The same empty model for every stack, world and entity; Minecraft looks it up by item and
     * applies overrides.
     */
    public IBakedModel func_184393_a(ItemStack stack, World world, EntityLivingBase entity) {
        return EMPTY;
    }

    public void func_180454_a(ItemStack stack, IBakedModel model) {
    }

    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType transformType) {
    }
}
