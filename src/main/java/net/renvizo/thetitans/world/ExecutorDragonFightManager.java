/*
 * Runs a server-side boss fight around an arena through repeated tick calls. Each tick may rebuild
 * the arena when its marker block is gone, copies saved ring state onto lamp blocks, finds or
 * spawns the dragon, and counts ring timers down. Players start a ring through
 * handleBeaconInteract, and each active ring the dragon flies close to adds a mark and spawns
 * minions. The fourth mark opens a 500-tick window in which adjustIncomingDamage lets damage
 * through in full. All persistent state lives in ExecutorDragonFightData; only the spawn-retry
 * time is kept in memory.
 */
package net.renvizo.thetitans.world;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.renvizo.thetitans.entity.god.EntityExecutorDragon;
import net.renvizo.thetitans.entity.titan.minion.EntityDragonMinion;

public class ExecutorDragonFightManager {
    /**
     * Horizontal distance from the arena center to each ring center: along -Z, +X, +Z and -X for
     * indexes 0 to 3.
     */
    public static final int RING_RADIUS = 48;

    private final WorldServer world;
    private ExecutorDragonFightData data;
    /**
     * Held only in memory, so after a restart a dragon can be spawned on the first tick that needs
     * one.
     */
    private long nextDragonRecoverTick = 0L;

    public ExecutorDragonFightManager(WorldServer world) {
        this.world = world;
    }

    private ExecutorDragonFightData data() {
        // Fetched once and cached, because the manager is bound to a single world.
        if (data == null)
            data = ExecutorDragonFightData.get(world);
        return data;
    }

    public BlockPos getArenaCenter() {
        return data().getArenaCenter();
    }

    public BlockPos getPlayerSpawnPos() {
        BlockPos c = getArenaCenter();
        return c.func_177981_b(2);
    }

    /**
     * The block six above the center serves as a marker. When the generated flag is set and that
     * block matches, nothing happens. Otherwise the flag is cleared, the arena is regenerated at
     * the center, and the flag is set again.
     */
    public void ensureArenaGenerated() {
        ExecutorDragonFightData d = data();
        if (d.isArenaGenerated()) {
            BlockPos center = d.getArenaCenter();
            if (world.func_180495_p(center.func_177981_b(6)).func_177230_c() == Blocks.field_150461_bJ) {
                return;
            }
            d.setArenaGenerated(false);
        }

        BlockPos center = d.getArenaCenter();
        new WorldGenExecutorArena().func_180709_b(world, world.field_73012_v, center);
        d.setArenaGenerated(true);
    }

    public void tick() {
        ensureArenaGenerated();
        ExecutorDragonFightData d = data();
        // Reapplying lamps from the saved counters every tick restores them after a load and
        // overrides any lamp changed in the meantime.
        syncLampStatesFromData();

        // After the kill, active rings still run out, but cooldowns stop counting and no dragon is
        // looked up or spawned.
        if (d.isDragonKilled()) {
            tickRings(false);
            return;
        }

        EntityExecutorDragon dragon = ensureDragon();
        // Ring timers advance even on ticks when no dragon could be found or spawned.
        tickRings(true);

        if (dragon == null)
            return;

        BlockPos center = getArenaCenter();
        double dx = dragon.field_70165_t - (center.func_177958_n() + 0.5);
        double dz = dragon.field_70161_v - (center.func_177952_p() + 0.5);
        double dist2 = dx * dx + dz * dz;
        // The leash is horizontal, at 256 blocks. A dragon at dx=200, dz=200 gives 80000, which
        // exceeds 65536, so it is teleported to 60 blocks above the center.
        if (dist2 > (double) (256 * 256)) {
            dragon.func_70634_a(center.func_177958_n() + 0.5, center.func_177956_o() + 60.0, center.func_177952_p() + 0.5);
        }

        int vulnerable = d.getVulnerableTicks();
        // While the window is open, ring checks are skipped. The reset runs on the tick the
        // counter was 1 before the decrement: marks and active rings return to zero, all lamps go
        // dark and a sound plays.
        if (vulnerable > 0) {
            d.setVulnerableTicks(vulnerable - 1);
            if (vulnerable == 1) {
                d.setMarks(0);
                for (int i = 0; i < 4; i++)
                    d.setRingActiveTicks(i, 0);
                applyRingLampStates(false);
                world.func_184133_a(null, center, SoundEvents.field_187814_ei, SoundCategory.HOSTILE, 10.0f, 0.9f);
            }
            return;
        }

        // Only active rings are checked. A mark clears the ring's active time but leaves its
        // cooldown running, so the beacon cannot be restarted at once.
        for (int i = 0; i < 4; i++) {
            if (d.getRingActiveTicks(i) <= 0)
                continue;

            if (tryMarkDragonAtRing(dragon, i)) {
                // The clamp keeps marks between 0 and 4.
                int marks = MathHelper.func_76125_a(d.getMarks() + 1, 0, 4);
                d.setMarks(marks);
                d.setRingActiveTicks(i, 0);
                setRingLampState(i, false);
                // nextInt(2) yields 0 or 1, so each mark spawns 2 or 3 minions.
                spawnMinionsAtRing(i, 2 + world.field_73012_v.nextInt(2));
                world.func_184133_a(null, ringCenter(i), SoundEvents.field_187754_de, SoundCategory.HOSTILE, 10.0f, 0.8f + world.field_73012_v.nextFloat() * 0.2f);

                // startVulnerableWindow clears every active counter, so the remaining iterations
                // of this loop skip their rings.
                if (marks >= 4) {
                    startVulnerableWindow(dragon);
                }
            }
        }
    }

