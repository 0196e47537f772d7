// Stand-in for Minecraft 1.12.2 (host): the client's live particles; func_78868_a ticks them and
// drops the dead ones.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    public final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle particle) {
        if (particle != null) {
            particles.add(particle);
        }
    }

    public void func_78868_a() {
        for (Particle particle : new ArrayList<>(particles)) {
            particle.func_189213_a();
        }
        particles.removeIf(p -> !p.func_187113_k());
    }
}
