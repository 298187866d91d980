// Stand-in for Fabric API's particle provider registry, read by the particle engine when it is made.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.*;
import java.util.function.Function;
import net.minecraft.client.particle.*;
import net.minecraft.core.particles.SimpleParticleType;

public final class ParticleProviderRegistry {
    private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
    public final Map<SimpleParticleType, Function<SpriteSet, ParticleProvider<SimpleParticleType>>> registrations = new LinkedHashMap<>();

    public static ParticleProviderRegistry getInstance() { return INSTANCE; }

    public void register(SimpleParticleType type, Function<SpriteSet, ParticleProvider<SimpleParticleType>> factory) {
        registrations.put(type, factory);
    }
}
