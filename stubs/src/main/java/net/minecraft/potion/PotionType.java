// Stand-in for Minecraft 1.12.2 (host): a kind of brewed potion and the effects it gives.
package net.minecraft.potion;

import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.init.PotionTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class PotionType extends IForgeRegistryEntry.Impl<PotionType> {
    public static final RegistryNamespaced<ResourceLocation, PotionType> field_185176_a = new RegistryNamespaced<>();

    private final ImmutableList<PotionEffect> effects;

    public PotionType(PotionEffect... effects) {
        this.effects = ImmutableList.copyOf(effects);
    }

    /** The potion kind registered under the name, or null; reading PotionTypes registers the vanilla ones. */
    public static PotionType func_185168_a(String name) {
        // Unknown names give null here; vanilla gives the empty type.
        return PotionTypes.field_185252_x != null ? field_185176_a.func_82594_a(new ResourceLocation(name)) : null;
    }

    public List<PotionEffect> func_185170_a() {
        return effects;
    }
}
