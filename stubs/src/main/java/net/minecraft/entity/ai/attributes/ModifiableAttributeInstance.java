// Stand-in for Minecraft 1.12.2 (host): the attribute instance that computes its value from the base and the modifiers.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute genericAttribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.genericAttribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    @Override
    public IAttribute func_111123_a() {
        return genericAttribute;
    }

    @Override
    public double func_111125_b() {
        return baseValue;
    }

    @Override
    public void func_111128_a(double value) {
        // Notifies no map here; the game flags the instance and tells its attribute map, so
        // changes can sync.
        baseValue = value;
    }

    @Override
    public Collection<AttributeModifier> func_111130_a(int operation) {
        Collection<AttributeModifier> out = new ArrayList<>();
        for (AttributeModifier m : modifiers.values()) {
            if (m.func_111169_c() == operation) {
                out.add(m);
            }
        }
        return out;
    }

    @Override
    public Collection<AttributeModifier> func_111122_c() {
        return new ArrayList<>(modifiers.values());
    }

    @Override
    public boolean func_180374_a(AttributeModifier modifier) {
        return modifiers.containsKey(modifier.func_111167_a());
    }

    @Override
    public AttributeModifier func_111127_a(UUID uuid) {
        return modifiers.get(uuid);
    }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.func_111167_a());
    }

    @Override
    public void func_188479_b(UUID uuid) {
        modifiers.remove(uuid);
    }

    @Override
    public void func_142049_d() {
        modifiers.clear();
    }

    @Override
    public double func_111126_e() {
        // Only this instance's modifiers count here; the game also applies those on parent
        // attributes' instances.
        double value = baseValue;
        for (AttributeModifier m : func_111130_a(0)) {
            value += m.func_111164_d();
        }
        double result = value;
        for (AttributeModifier m : func_111130_a(1)) {
            result += value * m.func_111164_d();
        }
        for (AttributeModifier m : func_111130_a(2)) {
            result *= 1.0D + m.func_111164_d();
        }
        return genericAttribute.func_111109_a(result);
    }
}