    /**
     * Opens a 500-tick window, clears all active rings, lights every lamp, and calls queueAnim(20)
     * and setExecutionStunTicks(80) on the dragon. Marks stay at 4 until the window ends in tick.
     */
    private void startVulnerableWindow(EntityExecutorDragon dragon) {
        ExecutorDragonFightData d = data();
        BlockPos center = getArenaCenter();
        d.setVulnerableTicks(500);
        for (int i = 0; i < 4; i++)
            d.setRingActiveTicks(i, 0);
        world.func_184133_a(null, center, SoundEvents.field_187525_aO, SoundCategory.HOSTILE, 20.0f, 0.7f);

        dragon.queueAnim(20);
        dragon.setExecutionStunTicks(80);

        applyRingLampStates(true);
    }

    private void spawnMinionsAtRing(int ringIndex, int count) {
        BlockPos p = ringCenter(ringIndex);
        for (int i = 0; i < count; i++) {
            EntityDragonMinion minion = new EntityDragonMinion(world);
            // Each offset falls within plus or minus 4 blocks on X and Z; minions appear 2 blocks
            // above the ring center.
            double ox = (world.field_73012_v.nextDouble() - 0.5) * 8.0;
            double oz = (world.field_73012_v.nextDouble() - 0.5) * 8.0;
            minion.func_70012_b(p.func_177958_n() + 0.5 + ox,
                    p.func_177956_o() + 2.0,
                    p.func_177952_p() + 0.5 + oz,
                    world.field_73012_v.nextFloat() * 360.0f,
                    0.0f);
            world.func_72838_d(minion);
        }
    }

    /**
     * The dragon counts as reaching the ring when it is within 7 blocks of a point 6 above the
     * ring center, compared squared against 49. Being 5 above that point and 4 to the side gives
     * 25+16=41, which succeeds.
     */
    private boolean tryMarkDragonAtRing(EntityExecutorDragon dragon, int ringIndex) {
        BlockPos ring = ringCenter(ringIndex);

        double rx = ring.func_177958_n() + 0.5;
        double ry = ring.func_177956_o() + 6.0;
        double rz = ring.func_177952_p() + 0.5;

        Vec3d d = new Vec3d(dragon.field_70165_t - rx, dragon.field_70163_u - ry, dragon.field_70161_v - rz);
        return d.func_189985_c() <= 7.0 * 7.0;
    }

    public boolean isDragonVulnerable() {
        return data().getVulnerableTicks() > 0;
    }

    /**
     * Non-positive amounts become 0, and everything passes in full while the window is open.
     * Otherwise only DamageSource.field_76380_i passes in full, and sources for which func_94541_c
     * is true pass at a tenth, so 20 becomes 2. Any other damage is cancelled.
     */
    public float adjustIncomingDamage(DamageSource source, float amount) {
        if (amount <= 0.0f)
            return 0.0f;
        if (isDragonVulnerable())
            return amount;
        if (source == DamageSource.field_76380_i)
            return amount;
        if (source.func_94541_c())
            return amount * 0.1f;
        return 0.0f;
    }

