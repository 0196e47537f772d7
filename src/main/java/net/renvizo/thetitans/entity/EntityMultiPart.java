/*
 * Makes one hitbox part of a multi-part entity that passes hits back to its parent. When the
 * parent is an EntityTitan, the part resizes and places itself using base factors, which are
 * divided by the titan's model scale at construction. Each update first checks the parent. A
 * missing or dead parent sends the part into an orphaned state that ends in timed removal.
 * Otherwise the part tracks chunk moves and saves through TitanPartChunkManager, watches the
 * titan's animation, and on the server turns overlapping projectiles into damage through a Forge
 * event.
 */
package net.renvizo.thetitans.entity;

import com.google.common.base.Predicate;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityEvokerFangs;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.entity.projectile.EntityShulkerBullet;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.renvizo.thetitans.TheTitans;
import net.renvizo.thetitans.api.event.EventProjectileHitbox;
import net.renvizo.thetitans.entity.titan.EntityTitan;
import net.renvizo.thetitans.util.DamageSourceExtra;
import net.renvizo.util.util.math.Maths;

public class EntityMultiPart extends MultiPartEntityPart
{
	public static final Predicate<Entity> IS_PROJECTILE = new Predicate<Entity>()
	{
		public boolean apply(Entity input)
		{
			return input instanceof IProjectile || input instanceof EntityFireball || input instanceof EntityEvokerFangs || input instanceof EntityFishHook || input instanceof EntityShulkerBullet;
		}
	};
	public final boolean canCrush;
	public boolean canDamage;
	public int xOffset;
	public int yOffset;
	public int zOffset;

	/**
	 * Size and offsets divided by the titan's scale at creation; multiplying them by the current
	 * scale gives the live values.
	 */
	private float baseWidthFactor = 0.0f;
	private float baseHeightFactor = 0.0f;
	private float baseXOffsetFactor = 0.0f;
	private float baseYOffsetFactor = 0.0f;
	private float baseZOffsetFactor = 0.0f;
	private boolean baseFactorInitialized = false;

	private UUID partId = UUID.randomUUID();
	private long lastChunkSave = 0L;
	/**
	 * Starting at Integer.MAX_VALUE makes the first update always count as a chunk change.
	 */
	private int lastChunkX = Integer.MAX_VALUE;
	private int lastChunkZ = Integer.MAX_VALUE;
	private boolean isOrphaned = false;
	private long orphanedTime = 0L;

	private int cachedAnimId = 0;
	private int cachedAnimTick = 0;
	private long lastAnimUpdate = 0L;

	public EntityMultiPart(World world)
	{
		// With no parent, canDamage stays false, so attack calls never reach the null parent.
		super(null, "unknown", 1.0f, 1.0f);
		canCrush = false;
		canDamage = false;
		xOffset = 0;
		yOffset = 0;
		zOffset = 0;
	}
	
	public EntityMultiPart(IEntityMultiPart parent, String partName, int xOffset, int yOffset, int zOffset, float width, float height, boolean canDamage, boolean canCrush)
	{
		super(parent, partName, width, height);
		this.canCrush = canCrush;
		this.canDamage = canDamage;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		// The z offset is stored negated, so zOffset 4 is kept as -4 and the base z factor comes
		// from that value.
		this.zOffset = -zOffset;
		initBaseFactors(parent, width, height);
	}

	/**
	 * Runs once and reads the offset fields, so it must follow their assignment. A failing scale
	 * falls back to 1, and the 0.001 floor keeps the divisions finite. Example: width 6 at scale 2
	 * gives a width factor of 3.
	 */
	private void initBaseFactors(IEntityMultiPart parent, float width, float height)
	{
		if (baseFactorInitialized) return;

		float scale = 1.0f;
		if (parent instanceof EntityTitan)
		{
			try
			{
				scale = Math.max(0.001f, ((EntityTitan)parent).getModelScaleMultiplier());
			}
			catch (Exception ignored)
			{
				scale = 1.0f;
			}
		}

		baseWidthFactor = width / scale;
		baseHeightFactor = height / scale;
		baseXOffsetFactor = xOffset / scale;
		baseYOffsetFactor = yOffset / scale;
		baseZOffsetFactor = zOffset / scale;
		baseFactorInitialized = true;
	}
	
