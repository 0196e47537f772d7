/*
 * Reuses all of EntitySkulling's behaviour unchanged under a distinct class.
 */
package net.renvizo.thetitans.entity.misc;

import net.minecraft.world.World;

public class EntitySkully extends EntitySkulling {
    
    public EntitySkully(World worldIn) {
        super(worldIn);
    }
}
