// Stand-in for Minecraft 1.12.2 (host): a world. It holds entities and block states (air where
// nothing was set) with their tile entities, time, a random, its side and dimension, a scoreboard and
// its saved data. Sounds, particles and explosions are recorded in public lists, not performed.
// func_72835_b ticks it: time, then each entity, between Forge's world tick events.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

public class World {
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

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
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

    public long func_72905_C() {
        return seed;
    }

    public void setSeed(long value) {
        seed = value;
    }

    public long func_82737_E() {
        return totalTime;
    }

    public long func_72820_D() {
        return worldTime;
    }

    public void func_72877_b(long time) {
        worldTime = time;
    }

    public Scoreboard func_96441_U() {
        return scoreboard;
    }

    public MapStorage func_175693_T() {
        return mapStorage;
    }

    public DifficultyInstance func_175649_E(BlockPos pos) {
        return new DifficultyInstance(EnumDifficulty.NORMAL, worldTime, 0L, 0.0F);
    }

    public EnumDifficulty func_175659_aa() {
        return EnumDifficulty.NORMAL;
    }

    /** One world tick. */
    public void func_72835_b() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.START, this));
        ++totalTime;
        ++worldTime;
        func_72939_s();
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(field_72995_K ? Side.CLIENT : Side.SERVER, TickEvent.Phase.END, this));
    }

    public void func_72939_s() {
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

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(key(pos));
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        BlockPos k = key(pos);
        IBlockState old = func_180495_p(k);
        if (state.func_177230_c() == Blocks.field_150350_a) {
            blocks.remove(k);
        } else {
            blocks.put(k, state);
        }
        if (old.func_177230_c() != state.func_177230_c()) {
            tileEntities.remove(k);
            Block block = state.func_177230_c();
            if (block.hasTileEntity(state)) {
                TileEntity te = block.createTileEntity(this, state);
                te.func_145834_a(this);
                te.func_174878_a(k);
                tileEntities.put(k, te);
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
        if (state.func_177230_c() == Blocks.field_150350_a) {
            return false;
        }
        if (dropBlock) {
            state.func_177230_c().func_176226_b(this, pos, state, 0);
        }
        return func_175698_g(pos);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return tileEntities.get(key(pos));
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, category, volume, pitch));
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        particles.add(new SpawnedParticle(type, x, y, z));
    }

    public Explosion func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        return func_72885_a(exploder, x, y, z, strength, false, damagesTerrain);
    }

    public Explosion func_72885_a(Entity exploder, double x, double y, double z, float strength, boolean causesFire, boolean damagesTerrain) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, strength, causesFire, damagesTerrain);
        explosions.add(explosion);
        return explosion;
    }
}
