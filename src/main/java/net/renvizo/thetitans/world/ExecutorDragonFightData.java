/*
 * Holds the saved state of one arena fight as world-level saved data: whether the arena was built,
 * its center, the tracked dragon's id, whether it died, a mark count, a vulnerability countdown,
 * and an active and a cooldown counter for each of four rings. get looks the instance up in the
 * world's MapStorage by a fixed name and creates and registers one if none is stored. func_76184_a
 * fills every field from an NBT compound, and func_189551_b writes them back under the same keys.
 * Every setter stores its value and then calls func_76185_a.
 */
package net.renvizo.thetitans.world;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class ExecutorDragonFightData extends WorldSavedData {
    /**
     * The no-arg constructor and get both use this name, so an instance made by get is found again
     * under the same key.
     */
    private static final String DATA_NAME = "TheTitansExecutorDragonFight";

    private boolean arenaGenerated;
    /**
     * The same default is restored when a loaded compound has no ArenaCenter entry.
     */
    private BlockPos arenaCenter = new BlockPos(0, 80, 0);
    @Nullable
    private UUID dragonUuid;
    private boolean dragonKilled;

    private int marks;
    private int vulnerableTicks;
    /**
     * One slot per ring, indexed 0 to 3; the accessors below do no range check, so any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int[] ringActiveTicks = new int[4];
    private final int[] ringCooldownTicks = new int[4];

    public ExecutorDragonFightData() {
        super(DATA_NAME);
    }

    /**
     * Lets an instance carry any name; get itself only uses the no-arg constructor.
     */
    public ExecutorDragonFightData(String name) {
        super(name);
    }

    public static ExecutorDragonFightData get(World world) {
        MapStorage storage = world.func_175693_T();
        // The lookup is by class and name, and a null result means nothing is stored yet.
        ExecutorDragonFightData data = (ExecutorDragonFightData) storage.func_75742_a(ExecutorDragonFightData.class, DATA_NAME);
        if (data == null) {
            data = new ExecutorDragonFightData();
            // Once the new instance is registered, later calls for the same world return this same
            // object instead of creating another.
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        arenaGenerated = nbt.func_74767_n("ArenaGenerated");
        // NBT tag type 10 is a compound, so the center is only read when it was stored as a nested
        // X, Y, Z compound.
        if (nbt.func_150297_b("ArenaCenter", 10)) {
            NBTTagCompound c = nbt.func_74775_l("ArenaCenter");
            arenaCenter = new BlockPos(c.func_74762_e("X"), c.func_74762_e("Y"), c.func_74762_e("Z"));
        } else {
            arenaCenter = new BlockPos(0, 80, 0);
        }

        // Tag type 4 is a long; if either half of the id is absent, the dragon id is cleared
        // rather than partly built.
        if (nbt.func_150297_b("DragonUUIDMost", 4) && nbt.func_150297_b("DragonUUIDLeast", 4)) {
            dragonUuid = new UUID(nbt.func_74763_f("DragonUUIDMost"), nbt.func_74763_f("DragonUUIDLeast"));
        } else {
            dragonUuid = null;
        }

        dragonKilled = nbt.func_74767_n("DragonKilled");
        marks = nbt.func_74762_e("Marks");
        vulnerableTicks = nbt.func_74762_e("VulnerableTicks");

        // Ring counters use keys with the ring index appended, for example RingActive_2 and
        // RingCooldown_2 for slot 2.
        for (int i = 0; i < 4; i++) {
            ringActiveTicks[i] = nbt.func_74762_e("RingActive_" + i);
            ringCooldownTicks[i] = nbt.func_74762_e("RingCooldown_" + i);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        nbt.func_74757_a("ArenaGenerated", arenaGenerated);
        NBTTagCompound c = new NBTTagCompound();
        c.func_74768_a("X", arenaCenter.func_177958_n());
        c.func_74768_a("Y", arenaCenter.func_177956_o());
        c.func_74768_a("Z", arenaCenter.func_177952_p());
        nbt.func_74782_a("ArenaCenter", c);

        // With no dragon tracked, neither id key is written, so the next read sets the id back to
        // null.
        if (dragonUuid != null) {
            nbt.func_74772_a("DragonUUIDMost", dragonUuid.getMostSignificantBits());
            nbt.func_74772_a("DragonUUIDLeast", dragonUuid.getLeastSignificantBits());
        }

        nbt.func_74757_a("DragonKilled", dragonKilled);
        nbt.func_74768_a("Marks", marks);
        nbt.func_74768_a("VulnerableTicks", vulnerableTicks);

        for (int i = 0; i < 4; i++) {
            nbt.func_74768_a("RingActive_" + i, ringActiveTicks[i]);
            nbt.func_74768_a("RingCooldown_" + i, ringCooldownTicks[i]);
        }

        return nbt;
    }

    public boolean isArenaGenerated() {
        return arenaGenerated;
    }

    public void setArenaGenerated(boolean arenaGenerated) {
        this.arenaGenerated = arenaGenerated;
        this.func_76185_a();
    }

    public BlockPos getArenaCenter() {
        return arenaCenter;
    }

    public void setArenaCenter(BlockPos arenaCenter) {
        this.arenaCenter = arenaCenter;
        this.func_76185_a();
    }

    @Nullable
    public UUID getDragonUuid() {
        return dragonUuid;
    }

    public void setDragonUuid(@Nullable UUID dragonUuid) {
        this.dragonUuid = dragonUuid;
        this.func_76185_a();
    }

    public boolean isDragonKilled() {
        return dragonKilled;
    }

    public void setDragonKilled(boolean dragonKilled) {
        this.dragonKilled = dragonKilled;
        this.func_76185_a();
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
        this.func_76185_a();
    }

    public int getVulnerableTicks() {
        return vulnerableTicks;
    }

    public void setVulnerableTicks(int vulnerableTicks) {
        this.vulnerableTicks = vulnerableTicks;
        this.func_76185_a();
    }

    public int getRingActiveTicks(int index) {
        return ringActiveTicks[index];
    }

    public void setRingActiveTicks(int index, int ticks) {
        this.ringActiveTicks[index] = ticks;
        this.func_76185_a();
    }

    public int getRingCooldownTicks(int index) {
        return ringCooldownTicks[index];
    }

    public void setRingCooldownTicks(int index, int ticks) {
        this.ringCooldownTicks[index] = ticks;
        this.func_76185_a();
    }
}
