package net.renvizo.thetitans.entity.titan.animation.spidertitan;

import net.renvizo.thetitans.entity.EntityMultiPart;
import net.renvizo.thetitans.entity.titan.EntitySpiderTitan;

/**
 * Animation 5, the right swipe: the left swipe's timeline, struck with the front right leg.
 */
public class AnimationSpiderTitanAttack3 extends AnimationSpiderTitanAttack2
{
    public AnimationSpiderTitanAttack3(EntitySpiderTitan entity_)
    {
        super(entity_);
    }

    @Override
    public int getAnimID()
    {
        return 5;
    }

    @Override
    protected EntityMultiPart leg()
    {
        // Only the leg differs. The timing, damage and sounds are the left swipe's, inherited.
        return entity.leg5;
    }
}
