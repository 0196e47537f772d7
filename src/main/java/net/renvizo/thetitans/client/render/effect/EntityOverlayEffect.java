/*
 * Binds a render effect to a living entity. Its position is copied from the entity on every tick,
 * and it ends early once the entity is flagged dead. Otherwise it lasts its given duration.
 * doRender draws nothing. The entity and an overlay type, each type carrying an RGB colour, are
 * exposed through getters.
 */
package net.renvizo.thetitans.client.render.effect;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;

public class EntityOverlayEffect extends RenderEffect {
    
    private final EntityLivingBase entity;
    private final OverlayType type;
    
    public EntityOverlayEffect(EntityLivingBase entity, OverlayType type, int duration) {
        // The effect takes the entity's world and current coordinates, so the entity must not be
        // null.
        super(entity.field_70170_p, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v), duration);
        this.entity = entity;
        this.type = type;
    }
    
    @Override
    protected void onUpdate() {
        // The position is refreshed once per tick and is not interpolated between ticks.
        position = new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        if (entity.field_70128_L) {
            setDead();
        }
    }
    
    @Override
    protected void doRender(float partialTicks) {
    }
    
    public EntityLivingBase getEntity() {
        return entity;
    }
    
    public OverlayType getType() {
        return type;
    }
    
    /**
     * Colours are 0xRRGGBB values with no alpha byte, and WITHER uses black.
     */
    public enum OverlayType {
        ROTTEN(0x00FF00),
        POISON(0x8800FF),
        FREEZE(0x00FFFF),
        WITHER(0x000000),
        FIRE(0xFF4400),
        STONE(0x808080);
        
        private final int color;
        
        OverlayType(int color) {
            this.color = color;
        }
        
        public int getColor() {
            return color;
        }
    }
}