	/**
	 * Sets size to base factor times the current scale, with 0.01 as the minimum; a width factor
	 * of 3 at scale 0.5 gives 1.5. Offsets are left alone here, since the getScaled methods
	 * compute them on demand.
	 */
	public void syncScaleToParent()
	{
		if (!(field_70259_a instanceof EntityTitan)) return;
		if (!baseFactorInitialized) initBaseFactors(field_70259_a, field_70130_N, field_70131_O);

		float scale = Math.max(0.001f, ((EntityTitan)field_70259_a).getModelScaleMultiplier());

		float newW = Math.max(0.01f, baseWidthFactor * scale);
		float newH = Math.max(0.01f, baseHeightFactor * scale);
		func_70105_a(newW, newH);
	}

	public void setPartSize(float width, float height)
	{
		func_70105_a(width, height);
	}

	/**
	 * A non-titan parent gets the raw field. Otherwise the result is base factor times current
	 * scale: zOffset 4 built at scale 2 gives factor -2 and returns -6 at scale 3.
	 */
	public double getScaledXOffset()
	{
		if (!(field_70259_a instanceof EntityTitan)) return (double)xOffset;
		float scale = Math.max(0.001f, ((EntityTitan)field_70259_a).getModelScaleMultiplier());
		return baseXOffsetFactor * scale;
	}

	public double getScaledYOffset()
	{
		if (!(field_70259_a instanceof EntityTitan)) return (double)yOffset;
		float scale = Math.max(0.001f, ((EntityTitan)field_70259_a).getModelScaleMultiplier());
		return baseYOffsetFactor * scale;
	}

	public double getScaledZOffset()
	{
		if (!(field_70259_a instanceof EntityTitan)) return (double)zOffset;
		float scale = Math.max(0.001f, ((EntityTitan)field_70259_a).getModelScaleMultiplier());
		return baseZOffsetFactor * scale;
	}
	
	@Override
	public boolean func_70067_L()
	{
		return false;
	}
	
	@Nullable
	public AxisAlignedBB func_70046_E()
	{
		return null;
	}

	@Override
	public void func_70071_h_()
	{
		try {
			// A null or dead parent skips the chunk, animation and projectile steps entirely.
			if (field_70259_a == null || ((Entity)field_70259_a).field_70128_L) {
				handleOrphanedState();
				return;
			}
			checkChunkState();
			syncAnimationState();
			if (!this.field_70170_p.field_72995_K)
			{
				AxisAlignedBB bb = this.func_174813_aQ();
				if(bb != null) {
					for(Entity projectile : this.field_70170_p.func_175647_a(Entity.class, bb, IS_PROJECTILE))
					{
						// The titan's own shots leave through its parts.
						Entity shooter = projectile instanceof EntityFireball ? ((EntityFireball)projectile).field_70235_a : projectile instanceof EntityArrow ? ((EntityArrow)projectile).field_70250_c : null;
						// Only fireball and arrow shooters are compared; other projectile types
						// always reach the event.
						if (shooter == field_70259_a) continue;
						EventProjectileHitbox event = new EventProjectileHitbox(this, projectile);
						MinecraftForge.EVENT_BUS.post(event);
						// ALLOW leaves the projectile alone and DENY removes it without damage.
						// Any other result damages this part by twice the Maths.speedSq value of
						// the projectile's motion, then removes the projectile.
						switch(event.getResult()) {
							case ALLOW:
								break;
							case DENY:
								projectile.func_70106_y();
								break;
							default:
								this.func_70097_a(DamageSourceExtra.causeTitanProjectileDamage(projectile, projectile), (float)Maths.speedSq(projectile.field_70159_w, projectile.field_70181_x, projectile.field_70179_y) * 2.0f);
								projectile.func_70106_y();
								break;
						}
					}
				}
			}
		} catch(Exception e) {
			System.err.println("[EntityMultiPart] onUpdate异常: " + e.getMessage());
		}
	}
	
	@Override
	public boolean func_180431_b(DamageSource source)
	{
		return !canDamage;
	}
	
