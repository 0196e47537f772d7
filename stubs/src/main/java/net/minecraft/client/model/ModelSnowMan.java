// Stand-in for Minecraft 1.12.2 (host): the snow golem model.
package net.minecraft.client.model;

public class ModelSnowMan extends ModelBase {
    public ModelRenderer field_78195_c;

    /**
     * Builds only this one part, unlike Minecraft's full model.
     */
    public ModelSnowMan() {
        this.field_78195_c = new ModelRenderer(this, 0, 0).func_78787_b(64, 64);
        this.field_78195_c.func_78790_a(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
        this.field_78195_c.func_78793_a(0.0F, 4.0F, 0.0F);
    }
}
