/*
 * Persists a single compound of named flags, numbers and strings with the world save through
 * MapStorage. Each static accessor looks up or creates the shared instance, reads or writes one
 * key, and marks the instance dirty after any write so the change is saved. On the client or with
 * a null world, every call does nothing and reads return false, 0 or "".
 */
package net.renvizo.thetitans.util;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class EventData extends WorldSavedData {
    private static final String DATA_NAME = "TheTitansEventData";
    private NBTTagCompound eventData = new NBTTagCompound();

    public EventData() {
        super(DATA_NAME);
    }

    /**
     * MapStorage creates saved data through a constructor taking the name string when it loads it
     * from disk, so this constructor is needed even with no direct callers.
     */
    @SuppressWarnings("unused")
    public EventData(String s) {
        super(s);
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Replaces the whole map with the stored compound; a missing tag yields an empty compound
        // rather than null.
        eventData = nbt.func_74775_l("EventData");
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        nbt.func_74782_a("EventData", eventData);
        return nbt;
    }

    private static EventData get(World world) {
        if (world == null || world.field_72995_K) return null;

        MapStorage storage = world.func_175693_T();
        EventData data = (EventData) storage.func_75742_a(EventData.class, DATA_NAME);

        if (data == null) {
            data = new EventData();
            // Registering the new instance makes later lookups return it and lets the storage save
            // it once it is marked dirty.
            storage.func_75745_a(DATA_NAME, data);
        }

        return data;
    }

    public static boolean getBool(World world, String key) {
        if (world == null || world.field_72995_K) return false;
        EventData data = get(world);
        return data != null && data.eventData != null && data.eventData.func_74767_n(key);
    }

    public static void setBool(World world, String key, boolean value) {
        if (world == null || world.field_72995_K) return;
        EventData data = get(world);
        if (data == null) return;
        data.eventData.func_74757_a(key, value);
        // Without marking dirty, the change would stay in memory and would not be written at the
        // next save.
        data.func_76185_a();
    }

    public static int getInt(World world, String key) {
        if (world == null || world.field_72995_K) return 0;
        EventData data = get(world);
        return data != null && data.eventData != null ? data.eventData.func_74762_e(key) : 0;
    }

    public static void setInt(World world, String key, int value) {
        if (world == null || world.field_72995_K) return;
        EventData data = get(world);
        if (data == null) return;
        data.eventData.func_74768_a(key, value);
        data.func_76185_a();
    }

    public static String getString(World world, String key) {
        if (world == null || world.field_72995_K) return "";
        EventData data = get(world);
        // A missing key reads as "", the same as a key set to "", so use hasKey to tell them
        // apart.
        return data != null && data.eventData != null ? data.eventData.func_74779_i(key) : "";
    }

    public static void setString(World world, String key, String value) {
        if (world == null || world.field_72995_K) return;
        EventData data = get(world);
        if (data == null) return;
        data.eventData.func_74778_a(key, value);
        data.func_76185_a();
    }

    public static boolean hasKey(World world, String key) {
        if (world == null || world.field_72995_K) return false;
        EventData data = get(world);
        return data != null && data.eventData != null && data.eventData.func_74764_b(key);
    }

    public static void removeKey(World world, String key) {
        if (world == null || world.field_72995_K) return;
        EventData data = get(world);
        if (data == null) return;
        data.eventData.func_82580_o(key);
        data.func_76185_a();
    }
}