	/**
	 * Invulnerable parts return false without calling the parent; otherwise the hit goes to the
	 * parent's attackEntityFromPart with this part as target.
	 */
	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		return func_180431_b(source) ? false : field_70259_a.func_70965_a(this, source, amount);
	}
	
	/**
	 * Chunk coordinates floor position over 16, so x -1.5 gives chunk -1, not 0. Besides the save
	 * on a chunk change, a save runs whenever more than 5000 ms of wall-clock time have passed.
	 * Because lastChunkSave starts at 0, the first call always saves.
	 */
	private void checkChunkState() {
		try {
			int currentChunkX = (int)Math.floor(field_70165_t / 16.0);
			int currentChunkZ = (int)Math.floor(field_70161_v / 16.0);
			if (currentChunkX != lastChunkX || currentChunkZ != lastChunkZ) {
				onChunkChanged(currentChunkX, currentChunkZ);
				lastChunkX = currentChunkX;
				lastChunkZ = currentChunkZ;
			}
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastChunkSave > 5000L) {
				TitanPartChunkManager.saveTitanPartData(this);
				lastChunkSave = currentTime;
			}
		} catch(Exception e) {
			System.err.println("[EntityMultiPart] 检查分块状态失败: " + e.getMessage());
		}
	}

	private void onChunkChanged(int newChunkX, int newChunkZ) {
		try {
			TitanPartChunkManager.saveTitanPartData(this);
			if (TheTitans.debug_mode) {
				System.out.println("[EntityMultiPart] 部位 " + func_70005_c_() +
					" 移动到分块 (" + newChunkX + ", " + newChunkZ + ")");
			}
		} catch(Exception e) {
			System.err.println("[EntityMultiPart] 处理分块变化失败: " + e.getMessage());
		}
	}

	/**
	 * The first orphaned update stamps the time, saves and logs. Later orphaned updates remove the
	 * part once more than 300000 ms have passed.
	 */
	private void handleOrphanedState() {
		try {
			if (!isOrphaned) {
				isOrphaned = true;
				orphanedTime = System.currentTimeMillis();
				TitanPartChunkManager.saveTitanPartData(this);
				System.out.println("[EntityMultiPart] 部位 " + func_70005_c_() + " 成为孤儿，等待重连");
			} else {
				long orphanedDuration = System.currentTimeMillis() - orphanedTime;
				if (orphanedDuration > 300000L) {
					System.out.println("[EntityMultiPart] 孤儿部位 " + func_70005_c_() + " 超时，将被移除");
					func_70106_y();
				}
			}
		} catch(Exception e) {
			System.err.println("[EntityMultiPart] 处理孤儿状态失败: " + e.getMessage());
		}
	}

	/**
	 * A new animation id always fires onAnimationChanged. A tick change within the same id must
	 * exceed 5, so cached tick 10 ignores 15 but accepts 16.
	 */
	private void syncAnimationState() {
		try {
			if (field_70259_a instanceof EntityTitan) {
				EntityTitan titan = (EntityTitan)field_70259_a;
				int currentAnimId = titan.getAnimID();
				int currentAnimTick = titan.getAnimTick();
				if (currentAnimId != cachedAnimId || Math.abs(currentAnimTick - cachedAnimTick) > 5) {
					cachedAnimId = currentAnimId;
					cachedAnimTick = currentAnimTick;
					lastAnimUpdate = System.currentTimeMillis();
					onAnimationChanged(currentAnimId, currentAnimTick);
				}
			}
		} catch(Exception e) {
			System.err.println("[EntityMultiPart] 同步动画状态失败: " + e.getMessage());
		}
	}

	protected void onAnimationChanged(int animId, int animTick) {
	}

	public UUID getPartId() {
		return partId;
	}

	public boolean isOrphaned() {
		return isOrphaned;
	}

	/**
	 * Clearing resets the timer. Setting true keeps the old time, so with a zero time the next
	 * orphaned update finds the limit passed and removes the part.
	 */
	public void setOrphaned(boolean orphaned) {
		this.isOrphaned = orphaned;
		if (!orphaned) {
			this.orphanedTime = 0L;
		}
	}

	public int getCachedAnimId() {
		return cachedAnimId;
	}

	public void setCachedAnimId(int animId) {
		this.cachedAnimId = animId;
	}

	public int getCachedAnimTick() {
		return cachedAnimTick;
	}

	public void setCachedAnimTick(int animTick) {
		this.cachedAnimTick = animTick;
	}

	/**
	 * Only clears the orphan flag for a living titan and leaves the parent reference as it was. If
	 * that parent is still null or dead, the next update starts a new orphan period.
	 */
	public boolean reconnectToParent(EntityTitan newParent) {
		try {
			if (newParent == null || newParent.field_70128_L) return false;
			this.setOrphaned(false);
			System.out.println("[EntityMultiPart] 部位 " + func_70005_c_() + " 重新连接到父实体");
			return true;
		} catch(Exception e) {
			System.err.println("[EntityMultiPart] 重连父实体失败: " + e.getMessage());
			return false;
		}
	}
}