    /**
     * A second call returns early. The first call clears every fight counter, darkens all lamps,
     * places a block at the position world.func_175645_m gives for the center, and plays a sound.
     */
    public void notifyDragonKilled(@Nullable EntityExecutorDragon dragon) {
        ExecutorDragonFightData d = data();
        if (d.isDragonKilled())
            return;
        d.setDragonKilled(true);
        d.setVulnerableTicks(0);
        d.setMarks(0);
        for (int i = 0; i < 4; i++)
            d.setRingActiveTicks(i, 0);
        applyRingLampStates(false);

        BlockPos center = getArenaCenter();
        world.func_180501_a(world.func_175645_m(center), Blocks.field_150380_bt.func_176223_P(), 2);
        world.func_184133_a(null, center, SoundEvents.field_194228_if, SoundCategory.HOSTILE, 10.0f, 1.0f);
    }

    /**
     * Returns false for a null player or position, a held stack that fails the func_190926_b
     * check, or a position that is not a ring beacon. Every ring beacon returns true, whether or
     * not the ring starts.
     */
    public boolean handleBeaconInteract(EntityPlayerMP player, BlockPos pos, EnumHand hand) {
        if (player == null || pos == null)
            return false;
        if (player.func_184586_b(hand) != null && !player.func_184586_b(hand).func_190926_b())
            return false;

        int ring = ringIndexForBeacon(pos);
        if (ring < 0)
            return false;

        ExecutorDragonFightData d = data();
        if (d.isDragonKilled())
            return true;
        if (d.getVulnerableTicks() > 0)
            return true;
        // Starting a ring sets its cooldown to 360 against 240 active ticks, and both count down
        // together. A ring stays refused with this sound for 120 ticks after its active time ends.
        if (d.getRingCooldownTicks(ring) > 0) {
            player.func_184185_a(SoundEvents.field_187679_dF, 1.0f, 0.5f);
            return true;
        }
        if (d.getRingActiveTicks(ring) > 0)
            return true;

        // The ring stays lit for 240 ticks and can be started again after 360.
        d.setRingActiveTicks(ring, 240);
        d.setRingCooldownTicks(ring, 360);
        setRingLampState(ring, true);
        world.func_184133_a(null, pos, SoundEvents.field_193782_bq, SoundCategory.HOSTILE, 8.0f, 1.1f);
        return true;
    }

    /**
     * A ring's lamps go dark on the tick its active counter moves from 1 to 0.
     */
    private void tickRings(boolean allowCooldownTick) {
        ExecutorDragonFightData d = data();
        for (int i = 0; i < 4; i++) {
            int active = d.getRingActiveTicks(i);
            if (active > 0) {
                d.setRingActiveTicks(i, active - 1);
                if (active == 1) {
                    setRingLampState(i, false);
                }
            }
            if (allowCooldownTick) {
                int cd = d.getRingCooldownTicks(i);
                if (cd > 0)
                    d.setRingCooldownTicks(i, cd - 1);
            }
        }
    }

    private void syncLampStatesFromData() {
        ExecutorDragonFightData d = data();
        // While the window is open, every ring's lamps stay lit whatever its own counter says.
        boolean globalLit = d.getVulnerableTicks() > 0;
        for (int i = 0; i < 4; i++)
            setRingLampState(i, globalLit || d.getRingActiveTicks(i) > 0);
    }

    /**
     * Returns -1 when the position matches no beacon.
     */
    private int ringIndexForBeacon(BlockPos pos) {
        for (int i = 0; i < 4; i++) {
            if (ringBeacon(i).equals(pos))
                return i;
        }
        return -1;
    }

    private BlockPos ringCenter(int index) {
        BlockPos c = getArenaCenter();
        switch (index) {
        case 0:
            return c.func_177982_a(0, 0, -RING_RADIUS);
        case 1:
            return c.func_177982_a(RING_RADIUS, 0, 0);
        case 2:
            return c.func_177982_a(0, 0, RING_RADIUS);
        case 3:
            return c.func_177982_a(-RING_RADIUS, 0, 0);
        default:
            // Indexes outside 0 to 3 fall back to the arena center.
            return c;
        }
    }

    private BlockPos ringBeacon(int index) {
        // The beacon sits one block above the ring center.
        return ringCenter(index).func_177981_b(1);
    }

