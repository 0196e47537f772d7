// Stand-in for Minecraft 1.12.2 (host): the two-legged model; its parts are kept, drawing does nothing.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_178723_h;
    public ModelRenderer field_178724_i;
    public ModelRenderer field_178721_j;
    public ModelRenderer field_178722_k;

    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float size) {
        this(size, 0.0F, 64, 32);
    }

    /**
     * Unlike Minecraft's biped, no headwear part is built and render and pose setup stay the empty
     * ModelBase ones, so limbs never move.
     */
    public ModelBiped(float size, float yOffset, int textureWidth, int textureHeight) {
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;
        this.field_78116_c = part(0, 0, -4.0F, -8.0F, -4.0F, 8, 8, 8, size, 0.0F, yOffset);
        this.field_78115_e = part(16, 16, -4.0F, 0.0F, -2.0F, 8, 12, 4, size, 0.0F, yOffset);
        this.field_178723_h = part(40, 16, -3.0F, -2.0F, -2.0F, 4, 12, 4, size, -5.0F, 2.0F + yOffset);
        this.field_178724_i = part(40, 16, -1.0F, -2.0F, -2.0F, 4, 12, 4, size, 5.0F, 2.0F + yOffset);
        this.field_178724_i.field_78809_i = true;
        this.field_178721_j = part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, size, -1.9F, 12.0F + yOffset);
        this.field_178722_k = part(0, 16, -2.0F, 0.0F, -2.0F, 4, 12, 4, size, 1.9F, 12.0F + yOffset);
        this.field_178722_k.field_78809_i = true;
    }

    private ModelRenderer part(int u, int v, float x, float y, float z, int dx, int dy, int dz, float size, float px, float py) {
        ModelRenderer r = new ModelRenderer(this, u, v);
        r.func_78790_a(x, y, z, dx, dy, dz, size);
        r.func_78793_a(px, py, 0.0F);
        return r;
    }
}
