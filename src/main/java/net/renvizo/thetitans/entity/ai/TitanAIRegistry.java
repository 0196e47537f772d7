package net.renvizo.thetitans.entity.ai;

import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.monster.EntityGolem;
import net.minecraft.entity.player.EntityPlayer;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.entity.titan.ai.EntityAINearestTargetTitan;

/**
 * AI shared by the fighting titans.
 */
public class TitanAIRegistry
{
    /**
     * Adds the target tasks: the titan answers whoever hurts it (and calls titans of its kind to
     * help), then hunts the nearest player, then now and then the nearest golem. The titan's own
     * chase moves it to the target and its animation tasks attack.
     */
    public static void registerCommonTitanAI(EntityTitan titan)
    {
        // Lower numbers run first: retaliation overrides hunting players, which overrides hunting
        // golems. Only the golem task gets the 10.
        titan.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(titan, true));
        titan.field_70715_bh.func_75776_a(2, new EntityAINearestTargetTitan<EntityPlayer>(titan, EntityPlayer.class, 0, false));
        titan.field_70715_bh.func_75776_a(3, new EntityAINearestTargetTitan<EntityGolem>(titan, EntityGolem.class, 10, false));
    }
}
