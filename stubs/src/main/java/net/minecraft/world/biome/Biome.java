// Stand-in for Minecraft 1.12.2 (host): a biome, with its name, temperature and whether it rains.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    private String field_76791_y;
    private final float temperature;
    private final boolean enableRain;

    public Biome(Biome.BiomeProperties properties) {
        this.field_76791_y = properties.name;
        this.temperature = properties.temperature;
        this.enableRain = properties.enableRain;
    }

    public String func_185359_l() {
        return field_76791_y;
    }

    public final float func_180626_a(BlockPos pos) {
        // The position is ignored here; Minecraft lowers the temperature for heights above 64,
        // with some noise.
        return temperature;
    }

    /** Cold below 0.2, medium below 1.0, warm from there. */
    public Biome.TempCategory func_150561_m() {
        return temperature < 0.2F ? Biome.TempCategory.COLD : (temperature < 1.0F ? Biome.TempCategory.MEDIUM : Biome.TempCategory.WARM);
    }

    public static class BiomeProperties {
        private final String name;
        private float temperature = 0.5F;
        private boolean enableRain = true;

        public BiomeProperties(String name) {
            this.name = name;
        }

        public Biome.BiomeProperties func_185410_a(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public Biome.BiomeProperties func_185396_a() {
            this.enableRain = false;
            return this;
        }
    }

    public static enum TempCategory {
        OCEAN,
        COLD,
        MEDIUM,
        WARM
    }
}
