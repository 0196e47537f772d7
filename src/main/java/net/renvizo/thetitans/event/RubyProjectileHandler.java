package net.renvizo.thetitans.event;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.renvizo.thetitans.items.ItemRubySword;
import net.renvizo.thetitans.network.NetworkHandler;
import net.renvizo.thetitans.network.PacketWeaponAbility;

/**
 * Captures projectiles that would hit a player and keeps them orbiting around that player. Swinging a ruby sword
 * shoots a copy of the first orbiting projectile (or of a new arrow if none is orbiting); swinging anything else
 * shoots all orbiting projectiles along the player's look direction.
 */
public class RubyProjectileHandler
{
	private static final class Orbiting
	{
		final Entity projectile;
		final float angleOffset;

		Orbiting(Entity e, float offset)
		{
			this.projectile = e;
			this.angleOffset = offset;
		}
	}

	private static final double ORBIT_RADIUS = 2.0D;
	private static final float SHOOT_SPEED = 1.8F;
	/**
	 * Orbiting projectiles are stored per player UUID in a static map shared by every handler
	 * instance. Entries are cleared only when a swing releases them, so the list lives on after
	 * the player leaves.
	 */
	private static final Map<UUID, List<Orbiting>> ORBITING = new HashMap<>();

	public static void register()
	{
		MinecraftForge.EVENT_BUS.register(new RubyProjectileHandler());
	}

