// Stand-in for Minecraft 1.12.2 (host): a block state property over (some of) the constants of an enum.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import com.google.common.base.Predicate;

public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T> {
    private final List<T> allowedValues = new ArrayList<>();

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass);
        this.allowedValues.addAll(allowedValues);
    }

    protected static <T extends Enum<T>> List<T> filter(Class<T> valueClass, Predicate<T> filter) {
        List<T> values = new ArrayList<>();
        for (T value : valueClass.getEnumConstants()) {
            if (filter.apply(value)) {
                values.add(value);
            }
        }
        return values;
    }

    @Override
    public Collection<T> func_177700_c() {
        return allowedValues;
    }

    @Override
    public String func_177702_a(T value) {
        // Uses the lowercased constant name; the game calls the value's own getName instead.
        return value.name().toLowerCase(Locale.ROOT);
    }
}