    /**
     * The key positions are the marker six above the center, each beacon, and the four lamp spots
     * two blocks out from each beacon, which are the spots setRingLampState changes.
     */
    public boolean isArenaKeyBlock(BlockPos pos) {
        if (pos == null)
            return false;
        BlockPos center = getArenaCenter();
        if (pos.equals(center.func_177981_b(6)))
            return true;
        for (int i = 0; i < 4; i++) {
            if (pos.equals(ringBeacon(i)))
                return true;
            BlockPos c = ringCenter(i).func_177981_b(1);
            if (pos.equals(c.func_177982_a(2, 0, 0)))
                return true;
            if (pos.equals(c.func_177982_a(-2, 0, 0)))
                return true;
            if (pos.equals(c.func_177982_a(0, 0, 2)))
                return true;
            if (pos.equals(c.func_177982_a(0, 0, -2)))
                return true;
        }
        return false;
    }

    private void applyRingLampStates(boolean lit) {
        for (int i = 0; i < 4; i++)
            setRingLampState(i, lit);
    }

    private void setRingLampState(int ringIndex, boolean lit) {
        BlockPos c = ringCenter(ringIndex).func_177981_b(1);
        setLamp(c.func_177982_a(2, 0, 0), lit);
        setLamp(c.func_177982_a(-2, 0, 0), lit);
        setLamp(c.func_177982_a(0, 0, 2), lit);
        setLamp(c.func_177982_a(0, 0, -2), lit);
    }

    /**
     * The block is swapped only when the position holds the opposite one of the two types, so any
     * other block there is left as it is.
     */
    private void setLamp(BlockPos pos, boolean lit) {
        if (lit) {
            if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150379_bu)
                world.func_180501_a(pos, Blocks.field_150374_bv.func_176223_P(), 2);
        } else {
            if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150374_bv)
                world.func_180501_a(pos, Blocks.field_150379_bu.func_176223_P(), 2);
        }
    }

    /**
     * Looks for the dragon in this order: the stored id, then any living dragon among loaded
     * entities, then a recovery wait or a fresh spawn.
     */
    @Nullable
    private EntityExecutorDragon ensureDragon() {
        ExecutorDragonFightData d = data();
        UUID uuid = d.getDragonUuid();
        // A null entity here means the stored id was not found among the world's entities.
        Entity entity = uuid != null ? world.func_175733_a(uuid) : null;
        if (entity instanceof EntityExecutorDragon && entity.func_70089_S()) {
            return (EntityExecutorDragon) entity;
        }

        // Adopting a loaded dragon whose id was lost keeps the fight from spawning a second one.
        EntityExecutorDragon loaded = findLivingDragonLoadedOnly();
        if (loaded != null) {
            d.setDragonUuid(loaded.func_110124_au());
            return loaded;
        }

        long now = world.func_82737_E();
        // A stored dragon that is not loaded may still exist in an unloaded chunk: it is forgotten
        // and gets 1200 ticks to be loaded again and adopted before another is spawned.
        if (uuid != null && entity == null) {
            d.setDragonUuid(null);
            nextDragonRecoverTick = now + 1200L;
            return null;
        }

        // Spawning is limited to one attempt per 200 world ticks.
        if (now < nextDragonRecoverTick) {
            return null;
        }
        // Set before spawning, so a dragon that is immediately lost is not replaced for another
        // 200 ticks.
        nextDragonRecoverTick = now + 200L;

        BlockPos center = getArenaCenter();
        EntityExecutorDragon spawned = new EntityExecutorDragon(world);
        // Spawns at the same height the leash teleports to, with a random yaw.
        spawned.func_70012_b(center.func_177958_n() + 0.5, center.func_177956_o() + 60.0, center.func_177952_p() + 0.5, world.field_73012_v.nextFloat() * 360.0f, 0.0F);
        world.func_72838_d(spawned);
        d.setDragonUuid(spawned.func_110124_au());
        return spawned;
    }

    @Nullable
    private EntityExecutorDragon findLivingDragonLoadedOnly() {
        // The first living match wins; any other loaded dragon is not tracked.
        for (Entity e : world.field_72996_f) {
            if (e instanceof EntityExecutorDragon && e.func_70089_S()) {
                return (EntityExecutorDragon) e;
            }
        }
        return null;
    }
}
