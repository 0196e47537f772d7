/*
 * A minion fixed to the WITHER variant, which fires small fireballs.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.world.World;

public class EntityWitherMinion extends EntityVariantMinion
{
    public EntityWitherMinion(World worldIn)
    {
        super(worldIn, MinionVariant.WITHER);
    }
}
