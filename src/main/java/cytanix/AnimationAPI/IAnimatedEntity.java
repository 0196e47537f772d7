package cytanix.AnimationAPI;

/**
 * An entity that plays numbered animations; 0 is no animation, and the tick counts from its start.
 */
public interface IAnimatedEntity
{
	int getAnimID();

	void setAnimID(int id);

	/**
	 * Counts ticks since the current animation began. setAnimTick(0) restarts it.
	 */
	int getAnimTick();

	void setAnimTick(int tick);
}
