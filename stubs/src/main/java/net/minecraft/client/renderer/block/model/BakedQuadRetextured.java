// Stand-in for Minecraft 1.12.2 (host): a baked quad drawn with another sprite.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuadRetextured extends BakedQuad {
    public BakedQuadRetextured(BakedQuad quad, TextureAtlasSprite sprite) {
        // UVs stay as they were; Minecraft remaps them onto the new sprite.
        super(quad.field_178215_a.clone(), quad.field_178213_b, quad.field_178214_c, sprite);
    }
}