	@SubscribeEvent
	public void onPlayerAttacked(LivingAttackEvent event)
	{
		if (!(event.getEntityLiving() instanceof EntityPlayer))
			return;

		DamageSource src = event.getSource();
		// This is the direct entity, meaning the projectile itself rather than its shooter. Only
		// projectile damage that has such an entity is captured.
		Entity projectile = src.func_76364_f();
		if (projectile == null || !src.func_76352_a())
			return;

		EntityPlayer player = (EntityPlayer)event.getEntityLiving();
		if (player.field_70170_p.field_72995_K)
			return;

		// Capture the projectile and prevent the hit
		captureProjectile(player, projectile);
		// Cancelling stops the damage on this hit, so the captured projectile never harms the
		// player.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event)
	{
		// This event fires only on the client, so the swing is sent to the server, which runs it.
		NetworkHandler.sendToServer(new PacketWeaponAbility(PacketWeaponAbility.TYPE_ABILITY));
	}

	@SubscribeEvent
	public void onAttackEntity(AttackEntityEvent event)
	{
		handleSwing(event.getEntityPlayer(), EnumHand.MAIN_HAND, event.getTarget());
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event)
	{
		if (event.phase != TickEvent.Phase.END)
			return;

		EntityPlayer player = event.player;
		if (player.field_70170_p.field_72995_K)
			return;

		List<Orbiting> list = ORBITING.get(player.func_110124_au());
		if (list == null || list.isEmpty())
			return;

		// The base angle moves 5 degrees per tick. Taking the tick counter mod 360 first keeps the
		// product within 0 to 1795 degrees before the conversion to radians.
		float baseAngle = (player.field_70173_aa % 360) * 5.0F;
		// Dead projectiles are removed before counting, so the spacing of 360/count degrees is
		// shared only among live projectiles.
		cleanList(list);

		int count = list.size();
		for (int i = 0; i < count; i++)
		{
			Orbiting orb = list.get(i);
			if (orb.projectile.field_70128_L)
				continue;

			// With 3 projectiles the slots sit 120 degrees apart, each shifted by its random
			// offset, so slots can overlap.
			double angle = Math.toRadians(baseAngle + orb.angleOffset + (360.0F / Math.max(1, count)) * i);
			double x = player.field_70165_t + Math.cos(angle) * ORBIT_RADIUS;
			double z = player.field_70161_v + Math.sin(angle) * ORBIT_RADIUS;
			// Projectiles orbit at 60% of eye height and bob by ±0.2 blocks over a period of about
			// 31 ticks.
			double y = player.field_70163_u + player.func_70047_e() * 0.6D + Math.sin(player.field_70173_aa * 0.2F) * 0.2D;

			// Velocity is zeroed every tick so the projectile does not drift away from the
			// position set here.
			orb.projectile.field_70179_y = orb.projectile.field_70181_x = orb.projectile.field_70159_w = 0D;
			orb.projectile.func_70107_b(x, y, z);
		}
	}

	public void handleSwing(EntityPlayer player, EnumHand hand, Entity target)
	{
		if (player == null || player.field_70170_p.field_72995_K)
			return;

		List<Orbiting> list = ORBITING.get(player.func_110124_au());
		boolean hasOrbit = list != null && !list.isEmpty();
		boolean rubySword = player.func_184586_b(hand).func_77973_b() instanceof ItemRubySword;

		if (!hasOrbit)
		{
			// Nothing stored: only a ruby sword fires, using a new arrow as the template.
			if (rubySword)
				spawnCopyProjectile(player, null, false);
			return;
		}

		if (rubySword)
		{
			// A ruby sword fires only a copy of the first projectile, so the orbiting list stays
			// unchanged.
			Entity first = list.get(0).projectile;
			spawnCopyProjectile(player, first, false);
		}
		else
		{
			// Any other item, including an empty hand, launches every orbiting projectile and
			// empties the list.
			releaseAll(player, list, true);
		}
	}

	private void captureProjectile(EntityPlayer player, Entity projectile)
	{
		projectile.field_70159_w = 0;
		projectile.field_70181_x = 0;
		projectile.field_70179_y = 0;
		// Gravity is turned off so the captured projectile hangs in place between orbit updates.
		projectile.func_189654_d(true);
		projectile.field_70133_I = true;

		List<Orbiting> list = ORBITING.computeIfAbsent(player.func_110124_au(), k -> new ArrayList<>());
		list.add(new Orbiting(projectile, player.field_70170_p.field_73012_v.nextFloat() * 360F));
	}

	private void releaseAll(EntityPlayer player, List<Orbiting> list, boolean remove)
	{
		Vec3d look = player.func_70040_Z().func_72432_b();
		for (Orbiting orb : list)
		{
			if (orb.projectile.field_70128_L)
				continue;
			shootProjectile(orb.projectile, player, look);
		}
		if (remove)
			list.clear();
	}

	private void shootProjectile(Entity projectile, EntityPlayer player, Vec3d dir)
	{
		projectile.func_189654_d(false);
		projectile.field_70159_w = dir.field_72450_a * SHOOT_SPEED;
		projectile.field_70181_x = dir.field_72448_b * SHOOT_SPEED;
		projectile.field_70179_y = dir.field_72449_c * SHOOT_SPEED;
		projectile.field_70133_I = true;
		projectile.func_70107_b(player.field_70165_t + dir.field_72450_a * ORBIT_RADIUS, player.field_70163_u + player.func_70047_e() + dir.field_72448_b * ORBIT_RADIUS, player.field_70161_v + dir.field_72449_c * ORBIT_RADIUS);
	}

	private void spawnCopyProjectile(EntityPlayer player, Entity source, boolean removeSource)
	{
		Entity template = source;
		if (template == null)
		{
			// This temporary arrow is never added to the world. It serves only as a source of type
			// and NBT for the clone.
			template = new EntityTippedArrow(player.field_70170_p);
		}

		Entity copy = cloneProjectile(template, player.field_70170_p);
		if (copy == null)
			return;

		Vec3d dir = player.func_70040_Z().func_72432_b();
		copy.func_70107_b(player.field_70165_t + dir.field_72450_a * ORBIT_RADIUS, player.field_70163_u + player.func_70047_e() + dir.field_72448_b * ORBIT_RADIUS, player.field_70161_v + dir.field_72449_c * ORBIT_RADIUS);
		copy.field_70159_w = dir.field_72450_a * SHOOT_SPEED;
		copy.field_70181_x = dir.field_72448_b * SHOOT_SPEED;
		copy.field_70179_y = dir.field_72449_c * SHOOT_SPEED;
		copy.field_70133_I = true;

		player.field_70170_p.func_72838_d(copy);
		if (removeSource && source != null)
			source.func_70106_y();
	}

	private Entity cloneProjectile(Entity src, World world)
	{
		try
		{
			// The copy needs a public constructor taking only a World. Classes without one throw
			// here, the catch returns null, and no projectile is fired.
			Constructor<? extends Entity> ctor = src.getClass().getConstructor(World.class);
			Entity copy = ctor.newInstance(world);
			NBTTagCompound tag = new NBTTagCompound();
			src.func_189511_e(tag);
			// NBT copies the full state, including position, before the caller moves the copy and
			// sets its velocity; the source's UUID is left out, so the copy keeps its own.
			tag.func_82580_o("UUIDMost");
			tag.func_82580_o("UUIDLeast");
			copy.func_70020_e(tag);
			return copy;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private void cleanList(List<Orbiting> list)
	{
		list.removeIf(o -> o == null || o.projectile == null || o.projectile.field_70128_L);
	}
}
