// Stand-in for Minecraft 1.12.2 (host): the local difficulty at a place.
package net.minecraft.world;

public class DifficultyInstance {
    private final EnumDifficulty worldDifficulty;
    private final float additionalDifficulty;

    public DifficultyInstance(EnumDifficulty difficulty, long worldTime, long chunkInhabitedTime, float moonPhaseFactor) {
        this.worldDifficulty = difficulty;
        // Unlike Minecraft, this ignores the time and moon arguments.
        this.additionalDifficulty = difficulty == EnumDifficulty.PEACEFUL ? 0.0F : difficulty.func_151525_a() * 0.75F;
    }

    public float func_180168_b() {
        return additionalDifficulty;
    }
}
