// Stand-in for Minecraft 1.12.2 (host): damage caused by an entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    protected Entity field_76386_o;
    private boolean isThornsDamage;

    public EntityDamageSource(String damageType, Entity source) {
        super(damageType);
        this.field_76386_o = source;
    }

    public EntityDamageSource func_180138_v() {
        isThornsDamage = true;
        return this;
    }

    @Override
    public Entity func_76346_g() {
        return field_76386_o;
    }
}
