// Stand-in for Fabric API's particle provider registry: hands each registration to the particle engine
// when the engine is created.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleType;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    private final List<Consumer<ParticleEngine>> registrations = new ArrayList<>();

    public static ParticleProviderRegistry getInstance() { return INSTANCE; }

    public <T> void register(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> factory) {
        registrations.add(engine -> engine.register(type, factory));
    }

    public void registerAll(ParticleEngine engine) {
        registrations.forEach(registration -> registration.accept(engine));
    }
}
