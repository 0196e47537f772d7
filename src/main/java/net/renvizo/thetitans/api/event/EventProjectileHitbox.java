package net.renvizo.thetitans.api.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.renvizo.thetitans.entity.EntityMultiPart;

/**
 * Posted on the Forge bus on the server when a projectile is inside a titan's hitbox part.
 * ALLOW lets the projectile pass untouched, DENY removes it without damage, and DEFAULT damages
 * the part and removes the projectile.
 */
@Event.HasResult
public class EventProjectileHitbox extends Event
{
    /**
     * The part that was hit, not the titan as a whole.
     */
    public final EntityMultiPart hitbox;
    /**
     * Both fields are final, so handlers can read the pair but cannot swap either one.
     */
    public final Entity projectile;

    public EventProjectileHitbox(EntityMultiPart hitbox, Entity projectile)
    {
        this.hitbox = hitbox;
        this.projectile = projectile;
    }
}
