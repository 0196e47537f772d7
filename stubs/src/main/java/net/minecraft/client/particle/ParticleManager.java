// Stand-in for Minecraft 1.12.2 (host): the client's particles, kept in a list as they are added.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle particle) {
        if (particle != null) {
            // Added at once; Minecraft queues it until the next tick.
            particles.add(particle);
        }
    }
}
