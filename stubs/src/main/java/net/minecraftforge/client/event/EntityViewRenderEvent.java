// Stand-in for Forge 1.12.2 (host): fired while the camera view is set up.
package net.minecraftforge.client.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class EntityViewRenderEvent extends Event {
    private final Entity entity;
    private final double renderPartialTicks;

    public EntityViewRenderEvent(Entity entity, double renderPartialTicks) {
        this.entity = entity;
        this.renderPartialTicks = renderPartialTicks;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getRenderPartialTicks() {
        return renderPartialTicks;
    }

    /**
     * Forge's CameraSetup also carries settable yaw, pitch and roll; this one has none.
     */
    public static class CameraSetup extends EntityViewRenderEvent {
        public CameraSetup(Entity entity, double renderPartialTicks) {
            super(entity, renderPartialTicks);
        }
    }
}
