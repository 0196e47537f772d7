// Stand-in for Minecraft 1.12.2: named tags of every type, with the vanilla defaults for missing keys.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Numbers and strings are kept as Byte, Short, Integer, Long, Float, Double and String, under the
 * vanilla type ids 1 to 6 and 8; tags set with func_74782_a are kept as themselves.
 */
public class NBTTagCompound extends NBTBase {
    final Map<String, Object> tagMap = new HashMap<>();

    public void func_74774_a(String key, byte value) {
        this.tagMap.put(key, value);
    }

    public void func_74777_a(String key, short value) {
        this.tagMap.put(key, value);
    }

    public void func_74768_a(String key, int value) {
        this.tagMap.put(key, value);
    }

    public void func_74772_a(String key, long value) {
        this.tagMap.put(key, value);
    }

    public void func_74776_a(String key, float value) {
        this.tagMap.put(key, value);
    }

    public void func_74780_a(String key, double value) {
        this.tagMap.put(key, value);
    }

    public void func_74778_a(String key, String value) {
        this.tagMap.put(key, value);
    }

    /** Stored as a byte, 1 or 0. */
    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public void func_74782_a(String key, NBTBase value) {
        this.tagMap.put(key, value);
    }

    /** Stored as two longs, key + "Most" and key + "Least". */
    public void func_186854_a(String key, UUID value) {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public byte func_74771_c(String key) {
        return (byte) integral(key);
    }

    public short func_74765_d(String key) {
        return (short) integral(key);
    }

    public int func_74762_e(String key) {
        return (int) integral(key);
    }

    public long func_74763_f(String key) {
        return integral(key);
    }

    public float func_74760_g(String key) {
        Number value = number(key);
        return value != null ? value.floatValue() : 0.0F;
    }

    public double func_74769_h(String key) {
        Number value = number(key);
        return value != null ? value.doubleValue() : 0.0D;
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        Object value = this.tagMap.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** The compound under the key, or a new empty one that is not added. */
    public NBTTagCompound func_74775_l(String key) {
        Object value = this.tagMap.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** The list under the key if its elements have the given type id (or it is empty), else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        Object value = this.tagMap.get(key);
        if (value instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) value;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    public UUID func_186857_a(String key) {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }

    public boolean func_186855_b(String key) {
        return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99);
    }

    public Set<String> func_150296_c() {
        return this.tagMap.keySet();
    }

    public boolean func_74764_b(String key) {
        return this.tagMap.containsKey(key);
    }

    /** Whether the key holds a tag of this type id; 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        int id = typeOf(this.tagMap.get(key));
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    public void func_82580_o(String key) {
        this.tagMap.remove(key);
    }

    public int func_186856_d() {
        return this.tagMap.size();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> e : this.tagMap.entrySet()) {
            Object value = e.getValue();
            copy.tagMap.put(e.getKey(), value instanceof NBTBase ? ((NBTBase) value).func_74737_b() : value);
        }
        return copy;
    }

    /** A number read as a whole number; a float or double is rounded down. Anything else is 0. */
    private long integral(String key) {
        Number value = number(key);
        if (value instanceof Float || value instanceof Double) return (long) Math.floor(value.doubleValue());
        return value != null ? value.longValue() : 0L;
    }

    /** The number under the key, also from an NBTTagDouble or NBTTagFloat set as a tag; null for anything else. */
    private Number number(String key) {
        Object value = this.tagMap.get(key);
        if (value instanceof NBTTagDouble) return ((NBTTagDouble) value).func_150286_g();
        if (value instanceof NBTTagFloat) return ((NBTTagFloat) value).func_150288_h();
        return value instanceof Number ? (Number) value : null;
    }

    private static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String) return 8;
        if (value instanceof NBTBase) return ((NBTBase) value).func_74732_a();
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A Float set by func_74776_a differs here from an equal NBTTagFloat set by func_74782_a;
        // the host stores both as NBTTagFloat, so they match.
        return o instanceof NBTTagCompound && this.tagMap.equals(((NBTTagCompound) o).tagMap);
    }

    @Override
    public int hashCode() {
        return this.tagMap.hashCode();
    }

    @Override
    public String toString() {
        // Prints key=value, unlike the host, which prints key:value with type suffixes such as 1b.
        return this.tagMap.toString();
    }
}
