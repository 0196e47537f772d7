/*
 * Handles shared setup in the pre-initialization phase by registering entities and sounds and then
 * adding two world generators. The other lifecycle hooks and every effect-spawning method have
 * empty bodies here, so a subclass must override them to do anything.
 */
package net.renvizo.thetitans;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.renvizo.thetitans.registries.EntityRegistry;
import net.renvizo.thetitans.registries.TitanSounds;
import net.renvizo.thetitans.world.WorldGenMobs;
import net.renvizo.thetitans.world.WorldGenStuffs;

public class CommonProxy {
    /**
     * Entity and sound registration run first, and then both world generators are handed to
     * Forge's registry.
     */
    public void preInit(FMLPreInitializationEvent e) {
        EntityRegistry.registerEntity();
        TitanSounds.registerSounds();
        // The second argument is Forge's generator weight, which orders generators: this one gets
        // 100, while the mob generator gets 0.
        GameRegistry.registerWorldGenerator(new WorldGenStuffs(), 100);
        GameRegistry.registerWorldGenerator(new WorldGenMobs(), 0);
    }

    public void init(FMLInitializationEvent e) { }

    public void postInit(FMLPostInitializationEvent e) { }

    /**
     * Each effect hook has an empty body, so calling it through this class draws nothing.
     */
    public void spawnCrackFX(World world, Vec3d pos, float radius, int color, float alpha) { }

    public void spawnEnergyRingFX(World world, Vec3d pos, float radius, int color, float thickness, boolean vertical) { }

    public void spawnSwordTrailFX(Entity entity, Vec3d origin, Vec3d tip, Vec3d side, int color) { }

    public void spawnFlashFX(World world, Vec3d pos, float radius, int color, float alpha) { }

    public void spawnRaysFX(World world, Vec3d pos, float radius, int color, float alpha, int rays, float thickness) { }

    public void spawnHelixFX(World world, Vec3d start, Vec3d end, float radius, int color, float alpha, int turns) { }

    public void spawnZhenDiFX(World world, Vec3d pos, float radius) { }

    public void spawnTadiStepFX(World world, Vec3d pos, float radius) { }
}
