// Stand-in for Minecraft 1.12.2 (host): an entity in a world. It keeps position, motion, rotation,
// size and bounding box, age, tracked flags, riders, tags, its Forge entity data and a dead flag.
// Moving is a plain translation that stops on solid ground; a tick runs func_70071_h_ -> func_70030_z.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.scoreboard.Team;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    private static final AxisAlignedBB ZERO_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
    protected static final DataParameter<Byte> field_184240_ax = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187191_a);
    private static int nextEntityID;

    private int field_145783_c;
    public World field_70170_p;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    private AxisAlignedBB boundingBox = ZERO_AABB;
    public boolean field_70122_E;
    public boolean field_70123_F;
    public boolean field_70124_G;
    public boolean field_70133_I;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70143_R;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public float field_70138_W;
    public boolean field_70145_X;
    public boolean field_70158_ak;
    public int field_70172_ad;
    protected Random field_70146_Z = new Random();
    public int field_70173_aa;
    protected boolean field_70178_ae;
    protected EntityDataManager field_70180_af;
    public int field_71088_bW;
    private int fire;
    private boolean invulnerable;
    private boolean noGravity;
    private String customName = "";
    private Entity ridingEntity;
    private final List<Entity> riddenByEntities = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();
    private boolean silent;
    private boolean alwaysRenderNameTag;
    protected boolean field_70134_J;
    protected UUID field_96093_i = UUID.randomUUID();
    private NBTTagCompound customEntityData;

    public Entity(World world) {
        this.field_145783_c = nextEntityID++;
        this.field_70170_p = world;
        this.func_70107_b(0.0D, 0.0D, 0.0D);
        this.field_70180_af = new EntityDataManager(this);
        this.field_70180_af.func_187214_a(field_184240_ax, (byte) 0);
        this.func_70088_a();
    }

    protected abstract void func_70088_a();

    /** Called by the data manager when one of this entity's tracked values changes. */
    public void func_184206_a(DataParameter<?> key) {
    }

    protected abstract void func_70037_a(NBTTagCompound compound);

    protected abstract void func_70014_b(NBTTagCompound compound);

    public int func_145782_y() {
        return field_145783_c;
    }

    public void func_145769_d(int id) {
        field_145783_c = id;
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    public String func_189512_bd() {
        return field_96093_i.toString();
    }

    public void func_70106_y() {
        field_70128_L = true;
    }

    public boolean func_70089_S() {
        return !field_70128_L;
    }

    protected void func_70105_a(float width, float height) {
        if (width != field_70130_N || height != field_70131_O) {
            field_70130_N = width;
            field_70131_O = height;
            func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        }
    }

    protected void func_70101_b(float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = pitch % 360.0F;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        // No clamping here; Minecraft limits x and z to ±3.0E7 and pitch to ±90 degrees.
        field_70169_q = field_70165_t = x;
        field_70167_r = field_70163_u = y;
        field_70166_s = field_70161_v = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70142_S = field_70169_q = field_70165_t = x;
        field_70137_T = field_70167_r = field_70163_u = y;
        field_70136_U = field_70166_s = field_70161_v = z;
        field_70177_z = yaw;
        field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    public void func_70071_h_() {
        func_70030_z();
    }

    public void func_70030_z() {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
        if (fire > 0) {
            // A fire-immune entity burns down one tick per step here; Minecraft takes four.
            if (fire % 20 == 0 && !field_70178_ae) {
                func_70097_a(DamageSource.field_76370_b, 1.0F);
            }
            --fire;
        }
        if (field_70163_u < -64.0D) {
            func_70076_C();
        }
        for (Entity passenger : func_184188_bt()) {
            func_184232_k(passenger);
        }
        ++field_70173_aa;
    }

    protected void func_70076_C() {
        func_70106_y();
    }

    /** Moves by the given amounts; the ground is the top of a solid block below, and a solid block ahead stops the step. */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        if (field_70145_X || field_70170_p == null) {
            func_70107_b(field_70165_t + x, field_70163_u + y, field_70161_v + z);
            return;
        }
        // Motion is kept here; Minecraft also zeroes all three motions when the web slows a move.
        if (field_70134_J) {
            field_70134_J = false;
            x *= 0.25D;
            y *= 0.05D;
            z *= 0.25D;
        }
        double wantX = x;
        double wantZ = z;
        // Only the block half a block above the feet is tested here; Minecraft collides the whole
        // box and steps up by field_70138_W.
        if (!field_70170_p.func_175623_d(new BlockPos(field_70165_t + x, field_70163_u + 0.5D, field_70161_v))) {
            x = 0.0D;
        }
        if (!field_70170_p.func_175623_d(new BlockPos(field_70165_t + x, field_70163_u + 0.5D, field_70161_v + z))) {
            z = 0.0D;
        }
        double newY = field_70163_u + y;
        BlockPos below = new BlockPos(field_70165_t + x, newY - 0.001D, field_70161_v + z);
        // A fall of more than a block in one step stops on the first block it passes.
        for (int by = MathHelper.func_76128_c(field_70163_u - 0.001D); y < 0.0D && by > below.func_177956_o(); by--) {
            BlockPos passed = new BlockPos(field_70165_t + x, by, field_70161_v + z);
            if (!field_70170_p.func_175623_d(passed)) {
                below = passed;
                break;
            }
        }
        boolean solidBelow = !field_70170_p.func_175623_d(below);
        boolean landed = y < 0.0D && solidBelow && newY < below.func_177956_o() + 1.0D;
        if (landed) {
            newY = below.func_177956_o() + 1.0D;
        }
        field_70123_F = x != wantX || z != wantZ;
        field_70124_G = landed;
        field_70122_E = y <= 0.0D && solidBelow && newY <= below.func_177956_o() + 1.0D;
        double movedY = newY - field_70163_u;
        func_70107_b(field_70165_t + x, newY, field_70161_v + z);
        func_184231_a(movedY, field_70122_E, field_70170_p.func_180495_p(below), below);
        if (x != wantX) {
            field_70159_w = 0.0D;
        }
        if (z != wantZ) {
            field_70179_y = 0.0D;
        }
        if (landed) {
            field_70181_x = 0.0D;
        }
    }

    protected void func_184231_a(double y, boolean onGround, IBlockState state, BlockPos pos) {
        if (onGround) {
            if (field_70143_R > 0.0F) {
                // Calls the fall hook straight away; Minecraft goes through the landed block's own
                // fall handler, which may change the damage.
                func_180430_e(field_70143_R, 1.0F);
            }
            field_70143_R = 0.0F;
        } else if (y < 0.0D) {
            field_70143_R -= (float) y;
        }
    }

    /**
     * Empty here; Minecraft's base entity passes the fall on to each rider.
     */
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    protected void func_180429_a(BlockPos pos, Block block) {
    }

    /** Turns the given input into motion along the entity's facing. */
    public void func_191958_b(float strafe, float up, float forward, float friction) {
        float f = strafe * strafe + up * up + forward * forward;
        if (f >= 1.0E-4F) {
            f = MathHelper.func_76129_c(f);
            if (f < 1.0F) {
                f = 1.0F;
            }
            f = friction / f;
            strafe *= f;
            up *= f;
            forward *= f;
            float sin = MathHelper.func_76126_a(field_70177_z * 0.017453292F);
            float cos = MathHelper.func_76134_b(field_70177_z * 0.017453292F);
            field_70159_w += strafe * cos - forward * sin;
            field_70181_x += up;
            field_70179_y += forward * cos + strafe * sin;
        }
    }

    public void func_70110_aj() {
        field_70134_J = true;
        field_70143_R = 0.0F;
    }

    /** Lifts the entity onto the block it stands in; true when it was pushed. */
    protected boolean func_145771_j(double x, double y, double z) {
        // Lifts the entity straight up here; Minecraft gives it motion toward the nearest open
        // neighbouring block instead.
        BlockPos pos = new BlockPos(x, y, z);
        if (field_70170_p == null || field_70170_p.func_175623_d(pos)) {
            return false;
        }
        func_70107_b(field_70165_t, pos.func_177956_o() + 1.0D, field_70161_v);
        field_70181_x = Math.max(field_70181_x, 0.0D);
        return true;
    }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70160_al = true;
    }

    public boolean field_70160_al;

    public AxisAlignedBB func_174813_aQ() {
        return boundingBox;
    }

    public AxisAlignedBB func_70046_E() {
        return null;
    }

    public boolean func_70067_L() {
        return false;
    }

    public boolean func_70104_M() {
        return false;
    }

    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(this);
    }

    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    public Vec3d func_174824_e(float partialTicks) {
        // Ignores partialTicks here; Minecraft uses the current eyes only at 1 and interpolates
        // from the previous position otherwise.
        return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
    }

    public Vec3d func_70040_Z() {
        return func_70676_i(1.0F);
    }

    public Vec3d func_70676_i(float partialTicks) {
        // Ignores partialTicks here; Minecraft interpolates pitch and yaw from their previous
        // values when it is not 1.
        return func_174806_f(field_70125_A, field_70177_z);
    }

    protected final Vec3d func_174806_f(float pitch, float yaw) {
        float f = MathHelper.func_76134_b(-yaw * 0.017453292F - (float) Math.PI);
        float f1 = MathHelper.func_76126_a(-yaw * 0.017453292F - (float) Math.PI);
        float f2 = -MathHelper.func_76134_b(-pitch * 0.017453292F);
        float f3 = MathHelper.func_76126_a(-pitch * 0.017453292F);
        return new Vec3d(f1 * f2, f3, f * f2);
    }

    public float func_70032_d(Entity e) {
        return (float) Math.sqrt(func_70068_e(e));
    }

    public double func_70068_e(Entity e) {
        return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70011_f(double x, double y, double z) {
        return Math.sqrt(func_70092_e(x, y, z));
    }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source)) {
            return false;
        }
        field_70133_I = true;
        return false;
    }

    public boolean func_180431_b(DamageSource source) {
        return invulnerable && source != DamageSource.field_76380_i && !source.func_76357_e();
    }

    public void func_184224_h(boolean value) {
        invulnerable = value;
    }

    public SoundCategory func_184176_by() {
        return SoundCategory.NEUTRAL;
    }

    public boolean func_145818_k_() {
        return !customName.isEmpty();
    }

    public String func_95999_t() {
        return customName;
    }

    public void func_96094_a(String name) {
        customName = name == null ? "" : name;
    }

    public String func_70005_c_() {
        if (func_145818_k_()) {
            return customName;
        }
        // Returns the raw entity string here; Minecraft translates it as entity.<string>.name.
        String name = EntityList.func_75621_b(this);
        return name == null ? "generic" : name;
    }

    public Team func_96124_cp() {
        return field_70170_p == null ? null : field_70170_p.func_96441_U().func_96509_i(func_189512_bd());
    }

    public boolean func_184191_r(Entity other) {
        Team team = func_96124_cp();
        return team != null && team == other.func_96124_cp();
    }

    protected boolean func_70083_f(int flag) {
        return (field_70180_af.func_187225_a(field_184240_ax) & 1 << flag) != 0;
    }

    protected void func_70052_a(int flag, boolean set) {
        byte b = field_70180_af.func_187225_a(field_184240_ax);
        field_70180_af.func_187227_b(field_184240_ax, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean func_70093_af() {
        return func_70083_f(1);
    }

    public void func_70095_a(boolean sneaking) {
        func_70052_a(1, sneaking);
    }

    public boolean func_70051_ag() {
        return func_70083_f(3);
    }

    public void func_70031_b(boolean sprinting) {
        func_70052_a(3, sprinting);
    }

    public boolean func_82150_aj() {
        return func_70083_f(5);
    }

    public void func_82142_c(boolean invisible) {
        func_70052_a(5, invisible);
    }

    public boolean func_189652_ae() {
        return noGravity;
    }

    public void func_189654_d(boolean value) {
        noGravity = value;
    }

    public void func_70015_d(int seconds) {
        // No fire-protection cut here; Minecraft shortens the time for living entities by their
        // fire protection.
        int ticks = seconds * 20;
        if (fire < ticks) {
            fire = ticks;
        }
    }

    public void func_70066_B() {
        fire = 0;
    }

    public boolean func_70027_ad() {
        return fire > 0 && !field_70178_ae;
    }

    public boolean func_70045_F() {
        return field_70178_ae;
    }

    public boolean func_70090_H() {
        // Always false here; Minecraft reports whether the last water check found the entity in
        // water.
        return false;
    }

    public boolean func_180799_ab() {
        return false;
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    /** A player's right click on this entity with the given hand; true when the entity used it. */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        return false;
    }

    public boolean func_184220_m(Entity entity) {
        return func_184205_a(entity, false);
    }

    /** Mounts the given entity; unless forced, the mount must accept this rider. */
    public boolean func_184205_a(Entity entity, boolean force) {
        for (Entity e = entity; e != null; e = e.ridingEntity) {
            if (e == this) {
                return false;
            }
        }
        // No Forge mount event is posted here; Forge asks it first and may refuse the mount.
        if (!force && (!func_184228_n(entity) || !entity.func_184219_q(this))) {
            return false;
        }
        if (func_184218_aH()) {
            func_184210_p();
        }
        ridingEntity = entity;
        // Appended last here; on a server Minecraft puts a player rider first unless a player
        // already controls the mount.
        entity.riddenByEntities.add(this);
        return true;
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            ridingEntity.riddenByEntities.remove(this);
            ridingEntity = null;
        }
    }

    protected boolean func_184228_n(Entity entity) {
        // Always true here; Minecraft refuses while the entity's ride cooldown is running.
        return true;
    }

    protected boolean func_184219_q(Entity passenger) {
        return riddenByEntities.isEmpty();
    }

    public List<Entity> func_184188_bt() {
        return riddenByEntities.isEmpty() ? java.util.Collections.<Entity>emptyList() : new ArrayList<>(riddenByEntities);
    }

    public boolean func_184196_w(Entity entity) {
        return riddenByEntities.contains(entity);
    }

    public Entity func_184179_bs() {
        // Gives the first rider here; Minecraft's base entity gives null and leaves the choice to
        // subclasses.
        return riddenByEntities.isEmpty() ? null : riddenByEntities.get(0);
    }

    public boolean func_184186_bw() {
        Entity driver = func_184179_bs();
        // Any player driver counts here; Minecraft asks whether that player is the local user.
        return driver instanceof EntityPlayer ? true : !field_70170_p.field_72995_K;
    }

    /** Places a rider on top of this entity. */
    public void func_184232_k(Entity passenger) {
        if (func_184196_w(passenger)) {
            passenger.func_70107_b(field_70165_t, field_70163_u + field_70131_O * 0.75D, field_70161_v);
        }
    }

    public boolean func_184222_aU() {
        return true;
    }

    public void func_174812_G() {
        func_70106_y();
    }

    public boolean func_70075_an() {
        return true;
    }

    public Entity[] func_70021_al() {
        return null;
    }

    public boolean func_70028_i(Entity entity) {
        return this == entity;
    }

    /** Pushes this entity and the other apart when they overlap. */
    public void func_70108_f(Entity other) {
        // Entities with riders are pushed too here; Minecraft gives no push to an entity that is
        // being ridden.
        if (other.func_184196_w(this) || func_184196_w(other) || other.field_70145_X || field_70145_X) {
            return;
        }
        double dx = other.field_70165_t - field_70165_t;
        double dz = other.field_70161_v - field_70161_v;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01D) {
            d = Math.sqrt(d);
            double f = Math.min(1.0D, 1.0D / d) * 0.05D / d;
            dx *= f;
            dz *= f;
            func_70024_g(-dx, 0.0D, -dz);
            other.func_70024_g(dx, 0.0D, dz);
        }
    }

    public EntityItem func_145779_a(Item item, int size) {
        return func_70099_a(new ItemStack(item, size, 0), 0.0F);
    }

    /** Spawns the stack as an item at this entity, raised by the offset. */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack.func_190926_b()) {
            return null;
        }
        // Always spawns the item here; Forge instead collects it while the entity is capturing its
        // drops.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        item.func_174869_p();
        field_70170_p.func_72838_d(item);
        return item;
    }

    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        if (!silent) {
            field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, sound, func_184176_by(), volume, pitch);
        }
    }

    public void func_174810_b(boolean value) {
        silent = value;
    }

    public void func_174805_g(boolean value) {
        alwaysRenderNameTag = value;
    }

    public boolean func_184211_a(String tag) {
        // A tag already held gives false here; Minecraft returns true for it.
        return tags.size() < 1024 && tags.add(tag);
    }

    public EnumFacing func_174811_aO() {
        return EnumFacing.func_176731_b(MathHelper.func_76128_c(field_70177_z * 4.0F / 360.0F + 0.5D) & 3);
    }

    public double func_174831_c(BlockPos pos) {
        return func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D);
    }

    /** The first block along the look, up to the given distance; null when there is none. */
    public RayTraceResult func_174822_a(double distance, float partialTicks) {
        Vec3d eyes = func_174824_e(partialTicks);
        Vec3d end = eyes.func_178787_e(func_70676_i(partialTicks).func_186678_a(distance));
        return field_70170_p.func_147447_a(eyes, end, false, false, true);
    }

    protected void func_174815_a(EntityLivingBase attacker, Entity target) {
    }

    public MinecraftServer func_184102_h() {
        return field_70170_p.func_73046_m();
    }

    /** Forge: moves the entity into the world of the dimension, where the teleporter places it. */
    public Entity changeDimension(int dimension, ITeleporter teleporter) {
        if (field_70170_p.field_72995_K || field_70128_L || func_184102_h() == null) {
            return null;
        }
        // Moves this same object; Minecraft builds a copy in the target world, kills this one and
        // returns the copy.
        WorldServer target = func_184102_h().func_71218_a(dimension);
        if (target == null) {
            return null;
        }
        field_70170_p.func_72900_e(this);
        field_70128_L = false;
        target.func_72838_d(this);
        teleporter.placeEntity(target, this, field_70177_z);
        return this;
    }

    public float func_70013_c() {
        // A fixed value here; Minecraft reads the world's light at the entity.
        return 1.0F;
    }

    public int func_70070_b() {
        return 15728880;
    }

    public boolean func_70026_G() {
        // Water only here; Minecraft also counts rain at the entity.
        return func_70090_H();
    }

    public double func_70033_W() {
        return 0.0D;
    }

    public boolean func_70094_T() {
        // Any non-air block at the eyes counts here; Minecraft samples points around the eyes,
        // counts only opaque cubes and skips noclip entities.
        return !field_70128_L && field_70170_p != null && !field_70170_p.func_175623_d(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v));
    }

    public void func_70100_b_(EntityPlayer player) {
    }

    public void func_70103_a(byte id) {
    }

    public boolean func_90999_ad() {
        return func_70027_ad();
    }

    public boolean func_96092_aw() {
        return true;
    }

    /** Forge: the entity's own persistent data. */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) {
            customEntityData = new NBTTagCompound();
        }
        return customEntityData;
    }

    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // Saves fewer keys here; Minecraft also writes air, dimension, tags, silence, gravity and
        // riders, among others.
        compound.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        compound.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        NBTTagList rotation = new NBTTagList();
        rotation.func_74742_a(new NBTTagFloat(field_70177_z));
        rotation.func_74742_a(new NBTTagFloat(field_70125_A));
        compound.func_74782_a("Rotation", rotation);
        compound.func_74776_a("FallDistance", field_70143_R);
        compound.func_74777_a("Fire", (short) fire);
        compound.func_74757_a("OnGround", field_70122_E);
        compound.func_74757_a("Invulnerable", invulnerable);
        compound.func_186854_a("UUID", field_96093_i);
        if (func_145818_k_()) {
            compound.func_74778_a("CustomName", customName);
        }
        if (customEntityData != null) {
            compound.func_74782_a("ForgeData", customEntityData);
        }
        func_70014_b(compound);
        return compound;
    }

    public void func_70020_e(NBTTagCompound compound) {
        NBTTagList pos = compound.func_150295_c("Pos", 6);
        NBTTagList motion = compound.func_150295_c("Motion", 6);
        NBTTagList rotation = compound.func_150295_c("Rotation", 5);
        field_70159_w = motion.func_150309_d(0);
        field_70181_x = motion.func_150309_d(1);
        field_70179_y = motion.func_150309_d(2);
        func_70012_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2), rotation.func_150308_e(0), rotation.func_150308_e(1));
        field_70143_R = compound.func_74760_g("FallDistance");
        fire = compound.func_74765_d("Fire");
        field_70122_E = compound.func_74767_n("OnGround");
        invulnerable = compound.func_74767_n("Invulnerable");
        if (compound.func_186855_b("UUID")) {
            field_96093_i = compound.func_186857_a("UUID");
        }
        customName = compound.func_74779_i("CustomName");
        if (compound.func_74764_b("ForgeData")) {
            customEntityData = compound.func_74775_l("ForgeData");
        }
        func_70037_a(compound);
    }

    private static NBTTagList doubles(double... values) {
        NBTTagList list = new NBTTagList();
        for (double v : values) {
            list.func_74742_a(new NBTTagDouble(v));
        }
        return list;
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), func_70005_c_(), field_145783_c,
                field_70170_p == null ? "~NULL~" : "world", field_70165_t, field_70163_u, field_70161_v);
    }
}
