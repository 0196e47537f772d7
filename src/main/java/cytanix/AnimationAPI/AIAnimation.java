package cytanix.AnimationAPI;

import net.minecraft.entity.ai.EntityAIBase;

/**
 * An AI task that plays one numbered animation of its entity. An automatic task starts when the
 * entity's animation id equals getAnimID(), restarts the animation tick at 0, runs while the
 * tick is below getDuration() and the id is unchanged, and sets the id back to 0 when it ends.
 * The entity advances the tick itself.
 */
public abstract class AIAnimation extends EntityAIBase
{
	private final IAnimatedEntity animatedEntity;

	public AIAnimation(IAnimatedEntity entity)
	{
		animatedEntity = entity;
	}

	public abstract int getAnimID();

	public abstract boolean isAutomatic();

	public abstract int getDuration();

	@Override
	public boolean func_75250_a()
	{
		// A task that is not automatic never starts on its own, whatever id the entity holds.
		return isAutomatic() && animatedEntity.getAnimID() == getAnimID();
	}

	@Override
	public void func_75249_e()
	{
		// The tick restarts here as well as in sendAnimPacket, so an id set straight on the entity
		// still plays from tick 0.
		animatedEntity.setAnimTick(0);
	}

	@Override
	public boolean func_75253_b()
	{
		// With a duration of 20, the task runs for ticks 0 to 19. It stops at once if another id
		// replaces this one.
		return animatedEntity.getAnimID() == getAnimID() && animatedEntity.getAnimTick() < getDuration();
	}

	@Override
	public void func_75251_c()
	{
		// Another animation queued meanwhile is left running.
		if (animatedEntity.getAnimID() == getAnimID())
			AnimationAPI.sendAnimPacket(animatedEntity, 0);
	}
}
