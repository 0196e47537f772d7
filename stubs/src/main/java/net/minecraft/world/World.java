// Stand-in for Minecraft 1.12.2 (host): a world. It holds entities and block states (air where
// nothing was set) with their tile entities, time, a random, its side and dimension, game rules, a
// scoreboard and its saved data. Sounds, particles, explosions, level events and entity status bytes
// are recorded in public lists, not performed. Every block counts as loaded; a column's height is one
// above its highest block. func_72835_b ticks it: time, due block ticks, then weather effects and each
// entity, between Forge's world tick events.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class World implements IBlockAccess {
    /** A recorded sound: who played it (may be null), where, what, and how loud. */
    public static final class PlayedSound {
        public final EntityPlayer player;
        public final double x;
        public final double y;
        public final double z;
        public final SoundEvent sound;
        public final SoundCategory category;
        public final float volume;
        public final float pitch;

        PlayedSound(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            this.player = player;
            this.x = x;
            this.y = y;
            this.z = z;
            this.sound = sound;
            this.category = category;
            this.volume = volume;
            this.pitch = pitch;
        }
    }

    /** A recorded particle. */
    public static final class SpawnedParticle {
        public final EnumParticleTypes type;
        public final double x;
        public final double y;
        public final double z;

        SpawnedParticle(EnumParticleTypes type, double x, double y, double z) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /** A recorded level event (block break effects, door sounds ...). */
    public static final class PlayedEvent {
        public final int type;
        public final BlockPos pos;
        public final int data;

        PlayedEvent(int type, BlockPos pos, int data) {
            this.type = type;
            this.pos = pos;
            this.data = data;
        }
    }

    /** A recorded entity status byte, as the server sends it to clients. */
    public static final class EntityState {
        public final Entity entity;
        public final byte state;

        EntityState(Entity entity, byte state) {
            this.entity = entity;
            this.state = state;
        }
    }

    /** A block tick asked for: it runs once the total world time reaches due, if the block is still there. */
    public static final class ScheduledTick {
        public final BlockPos pos;
        public final Block block;
        public final long due;

        ScheduledTick(BlockPos pos, Block block, long due) {
            this.pos = pos;
            this.block = block;
            this.due = due;
        }
    }

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> field_73007_j = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<PlayedEvent> events = new ArrayList<>();
    public final List<EntityState> entityStates = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final Scoreboard scoreboard = new Scoreboard();
    private final MapStorage mapStorage = new MapStorage();
    private long totalTime;
    private long worldTime;
    private long seed = 0L;

    protected World(WorldProvider provider, boolean client) {
        this.field_73011_w = provider;
        this.field_72995_K = client;
        provider.func_76558_a(this);
    }

    /** The server of a server world; null here. */
    public MinecraftServer func_73046_m() {
        return null;
    }

    public long func_72905_C() {
        return seed;
    }

    public void setSeed(long value) {
        seed = value;
    }

    public long func_82737_E() {
        return totalTime;
    }

    /** Day from time 0 to 11999 of each 24000. */
    public boolean func_72935_r() {
        return worldTime % 24000L < 12000L;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public Scoreboard func_96441_U() {
        return scoreboard;
    }

    public MapStorage func_175693_T() {
        return mapStorage;
    }

    public DifficultyInstance func_175649_E(BlockPos pos) {
        // Fixed values here; Minecraft takes the world's difficulty, the chunk's inhabited time
        // and the moon phase.
        return new DifficultyInstance(EnumDifficulty.NORMAL, worldTime, 0L, 0.0F);
    }

    public EnumDifficulty func_175659_aa() {
        // Always normal here, unlike Minecraft, which reads the difficulty from the world's
        // settings.
        return EnumDifficulty.NORMAL;
    }

    /** One world tick. */
    public void func_72835_b() {
        // Minecraft's server posts these world tick events itself and updates entities after tick
        // returns; here both happen inside this method.
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.START, this));
        ++totalTime;
        // World time always advances here; Minecraft's server world leaves it still while
        // doDaylightCycle is off.
        ++worldTime;
        // Due ticks run in the order they were asked for; Minecraft sorts them by due time, then
        // priority.
        for (ScheduledTick tick : new ArrayList<>(scheduledTicks)) {
            if (tick.due <= totalTime) {
                scheduledTicks.remove(tick);
                IBlockState state = func_180495_p(tick.pos);
                if (state.func_177230_c() == tick.block) {
                    tick.block.func_180650_b(this, tick.pos, state, field_73012_v);
                }
            }
        }
        func_72939_s();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.END, this));
    }

    /**
     * No tile entity ticks here, unlike Minecraft, where this also updates each tickable tile
     * entity.
     */
    public void func_72939_s() {
        for (Entity entity : new ArrayList<>(field_73007_j)) {
            entity.func_70071_h_();
            if (entity.field_70128_L) {
                field_73007_j.remove(entity);
            }
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
            if (entity.field_70128_L) {
                field_72996_f.remove(entity);
                field_73010_i.remove(entity);
            }
        }
    }

    /**
     * No EntityJoinWorldEvent is posted here, unlike Forge's World, where cancelling it keeps a
     * non-player entity out.
     */
    public boolean func_72838_d(Entity entity) {
        if (field_72996_f.contains(entity)) {
            return false;
        }
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    /** Adds a weather effect such as a lightning bolt; these tick before the other entities. */
    public boolean func_72942_c(Entity entity) {
        field_73007_j.add(entity);
        return true;
    }

    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : field_72996_f) {
            if (entity.func_145782_y() == id) {
                return entity;
            }
        }
        return null;
    }

    public List<Entity> func_72839_b(Entity exclude, AxisAlignedBB box) {
        return func_175674_a(exclude, box, null);
    }

    public List<Entity> func_175674_a(Entity exclude, AxisAlignedBB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (entity != exclude && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box) && (predicate == null || predicate.apply(entity))) {
                out.add(entity);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> func_175644_a(Class<? extends T> type, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (type.isInstance(entity) && predicate.apply(type.cast(entity))) {
                out.add(type.cast(entity));
            }
        }
        return out;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        return func_175647_a(type, box, null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (type.isInstance(entity) && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box)) {
                T t = type.cast(entity);
                if (predicate == null || predicate.apply(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public EntityPlayer func_72890_a(Entity entity, double distance) {
        return func_184137_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, distance, false);
    }

    /**
     * The spectator flag is ignored here; Minecraft uses it to leave out spectators, and when true
     * also creative players.
     */
    public EntityPlayer func_184137_a(double x, double y, double z, double distance, boolean spectator) {
        EntityPlayer closest = null;
        double best = -1.0D;
        for (EntityPlayer player : field_73010_i) {
            double d = player.func_70092_e(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    public EntityPlayer func_152378_a(UUID uuid) {
        for (EntityPlayer player : field_73010_i) {
            if (uuid.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }

    /** True when no living entity that is alive is inside the box. */
    public boolean func_72855_b(AxisAlignedBB box) {
        // Minecraft counts each live entity with preventEntitySpawning set, boats and minecarts
        // included; here only living entities.
        for (Entity entity : field_72996_f) {
            if (entity instanceof EntityLivingBase && !entity.field_70128_L && entity.func_174813_aQ().func_72326_a(box)) {
                return false;
            }
        }
        return true;
    }

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(key(pos));
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    @Override
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** When the block changes, on the server the old block's func_180663_b runs first and the new one's func_176213_c after. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        // Flags are ignored and true always returned here; Minecraft uses flags to update
        // neighbours and clients, and gives false for an unchanged state.
        BlockPos k = key(pos);
        IBlockState old = func_180495_p(k);
        boolean changed = old.func_177230_c() != state.func_177230_c();
        if (changed && !field_72995_K) {
            old.func_177230_c().func_180663_b(this, k, old);
        }
        if (state.func_177230_c() == Blocks.field_150350_a) {
            blocks.remove(k);
        } else {
            blocks.put(k, state);
        }
        if (changed) {
            tileEntities.remove(k);
            Block block = state.func_177230_c();
            if (block.hasTileEntity(state)) {
                TileEntity te = block.createTileEntity(this, state);
                te.func_145834_a(this);
                te.func_174878_a(k);
                tileEntities.put(k, te);
            }
            if (!field_72995_K) {
                block.func_176213_c(this, k, state);
            }
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    /** Breaks the block; with drop set its item falls as an entity. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        IBlockState state = func_180495_p(pos);
        // No level event 2001 is recorded here; Minecraft plays it for the break particles and
        // sound before the drop.
        if (state.func_177230_c() == Blocks.field_150350_a) {
            return false;
        }
        if (dropBlock) {
            state.func_177230_c().func_176226_b(this, pos, state, 0);
        }
        return func_175698_g(pos);
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(key(pos));
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public boolean func_175667_e(BlockPos pos) {
        // Every column counts as loaded here; Minecraft asks whether the chunk holding the
        // position is loaded.
        return pos.func_177956_o() >= 0 && pos.func_177956_o() < 256;
    }

    public Biome func_180494_b(BlockPos pos) {
        return field_73011_w.field_76578_c.func_180631_a(pos);
    }

    /** One above the highest block of the column at x, z; 0 when the column is empty. */
    public int func_189649_b(int x, int z) {
        // Every non-air block counts here; Minecraft's height map leaves out blocks that let light
        // through, such as glass.
        int height = 0;
        for (BlockPos pos : blocks.keySet()) {
            if (pos.func_177958_n() == x && pos.func_177952_p() == z && pos.func_177956_o() + 1 > height) {
                height = pos.func_177956_o() + 1;
            }
        }
        return height;
    }

    public BlockPos func_175645_m(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), func_189649_b(pos.func_177958_n(), pos.func_177952_p()), pos.func_177952_p());
    }

    /** Above the highest solid or liquid block of the column; y is -1 when there is none. */
    public BlockPos func_175672_r(BlockPos pos) {
        // Leaves count as ground here; Minecraft passes over leaves and foliage when looking for
        // the top block.
        int top = -1;
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.func_177958_n() == pos.func_177958_n() && p.func_177952_p() == pos.func_177952_p() && p.func_177956_o() + 1 > top
                    && (e.getValue().func_185904_a().func_76220_a() || e.getValue().func_185904_a().func_76224_d())) {
                top = p.func_177956_o() + 1;
            }
        }
        return new BlockPos(pos.func_177958_n(), top, pos.func_177952_p());
    }

    /** Nothing above the position in its column. */
    public boolean func_175678_i(BlockPos pos) {
        return pos.func_177956_o() >= func_189649_b(pos.func_177958_n(), pos.func_177952_p());
    }

    private static AxisAlignedBB cube(BlockPos pos) {
        return new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    /** The full cubes of the solid blocks touching the box. */
    public List<AxisAlignedBB> func_184144_a(Entity entity, AxisAlignedBB box) {
        // Minecraft uses each block's own collision shapes, such as slabs and fences, and adds
        // boxes of entities like boats; here each solid block is one full cube.
        List<AxisAlignedBB> out = new ArrayList<>();
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            if (e.getValue().func_185904_a().func_76220_a() && cube(e.getKey()).func_72326_a(box)) {
                out.add(cube(e.getKey()));
            }
        }
        return out;
    }

    public boolean func_72953_d(AxisAlignedBB box) {
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) {
            if (e.getValue().func_185904_a().func_76224_d() && cube(e.getKey()).func_72326_a(box)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first block the segment from start to end passes into, block by block. Solid blocks are hit;
     * liquids only with stopOnLiquid; other non-air blocks (plants ...) only without
     * ignoreBlockWithoutBoundingBox. Every block is a full cube here; a miss gives null.
     */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // returnLastUncollidableBlock is ignored here; with it set Minecraft returns a miss at the
        // last block passed instead of null.
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        int[] cell = {MathHelper.func_76128_c(s[0]), MathHelper.func_76128_c(s[1]), MathHelper.func_76128_c(s[2])};
        int[] last = {MathHelper.func_76128_c(end.field_72450_a), MathHelper.func_76128_c(end.field_72448_b), MathHelper.func_76128_c(end.field_72449_c)};
        int[] step = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int a = 0; a < 3; a++) {
            step[a] = d[a] > 0 ? 1 : (d[a] < 0 ? -1 : 0);
            delta[a] = step[a] == 0 ? Double.MAX_VALUE : Math.abs(1.0D / d[a]);
            next[a] = step[a] == 0 ? Double.MAX_VALUE : ((step[a] > 0 ? cell[a] + 1 : cell[a]) - s[a]) / d[a];
        }
        int cells = Math.abs(last[0] - cell[0]) + Math.abs(last[1] - cell[1]) + Math.abs(last[2] - cell[2]);
        for (int i = 0; i <= cells; i++) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c() != Blocks.field_150350_a) {
                boolean liquid = state.func_185904_a().func_76224_d();
                boolean solid = state.func_185904_a().func_76220_a();
                if (solid || (liquid ? stopOnLiquid : !ignoreBlockWithoutBoundingBox)) {
                    RayTraceResult hit = cube(pos).func_72327_a(start, end);
                    if (hit != null) {
                        return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
                    }
                }
            }
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[a] > 1.0D) {
                break;
            }
            cell[a] += step[a];
            next[a] += delta[a];
        }
        return null;
    }

    /** Asks for a tick of the block at pos after delay world ticks. */
    public void func_175684_a(BlockPos pos, Block block, int delay) {
        func_180497_b(pos, block, delay, 0);
    }

    public void func_180497_b(BlockPos pos, Block block, int delay, int priority) {
        // The same position and block can be queued more than once here; Minecraft's server keeps
        // at most one pending tick per pair.
        scheduledTicks.add(new ScheduledTick(key(pos), block, totalTime + delay));
    }

    /** Neighbour updates: nothing reacts to them here. */
    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) {
    }

    /** Block cracking is only drawn by clients: nothing here. */
    public void func_175715_c(int breakerId, BlockPos pos, int progress) {
    }

    public void func_175718_b(int type, BlockPos pos, int data) {
        events.add(new PlayedEvent(type, key(pos), data));
    }

    public void func_72960_a(Entity entity, byte state) {
        entityStates.add(new EntityState(entity, state));
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, category, volume, pitch));
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    /** A sound played on this side only. */
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
        // Recorded on either side here, though Minecraft's base World drops such local sounds and
        // only the client world plays them.
        func_184148_a(null, x, y, z, sound, category, volume, pitch);
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        particles.add(new SpawnedParticle(type, x, y, z));
    }

    public Explosion func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        return func_72885_a(exploder, x, y, z, strength, false, damagesTerrain);
    }

    public Explosion func_72885_a(Entity exploder, double x, double y, double z, float strength, boolean causesFire, boolean damagesTerrain) {
        // Nothing is damaged or broken here; Minecraft posts Forge's ExplosionEvent.Start, then
        // pushes entities and destroys blocks.
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength, causesFire, damagesTerrain);
        explosions.add(explosion);
        return explosion;
    }
}
